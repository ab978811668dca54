/*
 * Drives the phone-binding screen: it collects a phone number and an SMS code and passes each
 * action to a host-supplied Listener. One CodeCountDownTimer is built on the get-code label in
 * initViews. It is passed to the listener with each send request, so the host can drive the
 * countdown on that label. reset ends the timer through its finish callback and clears both
 * inputs.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;

public class BindPhoneView extends GameBaseView implements View.OnClickListener{

  private ImageView backImage;
  private EditText phoneInput;
  private EditText codeInput;
  private TextView getCodeText;
  private Button submitButton;
  private CodeCountDownTimer countDownTimer;
  private Listener listener;

  public BindPhoneView(Context context, ViewGroup rootView) {
    super(context, rootView);
  }

  @Override
  final String getLayoutName() {
    return "game_bind_phone_view";
  }

  @Override
  final void initViews() {
    backImage = (ImageView)findView(ResourceHelper.getResourceId("id", "game_bind_phone_back"));
    backImage.setOnClickListener(this);

    phoneInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_edit_bind_phone"));
    codeInput = (EditText) findView(
        ResourceHelper.getResourceId("id", "game_edit_bind_phone_code"));
    getCodeText = (TextView) findView(ResourceHelper.getResourceId("id", "game_get_code"));
    getCodeText.setOnClickListener(this);
    submitButton = (Button) findView(ResourceHelper.getResourceId("id", "game_bind_phone_submit"));
    submitButton.setOnClickListener(this);

    // Built once around the get-code label; initViews must run before reset or onClick use it.
    countDownTimer = new CodeCountDownTimer(getCodeText);
  }

  @Override
  final void reset() {
    // Calls the finish callback directly so a countdown left running from an earlier visit is
    // ended before the fields are cleared.
    countDownTimer.onFinish();
    phoneInput.setText("");
    codeInput.setText("");
  }

  public void setListener(Listener listener){
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == ResourceHelper.getResourceId("id", "game_bind_phone_back")){
      listener.onBackClicked();
    }else if(v.getId() == ResourceHelper.getResourceId("id", "game_get_code")){
      // Only checks that the number is non-empty; format checking is left to the listener.
      if(TextUtils.isEmpty(phoneInput.getText().toString())){
        ToastUtil.show("请输入正确的手机号码");

      }else {
        listener.onSendCode(countDownTimer, phoneInput.getText().toString());
      }
    }else if(v.getId() == ResourceHelper.getResourceId("id", "game_bind_phone_submit")){
      // Submits the raw field texts, including empty ones, without any validation here.
      listener.onSubmit(phoneInput.getText().toString(), codeInput.getText().toString());
    }
  }

  interface Listener{

    void onBackClicked();

    void onSendCode(CodeCountDownTimer codeCountDownTimer,String phoneNumber);

    void onSubmit(String phoneNumber, String code);
  }
}
