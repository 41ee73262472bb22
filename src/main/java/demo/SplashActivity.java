package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The whitelisted route's screen after LoadingActivity: it moves on to MainActivity.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
