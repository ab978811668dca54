/*
 * Connects the GameSDK and GameUI library to the AbsSDKPlugin bridge. When the application starts
 * in its main process, the SDK is initialised once from JSON plugin parameters. Login, logout,
 * payment and role reporting are passed to a GameUI that is built on first use. Results come back
 * through one shared GameUIListener, which sends a login on to a server token check on a worker
 * thread and maps payment and logout callbacks onto the bridge's notify methods. The server ID and
 * role name from the latest role report are cached so that a later pay call with blank values can
 * still fill them in.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cytatec.game.GameSDK;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;

import java.util.Hashtable;

import org.json.JSONObject;

public class WuHanJuYouSDKPlugin extends AbsSDKPlugin {
	public WuHanJuYouSDKPlugin(Context context) {
		super(context);
	}
	
	/**
	 * Created on first use by getGameUI and then reused, so it stays bound to whichever activity
	 * was current at that first call.
	 */
	private GameUI mGameUI;
	
	//缓存最后一次CP传过来的角色信息
	private String mCacheServerId;
	/**
	 * Both cache fields stay null until onReportRoleInfo runs, and each later non-null report
	 * overwrites them, even with blank values.
	 */
	private String mCacheRoleName;
	
	@Override
	public void onApplicationCreate(Application app) {
		//聚优SDK只在主进程中初始化
		if(MainProcessUtil.isMainProcess(app)){
			try {
				// getSDKParams must return JSON. A parse failure is caught below and only printed,
				// which leaves the SDK uninitialised. Missing keys give empty strings through
				// optString rather than throwing.
				String sdkParamsStr = getSDKParams();
				JSONObject jsonObject = new JSONObject(sdkParamsStr);
				String appCode = jsonObject.optString("appCode");
				String serverKey = jsonObject.optString("serverKey");
				
				GameSDK.getInstance().initSDK(app,appCode,serverKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void onUSDKInit() {
		debug("onUSDKInit");
	}

	@Override
	public void onCreate(Activity activity) {
		debug("onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		debug("onStart");
	}

	@Override
	public void onRestart(Activity activity) {
		debug("onRestart");
	}

	@Override
	public void onPause(Activity activity) {
		debug("onPause");
	}

	@Override
	public void onResume(Activity activity) {
		debug("onResume");

	}

	@Override
	public void onStop(Activity activity) {
		debug("onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		debug("onDestroy");
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		debug("onDestroy");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		debug("onActivityResult");
	}

	@Override
	public void login(Activity activity) {
		debug("login");
		// The outcome arrives later through mGameUIListener.loginSuccess or loginFail, not as a
		// return value.
		getGameUI().showLogin();
	}

	@Override
	public void logout(Activity activity) {
		debug("logout");
		getGameUI().logout();
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		debug("pay");
		String serverPayData = payInfo.getServerPayData();
		
		// Payment needs server-built order data. Without it the bridge is told of the failure and
		// GameUI is never opened.
		if (TextUtils.isEmpty(serverPayData)) {
			notifyPayFailed("server pay data is null");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(serverPayData);
			// optString returns an empty string for absent keys, so only malformed JSON or a
			// failure in showPay reaches the catch block.
			String money = jsonObject.optString("money");
			String itemCount = jsonObject.optString("itemNum");
			String price = jsonObject.optString("itemPrice");
			String expand = jsonObject.optString("extend");
			//callbackUrl从服务器支付参数中读取
			String callbackUrl = jsonObject.optString("callbackUrl");

			String itemId = payInfo.getProductId() != null ? payInfo.getProductId() : "";
			// A blank product name falls back to the same fixed recharge label that is used as the
			// description.
			String itemName = !TextUtils.isEmpty(payInfo.getProductName()) ? payInfo.getProductName() : "游戏充值";
			String des = "游戏充值";
			String roleLevel = !TextUtils.isEmpty(payInfo.getRoleLevel()) ? payInfo.getRoleLevel() : "";
			String roleId = !TextUtils.isEmpty(payInfo.getRoleId()) ? payInfo.getRoleId() : "";
			
			String serverId = "";
			//支付时区服ID或角色名为空，则使用角色上报时缓存的区服ID与角色名
			if(TextUtils.isEmpty(payInfo.getServerId()) && !TextUtils.isEmpty(mCacheServerId)){
				debug("CP支付传的区服id为空，用缓存的区服id代替");
				serverId = mCacheServerId;
			}else{
				serverId = payInfo.getServerId();
			}
			String roleName = "";
			if(TextUtils.isEmpty(payInfo.getRoleName()) && !TextUtils.isEmpty(mCacheRoleName)){
				debug("CP支付传的角色名为空，用缓存的角色名代替");
				roleName = mCacheRoleName;
			}else{
				roleName = payInfo.getRoleName();
			}
			
			
			getGameUI().showPay(money,serverId, itemId, itemName, des, itemCount, price, roleName,
                    roleLevel, roleId, expand, callbackUrl);
		} catch (Exception e) {
			e.printStackTrace();
			debug("pay->catch->" + e.getMessage());
			// The exception message is used when there is one, so the caller sees the parse error
			// text; otherwise a generic failure text is sent.
			notifyPayFailed(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "支付失败.");
		}

	}
	
	@Override
	public void onReportRoleInfo(RoleInfo roleInfo) {
		if (roleInfo != null) {
			debug("JuYouSDKPlugin.onReportRoleInfo->" + roleInfo.getType());
			//缓存一下区服ID和角色信息
			mCacheServerId = roleInfo.getServerId();
			mCacheRoleName = roleInfo.getRoleName();
			debug("缓存角色信息->cacheServerId="+mCacheServerId+",cacheRoleName="+mCacheRoleName);
		} else {
			debug("JuYouSDKPlugin.onReportRoleInfo->null");
		}
		// Called even when roleInfo is null. reportRoleInfo returns early in that case, and the
		// cache above is left untouched.
		reportRoleInfo(roleInfo);
	}
	
	@Override
	public void exit(Activity activity,RoleInfo roleInfo, OnExitListener listener) {
		debug("退出");
		// Exit is left to the bridge's default handling.
		super.exit(activity,roleInfo, listener);
	}
	
    /**
     * Every entry point goes through here, so the first of login, logout, pay or role report
     * decides which activity GameUI is given.
     */
    private GameUI getGameUI() {
        if (mGameUI == null) {
            mGameUI = new GameUI(getCurrentActivity(), mGameUIListener);
        }
        return mGameUI;
    }
    
    private final GameUIListener mGameUIListener = new GameUIListener() {
        @Override
        public void loginSuccess(ExternalBean bean) {
        	debug("GameUI.loginSuccess->userId:" + bean.userID);
            // The login is reported to the bridge only after the token passes verification in
            // tokenCheck.
            tokenCheck(bean.userID, bean.token);
        }

        @Override
        public void loginFail(String msg) {
        	debug("GameUI.loginFail->msg:"+msg);
            notifyLoginFailed(msg);
        }

        @Override
        public void paySuccess(int result) {
        	debug("GameUI.paySuccess->state:" + result);
            // Result code mapping: 1 reports success, 0 reports failure, and any other value, for
            // example -1, is treated as a cancel.
            if (result == 1) {
                notifyPaySuccess();
            } else if (result == 0) {
                notifyPayFailed("支付失败.");
            } else {
                notifyPayCancel();
            }
        }

        @Override
        public void logout() {
        	if(getOnSdkLogoutListener() != null){
        		debug("GameUI.logout->通知游戏登出");
        		// Passes null to the bridge's logout listener. With no listener registered, a
        		// logout on the SDK side is only logged.
        		getOnSdkLogoutListener().onLogout(null);
        	}else{
        		debug("GameUI.logout->getOnSdkLogoutListener() is null");
        	}            
        }
        
        @Override
        public void setRoleInfoSuccess() {
        	debug("GameUI.setRoleInfoSuccess");
        }
        
    };

    
    /**
     * token验证 登录
     * @param uid
     * @param token
     */
    private void tokenCheck(final String uid, final String token) {
		// tokenVerify is called synchronously, so it runs on a new thread, and the notify calls
		// below are made from that thread rather than the caller's.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Hashtable<String, Object> params = new Hashtable<>();
					params.put("token", token); 
					params.put("user_id", uid);
					// A null response and any exception both end as a generic login failure. Only
					// a response that reports success sets the current user before notifying.
					TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), uid, params);
					if(resp != null){
						if(resp.isSuccess()){
							UserInfo usdkUserInfo = createUsdkUserInfo(resp);
				        	setCurrentUser(usdkUserInfo);
				        	notifyLoginSuccess(usdkUserInfo);
						}else{
							notifyLoginFailed(resp.getRespMsg());
						}
					}else{
						notifyLoginFailed("登录失败.");
					}
				} catch (Exception e) {
					e.printStackTrace();
					notifyLoginFailed("登录失败.");
				}
			}
		}).start();
    }
    
    /**
     * 区服、角色信息上报
     * 
     * @param roleInfo 角色信息
     *              
     *              roleInfo.getServerId() : 玩家所在区服ID.
     *              roleInfo.getServerName() : 玩家所在区服名称.
     *              roleInfo.getRoleId() : 玩家角色ID.
     *              roleInfo.getRoleName() : 玩家角色名称.
     *              roleInfo.getRoleLevel() : 玩家角色等级.
     */
    private void reportRoleInfo(RoleInfo roleInfo) {
		if (roleInfo == null)
			return;
        // Nulls become empty strings before setRoleInfo is called. Note that its argument order
        // puts the role name before the level and the ID.
        String serverId = roleInfo.getServerId() != null ? roleInfo.getServerId() : "";
        String serverName = roleInfo.getServerName() != null ? roleInfo.getServerName() : "";
        String roleId = roleInfo.getRoleId() != null ? roleInfo.getRoleId() : "";
        String roleName = roleInfo.getRoleName() != null ? roleInfo.getRoleName() : "";
        String roleLevel = roleInfo.getRoleLevel() != null ? roleInfo.getRoleLevel() : "";
        getGameUI().setRoleInfo(serverId, serverName, roleName, roleLevel, roleId);
    }
}
