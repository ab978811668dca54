/*
 * Shows the wallet: it binds the layout's buttons to WalletListener callbacks and, on each reset,
 * requests the session user's balance and withdrawal accounts. Both replies arrive asynchronously
 * and fill their text views. The account reply also stores the list in drawAccounts, which the
 * draw-money click reads. Until a non-empty list arrives, that click only shows a prompt. The
 * account-setting click needs the session user to have a phone number. loadBalance and
 * loadDrawAccounts send the same two requests that reset sends.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.ApiEndpoints;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.login.ToastUtil.Toast;

import java.util.List;

public class WalletView extends GameBaseView  {

	private TextView topupButton;
	private TextView accountSettingButton;
	private TextView drawMoneyButton;
	private TextView expenseDetailsButton;
	private TextView promotionButton;   //促销明细

	/**
	 * May be null, so each click checks it before calling.
	 */
	private WalletListener listener;

	TextView ptbBalanceText;
	TextView drawAccountsText;
	/**
	 * Null until the account reply arrives. Each successful reply replaces it with the server's
	 * list.
	 */
	List<PTBDrawAccountBean> drawAccounts;

	public WalletView(Context context, WalletListener listener) {
		super(context);
		this.listener=listener;
	}

	@Override
	String getLayoutName() {
		return "game_wallat_view";
	}

	@Override
	void initViews() {
		// Ids are looked up by their string names, so these strings must match the id names in the
		// layout.
		promotionButton = (TextView) findView(ResourceHelper.getResourceId("id", "tv_wallat_promotion_details"));
		topupButton = (TextView) findView(ResourceHelper.getResourceId("id", "tv_game_topup"));
		expenseDetailsButton = (TextView) findView(ResourceHelper.getResourceId("id", "tv_game_expense_details"));
		drawMoneyButton=(TextView)findView(ResourceHelper.getResourceId("id","tv_draw_platform_money"));
		accountSettingButton=(TextView)findView(ResourceHelper.getResourceId("id","tv_draw_account_setting"));
		ptbBalanceText=(TextView)findView(ResourceHelper.getResourceId("id","tv_PTB_balabce"));
		drawAccountsText=(TextView)findView(ResourceHelper.getResourceId("id","tv_PTB_draw_accounts"));

		promotionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onPromotionDetails();
				}
			}
		});

		topupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onTopup();
				}
			}
		});

		expenseDetailsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onExpenseDetails();
				}
			}
		});

		drawMoneyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Withdrawing needs at least one loaded account. A null list, an empty list or a
				// reply that has not yet arrived shows a prompt instead.
				if(drawAccounts!=null && drawAccounts.size()>0){
					if(listener!=null){
						listener.onDrawMoney();
					}
				}else{
					Toast.show("请先设置提现账号");
				}
			}
		});

		accountSettingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs a non-null session user. An empty or null phone number blocks account
				// setup.
				if(!TextUtils.isEmpty(UserSession.INSTANCE.getUser().getPhoneNum())){
					if(listener!=null){
						listener.onAccountSetting();
					}
				}else{
					Toast.show("设置提现账号需先绑定手机号哟");
				}
			}
		});
	}

	@Override
	void reset() {
		super.reset();

		// The user is read once, so both requests below use the same user path.
		UserBean user = UserSession.INSTANCE.getUser();
		ApiClient.getService()
				.getPtbBalance(ApiEndpoints.userPath(user.getUserID()))
				.enqueue(new ResultCallback<HttpResult<PTBBalanceBean>>() {
					@Override
					public void onSuccess(HttpResult<PTBBalanceBean> result) {
						if(result!=null){
							// A non-zero code leaves the previous balance text on screen.
							if (result.getCode() == 0) {
								PTBBalanceBean ptb = result.getResult();
								ptbBalanceText.setText("平台币：" + ptb.getPtb());
							}
						}
					}
				});

		ApiClient.getService()
				.getWithdrawAccount(ApiEndpoints.userPath(user.getUserID()))
				.enqueue(new ResultCallback<HttpResult<List<PTBDrawAccountBean>>>() {
					@Override
					public void onSuccess(HttpResult<List<PTBDrawAccountBean>> result) {
						if(result!=null){
							if (result.getCode() == 0) {
								// Assigned even when the result is null, so a null list turns the
								// draw-money button back to its prompt.
								drawAccounts = result.getResult();
								if(drawAccounts!=null && drawAccounts.size()>0){
									// Joins one account per line. For accounts "a" and "b" the
									// text becomes "a\nb\n", with a trailing newline.
									String accounts="";
									for(PTBDrawAccountBean account:drawAccounts){
										accounts+=account.getAccount()+"\n";
										drawAccountsText.setText(accounts);
									}
								}else{
									// A null or empty list shows a placeholder in place of
									// accounts.
									drawAccountsText.setText("暂无");
								}
							}
						}
					}
				});

	}

	/**
	 * Sends the same balance request and handles the reply the same way as reset.
	 */
	private void loadBalance(){
		UserBean user = UserSession.INSTANCE.getUser();
		ApiClient.getService()
				.getPtbBalance(ApiEndpoints.userPath(user.getUserID()))
				.enqueue(new ResultCallback<HttpResult<PTBBalanceBean>>() {
					@Override
					public void onSuccess(HttpResult<PTBBalanceBean> result) {
						if(result!=null){
							if (result.getCode() == 0) {
								PTBBalanceBean ptb = result.getResult();
								ptbBalanceText.setText("平台币：" + ptb.getPtb());
							}
						}
					}
				});
	}

	/**
	 * Sends the same account request as reset and also updates drawAccounts.
	 */
	private void loadDrawAccounts(){
		UserBean user = UserSession.INSTANCE.getUser();
		ApiClient.getService()
				.getWithdrawAccount(ApiEndpoints.userPath(user.getUserID()))
				.enqueue(new ResultCallback<HttpResult<List<PTBDrawAccountBean>>>() {
					@Override
					public void onSuccess(HttpResult<List<PTBDrawAccountBean>> result) {
						if(result!=null){
							if (result.getCode() == 0) {
								drawAccounts = result.getResult();
								if(drawAccounts!=null && drawAccounts.size()>0){
									String accounts="";
									for(PTBDrawAccountBean account:drawAccounts){
										accounts+=account.getAccount()+"\n";
										drawAccountsText.setText(accounts);
									}
								}else{
									drawAccountsText.setText("暂无");
								}
							}
						}
					}
				});
	}



	/**
	 * One callback per button. onDrawMoney and onAccountSetting run only after their click checks
	 * pass.
	 */
	public interface WalletListener{
		void onTopup();
		void onExpenseDetails();
		void onAccountSetting();
		void onDrawMoney();
		void onPromotionDetails();
	}

}
