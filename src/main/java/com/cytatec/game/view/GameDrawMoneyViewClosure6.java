package com.cytatec.game.view;

import com.cytatec.game.login.ToastUtil;
import retrofit2.Call;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.login.CodeCountDownTimer;

final class GameDrawMoneyViewClosure6 extends ResultCallback
{
	GameDrawMoneyViewClosure6(GameDrawMoneyView gamedrawmoneyview, CodeCountDownTimer codecountdowntimer)
	{
	outerView = gamedrawmoneyview;
	countDownTimer = codecountdowntimer;
	}
	@Override
	public final void onSuccess(Object obj)
	{
	SimpleBean simplebean = (SimpleBean)obj;
	ToastUtil.show((new StringBuilder()).append(simplebean.getMsg()).toString());
	if(!simplebean.getCode().equals("0"))
	countDownTimer.onFinish();
	}
	private void handleResponse(SimpleBean simplebean)
	{
	ToastUtil.show((new StringBuilder()).append(simplebean.getMsg()).toString());
	if(!simplebean.getCode().equals("0"))
	countDownTimer.onFinish();
	}
	@Override
	public final void onFailure(Call request, Throwable throwable)
	{
	countDownTimer.onFinish();
	}
	final GameDrawMoneyView outerView;
	final CodeCountDownTimer countDownTimer;
}
