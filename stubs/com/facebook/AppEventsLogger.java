// Stand-in for the Facebook SDK 3 AppEventsLogger (a sign-in service): logs each app event, its value and parameters to android.util.Log.
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger
{
	private static final String TAG = "AppEventsLogger";

	private final String m_applicationId;

	private AppEventsLogger(String applicationId)
	{
		m_applicationId = applicationId;
	}

	public static AppEventsLogger newLogger(Context context, String applicationId)
	{
		return new AppEventsLogger(applicationId);
	}

	public static void activateApp(Context context)
	{
		Log.i(TAG, "activateApp " + context.getPackageName());
	}

	public void logEvent(String eventName)
	{
		log(eventName, null, null);
	}

	public void logEvent(String eventName, Bundle parameters)
	{
		log(eventName, null, parameters);
	}

	public void logEvent(String eventName, double valueToSum)
	{
		log(eventName, valueToSum, null);
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters)
	{
		log(eventName, valueToSum, parameters);
	}

	/**
	 * Unlike the Facebook SDK, which queues events to send to Facebook, this stub only writes one
	 * log line, with the parameters sorted by key.
	 */
	private void log(String eventName, Double valueToSum, Bundle parameters)
	{
		StringBuilder line = new StringBuilder(m_applicationId).append(": ").append(eventName);
		if (valueToSum != null)
		{
			line.append(" value=").append(valueToSum);
		}
		if (parameters != null)
		{
			for (String key : new TreeSet<String>(parameters.keySet()))
			{
				line.append(' ').append(key).append('=').append(parameters.get(key));
			}
		}
		Log.i(TAG, line.toString());
	}
}
