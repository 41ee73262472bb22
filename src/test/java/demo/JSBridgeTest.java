/*
 * Drives the game-script calls against a running MainActivity and checks what reached the screen
 * or the ad SDKs. PlatformManager's singleton, JSBridge.mMainActivity and
 * JSBridge.showInterstitialCount are static and outlive each activity, so every test calls start
 * before its checks to reset them and launch a fresh activity. Ad results are read as the last log
 * line that the stub SDK wrote under its tag, which names the ad kind and the unit id. Each check
 * first idles the main looper, because the calls only take effect once queued tasks have run.
 */
package demo;

import static demo.LoadingActivityTest.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game script's calls, with MainActivity started and the config stored as LoadingActivity stores it. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

	private MainActivity start(boolean whitelisted) throws Exception {
		PlatformManager manager = PlatformManager.getInstance();
		manager.setPlatformParams(new JSONArray(LoadingActivityTest.PARAMS));
		manager.onWhilelist = whitelisted;
		manager.setCurrentPlatformType(whitelisted ? PlatformType.Platform4399_233 : PlatformType.Platform4399);
		// Resetting the counter makes each test's interstitial cycle begin at its first step.
		JSBridge.showInterstitialCount = 0;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		// Runs every task queued on the main looper; without this the asserts would see the state
		// from before the calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last ad that the SDK of that tag showed, once the posted calls have run. */
	private static String shown(String tag) {
		idle();
		return lastLog(tag);
	}

	@Test
	public void loadingScreenFollowsTheScript() throws Exception {
		MainActivity activity = start(false);
		SplashDialog dialog = MainActivity.mSplashDialog;
		assertTrue(dialog.isShowing());
		assertTrue(activity.isSplashing);

		// 42.9 shows as 42 at the check below, so the value is truncated, not rounded.
		JSBridge.loading(42.9);
		JSBridge.setTips(new JSONArray("['a','b','c']"));
		JSBridge.setFontColor("#3438ab");
		JSBridge.bgColor("#223344");
		JSBridge.showTextInfo(false);
		idle();
		assertEquals(42, dialog.mProgressBar.getProgress());
		// The tip is picked at random, so the check only asks that it is one of the three.
		assertTrue("abc".contains(dialog.mTipsView.getText()));
		assertEquals(Color.parseColor("#3438ab"), dialog.mTipsView.getCurrentTextColor());
		assertEquals(Color.parseColor("#223344"), ((ColorDrawable) dialog.mLayout.getBackground()).getColor());
		assertEquals(View.GONE, dialog.mTipsView.getVisibility());

		JSBridge.showTextInfo(true);
		JSBridge.hideSplash();
		idle();
		assertEquals(View.VISIBLE, dialog.mTipsView.getVisibility());
		assertFalse(dialog.isShowing());
		assertFalse(activity.isSplashing);
	}

	@Test
	public void videoAdAndWhitelistFollowTheRoute() throws Exception {
		start(true);
		assertTrue(JSBridge.getWhiteListType());
		JSBridge.showVideoAd(1);
		assertEquals("RewardVideo au-video", shown("AdUnionSDK"));

		start(false);
		assertFalse(JSBridge.getWhiteListType());
		JSBridge.showVideoAd(1);
		assertEquals("RewardVideo tt-video", shown("TTAdSdk"));
	}

	@Test
	public void splashAdOfCurrentPlatformOnlyWithActivity() throws Exception {
		// Without an activity the call is dropped, so nothing is logged under TTAdSdk in this
		// test.
		JSBridge.mMainActivity = null;
		JSBridge.showSplashAd();
		assertNull(shown("TTAdSdk"));

		start(true);
		JSBridge.showSplashAd();
		assertEquals("Splash au-splash", shown("AdUnionSDK"));
		start(false);
		JSBridge.showSplashAd();
		assertEquals("Splash tt-splash", shown("TTAdSdk"));
	}

	@Test
	public void bannerIsDroppedDuringSplashUnlessWhitelisted() throws Exception {
		JSBridge.mMainActivity = null;
		JSBridge.showBannerAd();
		assertNull(shown("TTAdSdk"));

		start(false);
		JSBridge.showBannerAd();
		// Not whitelisted and still splashing, so the banner is dropped; after hideSplash the same
		// call shows tt-banner.
		assertNull(shown("TTAdSdk"));
		JSBridge.hideSplash();
		idle();
		JSBridge.showBannerAd();
		assertEquals("Banner tt-banner", shown("TTAdSdk"));

		start(true);
		JSBridge.showBannerAd();
		assertEquals("Banner au-banner", shown("AdUnionSDK"));
	}

	@Test
	public void interstitialCyclesThroughTTAdsOrShows4399() throws Exception {
		start(false);
		// With the counter at 0, three full-screen videos are followed by one express ad, and then
		// the cycle starts again.
		String[] expected = { "FullScreenVideo tt-full", "FullScreenVideo tt-full", "FullScreenVideo tt-full",
				"Express tt-express", "FullScreenVideo tt-full" };
		for (String ad : expected) {
			JSBridge.showInterstitial(1);
			assertEquals(ad, shown("TTAdSdk"));
		}

		start(true);
		// On the whitelisted route the 4399 interstitial shows, with no full-screen or express
		// step.
		JSBridge.showInterstitial(1);
		assertEquals("Interstitial au-inter", shown("AdUnionSDK"));
	}
}
