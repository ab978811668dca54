package com.cytatec.game.login;

/**
 * 登录成功后记住账号，下次打开登录页时填入
 */
final class Navigator {

    private Navigator() {
    }

    static void navigate(String account, String password) {
        UserSession.INSTANCE.saveLogin(account, password);
    }
}
