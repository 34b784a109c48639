/*
 * Checks the plug-in's calls into HMSAgent and the host classes. Each test builds a host from
 * example.properties through HuaweiSdkExample.host and drives plug-in or plug-in activity calls.
 * It then asserts on HMSAgent's static traces, on the reports the game listener collected, or on
 * the latest toast. Those traces are static, so setUp reloads the settings, replaces the listener,
 * and zeroes the counters and the float window flag before each test.
 */
package com.ct108.sdk.huawei;

import static com.huawei.android.hms.agent.HMSAgent.*;

import com.huawei.android.hms.agent.HMSAgent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.channelutils.CommonUtils;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.huawei.hms.support.api.entity.game.GameUserData;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuaweiSdkPluginTest {
	private final ArrayList<String> reports = new ArrayList<>();
	private final HuaweiSdkPlugin plugin = new HuaweiSdkPlugin();
	private Properties in;

	@Before
	public void setUp() throws Exception {
		in = HuaweiSdkExample.input("example.properties");
		TcyListenerWrapper.getInstance().listener = (code, msg) -> reports.add(code + " " + msg);
		connects = updateChecks = 0;
		Game.floatShown = false;
	}

	/**
	 * Takes key, value pairs, such as host("top", "GameActivity"). The changes stay in in, so
	 * later host calls in the same test keep them.
	 */
	private Activity host(String... settings) throws Exception {
		for (int i = 0; i < settings.length; i += 2)
			in.setProperty(settings[i], settings[i + 1]);
		return HuaweiSdkExample.host(in);
	}

	/**
	 * Sets the agent's answer and player (p1, ts 15, sign s1, level 3) and clears reports first.
	 * The result therefore holds only this login's reports joined by commas, or an empty string
	 * when none came.
	 */
	private String login(int code, int isAuth) {
		Game.loginCode = code;
		Game.player = new GameUserData("p1", "15", "s1", 3, isAuth);
		reports.clear();
		plugin.login();
		return String.join(",", reports);
	}

	@Test
	public void initInApplicationInitsTheAgent() {
		Application app = RuntimeEnvironment.getApplication();
		plugin.InitInApplication(app);
		assertSame(app, HMSAgent.app);
	}

	@Test
	public void initInActivityConnectsUnlessDelayedAndKeepsCpidOnJsonError() throws Exception {
		plugin.InitInActivity(host(), null);
		plugin.InitInActivity(host("flag.needDelayLogin", "true", "channelInfo", "{}"), null);
		// Only one connect and one update check are expected across both inits, so the delayed
		// init makes neither. The login extra URL still ends in 86001 even though the second
		// channelInfo is empty.
		assertEquals("1 1", connects + " " + updateChecks);
		assertTrue(plugin.getLoginExtraUrl().endsWith("=86001"));
	}

	@Test
	public void delayedConnectOnlyOnTheHomeActivity() throws Exception {
		new HuaweiPluginActivity(host()).onCreate();
		new HuaweiPluginActivity(host("flag.needDelayLogin", "true", "top", "GameActivity")).onCreate();
		new HuaweiPluginActivity(host("top", "HomeActivity")).onCreate();
		// Settings pile up in in, so the third host still has needDelayLogin on. Across the three
		// onCreate calls, exactly one connect and one update check are expected.
		assertEquals("1 1", connects + " " + updateChecks);
	}

	@Test
	public void floatWindowShowsOnHomeGameOrLoginAndHidesOnPause() throws Exception {
		for (String top : new String[] {"HomeActivity", "GameActivity", "LoginActivity"}) {
			HuaweiPluginActivity activity = new HuaweiPluginActivity(host("top", top));
			activity.onResume();
			assertTrue(top, Game.floatShown);
			activity.onPause();
			assertFalse(Game.floatShown);
		}
		// The last onPause left floatShown false, so this checks that resuming OtherActivity does
		// not show the window.
		new HuaweiPluginActivity(host("top", "OtherActivity")).onResume();
		assertFalse(Game.floatShown);
	}

	@Test
	public void loginMapsTheResultCode() throws Exception {
		host();
		// A success code with isAuth 0 is expected to give no report at all.
		assertEquals("", login(0, 0));
		assertEquals("2 登录取消", login(7004, 1));
		assertEquals("2 用户取消实名认证", login(7003, 1));
		assertEquals("尊敬的用户，请进行实名认证", ShadowToast.getTextOfLatestToast());
		assertEquals("1 登录失败", login(1, 1));
		assertEquals("0 登录成功", login(0, 1));
		assertTrue(Game.floatShown);
	}

	@Test
	public void inAnH5OrAggregationGameTheHostLogsIn() throws Exception {
		// Login code 1 is a failure from the agent, yet the expected report is the success that
		// Ct108UserSdk.AutoLogin sends.
		host("top", "OtherActivity");
		assertEquals("0 AutoLogin", login(1, 1));
		host("top", "GameActivity", "flag.isOpenGameAggregation", "true");
		assertEquals("0 AutoLogin", login(1, 1));
	}

	@Test
	public void accountChangeTellsFourThenLogsInAgain() throws Exception {
		host();
		login(0, 1);
		Game.handler.onChange();
		plugin.accountSwitch();
		assertEquals("[0 登录成功, 4 原帐号登出成功，请重新登录新帐号, 0 登录成功, 0 登录成功]", reports.toString());
	}

	@Test
	public void sessionValuesComeFromTheLogin() throws Exception {
		plugin.InitInActivity(host(), null);
		login(0, 1);
		assertEquals("p1 s1 &ts=15&playerLevel=3&cpid=86001 {third_open_id=p1, user_type=16} tcy_player true true",
				String.join(" ", plugin.getUserId(), plugin.getSessionID(), plugin.getLoginExtraUrl(), plugin.getPayExtraUrl().toString(),
						plugin.getUserName(), "" + plugin.isLogined(), "" + plugin.isMusicEnabled()));
	}

	@Test
	public void payBuildsTheRequestAndMapsTheAnswer() throws Exception {
		host();
		Hashtable<String, String> order = HuaweiSdkExample.order(in);
		for (int answer : new int[] {-1, 0, 30000, 30005}) {
			Pay.answer = answer;
			plugin.OnPayOrder(order);
		}
		assertEquals("[2 支付失败, 1 支付成功, 4 支付取消, 2 支付失败]", reports.toString());
		assertEquals("网络连接异常，请确认网络连接", ShadowToast.getTextOfLatestToast());
		// These fields come from the request of the last of the four payments, since Pay keeps
		// only the latest.
		assertEquals("3 60 gold null vip", Pay.request.sdkChannel + " " + Pay.request.productName + " " + Pay.request.url + " " + Pay.request.extReserved);
		order.put("res_client_sdk_channel", "x");
		// Cleared so that the assertNull below shows the bad channel value throws before any
		// request reaches the agent.
		Pay.request = null;
		assertThrows(NumberFormatException.class, () -> plugin.OnPayOrder(order));
		assertNull(Pay.request);
	}

	@Test
	public void checkUpdateAndUserCentreGoToTheirServices() throws Exception {
		plugin.checkUpdate(host());
		assertEquals(1, updateChecks);
		plugin.modifyName();
		assertEquals("ModifyNameDialog", Ct108UserSdk.shown);
		plugin.enterPlatform();
		assertEquals("UserCenter", Ct108UserSdk.shown);
	}

	@Test
	public void getValueGivesTheDefaultUnlessAValueIsThere() {
		Hashtable<String, String> table = new Hashtable<>();
		assertEquals("d", CommonUtils.getValue(table, "a", "d"));
		table.put("a", "");
		table.put("b", "v");
		// An empty value, an absent key, a null key and an empty key all give the default.
		for (String key : new String[] {"a", "c", null, ""})
			assertEquals("d", CommonUtils.getValue(table, key, "d"));
		assertEquals("d", CommonUtils.getValue(null, "b", "d"));
		assertEquals("v", CommonUtils.getValue(table, "b", "d"));
	}

	@Test
	public void orientationIsTheScreensUnlessGameAggregationIsOpen() throws Exception {
		assertTrue(CommonUtils.isGamePortrait(host("orientation", "port")));
		Activity activity = host("orientation", "land");
		assertTrue(CommonUtils.isGameLandscape(activity));
		// With the orientation neither portrait nor landscape, portrait is the expected answer.
		activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_UNDEFINED;
		assertTrue(CommonUtils.isGamePortrait(activity));
		// in still holds orientation=land from above, so with aggregation open the isPortrait flag
		// decides, not the screen.
		assertTrue(CommonUtils.isGamePortrait(host("flag.isOpenGameAggregation", "true", "flag.isPortrait", "true")));
	}

	@Test
	public void metaDataStringIsEmptyWithoutABundleAndNullForAnAbsentKey() throws Exception {
		Application app = host().getApplication();
		assertEquals(HuaweiSdkExample.HomeActivity.class.getName(), CommonUtils.getMetaInfoDataString("HomeActivity"));
		assertNull(CommonUtils.getMetaInfoDataString("absent"));
		// Without a meta-data bundle the answer is an empty string, unlike the null for an absent
		// key above.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		assertEquals("", CommonUtils.getMetaInfoDataString("HomeActivity"));
	}
}
