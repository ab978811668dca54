/*
 * Builds a focusable popup window that is as tall as the activity's display, wraps its content's
 * width, closes on outside touches and uses a named animation style.
 */
package com.cytatec.game.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cytatec.game.login.ResourceHelper;

 public final class PopupHelper {

	private static PopupWindow createPopupWindow(Activity activity) {
		PopupWindow popupWindow = new PopupWindow(activity);
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager manager=activity.getWindowManager();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// Height comes from the display metrics, so the popup spans the full screen height.
		popupWindow.setHeight(outMetrics.heightPixels);
		// An empty background drawable is set so that outside touches can dismiss the popup on
		// older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// With clipping disabled, the popup may extend past the screen edges.
		popupWindow.setClippingEnabled(false);
		popupWindow.setAnimationStyle(ResourceHelper.getResourceId("style","my_pop_anim_style"));
		return popupWindow;
	}

 }
