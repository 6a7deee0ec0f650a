package com.frad.lib;

import android.content.Context;

import com.controller.util.AdConfigStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the shared image loader (with its disc cache) and loads its own ad config. init does
 * both before it returns, so a task given afterwards runs at once.
 */
public class AdSdkManager {
	public AdConfigStore configStore;
	private boolean ready = false;
	private boolean loaded = false;

	public void init(Context context, AdLoadListener listener) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		ready = true;
		configStore = new AdConfigStore(context);
		boolean read = configStore.load();
		loaded = true;
		if (listener != null) {
			if (read) {
				listener.onLoaded();
			} else {
				listener.onFailed();
			}
		}
	}

	/**
	 * Runs the task when init has finished; before init it is not run.
	 */
	public void runWhenReady(Runnable task) {
		if (ready) {
			task.run();
		}
	}

	/**
	 * Runs the task when loading the config has finished, whether or not it could be read.
	 */
	public void runAfterLoad(Runnable task) {
		if (loaded) {
			task.run();
		}
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
