package com.frad.lib;

/**
 * Told by AdSdkManager.init whether the ad config was read.
 */
public interface AdLoadListener {
	void onLoaded();

	void onFailed();
}
