/*
 * Immutable holder for the user id, user name and token that a plugin passes to the game after
 * login; all three are set once, in the constructor.
 */
package com.elbeto.sdk.union.bridge;

/**
 * 登录成功后交给游戏的用户
 */
public class UserInfo {
	private final String userId;
	private final String userName;
	private final String token;

	public UserInfo(String userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
