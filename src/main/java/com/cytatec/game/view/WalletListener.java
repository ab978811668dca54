/*
 * Routes each wallet menu action to its matching subview in the account popup by showing that
 * subview in the popup's parent view.
 */
package com.cytatec.game.view;

final class WalletListener
	implements WalletView.WalletListener
{
	final AccountPopup popup;
	
	WalletListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onAccountSetting()
	{
		popup.parentView.show(popup.gameDrawSetAccountView);
	}
	
	@Override
	public final void onDrawMoney()
	{
		popup.parentView.show(popup.gameDrawMoneyView);
	}
	
	@Override
	public final void onExpenseDetails()
	{
		popup.parentView.show(popup.gameExpenseDetailsView);
	}
	
	@Override
	public final void onPromotionDetails()
	{
		popup.parentView.show(popup.promotionListView);
		// The list is shown first, then its mode is set to 1 before getData, so the load runs in
		// that mode.
		PromotionListView view = popup.promotionListView;
		view.mode = 1;
		view.getData();
	}
	
	@Override
	public final void onTopup()
	{
		popup.parentView.show(popup.topupView);
	}
}
