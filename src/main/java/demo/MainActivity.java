package demo;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mob4399.adunion.AdUnionSDK;

/**
 * The game's activity. It shows the loading screen and shows ads for JSBridge, each through the
 * SDK of its route, with the ad unit id from that platform's entry of the config.
 */
public class MainActivity extends Activity {

	public static SplashDialog mSplashDialog;
	/** True while the loading screen shows. */
	public boolean isSplashing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.show();
		isSplashing = true;
	}

	private static void show4399Ad(String kind, String key) {
		AdUnionSDK.showAd(kind, PlatformManager.getInstance().getParam(PlatformType.Platform4399_233, key));
	}

	private static void showTTAd(String kind, String key) {
		TTAdSdk.getAdManager().showAd(kind, PlatformManager.getInstance().getParam(PlatformType.Platform4399, key));
	}

	public void show4399VideoAd() {
		show4399Ad("RewardVideo", "videoId");
	}

	public void show4399BannerAd() {
		show4399Ad("Banner", "bannerId");
	}

	public void show4399InterstitialAd() {
		show4399Ad("Interstitial", "interstitialId");
	}

	public void showchuanshanjiaVideoAd() {
		showTTAd("RewardVideo", "videoId");
	}

	public void showchuanshanjiaBannerAd() {
		showTTAd("Banner", "bannerId");
	}

	public void showchuanshanjiaFullScreenVideoAd() {
		showTTAd("FullScreenVideo", "fullScreenVideoId");
	}

	public void showchuanshanjiaExpressAd() {
		showTTAd("Express", "expressId");
	}

	/** The splash ad of the platform that LoadingActivity chose. */
	public void showSplashAd() {
		if (PlatformManager.getInstance().getCurrentPlatformType() == PlatformType.Platform4399_233) {
			show4399Ad("Splash", "splashId");
		} else {
			showTTAd("Splash", "splashId");
		}
	}
}
