/*
 * Forwards each visibility change from the articles view directly to the popup parent view's show
 * call.
 */
package com.cytatec.game.view;

final class VisibilityListener
	implements ArticlesView.OnVisibilityChangeListener
{
	final AccountPopup popup;
	
	VisibilityListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onVisibilityChanged(boolean visible)
	{
		popup.parentView.show(visible);
	}
}
