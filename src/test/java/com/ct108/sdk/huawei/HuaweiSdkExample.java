/*
 * Runs the plug-in once through a host session and prints what each step leaves behind, reading
 * settings from the properties file that the input system property names (example.properties by
 * default). input loads the file, host spreads it over the host singletons, the app's meta-data,
 * HMSAgent's login answer and a Robolectric activity, and order collects the pay order. run calls
 * the plug-in in lifecycle order and prints HMSAgent's static traces and the latest toast; the
 * tests reuse input, host and order.
 */
package com.ct108.sdk.huawei;

import static com.huawei.android.hms.agent.HMSAgent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.CommonUtils;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: plays the host with an input file's settings (see README) and prints each step. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiSdkExample {
	/**
	 * Empty activities that host brings up by simple name. For GameAggregationUtils to match them,
	 * the meta-data must hold their full names, such as HuaweiSdkExample$HomeActivity.
	 */
	public static class HomeActivity extends Activity {
	}

	public static class GameActivity extends Activity {
	}

	public static class LoginActivity extends Activity {
	}

	public static class OtherActivity extends Activity {
	}

	static Properties input(String file) throws Exception {
		Properties in = new Properties();
		try (FileReader reader = new FileReader(file)) {
			in.load(reader);
		}
		return in;
	}

	/** Hands the settings to the host, the app and the sign-in screen; brings the top activity up. */
	static Activity host(Properties in) throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		CT108SDKManager.getInstance().getConfigurator().channelInfo = new JSONObject(in.getProperty("channelInfo"));
		ProfileManager.getInstance().getUserProfile().username = in.getProperty("username");
		Bundle metaData = new Bundle();
		// Both prefixes are five characters long, so flag.needDelayLogin=true sets flag
		// needDelayLogin and meta.HomeActivity=X puts HomeActivity=X into the bundle.
		for (String key : in.stringPropertyNames()) {
			if (key.startsWith("flag.")) {
				ChannelConfigHelper.getInstance().flags.put(key.substring(5), Boolean.parseBoolean(in.getProperty(key)));
			} else if (key.startsWith("meta.")) {
				metaData.putString(key.substring(5), in.getProperty(key));
			}
		}
		// Replaces the app's whole meta-data bundle, so meta keys set by an earlier call and
		// missing from this file are gone.
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = metaData;
		// login.code, login.level and login.isAuth must be integers: a missing or malformed value
		// throws NumberFormatException.
		Game.loginCode = Integer.parseInt(in.getProperty("login.code"));
		Game.player = new GameUserData(in.getProperty("login.playerId"), in.getProperty("login.ts"),
				in.getProperty("login.sign"), Integer.parseInt(in.getProperty("login.level")), Integer.parseInt(in.getProperty("login.isAuth")));
		// The leading + adds to the current qualifiers, so orientation=land gives +land. It is set
		// before the activity is built so that the activity's configuration picks it up.
		RuntimeEnvironment.setQualifiers("+" + in.getProperty("orientation"));
		// top must be a nested activity's simple name: GameActivity resolves to
		// com.ct108.sdk.huawei.HuaweiSdkExample$GameActivity, and any other name throws
		// ClassNotFoundException.
		Activity activity = Robolectric.buildActivity(Class.forName(HuaweiSdkExample.class.getName() + "$" + in.getProperty("top")).asSubclass(Activity.class)).setup().get();
		CT108SDKManager.getInstance().topContext = activity;
		return activity;
	}

	static Hashtable<String, String> order(Properties in) {
		Hashtable<String, String> order = new Hashtable<>();
		for (String key : in.stringPropertyNames()) {
			if (key.startsWith("order.")) {
				// order. is six characters long, so order.res_client_sdk_channel becomes the entry
				// key res_client_sdk_channel.
				order.put(key.substring(6), in.getProperty(key));
			}
		}
		return order;
	}

	private static void print(Object line) {
		System.out.println(line);
	}

	@Test
	public void run() throws Exception {
		Properties in = input(System.getProperty("input", "example.properties"));
		TcyListenerWrapper.getInstance().listener = (code, msg) -> print("  game listener: " + code + " " + msg);
		HuaweiSdkPlugin plugin = new HuaweiSdkPlugin();
		plugin.InitInApplication(RuntimeEnvironment.getApplication());
		print("InitInApplication: HMSAgent.init " + (app == RuntimeEnvironment.getApplication()));
		Activity activity = host(in);
		plugin.InitInActivity(activity, null);
		print("InitInActivity: connects " + connects + ", update checks " + updateChecks);
		HuaweiPluginActivity pluginActivity = new HuaweiPluginActivity(activity);
		pluginActivity.onCreate();
		pluginActivity.onStart();
		print("onCreate, onStart: connects " + connects + ", update checks " + updateChecks);
		pluginActivity.onResume();
		print("onResume: float window " + Game.floatShown + "\nlogin:");
		plugin.login();
		if (Boolean.parseBoolean(in.getProperty("switchAccount"))) {
			print("account switch:");
			// Game.handler is set only inside Game.login, so this call needs plugin.login to have
			// reached the agent first.
			Game.handler.onChange();
		}
		print("toast: " + ShadowToast.getTextOfLatestToast() + ", float window " + Game.floatShown);
		print("isLogined " + plugin.isLogined() + ", userId " + plugin.getUserId() + ", sessionId " + plugin.getSessionID()
				+ ", userName " + plugin.getUserName() + ", music " + plugin.isMusicEnabled());
		print("loginExtraUrl " + plugin.getLoginExtraUrl() + ", payExtraUrl " + plugin.getPayExtraUrl() + "\nOnPayOrder:");
		// A non-numeric order value can make OnPayOrder throw NumberFormatException (the tests
		// expect this for res_client_sdk_channel=x). The run prints the exception and carries on.
		try {
			plugin.OnPayOrder(order(in));
			StringBuilder payReq = new StringBuilder("  PayReq:");
			for (Field field : PayReq.class.getFields())
				payReq.append(' ').append(field.getName()).append('=').append(field.get(Pay.request));
			print(payReq);
		} catch (NumberFormatException e) {
			print("  " + e);
		}
		print("toast: " + ShadowToast.getTextOfLatestToast());
		plugin.checkUpdate(activity);
		print("checkUpdate: update checks " + updateChecks);
		plugin.modifyName();
		print("modifyName: " + Ct108UserSdk.shown);
		plugin.enterPlatform();
		print("enterPlatform: " + Ct108UserSdk.shown);
		print("isGamePortrait " + CommonUtils.isGamePortrait(activity) + ", isGameLandscape " + CommonUtils.isGameLandscape(activity));
		pluginActivity.onPause();
		print("onPause: float window " + Game.floatShown);
	}
}
