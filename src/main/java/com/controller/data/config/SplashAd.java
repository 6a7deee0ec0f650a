package com.controller.data.config;

/**
 * One ad entry: the target (pkg), its type ("main", "1" to pulse, other values plain) and the
 * icon's URI as the image loader reads it.
 */
public class SplashAd {
	public String pkg;
	public String type;
	private String icon;

	public SplashAd(String pkg, String type, String icon) {
		this.pkg = pkg;
		this.type = type;
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setType(String type) {
		this.type = type;
	}
}
