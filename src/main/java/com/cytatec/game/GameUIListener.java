/*
 * Callbacks through which the SDK screens report login, payment, logout and role-report outcomes
 * back to the game.
 */
package com.cytatec.game;

import com.cytatec.game.bean.ExternalBean;

/**
 * SDK 界面回调给接入方的结果
 */
public interface GameUIListener {

    void loginSuccess(ExternalBean bean);

    void loginFail(String msg);

    /** 1 成功，0 失败，其他为取消 */
    void paySuccess(int result);

    void logout();

    void setRoleInfoSuccess();
}
