package com.cytatec.game.login;

// ---- login side imports ----
// ---- end of login side imports ----


// ---- pay side imports ----
// ---- end of pay side imports ----

/**
 * 登录、注册、小号、实名与支付面板
 */
public class LoginPanel {

    // ---- login side ----
    // ---- end of login side ----


    // ---- pay side ----
    // ---- end of pay side ----
}
