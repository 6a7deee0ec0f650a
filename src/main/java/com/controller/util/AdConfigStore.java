package com.controller.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The ad config. It ships in the splash's asset folder ("startad".hashCode(), as SplashActivity
 * reads the splash image from) and is copied on first use to the app's private files, where an
 * updated config is saved; the working copy there is the one read.
 */
public class AdConfigStore {
	private static final String FILE_NAME = "config.properties";

	private final Context context;
	private final Properties properties = new Properties();

	public AdConfigStore(Context context) {
		this.context = context;
	}

	/**
	 * An entry's name ("main.png", "0.png", "isUserSplashFullScreenKey"...) is its key.
	 */
	public static String keyFor(String name) {
		return name;
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * Returns false, with the properties left as they were, when the config cannot be read.
	 */
	public boolean load() {
		File file = new File(context.getFilesDir(), FILE_NAME);
		try {
			if (!file.exists()) {
				InputStream shipped = context.getAssets().open("startad".hashCode() + "/" + FILE_NAME);
				try {
					Files.copy(shipped, file.toPath());
				} finally {
					shipped.close();
				}
			}
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			Logger.logException("AdConfigStore", e.getMessage(), e);
			return false;
		}
	}
}
