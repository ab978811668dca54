/*
 * Looks up resource ids by name in the app package. The nested constants resolve on first use of
 * their class, which must come after AppContext.init. A name that is not found gives 0.
 */
package com.elbeto.sdk.core.util;

import android.content.Context;

import com.elbeto.sdk.core.config.AppContext;

/**
 * 按名称查找应用包中的资源
 */
public class Res {
	private static int get(String name, String type) {
		Context context = AppContext.getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static class Id {
		public static final int btnClose = get("jz_layer_back_image", "id");
		public static final int webView = get("wv_content", "id");
	}

	public static class Layout {
		public static final int web = get("activity_game_web", "layout");
	}
}
