/*
 * Holds process-wide static references to the application context and the active plugin. init must
 * run before getContext or getPlugin return non-null values.
 */
package com.elbeto.sdk.core.config;

import android.content.Context;

import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

/**
 * 应用上下文与当前渠道插件
 */
public class AppContext {
	private static Context context;
	private static AbsSDKPlugin plugin;

	public static void init(Context ctx, AbsSDKPlugin sdkPlugin) {
		// Prefers the application context, so an Activity passed in is not the object held
		// statically.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		plugin = sdkPlugin;
	}

	public static Context getContext() {
		return context;
	}

	public static AbsSDKPlugin getPlugin() {
		return plugin;
	}
}
