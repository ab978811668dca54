package com.elbeto.sdk.union.api;

/**
 * 游戏传入的支付信息
 */
public class PayInfo {
	private String serverPayData;
	private String productId;
	private String productName;
	private String serverId;
	private String roleId;
	private String roleName;
	private String roleLevel;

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

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
