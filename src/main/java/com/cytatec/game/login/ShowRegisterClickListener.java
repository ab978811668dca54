/*
 * Switches the login dialog into phone-registration mode when clicked. It inflates a fresh copy of
 * the login layout and hides the login password, account and divider views. It then shows the
 * verification-code, set-password and agreement rows and relabels the title, hint and buttons.
 * Next it wires listeners for submitting, requesting a code, going back to login and the phone
 * icon. The finished layout slides in from the right and replaces the dialog's content.
 */
package com.cytatec.game.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

final class ShowRegisterClickListener implements View.OnClickListener {
    final LoginPanel panel;

    ShowRegisterClickListener(LoginPanel caller) {
        panel = caller;
    }

    @Override
    public final void onClick(View v) {
        // Each click inflates a new view tree with no parent, so the views set up below belong
        // only to this layout.
        View layout = LayoutInflater.from(panel.context).inflate(ResourceHelper.getResourceId("layout", "game_dialog_login"), null);

        TextView title = layout.findViewById(ResourceHelper.getResourceId("id", "tv_title"));
        TextView actionSwitch = layout.findViewById(ResourceHelper.getResourceId("id", "tv_quick_registration"));
        TextView textView = layout.findViewById(ResourceHelper.getResourceId("id", "tv_forget_password"));
        EditText etAccount = layout.findViewById(ResourceHelper.getResourceId("id", "et_account"));
        // the password field is looked up but not used in registration mode
        layout.findViewById(ResourceHelper.getResourceId("id", "et_password"));
        Button btnSubmit = layout.findViewById(ResourceHelper.getResourceId("id", "btn_login"));
        ImageView phoneIcon = layout.findViewById(ResourceHelper.getResourceId("id", "iv_phone"));
        TextView getCodeView = layout.findViewById(ResourceHelper.getResourceId("id", "tv_get_verification_code"));
        EditText codeView = layout.findViewById(ResourceHelper.getResourceId("id", "et_verification_code"));
        CheckBox checkBox = layout.findViewById(ResourceHelper.getResourceId("id", "checkbox_registration_protocol"));
        EditText etSetPassword = layout.findViewById(ResourceHelper.getResourceId("id", "et_set_password"));
        TextView tvProtocol = layout.findViewById(ResourceHelper.getResourceId("id", "tv_protocol"));

        // Registration asks for a verification code instead of the login password; the new
        // password is entered in the set-password row shown below.
        View codeLayout = layout.findViewById(ResourceHelper.getResourceId("id", "ll_verification_code"));
        codeLayout.setVisibility(View.VISIBLE);

        View passwordContainer = layout.findViewById(ResourceHelper.getResourceId("id", "ll_password"));
        passwordContainer.setVisibility(View.GONE);

        View quickRegister = layout.findViewById(ResourceHelper.getResourceId("id", "tv_forget_password"));
        quickRegister.setVisibility(View.GONE);

        View etLayout = layout.findViewById(ResourceHelper.getResourceId("id", "iv_acctount"));
        etLayout.setVisibility(View.GONE);

        View viewLine = layout.findViewById(ResourceHelper.getResourceId("id", "view_line"));
        viewLine.setVisibility(View.GONE);

        View protocolRegister = layout.findViewById(ResourceHelper.getResourceId("id", "rl_registration_protocol"));
        protocolRegister.setVisibility(View.VISIBLE);

        View setPsWordLayout = layout.findViewById(ResourceHelper.getResourceId("id", "ll_set_password"));
        setPsWordLayout.setVisibility(View.VISIBLE);

        // The span covers the text from 0 to its full length, so every character of the agreement
        // name is clickable.
        SpannableString msp = new SpannableString("《注册协议》");
        ClickableSpan clickableSpan = new RegisterAgreementSpan(panel);
        msp.setSpan(clickableSpan, 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already put in tv_protocol and adds the link after it.
        tvProtocol.append(msp);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        phoneIcon.setImageResource(ResourceHelper.getResourceId("drawable", "game_login_account"));
        btnSubmit.setText("注册");
        title.setText("手机注册");
        etAccount.setHint("请输入手机号");
        actionSwitch.setText("登录");
        textView.setVisibility(View.GONE);

        // The submit listener gets the account, code, new-password and agreement checkbox views,
        // which it holds in place of their current values.
        btnSubmit.setOnClickListener(new RegisterSubmitClickListener(panel, etAccount, codeView, etSetPassword, checkBox, true));
        // Requesting a code reuses the account field, which this mode labels as the phone number.
        getCodeView.setOnClickListener(new GetCodeClickListener(panel, etAccount, getCodeView));
        // The text that normally leads to sign-up now leads back to the login view.
        actionSwitch.setOnClickListener(new SlideInClickListener(panel));
        phoneIcon.setOnClickListener(new PhoneIconClickListener(panel));
        // The slide-in animation is set on the view before it becomes the dialog's content.
        layout.startAnimation(AnimationUtils.loadAnimation(panel.context, ResourceHelper.getResourceId("anim", "game_slide_in_right")));
        panel.dialog.setContentView(layout);
    }
}
