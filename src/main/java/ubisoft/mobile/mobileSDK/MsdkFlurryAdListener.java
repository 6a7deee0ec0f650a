/*
 * Receives ad events as instance callbacks and passes them to native code. Opened, closed and
 * clicked events are sent as an EVENT_TYPE ordinal plus a message, and ad-space results as a
 * status of 1 for received or 0 for failed. The static displayFlurryAd hands the show request to
 * the main thread.
 */
package ubisoft.mobile.mobileSDK;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.gamemenu.engine.SDK;

import java.util.HashMap;

public class MsdkFlurryAdListener
{	
	private static final String sdktestma = "-975021743";
	HashMap<String, Byte> m_requestDictionary = new HashMap<String, Byte>();

    /**
     * Native code receives these as ordinals: AD_CLICKED is 0, AD_CLOSED 1 and AD_OPENED 2.
     * Reordering the constants changes the numbers native code sees.
     */
    private enum EVENT_TYPE
    {
        AD_CLICKED,
        AD_CLOSED,
        AD_OPENED
    }
    
    /**
     * Posts one message to the game activity's main looper, whose handler calls
     * SDK.onShowInteristitial. The show therefore happens asynchronously on the UI thread, and the
     * activity must exist when this is called.
     */
    public static void displayFlurryAd(final String p_adSpace, final ViewGroup p_adView)
    {
    	Handler h  = new Handler(Utils.GetGameActivity().getMainLooper())
    	{
			@Override
			public void handleMessage(Message msg) 
			{
				SDK.onShowInteristitial();
			}
    	};
    	h.sendMessage(h.obtainMessage());
    	Utils.Log(1, "Java displayFlurryAd");
    }
    
    native void AndroidFlurryCallback(String httpResponse, int statusCode);
    native void  AndroidFlurryEventCallback(int eventType, String message);
    
    public void onAdClicked(String paramString)
    {
    	AndroidFlurryEventCallback(EVENT_TYPE.AD_CLICKED.ordinal(), paramString);
    }
    
    public void onAdClosed(String paramString)
    {
    	AndroidFlurryEventCallback(EVENT_TYPE.AD_CLOSED.ordinal(), paramString);
    }
    
    public void onAdOpened(String paramString)
    {
    	AndroidFlurryEventCallback(EVENT_TYPE.AD_OPENED.ordinal(), paramString);
    }
      
    public void onApplicationExit(String paramString)
    {
    	Utils.Log(1, "TODO Implement: onApplicationExit");
    }
   
    public void onRenderFailed(String paramString)
    {
    	Utils.Log(1, "TODO Implement: onRenderFailed");
    }
    
    public void onRendered(String paramString)
    {
    	Utils.Log(1, "TODO Implement: onRendered");
    }
    
    public void onVideoCompleted(String paramString)
    {
    	Utils.Log(1, "TODO Implement: onVideoCompleted");
    }
   
    /**
     * The ad space name is passed as the response string with status 0 for failure;
     * spaceDidReceiveAd sends status 1 for success.
     */
    public void spaceDidFailToReceiveAd(String paramString)
    {
    	Utils.Log(1, "spaceDidFailToReceiveAd("+paramString+")");
    	AndroidFlurryCallback(paramString, 0);
    }
    
    public void spaceDidReceiveAd(String paramString)
    {
    	Utils.Log(1, "spaceDidReceiveAd("+paramString+")");
    	AndroidFlurryCallback(paramString, 1);
    }
}
