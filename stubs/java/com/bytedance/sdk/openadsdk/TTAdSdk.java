// Stand-in for the TT ad SDK (an ad service, not rebuilt): init only logs its config.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
	static final String TAG = "TTAdSdk";
	private static final TTAdManager manager = new TTAdManager();

	public static void init(Context context, TTAdConfig config) {
		Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName);
	}

	public static TTAdManager getAdManager() {
		return manager;
	}
}
