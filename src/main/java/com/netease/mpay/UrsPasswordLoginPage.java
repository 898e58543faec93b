/*
 * Password step for a URS account whose name arrives in the launch intent under "login_urs". The
 * user types only the password, and LoginTask logs in with that name. PasswordLoginCallback then
 * calls finishWithResult, which returns result 0 with the response JSON and the name. The back
 * button and back key end with result 2 and the cancel button with 1. onPostCreate runs initViews
 * and then setupButtons, and an orientation flip repeats both.
 */
package com.netease.mpay;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.LoginTask;
import com.netease.mpay.view.BottomLinkButtons;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper.EditorActionListener;

public class UrsPasswordLoginPage extends ActionBarDelegate {
    String gameId;
    MpayConfig config;
    String userType;
    EditText passwordInput;
    ImageView deleteButton;
    Button loginButton;
    private ImageView backButton;
    private View cancelButton;
    private BottomLinkButtons bottomButtons;
    private boolean landscape = false;
    /**
     * Built at construction with this page. ForgetPasswordClick reads gameId, config and userType
     * only when clicked, by which time initViews has set them.
     */
    private View.OnClickListener forgetListener = new ForgetPasswordClick(this);
    private Resources resources;
    private AlertDialog loadingDialog;
    private String host = Uri.parse(MpayConstants.serviceUrl).getHost();
    /**
     * Account name from the launch intent; it is shown in the tip text and sent to LoginTask.
     */
    private String ursAccount;
    private TextView tipText;

    public UrsPasswordLoginPage(FragmentActivity activity) {
        super(activity);
    }



    private void bindListeners(final View.OnClickListener loginListener) {
        // The shared listeners keep the login button and clear icon in step with the password
        // text. The keyboard action reuses the login click, so pressing done runs the same checks
        // as the button.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.setOnEditorActionListener(new EditorActionListener(loginListener));
        deleteButton.setOnClickListener(new PasswordClearClick(this));
    }

    void updateDeleteVisibility(EditText input, ImageView view) {
        // The clear icon shows only when the field is focused and non-empty.
        if (input.getText().toString().equals("") || !input.isFocused()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    void showToast(String string, int duration) {
        // The message is shown in the loading dialog; duration plays no part in it.
        loadingDialog.show(string);
    }

    void finishWithResult(String username, LoginResponse loginResponse) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        // The caller gets the serialized response under "18" and the account name under "0", with
        // result code 0.
        data.putString("18", loginResponse.toJson());
        data.putString("0", username);
        intent.putExtras(data);
        activity.setResult(0, intent);
        activity.finish();
    }

    private void initViews() {
        // Orientation must be recorded before the layout is rebuilt so later configuration changes
        // compare against the current one.
        landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        activity.setContentView(R.layout.netease_mpay__login_urs_login_password);

        passwordInput = activity.findViewById(R.id.netease_mpay__login_password);
        deleteButton = activity.findViewById(R.id.netease_mpay__login_password_deletion);
        loginButton = activity.findViewById(R.id.netease_mpay__login_login);
        bottomButtons = activity.findViewById(R.id.netease_mpay__login_forget_password);
        backButton = activity.findViewById(R.id.netease_mpay__login_back);
        cancelButton = activity.findViewById(R.id.netease_mpay__login_cancel_login);
        tipText = activity.findViewById(R.id.netease_mpay__urs_info);
        resources = activity.getResources();
        loadingDialog = new com.netease.mpay.widget.AlertDialog(activity);

        Intent intent = activity.getIntent();
        // Launch extras: "1" config, "login_urs" account name, "0" game id, "user_type".
        config = (MpayConfig) intent.getSerializableExtra("1");
        if (config != null) {
            ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
        }
        ursAccount = intent.getStringExtra("login_urs");
        gameId = intent.getStringExtra("0");
        userType = intent.getStringExtra("user_type");
    }

    private void setupButtons() {
        // Stops here when isActivityInvalid reports true, leaving the views without listeners.
        if (isActivityInvalid()) {
            return;
        }
        PasswordLoginClick loginClick = new PasswordLoginClick(this);
        bindListeners(loginClick);
        // The tip string is formatted with the account name, which may be null if the extra was
        // absent.
        tipText.setText(resources.getString(R.string.netease_mpay__login_urs_login_password_login_tip, ursAccount));
        loginButton.setOnClickListener(loginClick);
        // The forgot-password link is added only when the layout contains the bottom link bar.
        if (bottomButtons != null) {
            bottomButtons.addLink(R.string.netease_mpay__login_account_forget_pw, R.drawable.netease_mpay__ic_input_security, forgetListener);
            bottomButtons.show();
        }
        backButton.setOnClickListener(new PasswordBackClick(this));

        cancelButton.setOnClickListener(new PasswordCancelClick(this));
    }

    final boolean isInputValid() {
        // Blank input counts as invalid, so a password of spaces keeps the login button disabled.
        String password = passwordInput.getText().toString().trim();
        return !password.equals("");
    }

    final void onLoginClick() {
        // Tests the raw length, so only a truly empty field is stopped here. On an empty field,
        // focus moves to it after the message.
        if (passwordInput.getText().toString().length() == 0) {
            showToast(resources.getString(R.string.netease_mpay__login_login_failed_password_empty), 2000);
            passwordInput.requestFocus();
        } else {
            doLogin();
        }
    }

    private void doLogin() {
        String password = passwordInput.getText().toString();
        // Logs in with the stored account name and the typed password; the false flag is passed
        // where the bind page passes true.
        LoginTask task = new LoginTask(activity, gameId, userType, ursAccount, password, false, new PasswordLoginCallback(this));
        task.execute();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Rebuilds only when the orientation flips. Rebuilding inflates new views, so all
        // listeners are wired again.
        if (landscape != (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            initViews();
            setupButtons();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // initViews must come first because setupButtons reads the views and fields it fills in.
        initViews();
        setupButtons();
    }

    @Override
    public boolean isBackEnabled() {
        // The back key returns result 2, the same code as the back button.
        activity.setResult(2);
        return super.isBackEnabled();
    }

}
