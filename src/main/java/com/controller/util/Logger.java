package com.controller.util;

import android.util.Log;

/**
 * Writes the splash's messages to android.util.Log. A null message, as from e.getMessage(), is
 * written as "null".
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logException(String tag, String msg, Throwable e) {
		Log.e(tag, String.valueOf(msg), e);
	}
}
