/*
 * Forwards a web payment outcome to the current plugin, which posts it to the game's pay listener
 * on the main thread.
 */
package com.elbeto.sdk.core.main;

import com.elbeto.sdk.core.config.AppContext;

/**
 * 网页支付的确认结果, 交给当前插件通知游戏
 */
public class PayResult {
	public static void notifyPaid() {
		AppContext.getPlugin().notifyPaySuccess();
	}

	public static void notifyUnpaid() {
		AppContext.getPlugin().notifyPayCancel();
	}
}
