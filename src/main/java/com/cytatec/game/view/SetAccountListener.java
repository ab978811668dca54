/*
 * When the set-account view is closed, this shows the account popup's wallet view again.
 */
package com.cytatec.game.view;

final class SetAccountListener
	implements GameDrawSetAccountView.OnSetAccountClosedListener
{

	final AccountPopup popup;
	
	SetAccountListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onSetAccountClosed()
	{
		popup.parentView.show(popup.walletView);
	}

}
