/*
 * Runs SplashActivity under Robolectric against configs written straight into the app's files
 * directory, where AdConfigStore reads its working copy. Passing null keeps whatever is there, so
 * the first such launch copies the shipped config. Preferences are set in splash_prefs directly.
 * Each check looks at the content view's first child and at the next started intent.
 */
package com.ad.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frad.lib.AdSdkManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Icons are read from the same asset folder the shipped config lives in.
	 */
	private static final String ICONS = "assets://" + "startad".hashCode() + "/";
	private static final String IMAGE = "isUserSplashFullScreenKey=1\nsplashFull.png=splashFull.png\n";
	private static final String MAIN = "main.png=com.ad.splash.MainActivity,main," + ICONS + "main.png\n";
	/**
	 * 0.png has type 1, so its tile pulses; the other three ads are plain.
	 */
	private static final String GRID = "0.png=com.ad.splash.extra,1," + ICONS + "0.png\n1.png=com.sample.puzzle,0," + ICONS
			+ "1.png\n2.png=com.sample.cards,0," + ICONS + "2.png\n3.png=com.sample.words,0," + ICONS + "3.png\n";
	private final Application app = RuntimeEnvironment.getApplication();

	private SplashActivity launch(String config) throws Exception {
		if (config != null) {
			Files.write(new File(app.getFilesDir(), "config.properties").toPath(), config.getBytes());
		}
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View screen(SplashActivity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static ImageView tile(SplashActivity activity, int index) {
		return (ImageView) ((ViewGroup) ((ViewGroup) screen(activity)).getChildAt(index)).getChildAt(0);
	}

	/**
	 * Waits up to 250 rounds of 20 ms, about 5 s, idling the main looper so the loader's posted
	 * display can land, then fails if no drawable arrived.
	 */
	private static void awaitShown(ImageView view) throws Exception {
		for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(view.getDrawable());
	}

	/**
	 * Each call consumes one started intent: an app is named by its class, a store page by its
	 * market URI, and nothing by null.
	 */
	private static String started(SplashActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	private void setPref(String key, String value) {
		// commit writes synchronously, so the value is stored before the next launch reads it.
		app.getSharedPreferences("splash_prefs", 0).edit().putString(key, value).commit();
	}

	@Test
	public void flagShowsFullScreenImageThatStartsMainActivity() throws Exception {
		new AdSdkManager().init(app, null);
		// Held loads keep telling which URI each view loads (the loader keys a load by URI and size).
		ImageLoader.getInstance().pause();
		SplashActivity activity = launch(IMAGE + MAIN);
		ImageView image = (ImageView) screen(activity);
		// splashFull.png from IMAGE is resolved inside the icons folder.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(ICONS + "splashFull.png_"));
		ImageLoader.getInstance().resume();
		awaitShown(image);
		image.performClick();
		assertEquals("com.ad.splash.MainActivity", started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstLaunchShowsNamedImageOnceThenGrid() throws Exception {
		// Both launches use the same config; the second differs because the first launch cleared
		// the first-start flag.
		assertTrue(screen(launch(null)) instanceof ImageView);
		assertTrue(screen(launch(null)) instanceof SplashAdGrid);
	}

	@Test
	public void firstLaunchWithoutImageShowsGridAndClearsFlag() throws Exception {
		assertTrue(screen(launch(MAIN + GRID)) instanceof SplashAdGrid);
		// The read defaults to true, so only a stored false passes.
		assertFalse(app.getSharedPreferences("splash_prefs", 0).getBoolean("isfirstStartapp", true));
	}

	@Test
	public void gridPlacesAdsAndTakesStoredAdsOnlyWithCachedIcon() throws Exception {
		new AdSdkManager().init(app, null);
		String cachedIcon = "http://ads.invalid/cached.png";
		// The disk cache file for a URL that is never fetched gets the bytes of 3.png, so the
		// loader already holds that icon.
		File cached = ImageLoader.getInstance().getDiskCache().get(cachedIcon);
		cached.getParentFile().mkdirs();
		try (InputStream in = app.getAssets().open("startad".hashCode() + "/3.png")) {
			Files.copy(in, cached.toPath());
		}
		// Stored ads use the same pkg,type,icon format under the grid keys; only the one whose
		// icon is cached should replace its shipped ad.
		setPref("1.png", "com.stored.cached,0," + cachedIcon);
		setPref("2.png", "com.stored.uncached,0,http://ads.invalid/uncached.png");
		SplashActivity activity = launch(MAIN + GRID);
		SplashAdGrid grid = (SplashAdGrid) screen(activity);
		assertEquals(5, grid.getChildCount());
		View main = grid.getChildAt(0);
		assertEquals(320, main.getLayoutParams().width);
		assertEquals(235, main.getLayoutParams().height);
		Set<String> slots = new HashSet<String>();
		for (int i = 1; i < 5; i++) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) grid.getChildAt(i).getLayoutParams();
			assertEquals(160, params.width);
			slots.add(params.leftMargin + "," + params.topMargin);
		}
		// Two columns of 160 at left 0 and 160, and two rows at top 235 and 352 (235 plus 117); a
		// set is used, so tile order does not matter.
		assertEquals(Set.of("0,235", "0,352", "160,235", "160,352"), slots);
		// Child index i holds ad i-1. Child 2 is 1.png, taken from the cached stored ad. Child 3
		// is 2.png, whose stored icon is not cached, so the shipped com.sample.cards stays.
		tile(activity, 2).performClick();
		assertEquals("market://details?id=com.stored.cached", started(activity));
		tile(activity, 3).performClick();
		assertEquals("market://details?id=com.sample.cards", started(activity));
	}

	@Test
	public void tappingTilesOpensTheirTargetsAndTypeOnePulses() throws Exception {
		ComponentName installed = new ComponentName("com.sample.puzzle", "com.sample.puzzle.Main");
		// Registering a launcher activity makes com.sample.puzzle count as installed, so its tile
		// opens the app rather than its store page.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(installed);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(installed, launcher);
		long before = SystemClock.uptimeMillis();
		SplashActivity activity = launch(MAIN + GRID);
		assertNull(tile(activity, 1).getAnimation());
		// Once the endless pulse runs, its frames keep idling from ending: run task by task.
		for (int i = 0; i < 500 && tile(activity, 1).getAnimation() == null; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertNotNull(tile(activity, 1).getAnimation());
		// The pulse begins no sooner than a second after launch, on the clock that runOneTask
		// advances.
		assertTrue(SystemClock.uptimeMillis() - before >= 1000);
		assertNull(tile(activity, 2).getAnimation());

		tile(activity, 1).performClick();
		assertEquals("market://details?id=com.ad.splash.extra", started(activity));
		tile(activity, 2).performClick();
		assertEquals("com.sample.puzzle.Main", started(activity));
		tile(activity, 3).performClick();
		assertEquals("market://details?id=com.sample.cards", started(activity));
		// Grid ads leave the splash open; only the main tile finishes it.
		assertFalse(activity.isFinishing());
		tile(activity, 0).performClick();
		assertEquals("com.ad.splash.MainActivity", started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void secondBackPressWithinTwoSecondsStartsMainActivity() throws Exception {
		SplashActivity activity = launch(IMAGE + MAIN);
		activity.onBackPressed();
		assertEquals("more back Press to exit", ShadowToast.getTextOfLatestToast());
		assertNull(started(activity));
		// After two seconds the press window has passed, so the next press counts as a first press
		// again, and only the one after it starts MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.onBackPressed();
		assertNull(started(activity));
		activity.onBackPressed();
		assertEquals("com.ad.splash.MainActivity", started(activity));
	}

	@Test
	public void failuresLeaveAnEmptyGridOrStartMainActivity() throws Exception {
		SplashActivity activity = launch("main.png=\\uZZZZ\n");
		SplashAdGrid grid = (SplashAdGrid) screen(activity);
		assertEquals(0, grid.getChildCount());
		assertEquals(Color.BLACK, ((ColorDrawable) grid.getBackground()).getColor());

		// A string under the boolean first-start key makes the read fail; the activity then shows
		// nothing and starts MainActivity.
		setPref("isfirstStartapp", "not a boolean");
		activity = launch(MAIN + GRID);
		assertNull(screen(activity));
		assertEquals("com.ad.splash.MainActivity", started(activity));

		// Without a main.png entry, nothing is started and the splash stays open.
		activity = launch(GRID);
		assertNull(started(activity));
		assertFalse(activity.isFinishing());
	}
}
