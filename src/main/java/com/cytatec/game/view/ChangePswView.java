/*
 * Shows a change-password form and hands what the user enters to a ChangePswListener. The form has
 * the old password, the new password twice, a code field and a captcha image. GameBaseView's
 * constructor inflates the layout named by getLayoutName and calls initViews, which finds the
 * fields and routes their clicks to onClick. onClick checks the inputs locally before calling
 * onSubmit, and passes back and image taps on to the listener. setCheckCode stores the token that
 * must go with the next submit and shows the image that matches it.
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

import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.ToastUtil.Toast;

/**
 * 修改密码页
 */
public class ChangePswView extends GameBaseView implements View.OnClickListener {
    private EditText oldPswEdit;
    private EditText newPswEdit;
    private EditText newPswAgainEdit;
    private EditText codeEdit;
    public ImageView checkCodeImage;
    /**
     * Token paired with the image now shown; it stays null until setCheckCode runs and is sent
     * unchanged with onSubmit.
     */
    public String token;
    /**
     * Must be set through setListener before back or submit is tapped, since those branches call
     * it without a null check; only the image branch allows null.
     */
    private ChangePswListener listener;

    public ChangePswView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_change_psw_view";
    }

    @Override
    final void initViews() {
        ImageView backButton = (ImageView) findView(ResourceHelper.getResourceId("id", "game_change_psw_back"));
        backButton.setOnClickListener(this);
        oldPswEdit = (EditText) findView(ResourceHelper.getResourceId("id", "game_old_psw"));
        newPswEdit = (EditText) findView(ResourceHelper.getResourceId("id", "game_new_psw"));
        newPswAgainEdit = (EditText) findView(ResourceHelper.getResourceId("id", "game_new_psw_again"));
        codeEdit = (EditText) findView(ResourceHelper.getResourceId("id", "game_change_psw_code"));
        checkCodeImage = (ImageView) findView(ResourceHelper.getResourceId("id", "game_check_code"));
        Button submitButton = (Button) findView(ResourceHelper.getResourceId("id", "game_change_psw_submit"));
        submitButton.setOnClickListener(this);
        checkCodeImage.setOnClickListener(this);
    }

    @Override
    final void reset() {
        oldPswEdit.setText("");
        newPswEdit.setText("");
        newPswAgainEdit.setText("");
        codeEdit.setText("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getResourceId("id", "game_change_psw_back")) {
            listener.onBack();
        } else if (view.getId() == ResourceHelper.getResourceId("id", "game_change_psw_submit")) {
            // Submission stops with a toast when PayChannelChecker.check rejects the two
            // new-password entries; the old password gets no local check.
            if (!PayChannelChecker.check(newPswEdit.getText().toString(), newPswAgainEdit.getText().toString())) {
                Toast.show("两次输入的密码不一致");
                return;
            }
            // The emptiness test uses the untrimmed text, so a code of only spaces passes here and
            // reaches onSubmit as an empty string after trim.
            if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                Toast.show("请输入验证码");
                return;
            }
            listener.onSubmit(oldPswEdit.getText().toString(), newPswEdit.getText().toString(), codeEdit.getText().toString().trim(), token);
        } else if (view.getId() == ResourceHelper.getResourceId("id", "game_check_code")) {
            if (listener != null) {
                listener.onRefreshCode();
            }
        }
    }

    /**
     * Call this whenever a new captcha arrives, for example after onRefreshCode, so the token and
     * the image stay paired.
     */
    public void setCheckCode(String token, Bitmap availableCode) {
        this.token = token;
        checkCodeImage.setImageBitmap(availableCode);
    }

    public void setListener(ChangePswListener l) {
        listener = l;
    }

    interface ChangePswListener {

        void onSubmit(String oldPsw, String newPsw, String code, String token);

        void onRefreshCode();

        void onBack();
    }
}
