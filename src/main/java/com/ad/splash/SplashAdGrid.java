/*
 * Fills the screen with ad tiles. The constructor starts its own ad manager. When it loads, the
 * grid copies stored ads whose icons are cached into the manager's properties, then lays out the
 * tiles on the main thread. The top half holds the main.png tile across the full width. The bottom
 * half is split into four quarter cells for 0.png to 3.png, each placed in a randomly chosen cell.
 * The failure callback does nothing, so the grid stays black with no tiles.
 */
package com.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.controller.util.AdConfigParser;
import com.controller.util.AdConfigStore;
import com.controller.util.Logger;
import com.controller.util.PrefUtils;
import com.controller.data.config.SplashAd;
import com.frad.lib.AdLoadListener;
import com.frad.lib.AdSdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SplashAdGrid extends FrameLayout {
	private static final String sdktestma = "-171681455";
	private Context context;
	private Handler handler = new Handler();
	/**
	 * The bottom-half cells not yet used. Each pick removes one, so the list must be rebuilt
	 * before another layout.
	 */
	private ArrayList<LayoutParams> gridParams;
	private AdSdkManager adManager;

	public SplashAdGrid(Context context) {
		super(context);
		this.context = context;

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.BLACK);

		adManager = new AdSdkManager();
		adManager.init(context, new AdLoadListener() {

			@Override
			public void onFailed() {

			}

			@Override
			public void onLoaded() {
				// The caching pass runs synchronously before layoutAdViews posts its work, so the
				// properties are filled before the layout reads them.
				adManager.runWhenReady(new Runnable() {
					public void run() {
						cacheAvailableAds();
						layoutAdViews();
						
						 String scrpetStr = new StringBuffer().append("asdf").append("1").append("2").append("3").append("_").append("-1360063293").toString();
						 System.out.println(scrpetStr);
					}
				});

			}
		});
	}
 
	// Registers the stored ads whose icon is already in the disc cache; stops at the first failure
	public void cacheAvailableAds() {

		// Walks four ad slots. Each index goes to getAdKey to get that slot's preference key.
		for (int index = 0; index < 4; index++) {
			try {
				String adName = AdConfigParser.getAdKey(index);
				String associatedValue = PrefUtils.getString(context, adName, null);
				if (!TextUtils.isEmpty(associatedValue)) {
					SplashAd ad = AdConfigParser.parseSplashAd(associatedValue);
					if (ad != null) {
						File iconFile = adManager.getImageLoader().getDiscCache().get(ad.getIcon());
						// Only ads whose cached icon file exists and is non-empty are copied into
						// the properties.
						if (iconFile.exists() && iconFile.length() > 0) {
							adManager.configStore.getProperties().put(AdConfigStore.keyFor(adName),associatedValue);
						}
					}
				}
			} catch (Exception e) {
				Logger.logError("TAG", e.getMessage());
				// The break ends the loop at the first exception, so later slots are skipped even
				// if they would succeed.
				break;
			}

		}

	}

	/**
	 * Removes one random remaining cell. With four cells and four calls, each cell is used exactly
	 * once; a fifth call would pass a zero bound to nextInt, which throws.
	 */
	private LayoutParams getRandomLayoutParams() {
		Random rng = new Random();
		return gridParams.remove(rng.nextInt(gridParams.size()));
	}

	private void layoutAdViews() {
		handler.post(new Runnable() {
			@Override
			public void run() {


				// The cast requires the constructor's context to be an Activity.
				DisplayMetrics dm = PrefUtils.getDisplayMetrics((Activity) context);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				gridParams = new ArrayList<FrameLayout.LayoutParams>();
				// Example on a 1080x1920 screen: each cell is 540x480. Left cells start at top 960
				// and 1440; right cells start at left 540 with the same tops.
				LayoutParams params = new LayoutParams(screenWidth / 2,
						screenHeight / 4);
				params.setMargins(0, screenHeight / 2, 0, 0);
				gridParams.add(params);

				LayoutParams params2 = new LayoutParams(screenWidth / 2,
						screenHeight / 4);
				params2.setMargins(0, screenHeight / 2 + screenHeight / 4, 0, 0);
				gridParams.add(params2);

				LayoutParams params3 = new LayoutParams(screenWidth / 2,
						screenHeight / 4);
				params3.setMargins(screenWidth / 2, screenHeight / 2, 0, 0);
				gridParams.add(params3);

				LayoutParams params4 = new LayoutParams(screenWidth / 2,
						screenHeight / 4);
				params4.setMargins(screenWidth / 2,
						screenHeight / 2 + screenHeight / 4, 0, 0);
				gridParams.add(params4);

				SplashAd mainSplashAd = AdConfigParser.getSplashAd(adManager.configStore.getProperties(),  AdConfigStore.keyFor("main.png"));
				// Setting type to main makes a tap on this tile open the target activity in this
				// app instead of an app page.
				mainSplashAd.setType("main");
				// Added at index 0 with its own params, so it has no margin and sits at the top
				// over the full width.
				SplashAdView item = new SplashAdView(context,
						screenWidth, screenHeight / 2, mainSplashAd);
				addView(item, 0);

				SplashAd splashAd0 = AdConfigParser.getSplashAd(adManager.configStore.getProperties(), AdConfigStore.keyFor("0.png"));
				item = new SplashAdView(context, screenWidth / 2, screenHeight / 4,
						splashAd0);
				addView(item, 1, getRandomLayoutParams());

				SplashAd splashAd1 = AdConfigParser.getSplashAd(adManager.configStore.getProperties(), AdConfigStore.keyFor("1.png"));
				item = new SplashAdView(context, screenWidth / 2, screenHeight / 4,
						splashAd1);
				addView(item, 2, getRandomLayoutParams());

				SplashAd splashAd2 = AdConfigParser.getSplashAd(adManager.configStore.getProperties(), AdConfigStore.keyFor("2.png"));
				item = new SplashAdView(context, screenWidth / 2, screenHeight / 4,
						splashAd2);
				addView(item, 3, getRandomLayoutParams());

				SplashAd splashAd3 = AdConfigParser.getSplashAd(adManager.configStore.getProperties(), AdConfigStore.keyFor("3.png"));
				item = new SplashAdView(context, screenWidth / 2, screenHeight / 4,
						splashAd3);
				addView(item, 4, getRandomLayoutParams());

			}
		});

	}

}
