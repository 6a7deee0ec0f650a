package com.controller.util;

import com.controller.data.config.SplashAd;

import java.util.Properties;

/**
 * Reads ad entries. An entry's value is "pkg,type,icon URI": for main.png, pkg is the class name
 * of the game's main activity in this package; for the grid ads, an app's package.
 */
public class AdConfigParser {

	/**
	 * Grid ads 0 to 3 are named "0.png" to "3.png".
	 */
	public static String getAdKey(int index) {
		return index + ".png";
	}

	public static SplashAd getSplashAd(Properties properties, String key) {
		return parseSplashAd(properties.getProperty(key));
	}

	/**
	 * Returns null for a missing value or one without exactly three parts.
	 */
	public static SplashAd parseSplashAd(String value) {
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",");
		if (parts.length != 3) {
			return null;
		}
		return new SplashAd(parts[0].trim(), parts[1].trim(), parts[2].trim());
	}
}
