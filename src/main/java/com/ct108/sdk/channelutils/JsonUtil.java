package com.ct108.sdk.channelutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{

	/** Throws JSONException when the key is absent. */
	public static String getString(JSONObject json, String key) throws JSONException
	{
		return json.getString(key);
	}
}
