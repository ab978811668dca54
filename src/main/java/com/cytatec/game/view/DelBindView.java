/*
 * Shows a screen for removing a bound phone number or e-mail address: it shows the bound value,
 * takes a verification code and reports get-code, submit and back taps to a DelBindListener.
 * initViews runs from GameBaseView's constructor; it finds the views and creates a
 * CodeCountDownTimer on the get-code button. setDelType then picks the labels and the value from
 * the session user. delType goes with every get-code and submit call, so one listener can serve
 * both cases.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatec.game.login.CodeCountDownTimer;
import com.cytatec.game.login.PayChannelChecker;
import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

public class DelBindView extends GameBaseView implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView nameLabel;
    private TextView valueView;
    private EditText codeEdit;
    private CodeCountDownTimer timer;
    private TextView getCodeButton;
    private DelBindListener listener;
    /**
     * Kind string given to setDelType; it is null until that call and is passed as is to onGetCode
     * and onSubmit.
     */
    private String delType;

    public DelBindView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_del_bind_view";
    }

    @Override
    final void initViews() {
        backButton = (ImageView) findView(ResourceHelper.getResourceId("id", "game_bind_back"));
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(ResourceHelper.getResourceId("id", "game_del_bind_title"));
        nameLabel = (TextView) findView(ResourceHelper.getResourceId("id", "game_del_bind_name"));
        Button submitButton = (Button) findView(ResourceHelper.getResourceId("id", "game_del_bind_submit"));
        valueView = (TextView) findView(ResourceHelper.getResourceId("id", "game_del_bind_value"));
        submitButton.setOnClickListener(this);
        codeEdit = (EditText) findView(ResourceHelper.getResourceId("id", "game_edit_del_bind_code"));
        getCodeButton = (TextView) findView(ResourceHelper.getResourceId("id", "game_get_del_code"));
        getCodeButton.setOnClickListener(this);
        // The timer is bound to the get-code button and is handed to the listener with each
        // get-code tap.
        timer = new CodeCountDownTimer(getCodeButton);
    }

    @Override
    final void reset() {
        // Runs the timer's onFinish handling directly, then empties the code field; the shown
        // value and type are kept.
        timer.onFinish();
        codeEdit.setText("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getResourceId("id", "game_bind_back")) {
            listener.onBack();
        } else if (view.getId() == ResourceHelper.getResourceId("id", "game_get_del_code")) {
            // The account comes from the value text that setDelType filled in, not read again from
            // the session user.
            listener.onGetCode(timer, valueView.getText().toString(), delType);
        } else if (view.getId() == ResourceHelper.getResourceId("id", "game_del_bind_submit")) {
            // The code is sent exactly as typed, with no trimming or emptiness check here.
            listener.onSubmit(valueView.getText().toString(), codeEdit.getText().toString(), delType);
        }
    }

    public void setDelType(String type) {
        // The type is stored before the checks, so a type matching neither case still reaches the
        // listener while the title, label and value keep their earlier text.
        delType = type;
        // The views exist by now because initViews ran in the superclass constructor; when check
        // accepts "0" against the type the phone texts are shown, and with "1" the e-mail ones.
        if (PayChannelChecker.check("0", type)) {
            titleView.setText("绑定手机");
            nameLabel.setText("绑定手机：");
            valueView.setText(UserSession.INSTANCE.getUser().getPhoneNum());
        } else if (PayChannelChecker.check("1", type)) {
            titleView.setText("绑定邮箱");
            nameLabel.setText("绑定邮箱：");
            valueView.setText(UserSession.INSTANCE.getUser().geteMail());
        }
    }

    public void setListener(DelBindListener l) {
        listener = l;
    }

    interface DelBindListener {
        void onSubmit(String account, String code, String type);

        void onGetCode(CodeCountDownTimer timer, String account, String type);

        void onBack();
    }
}
