package com.ct108.sdk.channelutils;

import android.os.SystemClock;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;

public class ToastUtils
{
	private static String lastText;
	private static long lastShownAt;

	/** Shows text on the host's top context, unless the same text still shows (2 s, LENGTH_SHORT). */
	public static void showToastNoRepeat(String text)
	{
		long now = SystemClock.uptimeMillis();
		if (text.equals(lastText) && now - lastShownAt < 2000)
			return;
		lastText = text;
		lastShownAt = now;
		Toast.makeText(CT108SDKManager.getInstance().getTopContext(), text, Toast.LENGTH_SHORT).show();
	}
}
