/*
 * Mutable bean of role and server fields passed to plugins through onReportRoleInfo and exit. Each
 * field is set on its own; strings start null and type starts at 0.
 */
package com.elbeto.sdk.union.api;

/**
 * 游戏上报的角色信息
 */
public class RoleInfo {
	/**
	 * No value is rejected; any int can be stored.
	 */
	private int type;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Held as a String, so no numeric check or ordering is applied.
	 */
	private String roleLevel;

	/** 上报时机: 如 1 进入游戏, 2 创建角色, 3 角色升级 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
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
