/*
 * Returns the account popup to the wallet view when the top-up view exits.
 */
package com.cytatec.game.view;

final class TopupListener
	implements TopupView.OnExitListener
{
	final AccountPopup popup;
	
	TopupListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onExit()
	{
		popup.parentView.show(popup.walletView);
	}
}
