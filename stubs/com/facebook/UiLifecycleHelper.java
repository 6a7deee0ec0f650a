// Stand-in for the Facebook SDK 3 UiLifecycleHelper (a sign-in service): hands a share dialog's result to its callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper
{
	private static final String TAG = "UiLifecycleHelper";

	private final Activity m_activity;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback)
	{
		m_activity = activity;
	}

	public void onResume()
	{
		Log.d(TAG, "onResume " + m_activity);
	}

	public void onPause()
	{
		Log.d(TAG, "onPause " + m_activity);
	}

	public void onSaveInstanceState(Bundle outState)
	{
		Log.d(TAG, "onSaveInstanceState " + m_activity);
	}

	/** Only a share dialog's result (it carries FacebookDialog.EXTRA_CALL_ID) reaches the callback. */
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookDialogCallback)
	{
		if (data == null || !data.hasExtra(FacebookDialog.EXTRA_CALL_ID) || facebookDialogCallback == null)
		{
			return;
		}
		Bundle extras = data.getExtras();
		FacebookDialog.PendingCall pendingCall = new FacebookDialog.PendingCall();
		String error = extras.getString(FacebookDialog.EXTRA_ERROR);
		if (error != null)
		{
			facebookDialogCallback.onError(pendingCall, new Exception(error), extras);
		}
		else
		{
			facebookDialogCallback.onComplete(pendingCall, extras);
		}
	}
}
