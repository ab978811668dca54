/*
 * Handles the ID-card verification screen. Back and code refresh are forwarded to the popup and
 * its presenter, but submit builds its own request instead of using the presenter. Submit fills a
 * fresh parameter map, signs it and sends it through verifyIdentity, handing the reply to
 * BindIdCardHandler along with the presenter, the name, the ID number and the parent view.
 */
package com.cytatec.game.view;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.handler.BindIdCardHandler;

import java.util.TreeMap;

final class BindIdCardListener
        implements BindIdCardView.Listener {
    final AccountPopup accountPopup;

    BindIdCardListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBackClicked() {
        accountPopup.parentView.showView(accountPopup.accountView);
    }

    @Override
    public final void onCheckCodeClicked() {
        accountPopup.presenter.refreshCode(accountPopup.bindIdCardView);
    }

    @Override
    public final void onSubmit(String name, String idCard, String code, String verifyCodeKey) {
        AccountPresenter presenter = accountPopup.presenter;
        String userID = UserSession.INSTANCE.getUser().getUserID();
        ParentView view = accountPopup.parentView;
        ApiService apiService = ApiClient.getService();
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", userID);
        map.put("realName", name);
        map.put("idNumber", idCard);
        map.put("verifycode", code);
        map.put("verifycodekey", verifyCodeKey);
        // enqueue returns at once; BindIdCardHandler, not this method, reacts to the server's
        // answer.
        apiService.verifyIdentity(RequestParams.sign(map))
                .enqueue(new BindIdCardHandler(presenter, name, idCard, view));
    }
}
