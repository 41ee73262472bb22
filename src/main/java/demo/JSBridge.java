/*
 * Exposes static entry points that the game side calls to drive the loading splash and to request
 * ads. Each method posts its work to m_Handler, so it runs later on the main thread, and then
 * reaches either the static MainActivity.mSplashDialog or the mMainActivity instance. The ad
 * methods ask PlatformManager for the whitelist type to choose between the show4399 methods and
 * the showchuanshanjia methods. mMainActivity must be assigned before an ad method's posted work
 * runs, and mSplashDialog before a splash method's posted work runs.
 */
package demo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread, where Android
	 * requires view changes to happen.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Stays null until assigned elsewhere; showSplashAd and showBannerAd return early while it is
	 * null.
	 */
	public static MainActivity mMainActivity = null;

	public static void hideSplash() {

		m_Handler.post(new Runnable() {
			public void run() {
				// 告知splash页就可以不再显示了
				MainActivity.mSplashDialog.dismissSplash();

			}
		});

	}

	/**
	 * 修改字体颜色 "#3438ab"
	 */
	public static void setFontColor(final String color) {

		m_Handler.post(new Runnable() {
			public void run() {

				// Color.parseColor accepts strings in the #rrggbb form and throws
				// IllegalArgumentException on text it cannot parse; the throw happens inside the
				// posted Runnable on the main thread.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));

			}
		});

	}

	/**
	 * 设置 loading 时的随机提示文本
	 * 
	 * @param tips
	 *            参数为Array类型
	 */
	public static void setTips(final JSONArray tips) {

		m_Handler.post(new Runnable() {
			public void run() {
				// 给MainActivity 发送消息

				try {
					// If any entry fails to read, the catch below skips setTips, so the splash
					// keeps whatever tips it had before.
					String[] tipsArray = new String[tips.length()];
					for (int i = 0; i < tips.length(); i++) {
						tipsArray[i] = tips.getString(i);
					}

					MainActivity.mSplashDialog.setTips(tipsArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 设置 loading 页背景颜色 "#223344"
	 */
	public static void bgColor(final String color) {

		m_Handler.post(new Runnable() {
			public void run() {
				// 给MainActivity 发送消息
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));

			}
		});

	}

	/**
	 * 设置加载进度，进度更新时显示的loading条也会随之更新 参数为number
	 */
	public static void loading(final double percent) {

		// The cast truncates toward zero, so a percent of 42.9 reaches the splash as 42.
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				// 给MainActivity 发送消息
				MainActivity.mSplashDialog.setPercent((int) percent);

			}
		});

	}

	/**
	 * 设置是否显示文字相关的内容(如提示语/游戏介绍/倒计时)
	 */
	public static void showTextInfo(final boolean showText) {

		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				// 给MainActivity 发送消息
				MainActivity.mSplashDialog.showTextInfo(showText);

			}
		});

	}

	public static void showVideoAd(double optionsId) {
		// The whitelist type is read when this call is made, not when the posted Runnable later
		// runs.
		if (PlatformManager.getInstance().getWhitelistType()) {
			m_Handler.post(new Runnable() {
				public void run() {
					mMainActivity.show4399VideoAd();
				}
			});
		} else {
			m_Handler.post(new Runnable() {
				public void run() {
					mMainActivity.showchuanshanjiaVideoAd();
				}
			});
		}
	}

	public static boolean getWhiteListType() {
		return PlatformManager.getInstance().getWhitelistType();
	}

	public static void showSplashAd() {
		Log.e("LayaBox", "mMainActivity: " + mMainActivity);
		if (mMainActivity == null) {
			return;
		}
		m_Handler.post(new Runnable() {
			public void run() {
				mMainActivity.showSplashAd();

			}
		});
	}

	public static void showBannerAd() {
		Log.e("LayaBox", "showBannerAdshowBannerAdshowBannerAd");
		Log.e("LayaBox", "mMainActivity" + mMainActivity);
		if (mMainActivity == null) {
			return;
		}
		// While the splash is showing, banners pass only in whitelist state; otherwise the request
		// is dropped, not deferred.
		if (mMainActivity.isSplashing) {

			if (PlatformManager.getInstance().getWhitelistType()) {
				// 当前是白名单状态
			} else {
				return;
			}
		}

		if (PlatformManager.getInstance().getWhitelistType()) {
			m_Handler.post(new Runnable() {
				public void run() {
					mMainActivity.show4399BannerAd();

				}
			});
			return;
		}

		m_Handler.post(new Runnable() {
			public void run() {
				mMainActivity.showchuanshanjiaBannerAd();

			}
		});

	}

	/**
	 * Rotation counter shared by all showInterstitial calls; it advances on each call in both
	 * states and stays within 0 to 3.
	 */
	public static int showInterstitialCount = 0;

	public static void showInterstitial(double optionsId) {
		Log.e("LayaBox", "showInterstitial:" + optionsId);
		Log.e("LayaBox", "PlatformManager.getInstance().getWhitelistType():" + PlatformManager.getInstance().getWhitelistType());
		Log.e("LayaBox", "showInterstitialCount： " + showInterstitialCount);

		// Trace for the non-whitelist state: counts 0, 1 and 2 post the full-screen video ad and
		// count 3 posts the express ad, so every fourth call shows the express ad.
		if (!PlatformManager.getInstance().getWhitelistType()) {
			if (showInterstitialCount == 0 || showInterstitialCount == 2) {
				Log.e("LayaBox", "000000000000000000000");
				m_Handler.post(new Runnable() {
					public void run() {
						mMainActivity.showchuanshanjiaFullScreenVideoAd();
					}
				});
			} else if (showInterstitialCount == 1 || showInterstitialCount == 5) {
				Log.e("LayaBox", "111111111111");
				m_Handler.post(new Runnable() {
					public void run() {
						mMainActivity.showchuanshanjiaFullScreenVideoAd();
					}
				});
			} else if (showInterstitialCount == 3) {
				Log.e("LayaBox", "33333333333333333");
				m_Handler.post(new Runnable() {
					public void run() {
						mMainActivity.showchuanshanjiaExpressAd();
					}
				});
			}
		}

		// In whitelist state every call shows the interstitial, while the counter still advances.
		if (PlatformManager.getInstance().getWhitelistType()) {
			m_Handler.post(new Runnable() {
				public void run() {
					mMainActivity.show4399InterstitialAd();
				}
			});
		}

		// After count 3 the increment gives 4, which the check resets to 0.
		showInterstitialCount++;
		if (showInterstitialCount > 3) {
			showInterstitialCount = 0;
		}

	}

}
