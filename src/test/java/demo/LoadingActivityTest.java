/*
 * Runs LoadingActivity under Robolectric against a local ConfigServer that serves one entry keyed
 * by this app's package. launch points the activity at that server through the checkAppsInfo.url
 * system property. waitFor then pumps the main looper while the fetch thread runs. Each test
 * checks the stub SDK logs, the Umeng key, the platform stored in PlatformManager and the activity
 * started next. The @After method stops each test's server.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stub.ConfigServer;

/** Launches LoadingActivity against the config server stand-in, as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
	/**
	 * One entry per PlatformType, matched by its platformType name. Every id is distinct, so a
	 * logged id shows which entry and key were read.
	 */
	static final String PARAMS = "[{platformType:'Platform4399',appKey:'tt-app',umAppKey:'um-tt',videoId:'tt-video',"
			+ "bannerId:'tt-banner',fullScreenVideoId:'tt-full',expressId:'tt-express',splashId:'tt-splash'},"
			+ "{platformType:'Platform4399_233',appKey:'au-app',umAppKey:'um-au',videoId:'au-video',"
			+ "bannerId:'au-banner',interstitialId:'au-inter',splashId:'au-splash'}]";

	private ConfigServer server;

	/** Starts LoadingActivity with the config server answering entry for this app's package. */
	private LoadingActivity launch(String entry) throws Exception {
		// Echoes every Log call to stdout while a test runs.
		ShadowLog.stream = System.out;
		// The key must equal the appPackage that LoadingActivity posts; for any other package the
		// server answers {}.
		server = new ConfigServer(new JSONObject().put("com.mglstudio.boyvsblocks.yyg011.m4399", new JSONObject(entry)));
		System.setProperty("checkAppsInfo.url", server.url());
		return Robolectric.buildActivity(LoadingActivity.class).setup().get();
	}

	/** Runs the main looper until done holds, for up to 10 s, while the fetch thread works. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give 10 s; on timeout the loop just ends, and the asserts that
		// follow report the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String lastLog(String tag) {
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives null when nothing was logged under the tag.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void whitelistedRouteInitsAdUnionThenSplashThenMain() throws Exception {
		LoadingActivity activity = launch("{onWhilelist:true,platformParams:" + PARAMS + "}");
		// LoadingActivity finishes once it has started the next activity, so isFinishing marks
		// that the route is done.
		waitFor(activity::isFinishing);

		assertEquals("um-au", UMConfigure.sAppkey);
		assertEquals("init appKey=au-app", lastLog("AdUnionSDK"));
		assertEquals(PlatformType.Platform4399_233, PlatformManager.getInstance().getCurrentPlatformType());
		assertEquals(SplashActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Robolectric only records the started intent, so SplashActivity is built by hand to
		// follow the chain on to MainActivity.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void otherRouteInitsTTThenMain() throws Exception {
		LoadingActivity activity = launch("{onWhilelist:false,platformParams:" + PARAMS + "}");
		waitFor(activity::isFinishing);

		assertTrue(activity.isFinishing());
		assertEquals("init appId=tt-app appName=Boy vs Blocks", lastLog("TTAdSdk"));
		assertEquals(PlatformType.Platform4399, PlatformManager.getInstance().getCurrentPlatformType());
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void badConfigStartsOnDefaultsButFailedInitStays() throws Exception {
		LoadingActivity activity = launch("{}");
		waitFor(activity::isFinishing);
		// An empty config still moves on: the logged response text is expected to mention
		// onWhilelist, and a next activity is started with default values.
		assertTrue(lastLog("LayaBox_responseText").contains("onWhilelist"));
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		stopServer();

		// Replaces the whitelisted entry with one whose appKey is empty, so the AdUnion stub calls
		// onFailed.
		String params = new JSONArray(PARAMS).put(1, new JSONObject("{platformType:'Platform4399_233',appKey:'',umAppKey:'um-au'}")).toString();
		activity = launch("{onWhilelist:true,platformParams:" + params + "}");
		// Waits for the init log rather than isFinishing, because after a failed init the activity
		// stays open.
		waitFor(() -> "init appKey=".equals(lastLog("AdUnionSDK")));
		// One more idle runs any main-looper work queued after init, so the failure log is written
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4399初始化失败:empty appKey", lastLog("LayaBox"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
