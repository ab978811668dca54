/*
 * Switches the register dialog from phone mode to account mode by building a fresh login layout
 * set up as an account-registration form. It hides the login password row and forget link, and
 * shows the captcha, new-password and agreement rows. Submit goes to RegisterSubmitClickListener
 * with byPhone false. A captcha image is requested at once through CaptchaCallback, and tapping
 * the image asks for another through CaptchaRequestListener.
 */
package com.cytatec.game.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;

/**
 * 手机注册页的账号图标：切换到账号注册（账号、密码、图形验证码）
 */
final class PhoneIconClickListener implements View.OnClickListener {
    final LoginPanel panel;

    PhoneIconClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // A new layout is inflated on each click, so nothing typed on the phone page carries over.
        View layout = LayoutInflater.from(panel.context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_login"), null);
        EditText etAccount = layout.findViewById(ResourceHelper.getResourceId("id", "et_account"));
        EditText etSetPassword = layout.findViewById(ResourceHelper.getResourceId("id", "et_set_password"));
        EditText etCaptcha = layout.findViewById(ResourceHelper.getResourceId("id", "et_captcha"));
        ImageView ivCaptcha = layout.findViewById(ResourceHelper.getResourceId("id", "iv_captcha"));
        CheckBox checkBox = layout.findViewById(ResourceHelper.getResourceId("id", "checkbox_registration_protocol"));
        TextView tvProtocol = layout.findViewById(ResourceHelper.getResourceId("id", "tv_protocol"));
        TextView actionSwitch = layout.findViewById(ResourceHelper.getResourceId("id", "tv_quick_registration"));
        Button btnSubmit = layout.findViewById(ResourceHelper.getResourceId("id", "btn_login"));

        // The login, recovery and register pages share this layout and differ only in which rows
        // are visible.
        layout.findViewById(ResourceHelper.getResourceId("id", "ll_password")).setVisibility(View.GONE);
        layout.findViewById(ResourceHelper.getResourceId("id", "tv_forget_password")).setVisibility(View.GONE);
        layout.findViewById(ResourceHelper.getResourceId("id", "ll_captcha")).setVisibility(View.VISIBLE);
        layout.findViewById(ResourceHelper.getResourceId("id", "ll_set_password")).setVisibility(View.VISIBLE);
        layout.findViewById(ResourceHelper.getResourceId("id", "rl_registration_protocol")).setVisibility(View.VISIBLE);

        // The agreement link is its own SpannableString whose span covers all of it.
        SpannableString msp = new SpannableString("《注册协议》");
        msp.setSpan(new RegisterAgreementSpan(panel), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending keeps the label text already in tvProtocol ahead of the link.
        tvProtocol.append(msp);
        // LinkMovementMethod is needed for the span to receive clicks.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) layout.findViewById(ResourceHelper.getResourceId("id", "tv_title"))).setText("账号注册");
        etAccount.setHint("请输入账号");
        btnSubmit.setText("注册");
        actionSwitch.setText("登录");

        // The password comes from et_set_password, not from the hidden login password field, and
        // the captcha input stands in as the code field.
        btnSubmit.setOnClickListener(new RegisterSubmitClickListener(panel, etAccount, etCaptcha, etSetPassword, checkBox, false));
        actionSwitch.setOnClickListener(new SlideInClickListener(panel));
        // The phone icon goes back to phone registration through ShowRegisterClickListener.
        layout.findViewById(ResourceHelper.getResourceId("id", "iv_phone")).setOnClickListener(new ShowRegisterClickListener(panel));
        ivCaptcha.setOnClickListener(new CaptchaRequestListener(panel, etCaptcha, ivCaptcha));
        // The captcha request is sent before the view is shown, and CaptchaCallback gets ivCaptcha
        // to show the image when the reply arrives.
        ApiClient.getService().getCaptcha(RequestParams.sign(RequestParams.newParams())).enqueue(new CaptchaCallback(panel, ivCaptcha));
        layout.startAnimation(AnimationUtils.loadAnimation(panel.context, ResourceHelper.getResourceId("anim", "game_slide_in_right")));
        // Replaces the content of the existing dialog instead of opening a new one.
        panel.dialog.setContentView(layout);
    }
}
