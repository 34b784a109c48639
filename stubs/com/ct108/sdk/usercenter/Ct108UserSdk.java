// Stand-in for the host's user centre: its sign-in succeeds; its screens leave a trace.
package com.ct108.sdk.usercenter;

import com.ct108.plugin.TcyPlugin;

public class Ct108UserSdk {
	public static String shown;

	public static void AutoLogin() {
		TcyPlugin.getInstance().onChannelLogined(0, "AutoLogin", null);
	}

	public static void ShowModifyNameDialog() {
		shown = "ModifyNameDialog";
	}

	public static void ShowUserCenter() {
		shown = "UserCenter";
	}
}
