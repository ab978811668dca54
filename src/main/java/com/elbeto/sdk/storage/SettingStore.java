/*
 * Stores SDK settings in the jz_setting preferences file through one shared instance. It covers
 * the protocol-agreement and permission-refusal flags, the debug login name and password, the last
 * pay type, and a list of seen push message ids. The id list is a single comma-separated string
 * that hasPushMsgId splits and addPushMsgId extends.
 */
package com.elbeto.sdk.storage;

import android.content.Context;
import android.text.TextUtils;

import com.elbeto.sdk.core.config.AppContext;
import com.elbeto.sdk.core.util.Logger;

/**
 * 配置
 */
public class SettingStore extends PrefsBase {
	private static SettingStore instance;
	protected static final String KEY_DEBUG_USER_NAME = "debug_user_name";
	protected static final String KEY_DEBUG_USER_PWD = "debug_user_pwd";
	public static final String KEY_JZ_LAST_PAY_TYPE = "jz_last_index"; //上次支付的类型

	protected static final String PREFS = "jz_setting";
	protected static final String KEY_PUSH_MSG_ID_LIST = "jz_push_msg_id_list";

	protected static final String KEY_IS_AGREE_IN_PROTOCOL = "IS_AGREE_IN_PROTOCOL";
	protected static final String IS_REFUSED_PERMISSIONS_IN_LOGIN = "IS_REFUSED_PERMISSIONS_IN_LOGIN";

	public SettingStore(Context context, String prefsName) {
		super(context, prefsName);
	}

	public static synchronized SettingStore getInstance() {
		if (instance == null) {
			// The context comes from AppContext on the first call only; later calls return the
			// same instance.
			Context context = AppContext.getContext();
			instance = new SettingStore(context, PREFS);
		}

		return instance;
	}

	public final void setAgreeProtocol(boolean bool) {
		putBoolean(KEY_IS_AGREE_IN_PROTOCOL, bool);
	}

	public final void setRefusedPermissions(boolean bool) {
		putBoolean(IS_REFUSED_PERMISSIONS_IN_LOGIN, bool);
	}

	public String getDebugUserPwd() {
		return getString(KEY_DEBUG_USER_PWD, "");
	}

	public void setDebugUserPwd(String userPwd) {
		putString(KEY_DEBUG_USER_PWD, userPwd);
	}

	public String getPushMsgIds() {
		return getString(KEY_PUSH_MSG_ID_LIST, "");
	}

	public final boolean isAgreeProtocol() {
		return getBoolean(KEY_IS_AGREE_IN_PROTOCOL, false);
	}

	public final boolean isRefusedPermissions() {
		return getBoolean(IS_REFUSED_PERMISSIONS_IN_LOGIN, false);
	}

	public void setLastPayType(int type) {
		Logger.info("--setLastPayType=" + type);
		putInt(KEY_JZ_LAST_PAY_TYPE, type);
	}

	public String getDebugUserName() {
		return getString(KEY_DEBUG_USER_NAME, "");
	}

	/**
	 * Splits the stored list on commas and compares each id exactly; an empty list always gives
	 * false.
	 */
	public boolean hasPushMsgId(String msgId) {
		boolean result = false;
		String ids = getPushMsgIds();
		if (!TextUtils.isEmpty(ids)) {
			String[] msgIds = ids.split(",");
			for (String id : msgIds) {
				if (msgId.equals(id)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public int getLastPayType() {
		// -1 means no pay type has been saved yet.
		int type = getInt(KEY_JZ_LAST_PAY_TYPE, -1);
		return type;
	}

	public void addPushMsgId(String msgId) {
		if (TextUtils.isEmpty(msgId)) {
			return;
		}
		// Empty ids and duplicates are ignored. Example: with a,b stored, adding c gives a,b,c,
		// while adding b again leaves a,b.
		boolean hasId = hasPushMsgId(msgId);
		if (hasId) {
			return;
		}
		String ids = getPushMsgIds();
		if (!TextUtils.isEmpty(ids)) {
			ids += ("," + msgId);
		} else {
			ids = msgId;
		}
		putString(KEY_PUSH_MSG_ID_LIST, ids);
	}

	public void setDebugUserName(String userName) {
		putString(KEY_DEBUG_USER_NAME, userName);
	}
}
