/*
 * When the expense-details view is closed, this switches the account popup's parent view back to
 * the wallet view.
 */
package com.cytatec.game.view;

final class ExpenseDetailsListener
	implements GameExpenseDetailsView.OnDetailsClosedListener
{
	final AccountPopup popup;
	
	ExpenseDetailsListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onDetailsClosed()
	{
		popup.parentView.show(popup.walletView);
	}
}
