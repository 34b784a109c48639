/*
 * Static helpers for the channel layer: a string-table lookup that falls back to a default,
 * screen-orientation checks, and reads of string meta-data from the app's manifest entry. When
 * game aggregation is on, orientation comes from the channel config; otherwise it comes from the
 * current resource configuration.
 */
package com.ct108.sdk.channelutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.ChannelConfigHelper;

import java.util.Hashtable;

public class CommonUtils
{

	/**
	 * Returns defaultValue if the table is null or empty, the key is null or empty, the key is
	 * absent, or the stored value is the empty string.
	 */
	public static String getValue(Hashtable<String, String> orderInfo, String key, String defaultValue)
	{
		String value = "";
		if (orderInfo != null && !orderInfo.isEmpty() && key != null && !"".equals(key))
		{
			if (orderInfo.containsKey(key))
			{
				value = orderInfo.get(key);
				if ("".equals(value))
				{
					value = defaultValue;
				}
			}
			else
			{
				value = defaultValue;
			}
		}
		else
		{
			value = defaultValue;
		}
		return value;
	}

	public static boolean isGamePortrait(Context ctx){
		if(GameAggregationUtils.isOpenGameAggregation()) {
			return ChannelConfigHelper.getInstance().isSupoort("isPortrait");
		}else{
			return !isLandscape(ctx);
		}
	}
	public static boolean isGameLandscape(Context ctx){
		return !isGamePortrait(ctx);
	}
	public static boolean isLandscape(Context ctx)
	{
		int orientation = ctx.getResources().getConfiguration().orientation;
		// Any other orientation, such as undefined, counts as portrait, so the method returns
		// false.
		if(orientation != Configuration.ORIENTATION_LANDSCAPE && orientation != Configuration.ORIENTATION_PORTRAIT)
			orientation = Configuration.ORIENTATION_PORTRAIT;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;
		else
			return false;
	}

	public static String getMetaInfoDataString(String key){
		ApplicationInfo ai = getApplicationInfo();
		// Returns "" when there is no info or no meta-data. A missing key still comes back from
		// Bundle.getString as null.
		if(ai == null || ai.metaData == null)
			return "";
		return ai.metaData.getString(key);
	}

	private static ApplicationInfo getApplicationInfo(){
		ApplicationInfo ai = null;
		Context ctx = CT108SDKManager.getInstance().getTopContext().getApplicationContext();
		try {
			ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ai;
	}
}
