/*
 * Drives the real-name verification screen: it reads the session's stored identity to choose
 * between a read-only view of an already-bound ID and an editable form with a captcha. initViews
 * and reset both apply that choice, so the screen matches the session each time it is shown. The
 * host supplies the captcha through setCaptcha and gets user actions back through Listener, which
 * receives the form fields plus the current captcha key on submit.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;
import com.cytatec.game.login.ToastUtil;

public class BindIdCardView extends GameBaseView implements View.OnClickListener {

  private ImageView backImage;
  private EditText nameInput;
  private EditText numberInput;
  private EditText codeInput;
  private Button submitButton;
  private Listener listener;
  /**
   * Shown by setCaptcha; tapping it asks the listener for a new captcha.
   */
  public ImageView checkCodeImage;
  /**
   * Set together with the image in setCaptcha and sent unchanged with onSubmit, so a submit before
   * any setCaptcha sends null.
   */
  public String captchaKey;


  public BindIdCardView(Context context, ViewGroup rootView){
    super(context, rootView);
  }

  @Override
  final String getLayoutName() {
    return "game_bind_id_card_view";
  }

  @Override
  final void initViews() {
    backImage = (ImageView) findView(
        ResourceHelper.getResourceId("id", "game_bind_id_card_back"));
    backImage.setOnClickListener(this);

    nameInput = (EditText) findView(
        ResourceHelper.getResourceId("id", "game_bind_id_name"));
    numberInput = (EditText) findView(
        ResourceHelper.getResourceId("id", "game_bind_id_number"));
    codeInput = (EditText) findView(
        ResourceHelper.getResourceId("id", "game_edit_bind_id_code"));
    checkCodeImage =  (ImageView) findView(ResourceHelper.getResourceId("id","game_check_code"));
    checkCodeImage.setOnClickListener(this);

    submitButton = (Button) findView(
        ResourceHelper.getResourceId("id", "game_bind_id_btn"));
    submitButton.setOnClickListener(this);

    // A non-empty stored ID number means the identity is already bound: the fields show the stored
    // values read-only, and the captcha row and submit button are hidden.
    if (!TextUtils.isEmpty(UserSession.INSTANCE.getIdentity().getIdNumber())) {
      nameInput.setText(UserSession.INSTANCE.getIdentity().getRealName());
      nameInput.setFocusable(false);

      numberInput.setText(maskIdNumber(UserSession.INSTANCE.getIdentity().getIdNumber()));
      numberInput.setFocusable(false);

      findView(ResourceHelper.getResourceId("id", "game_edit_idnumber_layout")).setVisibility(
          View.INVISIBLE);
      submitButton.setVisibility(View.INVISIBLE);
    } else {
      findView(ResourceHelper.getResourceId("id", "game_edit_idnumber_layout")).setVisibility(
          View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);
    }

  }

  // Hides the middle digits of a 15- or 18-character ID number.
  private static String maskIdNumber(String idNumber) {
    if (idNumber != null && idNumber.length() > 0) {
      // The 15-character case runs first and keeps the length at 15, so the 18 check below cannot
      // mask the same value twice; e.g. "123456789012345" becomes "123456******345".
      if (idNumber.length() == 15) {
        idNumber = idNumber.replaceAll("(\\w{6})\\w*(\\w{3})", "$1******$2");
      }

      if (idNumber.length() == 18) {
        // Keeps the first 6 and last 3 characters and stars the middle 9, so the length stays 18.
        idNumber = idNumber.replaceAll("(\\w{6})\\w*(\\w{3})", "$1*********$2");
      }
    }

    return idNumber;
  }

  @Override
  final void reset() {
    nameInput.setText("");
    numberInput.setText("");
    codeInput.setText("");

    // Focus must be restored on both flags, because setFocusable(false) on a bound session also
    // clears touch-mode focus; without this the fields would stay locked after the session
    // changes.
    nameInput.setFocusable(true);
    nameInput.setFocusableInTouchMode(true);
    nameInput.requestFocus();

    numberInput.setFocusable(true);
    numberInput.setFocusableInTouchMode(true);

    if (!TextUtils.isEmpty(UserSession.INSTANCE.getIdentity().getIdNumber())) {
      nameInput.setText(UserSession.INSTANCE.getIdentity().getRealName());
      nameInput.setFocusable(false);

      numberInput.setText(maskIdNumber(UserSession.INSTANCE.getIdentity().getIdNumber()));
      numberInput.setFocusable(false);

      findView(ResourceHelper.getResourceId("id", "game_edit_idnumber_layout"))
          .setVisibility(View.INVISIBLE);

      submitButton.setVisibility(View.INVISIBLE);
    } else {
      findView(ResourceHelper.getResourceId("id", "game_edit_idnumber_layout"))
          .setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setCaptcha(String k,Bitmap b){
    this.captchaKey = k;
    // The bitmap replaces the image shown in the captcha view.
    this.checkCodeImage.setImageBitmap(b);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ResourceHelper.getResourceId("id", "game_bind_id_card_back")) {
      listener.onBackClicked();
    } else if (v.getId() == ResourceHelper.getResourceId("id", "game_bind_id_btn")) {
      // An empty captcha stops the submit with a toast; the name and ID number are passed on
      // without any check.
      if(TextUtils.isEmpty(codeInput.getText().toString())){
        ToastUtil.show("请输入验证码");
        return;
      }
      listener.onSubmit(nameInput.getText().toString(),
          numberInput.getText().toString(),
          codeInput.getText().toString(),
          this.captchaKey);
    } else if(v.getId() == ResourceHelper.getResourceId("id","game_check_code")){
        // Only the captcha tap guards against a missing listener; the back and submit branches
        // call it directly.
        if(this.listener != null){
          this.listener.onCheckCodeClicked();
        }
    }
  }

  /**
   * Callbacks to the host; onSubmit's last argument is the captcha key stored by setCaptcha.
   */
  interface Listener {

    void onBackClicked();

    void onSubmit(String realName, String idNumber,String code,String k);

    void onCheckCodeClicked();
  }
}
