/*
 * Mutable payment bean passed to AbsSDKPlugin.pay. It inherits every role field and adds three
 * strings that start null. serverPayData is kept as raw text and is not parsed here.
 */
package com.elbeto.sdk.union.api;

/**
 * 游戏传入的支付信息: 商品、服务器支付参数, 以及付款角色(区服、角色)
 */
public class PayInfo extends RoleInfo {
	private String serverPayData;
	private String productId;
	private String productName;

	/** 游戏服务器给出的支付参数(JSON: money, itemNum, itemPrice, extend, callbackUrl, orderId, appId) */
	public String getServerPayData() {
		return serverPayData;
	}

	public void setServerPayData(String serverPayData) {
		this.serverPayData = serverPayData;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
