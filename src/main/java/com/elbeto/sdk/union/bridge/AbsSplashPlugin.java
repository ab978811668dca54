/*
 * Keeps the settings a splash plugin is given through its setters (launch activity, orientation,
 * full-screen flag, delay and extra text) in protected fields for subclasses to read; only the
 * context is fixed at construction, and each setter stores its string as given without parsing it.
 */
package com.elbeto.sdk.union.bridge;

import android.content.Context;

/**
 * 闪屏插件, 由 jz_splash_plugin.cfg 创建
 */
public abstract class AbsSplashPlugin {
	protected final Context context;
	protected String gameLaunchActivity;
	protected String screenOrientation;
	protected String isFullScreen;
	/**
	 * Stays 0 until setDelayTime is called.
	 */
	protected long delayTime;
	protected String extra;

	public AbsSplashPlugin(Context context) {
		this.context = context;
	}

	public void setGameLaunchActivityString(String gameLaunchActivity) {
		this.gameLaunchActivity = gameLaunchActivity;
	}

	public void setScreenOrientationString(String screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public void setIsFullScreen(String isFullScreen) {
		this.isFullScreen = isFullScreen;
	}

	public void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
