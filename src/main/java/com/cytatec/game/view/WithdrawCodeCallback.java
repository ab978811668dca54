/*
 * Handles the reply to a withdrawal verification-code request, paired with the countdown started
 * for that code. A reply whose string code is not "0", or a failed call, ends the countdown early
 * through onFinish.
 */
package com.cytatec.game.view;

import com.cytatec.game.login.ToastUtil;
import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.CodeCountDownTimer;

final class WithdrawCodeCallback extends ResultCallback<SimpleBean>
{
	WithdrawCodeCallback(GameDrawMoneyView gamedrawmoneyview, CodeCountDownTimer codecountdowntimer)
	{
	outerView = gamedrawmoneyview;
	countDownTimer = codecountdowntimer;
	}
	@Override
	public final void onSuccess(SimpleBean simplebean)
	{
	// Concatenating with "" turns a null message into the text "null".
	ToastUtil.show("" + simplebean.getMsg());
	if(!simplebean.getCode().equals("0"))
	countDownTimer.onFinish();
	}
	/**
	 * Same steps as onSuccess.
	 */
	private void handleResponse(SimpleBean simplebean)
	{
	ToastUtil.show("" + simplebean.getMsg());
	if(!simplebean.getCode().equals("0"))
	countDownTimer.onFinish();
	}
	@Override
	public final void onFailure(Call<SimpleBean> request, Throwable throwable)
	{
	// A network failure shows no toast, only stops the countdown.
	countDownTimer.onFinish();
	}
	final GameDrawMoneyView outerView;
	final CodeCountDownTimer countDownTimer;
}
