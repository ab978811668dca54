/*
 * Builds plugin objects by reading JSON config files from the app's assets and instantiating the
 * class named in "plugin_name" by reflection. The splash and application builders return null on
 * any failure. The SDK builder instead falls back to a DebugPlugin, so it always returns an
 * object. readSDKParams only returns the raw text of its file.
 */
package com.elbeto.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.elbeto.sdk.core.util.AssetUtils;
import com.elbeto.sdk.core.util.Logger;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.AbsSplashPlugin;
import com.elbeto.sdk.union.bridge.DebugPlugin;
import com.elbeto.sdk.union.bridge.ISDKApplication;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

public class PluginsManager {
	public static AbsSplashPlugin createSplashPlugin(Context context) {
		String pluginStr = AssetUtils.readText(context, "jz_splash_plugin.cfg");
		Logger.log("PluginsManager.createSplashPlugin->pluginStr=" + pluginStr);
		if (!TextUtils.isEmpty(pluginStr)) {
			try {
				JSONObject jsonObject = new JSONObject(pluginStr);
				// A missing plugin_name leaves "", which makes Class.forName throw; the catch
				// below then turns that into a null result.
				String pluginName = jsonObject.optString("plugin_name", "");
				String launchActivityStr = jsonObject.optString("game_launch_activity", "");
				// Defaults when keys are absent: orientation "0", full screen "1", delay 2000.
				String screenOrientationStr = jsonObject.optString("screen_orientation", "0");
				String is_full_screen = jsonObject.optString("is_full_screen", "1");
				String extra = jsonObject.optString("extra", "");
				long delayTime = jsonObject.optLong("delay_time", 2000);

				// The cast is unchecked, so a class that is not an AbsSplashPlugin only fails at
				// the cast after construction, and the catch below turns that into null.
				Class<? extends AbsSplashPlugin> clazz = (Class<? extends AbsSplashPlugin>) Class
						.forName(pluginName);
				Constructor<? extends AbsSplashPlugin> constructor = clazz
						.getDeclaredConstructor(new Class[] { Context.class });
				AbsSplashPlugin splashPlugin = (AbsSplashPlugin) constructor.newInstance(context);
				splashPlugin.setGameLaunchActivityString(launchActivityStr);
				splashPlugin.setScreenOrientationString(screenOrientationStr);
				splashPlugin.setIsFullScreen(is_full_screen);
				splashPlugin.setDelayTime(delayTime);
				splashPlugin.setExtra(extra);
				return splashPlugin;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String readSDKParams(Context context) {
		String sdk_params = AssetUtils.readText(context, "jz_tsdk_params.cfg");
		Logger.log("PluginsManager.readSDKParams->sdkParams=" + sdk_params);
		return sdk_params;
	}

	public static ISDKApplication createProxyApplicationPlugin(Context context) {
		String pluginStr = AssetUtils.readText(context, "jz_application_plugin.cfg");
		Logger.log("PluginsManager.createProxyApplicationPlugin->pluginStr=" + pluginStr);
		if (!TextUtils.isEmpty(pluginStr)) {
			try {
				JSONObject jsonObject = new JSONObject(pluginStr);
				String pluginName = jsonObject.optString("plugin_name", "");
				if (TextUtils.isEmpty(pluginName)) {
					return null;
				}
				// This path needs a no-argument constructor, unlike the Context constructor used
				// for the splash and SDK plugins.
				ISDKApplication application = (ISDKApplication) Class.forName(pluginName)
						.newInstance();
				// The plugin gets the whole config JSON so it can read its own keys.
				application.onApplicationPluginCreate(pluginStr);
				return application;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static AbsSDKPlugin createSDKPlugin(Context context) {
		AbsSDKPlugin absSDKPlugin = null;
		String pluginStr = AssetUtils.readText(context, "jz_sdk_plugin.cfg");
		String sdk_id = "";
		Logger.log("PluginsManager.createSDKPlugin->pluginStr=" + pluginStr);
		if (!TextUtils.isEmpty(pluginStr)) {
			try {
				JSONObject jsonObject = new JSONObject(pluginStr);
				String plugin_name = jsonObject.optString("plugin_name", "");
				sdk_id = jsonObject.optString("sdk_id", "");
				String is_debug = jsonObject.optString("is_debug", "");
				String sdkExtra = jsonObject.optString("extra", "");

				// Only the exact string "1" turns on logging, and it is set before the plugin's
				// constructor runs.
				if ("1".equals(is_debug)) {
					Logger.setDebug(true);
				}
				Class<? extends AbsSDKPlugin> clazz = (Class<? extends AbsSDKPlugin>) Class
						.forName(plugin_name);
				Constructor<? extends AbsSDKPlugin> constructor = clazz
						.getDeclaredConstructor(new Class[] { Context.class });
				absSDKPlugin = (AbsSDKPlugin) constructor.newInstance(context);
				absSDKPlugin.setSdkId(sdk_id);
				absSDKPlugin.setIsDebug(is_debug);
				absSDKPlugin.setExtra(sdkExtra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This covers a missing or empty file and any exception above. The fallback gets sdk id
		// "10000", replacing whatever sdk_id was parsed.
		if (absSDKPlugin == null) {
			absSDKPlugin = new DebugPlugin(context);
			sdk_id = "10000";
			absSDKPlugin.setSdkId(sdk_id);
		}
		return absSDKPlugin;
	}
}
