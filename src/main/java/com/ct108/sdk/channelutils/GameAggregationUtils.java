/*
 * Tells the plug-in where the host is. Two checks read channel config flags. The rest match an
 * activity's class name against the class name stored in the app's meta-data under a fixed key.
 * isInH5Game and isInAggregationGame apply that match to the host's current top context.
 */
package com.ct108.sdk.channelutils;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.ChannelConfigHelper;

public class GameAggregationUtils
{

	public static boolean isOpenGameAggregation()
	{
		return ChannelConfigHelper.getInstance().isSupoort("isOpenGameAggregation");
	}

	public static boolean needDelayLogin(Context ctx)
	{
		return ChannelConfigHelper.getInstance().isSupoort("needDelayLogin");
	}

	public static boolean isHomeActivity(Context ctx)
	{
		return isActivity(ctx, "HomeActivity");
	}

	public static boolean isGameActivity(Context ctx)
	{
		return isActivity(ctx, "GameActivity");
	}

	public static boolean isLoginActivity(Context ctx)
	{
		return isActivity(ctx, "LoginActivity");
	}

	public static boolean isInH5Game()
	{
		return isActivity(CT108SDKManager.getInstance().getTopContext(), "H5GameActivity");
	}

	public static boolean isInAggregationGame()
	{
		return isOpenGameAggregation() && isGameActivity(CT108SDKManager.getInstance().getTopContext());
	}

	// Activity names are the app's manifest meta-data.
	private static boolean isActivity(Context ctx, String key)
	{
		// A null ctx throws NullPointerException here. A key that is absent from the meta-data
		// gives false, since equals(null) is false.
		return ctx.getClass().getName().equals(CommonUtils.getMetaInfoDataString(key));
	}
}
