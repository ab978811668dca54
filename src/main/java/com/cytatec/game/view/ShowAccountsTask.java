/*
 * Defers a call to GameDrawMoneyView.showAccounts. The callback and account list are captured at
 * construction and passed, with the callback's outerView, when run executes.
 */
package com.cytatec.game.view;

import java.util.List;

final class ShowAccountsTask implements Runnable{
    final List accounts;
    final WithdrawAccountsCallback callback;
    ShowAccountsTask(WithdrawAccountsCallback callback, List list)
    {
        this.callback = callback;
        accounts = list;
    }

    @Override
    public final void run()
    {
        GameDrawMoneyView.showAccounts(callback.outerView, accounts);
    }
}
