package com.cytatec.game.view;

import com.common.util.ToastUtil;
import com.cytatec.game.api.ApiRequest;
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
	public final void onResponse(Object obj)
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
	public final void onError(ApiRequest request, Throwable throwable)
	{
	countDownTimer.onFinish();
	}
	final GameDrawMoneyView outerView;
	final CodeCountDownTimer countDownTimer;
}
