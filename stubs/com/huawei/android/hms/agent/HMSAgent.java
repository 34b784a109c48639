// Stand-in for the mobile services' agent: answers at once, keeps traces.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HMSAgent {
	public static Application app;
	public static int connects;
	public static int updateChecks;

	public static void init(Application application) {
		app = application;
	}

	public static void connect(Activity activity, ConnectHandler handler) {
		connects++;
		handler.onConnect(0);
	}

	public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
		updateChecks++;
		handler.onResult(0);
	}

	public static class Game {
		// The person's answer at the sign-in screen.
		public static int loginCode;
		public static GameUserData player;
		public static LoginHandler handler;
		public static boolean floatShown;

		/**
		 * Ignores forceLogin, which the real agent uses to decide whether to show its sign-in
		 * screen.
		 */
		public static void login(LoginHandler loginHandler, int forceLogin) {
			handler = loginHandler;
			loginHandler.onResult(loginCode, player);
		}

		public static void showFloatWindow(Activity activity) {
			floatShown = true;
		}

		public static void hideFloatWindow(Activity activity) {
			floatShown = false;
		}
	}

	public static class Pay {
		// No billing here: every payment answers unpaid.
		public static int answer = -1;
		public static PayReq request;

		public static void pay(PayReq payReq, PayHandler handler) {
			request = payReq;
			handler.onResult(answer, null);
		}
	}
}
