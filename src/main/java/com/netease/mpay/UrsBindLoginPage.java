/*
 * Guest-binding login screen: the user enters an account name and password, and a successful login
 * is handed to a registered AuthenticationCallback as the bound user before the activity finishes.
 * onPostCreate runs initViews, which fills the fields from the launch intent, and then
 * setupButtons, which wires listeners that read those fields. A change in orientation repeats both
 * steps. Shared listener classes in this package receive the page itself and call back into its
 * package-private fields and methods. Login results, child-screen results and the back key all end
 * by setting an activity result code and finishing.
 */
package com.netease.mpay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.LoginTask;
import com.netease.mpay.util.OverseasChecker;
import com.netease.mpay.view.BottomLinkButtons;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.DropdownHelper;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;
import com.netease.mpay.widget.UiHelper.ClickListener;
import com.netease.mpay.widget.UiHelper.EditorActionListener;

public class UrsBindLoginPage extends ActionBarDelegate {
    String gameId;
    MpayConfig config;
    String userType;
    AutoCompleteTextView ursInput;
    EditText passwordInput;
    Button bindButton;
    private ImageView backButton;
    ListView ursList;
    /**
     * Orientation recorded by the last initViews; onConfigurationChanged compares against it to
     * decide whether to rebuild the views.
     */
    private boolean landscape = false;

    private Resources resources;
    /**
     * Watcher returned by DropdownHelper.attach, kept so it can be removed and re-added when the
     * configuration changes.
     */
    private TextWatcher ursWatcher;
    private BottomLinkButtons bottomButtons;
    private com.netease.mpay.widget.AlertDialog loadingDialog;
    /**
     * Comes from intent extra "2" with a default of 1; a value of 1 hides the back button.
     */
    private int loginType = 1;
    AccountManager accountManager;
    ImageView ursDeleteButton;
    ImageView passwordDeleteButton;
    AuthenticationCallback callback;
    /**
     * Read from intent extra "3"; -1 means no callback was registered, and initViews then finishes
     * the page.
     */
    long callbackId;
    /**
     * Stored account record for userType; its type goes into the success bundle under "4".
     */
    PayInfo loginInfo;
    public UrsBindLoginPage(FragmentActivity activity) {
        super(activity);
    }

    private void startDelayedCheck(long timeoutMillis) {
        // The start time comes from elapsedRealtime, the same monotonic clock DropdownPollTask
        // uses for its elapsed checks, so wall-clock changes do not shorten or extend the window.
        long startTime = SystemClock.elapsedRealtime();
        new DropdownPollTask(this, startTime, timeoutMillis);
    }

    private void handleResult(Intent data, int resultCode) {
        // Without result data, the result code is passed through with no callback. With data, a
        // User is built from keys "0" to "3" plus the type under "5" (default 1) and given to
        // onGuestBindSuccess. Both paths then set the result and finish.
        if (data == null) {
            activity.setResult(resultCode);
            activity.finish();
        }else {
            String username = data.getStringExtra("0");
            String id = data.getStringExtra("1");
            String token = data.getStringExtra("2");
            String ebi = data.getStringExtra("3");
            int type = data.getIntExtra("5", 1);
            if (callback != null) {
                User user = new User(username, id, token, type, ebi, null, null);
                callback.onGuestBindSuccess(user);
            }
            activity.setResult(resultCode);
            activity.finish();
        }

    }

    /**
     * The clear icon shows only when the field is focused and non-empty, so it disappears as soon
     * as focus leaves.
     */
    void updateDeleteVisibility(EditText input, ImageView view) {
        if (input.getText().toString().equals("") || !input.isFocused()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners(final LoginClickListener loginListener) {
        // The password field gets the shared listeners in bind mode. The keyboard action reuses
        // the login listener, so pressing done runs the same checks as the button.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.setOnEditorActionListener(new EditorActionListener(loginListener));
        passwordDeleteButton.setOnClickListener(new PasswordClearClick(this));
    }

    void onLoginSuccess(LoginResponse response, String ursName) {
        // The login is reported with the server's nickname and avatar before the result is built.
        new LoginReporter(activity, gameId,
                response.clientUsername, response.type, userType).report(response.nickname, response.avatarUrl);

        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("0", ursName);
        data.putString("1", response.uid);
        data.putString("2", response.token);
        // The bind id is added only when the server sent one; otherwise handleResult reads null
        // for it.
        if (response.bindUid != null) {
            data.putString("3", response.bindUid);
        }
        data.putString("4", String.valueOf(loginInfo.type));
        intent.putExtras(data);

        // Result code 0 with a non-null intent always takes handleResult's callback branch.
        handleResult(intent, 0);
    }

    void showToast(String string, int duration) {
        // The message is shown in the loading dialog; duration plays no part in it.
        loadingDialog.show(string);
    }

    void setUrs(String textToSet, boolean refresh){
        // A null name clears the field. Equal text skips setText, because setText fires the
        // dropdown and height watchers even when nothing changes.
        if (textToSet == null) {
            ursInput.setText("");
        } else {
            if (!ursInput.getText().toString().equals(textToSet)){
                ursInput.setText(textToSet);
            }
        }
        updateUrsDeleteVisibility();
        if (refresh){
            // With refresh set, a 700 ms poll follows that keeps closing the suggestion dropdown.
            scheduleDropdown();
        }
    }

    private void initViews() {
        // Orientation must be recorded before the layout is rebuilt so later configuration changes
        // compare against the current one.
        landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        activity.setContentView(R.layout.netease_mpay__login_bind_urs_login);

        ursInput = activity.findViewById(R.id.netease_mpay__login_urs);
        passwordInput = activity.findViewById(R.id.netease_mpay__login_password);
        ursDeleteButton = activity.findViewById(R.id.netease_mpay__login_urs_deletion);
        passwordDeleteButton = activity.findViewById(R.id.netease_mpay__login_password_deletion);
        bindButton = activity.findViewById(R.id.netease_mpay__login_bind);
        bottomButtons = activity.findViewById(R.id.netease_mpay__bottom_buttons);
        backButton = activity.findViewById(R.id.netease_mpay__login_back);
        resources = activity.getResources();
        loadingDialog = new com.netease.mpay.widget.AlertDialog(activity);
        ursList = activity.findViewById(R.id.netease_mpay__login_urs_list);

        Intent intent = activity.getIntent();

        // Launch extras: "1" config, "0" game id, "user_type", "2" login type, "3" callback id.
        config = (MpayConfig)intent.getSerializableExtra("1");
        if (config != null) {
            ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
        }
        gameId = intent.getStringExtra("0");
        userType = intent.getStringExtra("user_type");

        loginType = intent.getIntExtra("2", 1);
        callbackId = intent.getLongExtra("3", -1);
        if (callbackId == -1) {
            callback = null;
        } else {
            // The callback is looked up in the process-wide registry under the id passed in the
            // launch intent.
            callback = (AuthenticationCallback) ContextHolder.getInstance().callbackRegistry.get(callbackId);
        }

        if (ursInput != null) {
            String hint = TextHelper.getLabel(activity, gameId, R.string.netease_mpay__login_input_urs, 1);
            ursInput.setHint(hint);
        }

        // Without a callback there is nobody to receive the bound user, so the page cancels at
        // once. In that case accountManager and loginInfo stay unset.
        if (callback == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        else
        {
            accountManager = new AccountManager(activity, gameId);
            loginInfo = accountManager.accountStore().findByUser(userType);
        }

    }

    private void setupButtons() {
        // Stops here when isActivityInvalid reports true, leaving the views without listeners.
        if (isActivityInvalid()) {
            return;
        }
        LoginClickListener loginClick = new LoginClickListener();
        // The dropdown is wired before the password listeners; both must exist before the first
        // enable check below.
        setupDropdown();
        bindListeners(loginClick);
        // Text watchers fire only on later edits, so the initial enabled state is computed once
        // here from the current text.
        UiHelper.setButtonEnabled(bindButton, isInputValid());
        bindButton.setOnClickListener(loginClick);
        RetakePasswordClickListener forgetListener = new RetakePasswordClickListener(this);
        bottomButtons.addLink(R.string.netease_mpay__login_account_forget_pw, R.drawable.netease_mpay__ic_input_security, forgetListener);

        RegistClickListener registerListener = new RegistClickListener(this);
        bottomButtons.addLink(R.string.netease_mpay__login_regist_urs, R.drawable.netease_mpay__ic_input_netease, registerListener);

        LoginConfig loginConfig = accountManager.configStore().load();
        // The bind-others link is added only on overseas devices, and only when the stored login
        // config enables it or makes it available.
        if ((ScreenOrientationHelper.isBindOthersEnabled(loginConfig) || ScreenOrientationHelper.isBindOthersAvailable(loginConfig)) && OverseasChecker.isOverseas(activity)) {
            BindOthersClickListener bindOtherListener = new BindOthersClickListener(this);
            bottomButtons.addLink(R.string.netease_mpay__login_bind_others, R.drawable.netease_mpay__ic_accessibility_bind_others, bindOtherListener);
        }
        bottomButtons.show();

        backButton.setOnClickListener(new BackClickListener(this));
        // A login type of 1 hides the back button; any other value shows it.
        if (loginType == 1)
            backButton.setVisibility(View.GONE);
        else
            backButton.setVisibility(View.VISIBLE);
        // Initial clear-icon state for both fields, since the focus and text listeners have not
        // fired yet.
        updateUrsDeleteVisibility();
        updateDeleteVisibility(passwordInput, passwordDeleteButton);

        activity.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new CancelClickListener(this));

    }

    final boolean isInputValid() {
        // A missing view counts as empty. Both values are trimmed, so a name of "  " makes the
        // result false.
        String username = ursInput == null ? "" : ursInput.getText().toString().trim();
        String password = passwordInput == null ? "" : passwordInput.getText().toString().trim();
        return !(username.equals("") || password.equals(""));
    }

    private void setupDropdown() {

        // Attaches the suggestion adapter and its watcher. When the dropdown is disabled, the
        // watcher is detached but still stored, so onConfigurationChanged can attach it again.
        ursWatcher = DropdownHelper.attach(activity, ursInput, R.layout.netease_mpay__login_dropdown_urs_item, R.id.netease_mpay__login_username, null, null);
        if (!DropdownHelper.isDropdownEnabled(activity)) {
            ursInput.removeTextChangedListener(ursWatcher);
        }
        ursInput.setOnItemClickListener(new UsernameItemClickListener(this));
        ursInput.setOnFocusChangeListener(new UsernameFocusListener(this));

        ursDeleteButton.setOnClickListener(new ClearClickListener(this));
        ursInput.setOnClickListener(new UsernameClickListener(this));

        // The height watcher is added last, after the name field's other handlers are set.
        ursInput.addTextChangedListener(new DropdownHeightWatcher(this));
    }

    /**
     * Hides the keyboard and then runs doLogin; it serves both the bind button and the password
     * field's keyboard action.
     */
    private class LoginClickListener  extends ClickListener {
        @Override
        protected void handleClick(View view) {
            UiHelper.hideKeyboard(activity, view.getWindowToken());
            doLogin();
        }
    }

    private void doLogin() {
        // The dropdown is closed first so it does not cover the messages or the login progress.
        DropdownHelper.dismiss(ursInput);
        String username = ursInput.getText().toString();
        // Checks run in order: empty name, then name format, then empty password, and only the
        // first failure is shown. A name that looks like a phone number gets the
        // incomplete-account message with the name and a mail suffix appended.
        if (username.equals("")){
            showToast(resources.getString(R.string.netease_mpay__login_login_failed_urs_empty), 2000);
        } else if (!TextHelper.isValidUrs(username)) {
            if (TextHelper.isPhone(username)) {
                showToast(resources.getString(R.string.netease_mpay__login_login_failed_phone_urs_imcomplete) + "\n" + username + "@mail.example", 2000);
            } else {
                String toast = TextHelper.getLabel(activity, gameId, R.string.netease_mpay__login_login_failed_urs_format_error,1);
                showToast(toast, 2000);
            }
        } else if (passwordInput.getText().toString().length() == 0) {
            showToast(resources.getString(R.string.netease_mpay__login_login_failed_password_empty), 2000);
            // Focus moves to the password field so the user can type at once.
            passwordInput.requestFocus();
        } else {
            LoginTask task = new LoginTask(activity, gameId, userType, ursInput.getText().toString(), passwordInput.getText().toString(), true,
                    new PasswordLoginCallback(this));
            task.execute();
        }
    }

    final void scheduleDropdown() {
        // The poll runs for up to 700 ms of elapsed time.
        startDelayedCheck(700);
    }

    final void updateUrsDeleteVisibility() {
        String username = ursInput.getText().toString();
        // Same rule as updateDeleteVisibility: the icon shows only when the field is focused and
        // non-empty.
        if ((!ursInput.isFocused()) || username == null || username.equals("")) {
            ursDeleteButton.setVisibility(View.GONE);
        } else {
            ursDeleteButton.setVisibility(View.VISIBLE);
        }
    }

    final void showTokenExpired() {
        // Offers a relogin action together with the token-expired message.
        AlertDialog dialog = new AlertDialog(activity);
        dialog.showWithAction(resources.getString(R.string.netease_mpay__login_login_failed_token_expired),
                resources.getString(R.string.netease_mpay__login_relogin), new ReloginClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 3 are handled. Result 0 delivers the result, 3 shows the
        // token-expired dialog and 1 finishes with 1. Any other result leaves the page open.
        if (requestCode == 1 || requestCode == 3) {
            if ( resultCode == 0 ) {
                handleResult(data, resultCode);
            } else if ( resultCode == 3 ) {
                showTokenExpired();
            } else if ( resultCode == 1 ) {
                activity.setResult(1);
                activity.finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removing before adding keeps the watcher from being attached twice across repeated
        // changes.
        ursInput.removeTextChangedListener(ursWatcher);
        if (DropdownHelper.isDropdownEnabled(activity)) {
            ursInput.addTextChangedListener(ursWatcher);
        } else {
            ursInput.dismissDropDown();
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // The layout is rebuilt only when the orientation flips. Rebuilding inflates new views, so
        // every listener is wired again by setupButtons.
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
        // Back sets result 2 and tells the callback the dialog finished before deferring to the
        // default back handling.
        activity.setResult(2);
        if (callback != null) {
            callback.onDialogFinish();
        }
        return super.isBackEnabled();
    }

}
