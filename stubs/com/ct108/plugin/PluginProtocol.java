// Stand-in for the host SDK's channel plug-in base class.
package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;

import com.ct108.plugin.callback.LogoutCallback;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class PluginProtocol {
	public abstract void InitInActivity(Context context, ConfigInfo configInfo);

	public abstract void InitInStartActivity(Activity context, ConfigInfo configInfo);

	// The host's base init: this stand-in has nothing to set up.
	public void InitInApplication(Context context) {
	}

	public abstract void checkUpdate(Activity activity);

	public abstract String getUserId();

	public abstract String getUserName();

	public abstract boolean isLogined();

	public abstract void login();

	public abstract void logout();

	public abstract void waitingForExit(LogoutCallback callback);

	public abstract void accountSwitch();

	public abstract void destroy();

	public abstract void moreGame();

	public abstract String getSessionID();

	public abstract boolean isMusicEnabled();

	public abstract void OnPayOrder(Hashtable<String, String> info);

	public abstract void modifyName();

	public abstract void enterPlatform();

	public abstract String getLoginExtraUrl();

	public abstract HashMap<String, String> getPayExtraUrl();
}
