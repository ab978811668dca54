/*
 * Resolves the channel id from the current plugin's extra string. It first treats that string as a
 * class name and calls that class's getChannelId through reflection. If that yields nothing, it
 * parses the same string as JSON and reads "channelId". Both paths return null when there is no
 * plugin or the extra string is empty.
 */
package com.elbeto.sdk.plugin;

import android.text.TextUtils;

import com.elbeto.sdk.core.config.AppContext;
import com.elbeto.sdk.core.util.Logger;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelHelper {
	public static String getChannelId() {
		Logger.trace();
		String channel = getChannelIdFromClass();
		// An empty string from the reflective path also falls through to the JSON path.
		if (TextUtils.isEmpty(channel)) {
			channel = getChannelIdFromExtra();
		}
		AbsSDKPlugin.debug("ExtraConfiguration.getChannelId->" + channel);
		return channel;
	}

	private static String getChannelIdFromClass() {
		String channel = null;
		if (AppContext.getPlugin() == null) {
			return channel;
		}
		String cfgValue = AppContext.getPlugin().getExtra();
		if (TextUtils.isEmpty(cfgValue)) {
			return channel;
		}
		try {
			// The method is invoked with a null receiver, so it is expected to be static and take
			// no arguments.
			Method method = Class.forName(cfgValue).getDeclaredMethod("getChannelId");
			// A getChannelId that returns anything other than String is ignored, and the result
			// stays null.
			if (method.getReturnType() == String.class) {
				method.setAccessible(true);
				return (String) method.invoke(null, new Object[0]);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return channel;
	}

	private static String getChannelIdFromExtra() {
		String channel = null;
		if (AppContext.getPlugin() == null) {
			return channel;
		}
		String cfgValue = AppContext.getPlugin().getExtra();
		if (!TextUtils.isEmpty(cfgValue)) {
			try {
				// optString gives "" rather than null when the key is absent. Text that is not
				// JSON, such as a class name, is caught below and leaves null.
				channel = new JSONObject(cfgValue).optString("channelId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return channel;
	}
}
