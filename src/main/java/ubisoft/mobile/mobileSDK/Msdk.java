/*
 * Forwards Android activity lifecycle calls to native code, with one static wrapper per JNI entry
 * point. Each wrapper catches Error, so a call made before the native side binds these methods is
 * logged instead of crashing the activity. The class keeps no state and does not enforce any call
 * order; the native side sees calls in the order the activity makes them.
 */
package ubisoft.mobile.mobileSDK;

import android.content.Intent;
import android.os.Bundle;

public class Msdk
{
	private static final String TAG = "[MSDK Java]";
	private static final String sdktestma = "-975021743";
	
	/**
	 * Implemented in the native library. If a method is called before it is bound, the JVM throws
	 * UnsatisfiedLinkError, which is an Error and not an Exception.
	 */
	private static native void MsdkJniOnActivityResult(int requestCode, int resultCode, Intent data);
	private static native void MsdkJniOnCreate(Bundle data);
	private static native void MsdkJniOnDestroy();
	private static native void MsdkJniOnNewIntent(Intent intent);
	private static native void MsdkJniOnPause();
	private static native void MsdkJniOnRestart();
	private static native void MsdkJniOnResume();
	private static native void MsdkJniOnSaveInstanceState(Bundle data);
	private static native void MsdkJniOnStop();
	
	public static void MsdkOnCreate(Bundle data)
	{
		try
		{
			MsdkJniOnCreate(data);
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnCreate. Did you call msdk_init prior to call MsdkOnCreate java method?");
		}
	}
	
	public static void OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			// The request code, result code and intent are passed on unchanged; this layer does
			// not filter by request code.
			MsdkJniOnActivityResult(requestCode, resultCode, data);
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnActivityResult. Did you call msdk_init prior to call MsdkOnActivityResult java method?");
		}
	}

	public static void OnDestroy()
	{
		try
		{
			MsdkJniOnDestroy();
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnDestroy. Did you call msdk_init prior to call MsdkOnDestroy java method?");
		}
	}
	
	public static void OnNewIntent(Intent intent) 
	{
		try
		{
			MsdkJniOnNewIntent(intent);	
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnNewIntent. Did you call msdk_init prior to call MsdkOnNewIntent java method?");
		}
	}
	
	
	public static void OnPause()
	{
		try
		{
			MsdkJniOnPause();
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnPause. Did you call msdk_init prior to call MsdkOnPause java method?");
		}
	}
	
	
	public static void OnRestart()
	{
		try
		{
			MsdkJniOnRestart();	
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnRestart. Did you call msdk_init prior to call MsdkOnRestart java method?");
		}
	}

	
	public static void OnResume()
	{
		try
		{
			MsdkJniOnResume();	
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnResume. Did you call msdk_init prior to call MsdkOnResume java method?");
		}
	}
	
	
	public static void OnSaveInstanceState(Bundle data)
	{
		try
		{
			MsdkJniOnSaveInstanceState(data);
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnSaveInstanceState. Did you call msdk_init prior to call MsdkOnSaveInstanceState java method?");
		}
	}
	
	
	public static void OnStop()
	{
		try
		{
			MsdkJniOnStop();
		}
		catch (Error e)
		{
			Utils.LogT(TAG, 4, "Can't call MsdkJniOnStop. Did you call msdk_init prior to call MsdkJniOnStop java method?");
		}
	}

}
