/*
 * One ad tile: a full-size ImageView stretched to the tile that loads the ad's icon through the
 * shared image loader. Taps are handled by the ad's type and package. A main-type ad starts that
 * activity in the current package and finishes the hosting activity. Other ads open the package's
 * app page, or launch it if installed. Ads of type "1" also pulse, growing and shrinking around
 * the center in a loop after a one-second delay.
 */
package com.ad.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.controller.util.Logger;
import com.controller.util.PrefUtils;
import com.controller.data.config.SplashAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class SplashAdView extends FrameLayout {
	private static final String sdktestma = "-171681455";

	private SplashAd splashAd;
	private ImageView imageView;
	private Context context;

	public SplashAdView(Context context, int width, int height, SplashAd splashAd) {
		super(context);
		this.context = context;
		this.splashAd = splashAd;
		// For quarter tiles, the grid passes its own same-size params when adding, and those
		// replace these.
		setLayoutParams(new LayoutParams(width, height));

		initImageView();
		 String scrpetStr = new StringBuffer().append("asdf").append("1").append("2").append("3").append("_").append("-1360063293").toString();
		 System.out.println(scrpetStr);
	}

	private void initImageView() {
		imageView = new ImageView(context);
		addView(imageView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setOnClickListener(clickListener);
		loadIcon();
	}

	/**
	 * Field initialisers run before the constructor body, so this listener is set before
	 * initImageView attaches it.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				// A null type throws here and lands in the catch, so the tap does nothing.
				if (splashAd.type.equals("main")) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(context.getPackageName(),splashAd.pkg));
					context.startActivity(intent);
					((Activity) context).finish();
				} else {
					// Packages whose name contains this app's package name go straight to the app
					// page, with no installed check.
					if (splashAd.pkg.contains(context.getPackageName())) {
						PrefUtils.openAppPage(context, splashAd.pkg);
					} else if (PrefUtils.isAppInstalled(context, splashAd.pkg)) {
						// getLaunchIntentForPackage returns null for a package without a launcher
						// activity. startActivity then throws, and the catch logs it.
						Intent intent = context.getPackageManager().getLaunchIntentForPackage(splashAd.pkg);
						context.startActivity(intent);
					} else {
						PrefUtils.openAppPage(context, splashAd.pkg);
					}
				}
			} catch (Exception e) {
				Logger.logException("TAG", e.getMessage(), e);
			}
		}
	};

	private void loadIcon() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		ImageLoader imageLoader = ImageLoader.getInstance();

		Logger.log("SDK_TEST", "icon spalsh:"+splashAd.getIcon());
		imageLoader.displayImage(splashAd.getIcon(), imageView, options);
		// Only the exact string "1" starts the pulse. "main" and other types stay still.
		if ("1".equals(splashAd.type)) {
			startPulseAnimation();
		}
	}
 

	public void startPulseAnimation() {
		// A new handler per call, bound to the calling thread's looper. From the grid's posted
		// layout, that is the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Scales from 1.0 to 1.5 around the view's center over 1000 ms. The shrink
				// reverses it, so one full cycle lasts two seconds.
				final Animation animationExpand = new ScaleAnimation(1.0f, 1.5f,
						1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animationExpand.setDuration(1000);

				final Animation animationShrink = new ScaleAnimation(1.5f, 1.0f,
						1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animationShrink.setDuration(1000);

				// Expand and shrink alternate endlessly
				animationExpand
						.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {

								imageView.startAnimation(animationShrink);
							}
						});

				animationShrink
						.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {

								imageView.startAnimation(animationExpand);
							}
						});

				// Only this first start is direct. After it, each end callback starts the other
				// animation.
				imageView.startAnimation(animationExpand);

			}
		}, 1000);
	}

}
