/*
 * Runs the URS account login screen: it reads product id, user type, config and a callback mode
 * from the launching intent, then offers saved accounts as a dropdown on the username field. Login
 * validates the name and queries mobiles linked to it; RelatedMobileCallback then calls
 * launchPasswordSmsLogin (request 3) or openPasswordLogin (request 2), and the register link calls
 * openRegist (request 1). onActivityResult sends those results to handleCallbackResult in callback
 * mode "1", where they reach the AuthenticationCallback, and otherwise to handleRegistResult,
 * which finishes with an intent result. initViews must run before bindListeners, which wires the
 * views it finds.
 */
package com.netease.mpay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.server.response.urslogin.EmailRelatedMobile;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.UrsAccountQuery;
import com.netease.mpay.view.BottomLinkButtons;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.DropdownHelper;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

import java.util.ArrayList;

public class UrsLoginPage extends ActionBarDelegate {

    /**
     * Orientation seen by the last initViews; onConfigurationChanged compares against it so the
     * layout is rebuilt only when orientation flips.
     */
    private boolean landscape = false;

    AutoCompleteTextView usernameInput;
    ImageView clearButton;
    Button loginButton;
    private BottomLinkButtons linkButtons;
    private ImageView backButton;

    private TextWatcher usernameWatcher;

    private MpayConfig config;

    private String productId;

    /**
     * Intent extra "2"; the value "1" routes results to the AuthenticationCallback, and any other
     * value routes them back through the activity result.
     */
    String callbackMode;
    /**
     * Inputs checked by isTouchOutsideInputs; it is recreated on each initViews, so it holds only
     * the current layout's field.
     */
    private ArrayList<EditText> editTexts;

    /**
     * Looked up in ContextHolder's callback registry by the id in extra "3"; it is only set in
     * callback mode "1".
     */
    AuthenticationCallback callback;

    /**
     * Extra "4", read only outside callback mode and shown once on the first window focus.
     */
    private String pendingTip;
    /**
     * Extra "5": it prefills the username field and hides its cursor until the field is clicked.
     */
    private String presetUsername;

    private Resources resources;

    LoginConfig loginConfig;

    AlertDialog tipView;

    private AccountManager sessionManager;
    private String userType;

    /**
     * Saved type-1 accounts from the account store, which setupDropdown turns into dropdown names.
     */
    private ArrayList accountList;

    public UrsLoginPage(FragmentActivity activity_) {
        super(activity_);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Recorded before inflating, so a later configuration change can tell whether the layout
        // must be rebuilt.
        landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        editTexts = new ArrayList<EditText>();
        activity.setContentView(R.layout.netease_mpay__login_urs_login);

        usernameInput = activity.findViewById(R.id.netease_mpay__login_urs);
        editTexts.add(usernameInput);
        clearButton = activity.findViewById(R.id.netease_mpay__login_urs_deletion);
        loginButton = activity.findViewById(R.id.netease_mpay__login_login);
        linkButtons = activity.findViewById(R.id.netease_mpay__login_urs_regist_urs);
        backButton = activity.findViewById(R.id.netease_mpay__login_back);

        resources = activity.getResources();

        tipView = new AlertDialog(activity);

        Intent intent = activity.getIntent();

        config = (MpayConfig) intent.getSerializableExtra("1");

        if (config != null) {
            ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
        }

        productId = intent.getStringExtra("0");
        userType = intent.getStringExtra("user_type");

        callbackMode = intent.getStringExtra("2");

        // In callback mode, a missing callback id (default -1), an id with no registered callback,
        // or a missing product id finishes the screen with result 0; the return leaves the account
        // manager and config unloaded.
        if (callbackMode.equals("1")) {
            long callbackId = intent.getLongExtra("3", -1L);
            callback = callbackId == -1L ? null
                    : (AuthenticationCallback) ContextHolder.getInstance().callbackRegistry.get(callbackId);
            if (callback == null || productId == null) {
                activity.setResult(0);
                activity.finish();
                return;
            }

        } else {
            pendingTip = intent.getStringExtra("4");
            presetUsername = intent.getStringExtra("5");
        }

        if (null != usernameInput) {
            usernameInput.setHint(TextHelper.getLabel(activity, productId, R.string.netease_mpay__login_input_urs, 1));
        }

        // The account manager is scoped to the product id; loginConfig and accountList both come
        // from its stores.
        sessionManager = new AccountManager(activity, productId);

        loginConfig = sessionManager.configStore().load();

        accountList = sessionManager.accountStore().listByType(1);

    }

    private void bindListeners() {
        // Skips all wiring when isActivityInvalid reports true; initViews may already have called
        // finish.
        if (isActivityInvalid()) {
            return;
        }

        setupDropdown();
        LoginClickListener loginListener = new LoginClickListener();
        // The button starts enabled only for non-blank text; because hasUsernameInput trims, a
        // field holding "  " leaves it disabled.
        UiHelper.setButtonEnabled(loginButton, hasUsernameInput());
        loginButton.setOnClickListener(loginListener);

        RegistClickListener registListener = new RegistClickListener(this);
        linkButtons.addLink(R.string.netease_mpay__login_regist_urs, R.drawable.netease_mpay__ic_input_netease, registListener);

        linkButtons.show();

        // In callback mode the back arrow is hidden but keeps its space (INVISIBLE); otherwise
        // BackClickListener ends the screen with result 2.
        if (callbackMode.equals("1")) {

            backButton.setVisibility(View.INVISIBLE);
        } else {
            BackClickListener backListener = new BackClickListener(this);
            backButton.setOnClickListener(backListener);
        }

        updateClearButton();

        CancelClickListener cancelListener = new CancelClickListener(this);
        activity.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(cancelListener);

        // The keyboard's action key on the field runs the same listener as the login button.
        usernameInput.setOnEditorActionListener(new UiHelper.EditorActionListener(loginListener));
    }

    /**
     * Trims first, so " a " counts as input and "   " does not; a missing field counts as empty.
     */
    final boolean hasUsernameInput() {
        String username = usernameInput == null ? "" : usernameInput.getText().toString().trim();
        return !username.equals("");
    }

    final boolean isEmailInput() {
        String username = usernameInput == null ? "" : usernameInput.getText().toString().trim();
        return !TextUtils.isEmpty(username) && username.contains("@") && username.endsWith("com");
    }

    private void setupDropdown() {

        ArrayList<String> list = new ArrayList<String>();
        // The saved URS accounts are offered by their login names.
        for (Object account : accountList) {
            String name = ((PayInfo) account).getAccount(false);
            if (!TextUtils.isEmpty(name)) {
                list.add(name);
            }
        }

        // A preset name hides the cursor; UsernameClickListener shows it again when the field is
        // clicked.
        if (null != presetUsername) {

            usernameInput.setCursorVisible(false);
        }
        // With a null preset, setUsername still sets empty text and schedules a dropdown refresh.
        if (usernameInput.getText().toString().equals("")) {
            setUsername(presetUsername, true);
        }

        String[] dropdown = (String[]) list.toArray(new String[list.size()]);

        usernameWatcher = DropdownHelper.attach(activity, usernameInput, R.layout.netease_mpay__login_dropdown_urs_item,
                Integer.valueOf(R.id.netease_mpay__login_username), dropdown, null);

        // When dropdowns are disabled, the watcher returned by attach is removed so typing does
        // not filter suggestions; onConfigurationChanged checks this again.
        if (!DropdownHelper.isDropdownEnabled(activity)) {
            usernameInput.removeTextChangedListener(usernameWatcher);
        }
        usernameInput.setOnItemClickListener(new UsernameItemClickListener(this));

        usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));

        clearButton.setOnClickListener(new ClearClickListener(this));
        usernameInput.setOnClickListener(new UsernameClickListener(this));

        usernameInput.addTextChangedListener(new DropdownHeightWatcher(this));

    }

    private void attemptLogin() {

        // Closes the list, then resets the filter under a threshold no text can reach, so the
        // reset cannot show the list; the user's threshold is then restored.
        usernameInput.dismissDropDown();
        int oldThreshold = usernameInput.getThreshold();
        usernameInput.setThreshold(100000);
        DropdownHelper.resetFilter(usernameInput);
        usernameInput.setThreshold(oldThreshold);

        // Text is taken untrimmed here, unlike in hasUsernameInput, so a name such as " " goes on
        // to isValidUrs.
        String userName = usernameInput.getText().toString();
        if (userName.equals("")) {
            showTip(resources.getString(R.string.netease_mpay__login_login_failed_urs_empty), 2000);
        } else {
            // Only a name that passes isValidUrs starts the network query; RelatedMobileCallback
            // chooses what follows.
            if (TextHelper.isValidUrs(userName)) {
                checkRelatedMobile(userName);
            } else {
                showTip(TextHelper.getLabel(activity, productId,
                        R.string.netease_mpay__login_login_failed_urs_format_error, 1), 2000);
            }
        }
    }

    private void checkRelatedMobile(String email) {
        new UrsAccountQuery(activity, productId, userType, email, new RelatedMobileCallback(this, email))
                .start();
    }

    /**
     * Keeps pendingTip from showing more than once.
     */
    private boolean tipShown = false;

    private void showTip(String tip, int type) {
        tipView.show(tip);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows a non-empty pendingTip on the first focus gain only; later focus changes do
        // nothing.
        if (hasFocus && !tipShown && !TextUtils.isEmpty(pendingTip)) {
            showTip(pendingTip, 2000);
            tipShown = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The route depends on the launch mode, not on the request code.
        if (callbackMode.equals("1")) {

            handleCallbackResult(requestCode, resultCode, data);
        } else {

            handleRegistResult(requestCode, resultCode, data);
        }

    }

    private void handleCallbackResult(int requestCode, int resultCode, Intent data) {
        // Result 0 with data is a login: request 1 builds a User from the register screen's
        // extras, and requests 2 and 3 parse the LoginResponse JSON in extra "18". Result 1 from
        // any of the three calls onDialogFinish and finishes; other results, or 0 without data,
        // keep the screen open.
        if (resultCode == 0) {
            if (data != null) {
                switch (requestCode) {
                    case 1: {

                        Intent dataIntent = new Intent();
                        dataIntent.putExtras(data);

                        final String loginUsername = data.getStringExtra("0");
                        final String uid = data.getStringExtra("1");
                        final String token = data.getStringExtra("2");
                        final String bindUid = data.getStringExtra("3");
                        final String nickname = data.getStringExtra("12");
                        final String avatarUrl = data.getStringExtra("13");
                        // User type falls back to 1 when extra "5" is absent.
                        final int userType = data.getIntExtra("5", 1);

                        if (callback != null) {

                            callback.onLoginSuccess(new User(loginUsername, uid, token, userType, bindUid, nickname, avatarUrl));
                        }
                        activity.setResult(resultCode);
                        activity.finish();
                    } break;
                    case 2: {
                        String username = data.getStringExtra("0");
                        LoginResponse loginResponse = LoginResponse.fromJson(data.getStringExtra("18"));
                        finishWithLogin(username, loginResponse);
                    } break;
                    case 3: {
                        String username = data.getStringExtra("0");
                        LoginResponse loginResponse = LoginResponse.fromJson(data.getStringExtra("18"));
                        finishWithLogin(username, loginResponse);
                    } break;
                }
            }
        } else if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3: {
                    if (callback != null) {
                        callback.onDialogFinish();
                    }
                    activity.setResult(resultCode);
                    activity.finish();
                } break;
            }
        }
    }

    private void handleRegistResult(int requestCode, int resultCode, Intent data) {
        // Outside callback mode, results from the two login screens finish with 1 or log in from
        // their data; results from the register screen are passed back as they came, with extras
        // only for 0. Other result codes keep the screen open.
        if (requestCode == 2
                || requestCode == 3) {
            if (resultCode == 1) {
                activity.setResult(1);
                activity.finish();
            } else if (resultCode == 0) {
                LoginResponse loginResponse = LoginResponse.fromJson(data.getStringExtra("18"));
                String username = data.getStringExtra("0");
                finishWithLogin(username, loginResponse);
            }

        } else if (requestCode == 1) {
            if (resultCode == 0) {
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    activity.setResult(0, intent);
                    activity.finish();
                }

            } else if (resultCode == 1) {
                activity.setResult(1);
                activity.finish();
            }

        }

    }

    /**
     * Reports the login through LoginReporter, then either hands the callback a User with type
     * fixed at 1, or returns the fields in an intent with result 0; the callback path sets no
     * result code before finishing.
     */
    private void finishWithLogin(String username, LoginResponse loginResponse) {

        new LoginReporter(activity, productId, loginResponse.clientUsername, 1, userType).report(loginResponse.nickname, loginResponse.avatarUrl);

        if (callbackMode.equals("1")) {
            callback.onLoginSuccess(new User(username, loginResponse.uid, loginResponse.token, 1, loginResponse.bindUid, loginResponse.nickname, loginResponse.avatarUrl));
            activity.finish();
        } else {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("0", username);
            bundle.putString("1", loginResponse.uid);
            bundle.putString("2", loginResponse.token);
            bundle.putString("12", loginResponse.nickname);
            bundle.putString("13", loginResponse.avatarUrl);
            // A null bindUid leaves key "3" out of the bundle entirely.
            if (null != loginResponse.bindUid) {
                bundle.putString("3", loginResponse.bindUid);
            }
            data.putExtras(bundle);

            activity.setResult(0, data);
            activity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removing the watcher first keeps it from being registered twice; it is added back only
        // while dropdowns are enabled, and otherwise any open list is closed.
        usernameInput.removeTextChangedListener(usernameWatcher);
        if (DropdownHelper.isDropdownEnabled(activity)) {
            usernameInput.addTextChangedListener(usernameWatcher);
        } else {
            usernameInput.dismissDropDown();
        }

        boolean newOrientationLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // On an orientation flip, initViews inflates a fresh layout and reads the intent again,
        // and bindListeners wires the new views.
        if (landscape != newOrientationLandscape) {
            initViews();
            bindListeners();
        }

    }

    @Override
    public boolean isBackEnabled() {
        // Sets result 2 before the base class handles back, so a system back press ends with the
        // same code as the back arrow.
        activity.setResult(2);
        return super.isBackEnabled();
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {

        // Only touch-down is checked; a press outside every tracked input while an EditText has
        // focus hides the keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final View localView = activity.getCurrentFocus();
            if (isTouchOutsideInputs(localView, motionEvent)) {
                hideKeyboard(localView.getWindowToken());
            }
        }
    }

    // True when an EditText has focus and the touch lies inside none of the tracked inputs
    private boolean isTouchOutsideInputs(View localView, MotionEvent motionEvent) {
        if (localView != null && localView instanceof EditText) {
            int[] localTextViewLocation = {0, 0};
            boolean outside = false;
            for (EditText editText : editTexts) {
                // Bounds are strict, so a touch exactly on an edge counts as outside; e.g. a box
                // at (100,200) sized 300x50 keeps (150,220) inside. With editTexts empty the
                // method returns false.
                editText.getLocationInWindow(localTextViewLocation);
                int left = localTextViewLocation[0];
                int top = localTextViewLocation[1];
                int bottom = top + localView.getHeight();
                int right = left + localView.getWidth();
                if (motionEvent.getX() > left && motionEvent.getX() < right
                        && motionEvent.getY() > top && motionEvent.getY() < bottom) {
                    return false;
                }
                outside = true;
            }
            return outside;
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // With no focused view there is no token, and the keyboard is left alone.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The task is not stored anywhere; it receives the elapsedRealtime start time and the timeout,
     * and DropdownPollTask handles the timing.
     */
    private void startTimer(long timeOut) {
        long startTime = SystemClock.elapsedRealtime();
        new DropdownPollTask(this, startTime, timeOut);
    }

    /**
     * Gives a 700 ms window, used after the field is cleared or its name is set.
     */
    final void scheduleRefresh() {

        startTimer(700);
    }

    /**
     * The clear button shows only while the field has focus and holds text; focus changes and
     * setUsername call this to keep it in step.
     */
    final void updateClearButton() {
        String text = usernameInput.getText().toString();
        if (usernameInput.isFocused() && null != text && !text.equals("")) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null name clears the field, and an equal name skips setText so text watchers don't fire
     * for no change. Either way the clear button is updated, and refresh also starts the 700 ms
     * dropdown poll.
     */
    final void setUsername(String username, boolean refresh) {
        if (null == username) {
            usernameInput.setText("");
        } else if (!usernameInput.getText().toString().equals(username)) {
            usernameInput.setText(username);
        }
        updateClearButton();
        if (refresh) {
            scheduleRefresh();
        }
    }

    /**
     * Request code 3; the chosen mobile travels as a Parcelable alongside the guide text, and the
     * result comes back through onActivityResult.
     */
    void launchPasswordSmsLogin(String email, String guideText, EmailRelatedMobile mobile) {
        Bundle configBundle = new Bundle();
        configBundle.putString("0", productId);
        configBundle.putString("user_type", userType);
        configBundle.putSerializable("1", config);
        configBundle.putString("login_urs", email);
        configBundle.putString("guide_text", guideText);
        configBundle.putParcelable("relation_mobile", mobile);

        final Intent loginIntent = MpayActivity.getLaunchIntent(activity, "urs_Login_by_password_sms", configBundle);

        activity.startActivityForResult(loginIntent, 3);
    }

    /**
     * Request code 2, with the same product, user type, config and name keys as the SMS launch but
     * without guide text or mobile.
     */
    void openPasswordLogin(String email) {
        Bundle configBundle = new Bundle();
        configBundle.putString("0", productId);
        configBundle.putString("user_type", userType);
        configBundle.putSerializable("1", config);
        configBundle.putString("login_urs", email);

        final Intent loginIntent = MpayActivity.getLaunchIntent(activity, "urs_Login_by_password", configBundle);

        activity.startActivityForResult(loginIntent, 2);
    }

    /**
     * Request code 1; here config sits under "2", not "1" as in the login launches, and "1" holds
     * the name RegistClickListener takes from loginConfig.registAccount.
     */
    void openRegist(String username) {
        final Intent ursRegistIntent = MpayActivity.getLaunchIntent(activity, "urs_regist", null);
        Bundle configBundle = new Bundle();
        configBundle.putString("0", productId);
        configBundle.putString("user_type", userType);
        configBundle.putString("1", username);
        configBundle.putSerializable("2", config);
        configBundle.putBoolean("3", true);
        ursRegistIntent.putExtras(configBundle);
        activity.startActivityForResult(ursRegistIntent, 1);
    }

    private class LoginClickListener extends UiHelper.ClickListener {

        @Override
        protected void handleClick(View v) {
            // Hides the keyboard for the clicked view, then validates the name and may start the
            // query.
            UiHelper.hideKeyboard(UrsLoginPage.this.activity, v.getWindowToken());
            UrsLoginPage.this.attemptLogin();
        }
    }
}
