/*
 * Runs at launch to fetch a remote configuration, then starts the analytics and ad SDKs before
 * moving on. checkAppsInfo posts the package name to a configuration service on a worker thread,
 * stores the returned platform parameters and whitelist flag in the PlatformManager singleton, and
 * posts onStartup to the main thread whether the request succeeds or fails. onStartup initialises
 * analytics, then reads the whitelist type to pick one of two paths: AdUnionSDK followed by
 * SplashActivity, or TTAdSdk followed by MainActivity.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.mytown.fdcyxg02.m4399.R;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends Activity {

	public static final String TAG = "LoadingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only starts the request; the next screen is opened later from onStartup.
		checkAppsInfo();
	}

	public void checkAppsInfo() {

		// Network I/O runs on a worker thread because Android forbids it on the main thread.
		// Results come back through mainHandler.
		new Thread() {
			@Override
			public void run() {

				URL url;
				try {
					// The address comes from the checkAppsInfo.url system property, with a
					// built-in default when that property is unset.
					url = new URL(System.getProperty("checkAppsInfo.url", "https://config.example/checkAppsInfo"));

					// 此对象的设计目的是： 为读取和/或写入此 HTTP URL 引用的资源而直接与 HTTP 服务器交互。
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					OutputStreamWriter out;

					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// 6000 ms, or 6 s, limits connecting and each read.
					conn.setConnectTimeout(6000);
					conn.setReadTimeout(6000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					// The form body carries a single field, appPackage, set to this app's package
					// name.
					out.write("&appPackage=" + getPackageName());

					Log.e("appPackage", getPackageName());
					// Closing the writer flushes the body before the response is read.
					out.close();

					conn.connect();

					// Read all the text returned by the server
					InputStream is = conn.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line;
					// readLine drops line breaks, so a multi-line reply is joined into one string
					// before parsing.
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					// A missing onWhilelist or platformParams key throws JSONException. The error
					// is logged and onStartup runs on the defaults of PlatformManager.
					JSONObject jsonObject = new JSONObject(sb.toString());
					Log.e("是否在白名单1", String.valueOf(jsonObject.getBoolean("onWhilelist")));

					// 获取platformParams数组
					JSONArray jsonArray = jsonObject.getJSONArray("platformParams");

					// Both values are stored before onStartup is posted, because onStartup reads
					// its choices back through PlatformManager.
					PlatformManager.getInstance().setPlatformParams(jsonArray);
					PlatformManager.getInstance().onWhilelist = jsonObject.getBoolean("onWhilelist");

					mainHandler.post(new Runnable() {
						public void run() {

							onStartup();

						}
					});

					is.close();
					conn.disconnect();

				} catch (IOException | JSONException e) {
					Log.e("LayaBox_responseText", String.valueOf(e.getMessage()));
					e.printStackTrace();
					// A failed request or unreadable reply does not block startup; onStartup still
					// runs on the main thread, as in the success path.
					mainHandler.post(LoadingActivity.this::onStartup);

				}

			}
		}.start();
	}

	/**
	 * Static, so it exists from class initialisation and is ready before the worker thread posts
	 * to it, even though it is declared below.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public void onStartup() {
		Log.e("onStartup", "onStartup");

		boolean isWhiteListType = PlatformManager.getInstance().getWhitelistType();
		// The analytics key is taken for Platform4399_233 in both branches below.
		String uMAppKey = PlatformManager.getInstance().getUMAppKey(PlatformType.Platform4399_233);

		Log.e("LayaBox", "uMAppKey" + uMAppKey);
		UMConfigure.setLogEnabled(true);

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); // 统计Activity时长，使用AUTO模式

		UMConfigure.init(this, uMAppKey, "4399", UMConfigure.DEVICE_TYPE_PHONE, "");

		if (isWhiteListType) {
			Log.e("layabox", "白名单: " + isWhiteListType);
		} else {
			Log.e("layabox", "白名单: " + isWhiteListType);
		}

		if (isWhiteListType) {
			Log.e("layabox", "在白名单中");
			String appKey = PlatformManager.getInstance().getAppKey(PlatformType.Platform4399_233);
			// Records the chosen platform in the shared PlatformManager.
			PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Platform4399_233);

			Log.e("LayaBox", "init4399 appKey:" + appKey);

			AdUnionParams params = new AdUnionParams.Builder(appKey).setDebug(true) // 调试模式
					.build();

			AdUnionSDK.init(this, params, new OnAuInitListener() {
				@Override
				public void onSucceed() {
					Log.e("LayaBox", "4399初始化成功");
					// 跳转到下一个界面
					startActivity(new Intent(LoadingActivity.this, SplashActivity.class));
					// finish removes this screen so Back does not return to it.
					finish();
				}

				@Override
				public void onFailed(String msg) {
					// On failure only a log is written; no next screen is started, so the app
					// stays on this activity.
					Log.e("LayaBox", "4399初始化失败:" + msg);
				}
			});
		} else {
			Log.e("layabox", "不在白名单中");

			String AppName = getResources().getString(R.string.app_name);
			String appKey = PlatformManager.getInstance().getAppKey(PlatformType.Platform4399);
			PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Platform4399);

			// No callback is awaited here; MainActivity is started right after this call returns.
			TTAdSdk.init(getApplicationContext(), new TTAdConfig.Builder().appId(appKey)
					.useTextureView(true) // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
					.appName(AppName).titleBarTheme(1).allowShowNotify(true) // 是否允许sdk展示通知栏提示
					.debug(true) // 测试阶段打开，可以通过日志排查问题，上线时去除该调用（false）
					.directDownloadNetworkType(4) // 允许直接下载的网络状态集合
					.supportMultiProcess(false) // 是否支持多进程，true支持
					.asyncInit(true).build());

			Log.e("LayaBox", "initTTAdSdk success" + appKey + "version:" + TTAdSdk.getAdManager().getSDKVersion());

			// Unlike the whitelist path, navigation here does not depend on the SDK reporting
			// success.
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}

	}
}
