/*
 * Builds a full-screen loading dialog in the constructor: a horizontal progress bar above a tips
 * text, stacked in a vertical, centered layout. Each setter then changes one of those views.
 * MainActivity shows the dialog and sets its isSplashing flag, and dismissSplash is the step that
 * clears that flag again.
 */
package demo;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Full-screen loading screen shown over MainActivity while the game loads: a loading bar (0 to
 * 100) and a tips text, driven by the game script through JSBridge.
 */
public class SplashDialog extends Dialog {
	private MainActivity mActivity;
	LinearLayout mLayout;
	ProgressBar mProgressBar;
	TextView mTipsView;

	public SplashDialog(MainActivity activity) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		mActivity = activity;
		// With no cancel, the back key cannot close the dialog, which would leave
		// mActivity.isSplashing true.
		setCancelable(false);

		mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// With a max of 100, setPercent takes a percentage as it is: 42 fills 42% of the bar, and
		// ProgressBar clamps values outside 0 to 100.
		mProgressBar.setMax(100);
		mTipsView = new TextView(activity);

		mLayout = new LinearLayout(activity);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.addView(mProgressBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLayout.addView(mTipsView);
		setContentView(mLayout);
	}

	public void dismissSplash() {
		dismiss();
		// The flag is reset after closing; JSBridgeTest shows non-whitelisted banners are dropped
		// while it holds.
		mActivity.isSplashing = false;
	}

	public void setFontColor(int color) {
		mTipsView.setTextColor(color);
	}

	public void setTips(String[] tips) {
		// Shows one tip picked at random on each call; an empty array makes nextInt(0) throw
		// IllegalArgumentException.
		mTipsView.setText(tips[new Random().nextInt(tips.length)]);
	}

	public void setBackgroundColor(int color) {
		mLayout.setBackgroundColor(color);
	}

	public void setPercent(int percent) {
		mProgressBar.setProgress(percent);
	}

	public void showTextInfo(boolean showText) {
		mTipsView.setVisibility(showText ? View.VISIBLE : View.GONE);
	}
}
