/*
 * Shows the signed-in user's account and sub-user names in an account panel, sends taps on its
 * action views to one registered listener and saves the auto-login switch state. getLayoutName
 * gives the layout resource name, and initViews finds each widget by its id name through
 * ResourceHelper, fills the labels from UserSession and attaches the click and switch handlers.
 * Each tap goes through onClick to the listener set with setListener, which receives the tapped
 * view's id.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

public class AccountView extends GameBaseView implements View.OnClickListener {
    public TextView accountText;
    public TextView subUserText;
    private TextView accountRecordView;
    private TextView changePasswordView;
    private TextView bindPhoneView;
    private TextView bindEmailView;
    private TextView bindIdCardView;
    private Button logoutButton;
    private TextView destroyAccountView;
    private Switch autoLoginSwitch;
    
    /**
     * Receives the id of whichever of the seven action views was tapped; it stays null until
     * setListener is called.
     */
    private ViewClickListener listener;

    /**
     * Callers tell the tapped action apart by comparing the id with the layout's resource ids.
     */
    interface ViewClickListener {
        void onViewClicked(int viewId);
    }

    public AccountView(Context context, ViewGroup targetViewGroup) {
        super(context, targetViewGroup);
    }

    @Override
    final String getLayoutName() {
        // The layout is looked up by this name at runtime, not through a generated resource
        // constant.
        return "game_pop_account_view";

    }

    @Override
    final void initViews() {
        // Each id is resolved from its string name, so a name missing from the layout resources
        // breaks the lookup.
        accountText = (TextView) findView(ResourceHelper.getResourceId("id", "tv_game_account"));
        subUserText = (TextView) findView(ResourceHelper.getResourceId("id", "tv_game_subuser"));
        // Both labels read the current user from UserSession once, so they show the user at the
        // time the views were set up.
        accountText.setText("账号：" + UserSession.INSTANCE.getUser().getAccount());
        subUserText.setText("用户：" + UserSession.INSTANCE.getUser().getSubAccountName());
        // 初始化操作按钮
        accountRecordView = (TextView) findView(ResourceHelper.getResourceId("id", "game_account_record"));
        accountRecordView.setOnClickListener(this);
        
        changePasswordView = (TextView) findView(ResourceHelper.getResourceId("id", "game_change_psw"));
        changePasswordView.setOnClickListener(this);
        
        bindPhoneView = (TextView) findView(ResourceHelper.getResourceId("id", "game_bind_phone"));
        bindPhoneView.setOnClickListener(this);
        
        bindEmailView = (TextView) findView(ResourceHelper.getResourceId("id", "game_bind_email"));
        bindEmailView.setOnClickListener(this);
        
        bindIdCardView = (TextView) findView(ResourceHelper.getResourceId("id", "game_bind_id_card"));
        bindIdCardView.setOnClickListener(this);
        
        logoutButton = (Button) findView(ResourceHelper.getResourceId("id", "game_logout"));
        logoutButton.setOnClickListener(this);
        
        destroyAccountView = (TextView) findView(ResourceHelper.getResourceId("id", "game_destory_account"));
        destroyAccountView.setOnClickListener(this);
        
        // 初始化开关
        autoLoginSwitch = (Switch) findView(ResourceHelper.getResourceId("id", "game_switch_auto_login"));
        // The initial state is set before the listener is attached, so restoring the saved value
        // does not call saveAutoLogin again.
        autoLoginSwitch.setChecked(UserSession.INSTANCE.isAutoLogin());
        autoLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved at once, with no confirm step.
                UserSession.INSTANCE.saveAutoLogin(isChecked);
            }
        });
    }
    
    // 更新账号信息
    private void updateAccountInfo() {
        // 更新账号显示信息
        if (accountText != null && subUserText != null) {
            // Uses the same label prefixes as initViews; the null check skips the refresh when
            // initViews has not yet assigned the fields.
            accountText.setText("账号：" + UserSession.INSTANCE.getUser().getAccount());
            subUserText.setText("用户：" + UserSession.INSTANCE.getUser().getSubAccountName());
        }
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // All seven action views share this handler, and the view id is the only thing passed on.
        this.listener.onViewClicked(v.getId());
    }
}
