/*
 * Requests a gift code from the server when a gift is chosen in the gift view, sending the current
 * user id and the gift id as signed parameters. The call runs asynchronously, and its result goes
 * to GiftStatusHandler together with the popup's presenter, gift view and gift id.
 */
package com.cytatec.game.view;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.handler.GiftStatusHandler;
import com.cytatec.game.login.UserSession;

import java.util.TreeMap;

final class GiftSendListener
	implements GiftView.OnGiftSelectListener
{
	final AccountPopup popup;
	
	GiftSendListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onGiftSelected(int giftId)
	{
		AccountPresenter presenter = popup.presenter;
		String userId = UserSession.INSTANCE.getUser().getUserID();
		GiftView giftView = popup.giftView;
		ApiService service = ApiClient.getService();
		
		TreeMap<String, String> params = RequestParams.newParams();
		params.put("userId", userId);
		params.put("giftId", String.valueOf(giftId));
		service.getGiftCode(RequestParams.sign(params)).enqueue(new GiftStatusHandler(presenter, giftView, giftId));
	}
}
