/*
 * Returns the account popup to its wallet view when the draw-money view reports it was closed.
 */
package com.cytatec.game.view;

final class DrawMoneyListener
	implements GameDrawMoneyView.OnDrawMoneyClosedListener
{
	final AccountPopup popup;
	
	DrawMoneyListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onDrawMoneyClosed()
	{
		popup.parentView.show(popup.walletView);
	}
}
