// Stand-in for the host's plug-in hub: passes login and pay results to the game's listener.
package com.ct108.plugin;

import com.ct108.sdk.identity.IdentityManager;

import java.util.Hashtable;

public class TcyPlugin {
	private static final TcyPlugin instance = new TcyPlugin();

	public static TcyPlugin getInstance() {
		return instance;
	}

	public void onChannelLogined(int code, String msg, Hashtable<String, String> data) {
		if (code == 0) {
			IdentityManager.getInstance().getUserIdentity().logined = true;
		}
		TcyListenerWrapper.getInstance().onCallback(code, msg, data);
	}

	public void onChannelPayed(int code, String msg, Hashtable<String, String> data) {
		TcyListenerWrapper.getInstance().onCallback(code, msg, data);
	}
}
