/*
 * Bridges the plugin protocol to HMS for the Huawei channel, covering initialization, login,
 * payment and the extra parameters sent with login and pay requests. HMS login results arrive in
 * mLoginHandler. It stores the auth sign, timestamp, player id and level in static fields and
 * reports the outcome to TcyPlugin. getSessionID, getUserId, getLoginExtraUrl and getPayExtraUrl
 * read those fields back, so before a successful login they hold null or the default level.
 * InitInApplication initialises HMSAgent with the Application, and InitInActivity connects and
 * loads the cpid.
 */
package com.ct108.sdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.ct108.sdk.channelutils.JsonUtil;
import com.ct108.sdk.channelutils.ToastUtils;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;

public class HuaweiSdkPlugin extends PluginProtocol {
    private static final String SDK_VERSION = "2.6.3.301";
    /**
     * The HMS game auth sign from the last successful login, returned by getSessionID.
     */
    private static String sessionId;
    private static String logints;
    private static String userID;
    /**
     * Stays empty if reading cpid from the channel info throws JSONException. It is appended to
     * the login extra URL.
     */
    private static String cpID = "";
    /**
     * Player level from the last successful login, and 0 until then.
     */
    private static int playerLevel = 0;

    @Override
    public void InitInActivity(Context context, ConfigInfo configInfo) {
        // With delayed login, HuaweiPluginActivity.onCreate makes this connection in the home
        // activity instead. The context must be an Activity here, since it is cast for both HMS
        // calls.
        if(!GameAggregationUtils.needDelayLogin(context)) {
            HMSAgent.connect((Activity) context, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {

                    HMSAgent.checkUpdate((Activity) context, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rst) {
                        }
                    });
                }
            });
        }
        try {
            // The cpid is read whether or not the connection was made above.
            cpID = JsonUtil.getString(CT108SDKManager.getInstance().getConfigurator().getChannelInfo(),"cpid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InitInStartActivity(Activity context, ConfigInfo configInfo) {

    }

    @Override
    public void InitInApplication(Context context) {
        super.InitInApplication(context);
        // The context must be the Application, because it is cast. The superclass setup runs
        // before HMS is initialised.
        HMSAgent.init((Application)context);
    }

    @Override
    public void checkUpdate(Activity activity)
    {
        HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
            }
        });
    }

    @Override
    public String getUserId() {
        return userID;
    }

    @Override
    public String getUserName() {
        return ProfileManager.getInstance().getUserProfile().getUsername();
    }

    @Override
    public boolean isLogined() {
        return IdentityManager.getInstance().getUserIdentity().isLogined();
    }

    @Override
    public void login(){
        // H5 and aggregation games skip the HMS login, so mLoginHandler never runs and the static
        // session fields stay unset on this path.
        if(GameAggregationUtils.isInH5Game() || GameAggregationUtils.isInAggregationGame()){
            Ct108UserSdk.AutoLogin();
        }else {
            // The result arrives asynchronously in mLoginHandler. The second argument is passed to
            // HMS as given.
            HMSAgent.Game.login(mLoginHandler, 1);
        }
    }

    /**
     * Receives HMS login results and account-change notices. It is the single point that turns HMS
     * outcomes into plugin login callbacks.
     */
    private LoginHandler mLoginHandler = new LoginHandler() {
        @Override
        public void onResult(int resultCode, GameUserData userData) {
            String msg = "登录失败";
            int result = 1;
            // Success (result 0) needs code 0, non-null data and isAuth 1. This is the only place
            // that sets the fields read by getSessionID, getUserId and getLoginExtraUrl.
            if (resultCode == 0 && userData != null && userData.getIsAuth() == 1 ){
                msg = "登录成功";
                result = 0;
                sessionId = userData.getGameAuthSign();
                logints = userData.getTs();
                userID = userData.getPlayerId();
                playerLevel = userData.getPlayerLevel();
                try {
                    // A failure to show the float window is ignored, so a successful login is
                    // still reported.
                    HMSAgent.Game.showFloatWindow((Activity)CT108SDKManager.getInstance().getTopContext());
                } catch (Exception e) {
                }
            }else if(resultCode == 0 && userData != null && userData.getIsAuth() == 0){
                //登录未实名认证
                return;
            }else if(resultCode == 7004){
                msg = "登录取消";
                result = 2;
            }else if(resultCode == 7003){
                msg = "用户取消实名认证";
                result = 2;
                // Cancelling real-name verification is reported as a cancel (2), with a toast
                // asking the user to verify.
                ToastUtils.showToastNoRepeat("尊敬的用户，请进行实名认证");
            }
            // result is 0 for success, 2 for code 7004 or 7003, and 1 for every other failure.
            // Code 0 with isAuth 0 returns earlier and reports nothing.
            TcyPlugin.getInstance().onChannelLogined(result, msg, null);
        }

        @Override
        public void onChange() {
            // An account change is first reported to listeners with code 4. Then a fresh login
            // starts, whose outcome is reported again through onResult.
            TcyListenerWrapper.getInstance().onCallback(4,"原帐号登出成功，请重新登录新帐号",null);
            login();
        }
    };

    @Override
    public void logout()
    {

    }

    @Override
    public void waitingForExit(LogoutCallback callback){

    }

    @Override
    public void accountSwitch(){
        // Switching accounts simply starts a new login. The stored session fields are overwritten
        // only if that login succeeds.
        login();
    }

    @Override
    public void destroy(){
    }

    @Override
    public void moreGame()
    {

    }

    @Override
    public String getSessionID()
    {
        return sessionId;
    }

    @Override
    public boolean isMusicEnabled()
    {
        return true;
    }

    @Override
    public void OnPayOrder(Hashtable<String, String> info)
    {
        // Copies the server-issued order fields into the HMS request. Integer.parseInt throws
        // NumberFormatException if res_client_sdk_channel is missing or not numeric, so no pay
        // call is made and no pay callback fires.
        PayReq mPayReq = new PayReq();
        mPayReq.productName = info.get("res_client_product_name");
        mPayReq.productDesc = info.get("res_client_product_desc");
        mPayReq.applicationID = info.get("res_client_application_id");
        mPayReq.requestId = info.get("res_client_request_id");
        mPayReq.amount = info.get("res_client_amount");
        mPayReq.merchantId = info.get("res_client_merchant_id");
        mPayReq.serviceCatalog = info.get("res_client_service_catalog");
        mPayReq.merchantName = info.get("res_client_merchant_name");
        mPayReq.sdkChannel = Integer.parseInt(info.get("res_client_sdk_channel"));
        mPayReq.urlVer = info.get("res_client_url_ver");
        mPayReq.currency = info.get("res_client_currency");
        mPayReq.country = info.get("res_client_country");
        mPayReq.sign = info.get("res_client_sign");
        // url and extReserved are set only when non-empty; otherwise they keep whatever PayReq
        // defaults to.
        if (!TextUtils.isEmpty(info.get("res_client_notify_url"))) {
            mPayReq.url = info.get("res_client_notify_url");
        }
        if (!TextUtils.isEmpty(info.get("res_client_ext_reserved"))) {
            mPayReq.extReserved = info.get("res_client_ext_reserved");
        }
        HMSAgent.Pay.pay(mPayReq, new PayHandler() {
            @Override
            public void onResult(int retCode, PayResultInfo payInfo) {
                String msg = "支付失败";
                int result = 2;

                // Maps HMS codes to plugin results: 0 becomes 1 (success) and 30000 becomes 4
                // (cancelled). 30005 and every other code become 2 (failed), and only 30005 also
                // shows a network toast.
                switch(retCode){
                    case 0:
                        msg = "支付成功";
                        result = 1;
                        break;
                    case 30000:
                        msg = "支付取消";
                        result = 4;
                        break;
                    case 30005:
                        msg = "支付失败";
                        result = 2;
                        ToastUtils.showToastNoRepeat("网络连接异常，请确认网络连接");
                        break;
                    default:
                        break;
                }
                TcyPlugin.getInstance().onChannelPayed(result, msg, null);
            }
        });
    }

    @Override
    public void modifyName()
    {
        Ct108UserSdk.ShowModifyNameDialog();
    }

    @Override
    public void enterPlatform()
    {
        Ct108UserSdk.ShowUserCenter();
    }

    @Override
    public String getLoginExtraUrl() {
        // For example, ts 123, level 5 and cpid abc give "&ts=123&playerLevel=5&cpid=abc". Values
        // are not URL-encoded, and before login ts concatenates as "null".
        return "&ts=" + logints + "&playerLevel=" + playerLevel + "&cpid=" + cpID;
    }

    @Override
    public HashMap<String, String> getPayExtraUrl()
    {
        // user_type is fixed at 16. third_open_id is the HMS player id, which is null before a
        // successful login; HashMap accepts that null.
        HashMap<String, String> map =  new HashMap<String, String>(2);
        map.put("user_type", "16");
        map.put("third_open_id", userID);
        return  map;
    }
}
