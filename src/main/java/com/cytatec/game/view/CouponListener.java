/*
 * Handles coupon selection in the promotion list by requesting that coupon from the server for the
 * current user and game sub-account. A refresh returns the popup to the wallet view. The server's
 * reply is handled asynchronously by PromotionHandler, which gets the popup's presenter, the list
 * view and the coupon id.
 */
package com.cytatec.game.view;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiService;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.handler.AccountPresenter;
import com.cytatec.game.handler.PromotionHandler;
import com.cytatec.game.login.UserSession;

import java.util.TreeMap;

final class CouponListener
	implements PromotionListView.OnCouponSelectListener
{
	final AccountPopup popup;
	
	CouponListener(AccountPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void onCouponSelected(int id)
	{
		AccountPresenter presenter = this.popup.presenter;
		String userId = UserSession.INSTANCE.getUser().getUserID();
		// Concatenating with an empty string turns the sub-account id into its decimal text form.
		String gameUserId = "" + UserSession.INSTANCE.getUser().getSubAccountId();
		String couponId = String.valueOf(id);
		PromotionListView promotionListView = this.popup.promotionListView;
		ApiService service = ApiClient.getService();
		TreeMap<String, String> params = RequestParams.newParams();
		params.put("userId", userId);
		params.put("gameUserId", gameUserId);
		params.put("couponId", couponId);
		service.getCoupon(RequestParams.sign(params)).enqueue(new PromotionHandler(presenter, promotionListView, couponId));
	}
	
	@Override
	public final void onRefresh()
	{
		this.popup.parentView.show(this.popup.walletView);
	}
}
