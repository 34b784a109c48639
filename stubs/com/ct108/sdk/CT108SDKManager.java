// Stand-in for the host SDK's manager: its top activity and channel info.
package com.ct108.sdk;

import android.content.Context;

import org.json.JSONObject;

public class CT108SDKManager {
	public static class Configurator {
		public JSONObject channelInfo = new JSONObject();

		public JSONObject getChannelInfo() {
			return channelInfo;
		}
	}

	private static final CT108SDKManager instance = new CT108SDKManager();
	private final Configurator configurator = new Configurator();
	public Context topContext;

	public static CT108SDKManager getInstance() {
		return instance;
	}

	public Context getTopContext() {
		return topContext;
	}

	public Configurator getConfigurator() {
		return configurator;
	}
}
