/*
 * Routes a side-button selection in the account popup to a page through the popup's parentView.
 * Index 1 shows the gift page, 2 the articles page, 3 the promotions page and 4 the wallet. Any
 * other index shows the account page.
 */
package com.cytatec.game.view;

final class ParentListener implements ParentView.ViewListener {
    final AccountPopup accountPopup;

    ParentListener(AccountPopup accountPopup) {
        this.accountPopup = accountPopup;
    }

    @Override
    public final void onBtnChecked(int index) {
        ParentView view = accountPopup.parentView;
        switch (index) {
            case 1:
                view.showView(accountPopup.giftView);
                break;
            case 2:
                view.showView(accountPopup.articlesView);
                break;
            case 3:
                view.showView(accountPopup.promotionListView);
                break;
            case 4:
                // show only delegates to showView, so the wallet is swapped in and reset exactly
                // like the other pages.
                view.show(accountPopup.walletView);
                break;
            default:
                view.showView(accountPopup.accountView);
        }
    }
}
