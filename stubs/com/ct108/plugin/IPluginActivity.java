// Stand-in for the host SDK's per-activity plug-in base class.
package com.ct108.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class IPluginActivity {
	private final Activity context;

	public IPluginActivity(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public abstract void onNewIntent(Intent intent);

	public abstract void onDestroy();

	public abstract void onRestart();

	public abstract void onStart();

	public abstract void onCreate();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onResume();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void finish();
}
