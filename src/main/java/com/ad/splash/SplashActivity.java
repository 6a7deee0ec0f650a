/*
 * Shows the launch screen. onCreate starts an ad manager and a config store. Once the manager
 * reports ready and then loaded, the stored properties decide, on the main thread, whether to show
 * one full-screen image or a grid of ad tiles. Tapping that image, the error fallback and a double
 * back press all open the activity named by the main.png entry's package field and finish this
 * one. A first-launch flag in preferences is cleared the first time the choice skips the forced
 * full-screen branch.
 */
package com.ad.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.controller.util.AdConfigParser;
import com.controller.util.AdConfigStore;
import com.controller.util.Logger;
import com.controller.util.PrefUtils;
import com.controller.data.config.SplashAd;
import com.frad.lib.AdSdkManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class SplashActivity extends Activity {
	private static final String sdktestma = "-171681455";

	/**
	 * Handler created with the activity. It posts the screen choice and the delayed reset of the
	 * back-press counter.
	 */
	private Handler handler = new Handler();
	private SplashAdGrid adLayout;
	private ImageView splashImage;
	private AdSdkManager adManager;
	private AdConfigStore configStore;

    /**
     * Counts back presses inside a two-second window. A delayed task sets it back to zero.
     */
    private int backPressCount = 0;
	private  Activity activity;

	public SplashActivity() {
		String scrpetStr = new StringBuffer().append("asdf").append("1").append("2").append("3").append("_").append("-1360063293").toString();
		System.out.println(scrpetStr);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		Logger.log("SplashActivity", "SplashActivity onCreate");
		try {

			adManager = new AdSdkManager();
			adManager.init(activity, null);
			configStore = new AdConfigStore(activity);
			// The config loads inside the ready callback, and the screen choice waits for the
			// after-load callback, so properties are read only after load has run.
			adManager.runWhenReady(new Runnable() {

				@Override
				public void run() {
					configStore.load();
					adManager.runAfterLoad(new Runnable() {
						@Override
						public void run() {

							decideNextScreen();
						}
					});
				}
			});

		} catch (Exception e) {
			// The exception is only logged. No fallback screen or navigation is set on this path.
			Logger.logException("TAG", e.getMessage(), e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.log("SplashActivity", "SplashActivity onNewIntent:" + intent.getAction());
	}

	/**
	 * Reuses one full-screen ImageView, loads the named asset into it and makes a tap open the
	 * main.png entry's activity.
	 */
	private void showSplashImage(String iconName) {
		if (splashImage == null) {
			splashImage = new ImageView(activity);
			splashImage.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		setContentView(splashImage);

		final SplashAd ad = AdConfigParser.getSplashAd(configStore.getProperties(), AdConfigStore.keyFor("main.png"));
		splashImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(activity.getPackageName(), ad.pkg));
				activity.startActivity(intent);
				activity.finish();
			}
		});

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		String uri = "assets://" + "startad".hashCode() + "/" + iconName;
		adManager.getImageLoader().displayImage(uri, splashImage, options);
	}

	/**
	 * Creates the ad grid on the first call and sets it as content. Later calls reuse the same
	 * grid.
	 */
	private void showAdLayout() {
		if (adLayout == null) {
			adLayout = new SplashAdGrid(activity);
		}

		setContentView(adLayout);
	}


	private void decideNextScreen() {
		// Posting through the handler runs the view changes on the main thread, whatever thread
		// the callback arrives on.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					String isUserSplashFull = configStore.getProperties().getProperty(AdConfigStore.keyFor("isUserSplashFullScreenKey"), null);
					String splashFull = configStore.getProperties().getProperty(AdConfigStore.keyFor("splashFull.png"), null);
					// Example: flag "1" with a non-empty splashFull shows the image on every
					// launch and never touches the first-launch flag. If the flag is absent on a
					// first launch with splashFull set, the image shows once and later launches
					// get the grid.
					if ("1".equals(isUserSplashFull) && !TextUtils.isEmpty(splashFull)) {
						showSplashImage(splashFull);
					} else {
						if (isFirstLaunch()) {
							markFirstLaunchDone();
							if (!TextUtils.isEmpty(splashFull)) {
								showSplashImage(splashFull);
							} else {
								showAdLayout();
							}
						} else {
							showAdLayout();
						}
					}
				} catch (Exception e) {
					// Any exception during the choice falls back to opening the main activity
					// directly.
					Logger.logException("TAG", e.getMessage(), e);
					startMainActivity();
				}
			}
		});
	}

	/**
	 * Defaults to true when the preference was never written, so a fresh install counts as the
	 * first launch.
	 */
	public boolean isFirstLaunch() {
		return PrefUtils.getBoolean(activity, "isfirstStartapp", true);
	}


	public void markFirstLaunchDone() {
		PrefUtils.putBoolean(activity, "isfirstStartapp", false);
	}



	@Override
	public void onBackPressed() {
		Logger.log("SplashActivity", "onBackPressed................");
		// Trace: the first press shows the toast and schedules a reset after 2000 ms. A second
		// press before then raises the count to 2 and leaves. Each first press schedules its own
		// reset.
		backPressCount++;
		if (backPressCount > 1) {
			startMainActivity();
		} else {
			Toast.makeText(activity, "more back Press to exit", Toast.LENGTH_SHORT).show();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressCount = 0;
				}
			}, 2000);
		}
	}

	/**
	 * Looks up the target from the main.png entry on each call. A failure is only logged, and the
	 * splash stays open.
	 */
	private void startMainActivity() {
		try {
			Logger.log("SplashActivity", "startMainActivity................");
			SplashAd splashAd = AdConfigParser.getSplashAd(configStore.getProperties(), AdConfigStore.keyFor("main.png"));
			Intent mainIntent = new Intent();
			mainIntent.setComponent(new ComponentName(getPackageName(), splashAd.pkg));
			startActivity(mainIntent);
			finish();
		} catch (Exception e) {
			Logger.logError("TAG", e.getMessage());
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.log("SplashActivity", "SplashActivity onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.log("SplashActivity", "SplashActivity onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log("SplashActivity", "SplashActivity onDestroy");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Logger.log("SplashActivity", "SplashActivity onResume");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.log("SplashActivity", "SplashActivity onRestart");
	}

}
