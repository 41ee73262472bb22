// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): init and shown ads only log.
package com.mob4399.adunion;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
	static final String TAG = "AdUnionSDK";

	/** Succeeds unless the app key is empty. */
	public static void init(Activity activity, AdUnionParams params, OnAuInitListener listener) {
		Log.i(TAG, "init appKey=" + params.appKey);
		if (params.appKey == null || params.appKey.isEmpty()) {
			listener.onFailed("empty appKey");
		} else {
			listener.onSucceed();
		}
	}

	public static void showAd(String kind, String adUnitId) {
		Log.i(TAG, kind + " " + adUnitId);
	}
}
