/*
 * Activity lifecycle hooks for the Huawei channel. When login is delayed, the home activity
 * connects to HMS and checks for updates on creation. The game float window is shown on resume in
 * home, game or login activities and hidden on pause. The other callbacks do nothing.
 */
package com.ct108.sdk.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ct108.plugin.IPluginActivity;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

public class HuaweiPluginActivity extends IPluginActivity{
    public HuaweiPluginActivity(Activity context){
        super(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(){
        // The connection is made here only in delayed-login mode. Otherwise
        // HuaweiSdkPlugin.InitInActivity makes it.
        if(GameAggregationUtils.needDelayLogin(getContext())) {
            if (GameAggregationUtils.isHomeActivity(getContext())) {
                connect();
            }
        }
    }

    private void connect(){
        // The update check runs after the connect callback whatever its result code, since rst is
        // not inspected.
        HMSAgent.connect(getContext(), new ConnectHandler() {
            @Override
            public void onConnect(int rst) {

                HMSAgent.checkUpdate(getContext(), new CheckUpdateHandler() {
                    @Override
                    public void onResult(int rst) {
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        HMSAgent.Game.hideFloatWindow(getContext());
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        if(GameAggregationUtils.isHomeActivity(getContext())||
                GameAggregationUtils.isGameActivity(getContext())||
                GameAggregationUtils.isLoginActivity(getContext())) {
            // Exceptions from showing the float window are printed and swallowed so resume carries
            // on.
            try {
                HMSAgent.Game.showFloatWindow(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void finish(){

    }
}
