package com.ad.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would, from the manifest's launcher intent, twice: the first launch
 * shows the shipped config's splash image, the next one the ad grid. Prints what each screen shows
 * and what a tap starts. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int run = 1; run <= 2; run++) {
			Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).create();
			// Holds the image loads, so each view still tells which URI it is loading.
			ImageLoader.getInstance().pause();
			Activity activity = controller.start().postCreate(null).resume().visible().get();
			shadowOf(Looper.getMainLooper()).idle();
			View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			System.out.println("Launch " + run + ": " + type.getSimpleName() + " shows " + screen.getClass().getSimpleName());
			if (screen instanceof ImageView) {
				System.out.println("  image " + loading((ImageView) screen));
				tap(activity, screen);
			} else {
				ViewGroup grid = (ViewGroup) screen;
				for (int i = grid.getChildCount() - 1; i >= 0; i--) {
					ImageView tile = (ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
					System.out.println("  tile " + i + " " + loading(tile));
					tap(activity, tile);
				}
			}
			ImageLoader.getInstance().resume();
		}
	}

	/** The loader names a load by its URI and the target size. */
	private static String loading(ImageView view) {
		return ImageLoader.getInstance().getLoadingUriForView(view).replaceAll("_\\d+x\\d+$", "");
	}

	private static void tap(Activity activity, View view) {
		view.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("    tap starts " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString())
				+ (activity.isFinishing() ? ", splash finishes" : ""));
	}
}
