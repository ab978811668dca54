/*
 * Email-binding page with a back button, an email field, a code field, a get-code text that also
 * shows the countdown, and a submit button. Clicks are turned into Listener calls, so the page
 * itself sends no requests. reset calls the timer's onFinish and clears both fields.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil;

/**
 * 绑定邮箱页
 */
public class BindEmailView extends GameBaseView implements View.OnClickListener {

  private EditText emailInput;
  private EditText codeInput;
  private CodeCountDownTimer countDownTimer;
  /**
   * Must be set through setListener before any click, since onClick calls it without a null check.
   */
  private Listener listener;

  public BindEmailView(Context context, ViewGroup rootView) {
    super(context, rootView);
  }

  @Override
  final String getLayoutName() {
    return "game_bind_email_view";
  }

  @Override
  final void initViews() {
    findView(ResourceHelper.getResourceId("id", "game_bind_email_back")).setOnClickListener(this);
    emailInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_edit_bind_email"));
    codeInput = (EditText) findView(ResourceHelper.getResourceId("id", "game_edit_bind_email_code"));
    TextView getCodeText = (TextView) findView(ResourceHelper.getResourceId("id", "game_get_email_code"));
    getCodeText.setOnClickListener(this);
    findView(ResourceHelper.getResourceId("id", "game_bind_email_submit")).setOnClickListener(this);
    // The timer is tied to the get-code text and handed to the listener with each send request, so
    // the caller works with the same countdown this page shows.
    countDownTimer = new CodeCountDownTimer(getCodeText);
  }

  @Override
  final void reset() {
    countDownTimer.onFinish();
    emailInput.setText("");
    codeInput.setText("");
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ResourceHelper.getResourceId("id", "game_bind_email_back")) {
      listener.onBackClicked();
    } else if (v.getId() == ResourceHelper.getResourceId("id", "game_get_email_code")) {
      // Only emptiness is checked, so any non-empty text is passed on as the email; submit is
      // forwarded with no check at all.
      if (TextUtils.isEmpty(emailInput.getText().toString())) {
        ToastUtil.show("请输入正确的邮箱");
      } else {
        listener.onSendCode(countDownTimer, emailInput.getText().toString());
      }
    } else if (v.getId() == ResourceHelper.getResourceId("id", "game_bind_email_submit")) {
      listener.onSubmit(emailInput.getText().toString(), codeInput.getText().toString());
    }
  }

  interface Listener {

    void onBackClicked();

    void onSendCode(CodeCountDownTimer codeCountDownTimer, String email);

    void onSubmit(String email, String code);
  }
}
