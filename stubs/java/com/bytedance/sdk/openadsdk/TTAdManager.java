// Stand-in for the TT ad SDK (an ad service, not rebuilt): a shown ad only logs.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdManager {
	public String getSDKVersion() {
		return "stand-in";
	}

	public void showAd(String kind, String codeId) {
		Log.i(TTAdSdk.TAG, kind + " " + codeId);
	}
}
