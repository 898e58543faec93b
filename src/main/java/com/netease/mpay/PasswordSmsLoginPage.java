/*
 * Drives a login screen with two tabs, password and SMS code, for an account read from the
 * launching intent. onPostCreate runs initViews to find the views and read the extras, then
 * setupTabs to wire them; an orientation flip repeats both. Small listener classes hold this page
 * and call its package-visible fields and methods: tab listeners flip passwordTabSelected, and
 * submit listeners call submitPasswordLogin or submitSmsLogin, which start LoginTask or
 * SmsLoginTask. The SMS panel switches between a get-SMS link and a countdown: sendSmsCode shows
 * the countdown, and startCountDown brings the link back. The activity finishes with result 0 plus
 * the response after a login succeeds, with 1 from the close view, and with 2 from back.
 */
package com.netease.mpay;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.server.response.urslogin.EmailRelatedMobile;
import com.netease.mpay.task.SendSmsTask;
import com.netease.mpay.task.SmsLoginTask;
import com.netease.mpay.task.LoginTask;
import com.netease.mpay.view.BottomLinkButtons;
import com.netease.mpay.view.LoginTabView;
import com.netease.mpay.view.TintIconView;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.Toaster;
import com.netease.mpay.widget.UiHelper;

public class PasswordSmsLoginPage extends ActionBarDelegate {
    Toaster toaster;
    Resources resources;
    String account;
    /**
     * Created in initViews and replaced on each rebuild. It is null until onPostCreate runs, which
     * is why onBackPressed checks it.
     */
    private UiHelper.CountDown countDownTimer;
    /**
     * Fills both panel tips and is passed with every login and SMS request.
     */
    private String loginUrs;
    MpayConfig mpayConfig;
    private EmailRelatedMobile relationMobile;
    String userType;
    String guideText;
    /**
     * Orientation recorded by the last initViews. onConfigurationChanged rebuilds only when the
     * new orientation differs, so other configuration changes keep the current views and input.
     */
    private boolean landscape = false;
    /**
     * True shows the password panel and false shows the SMS panel. The tab listeners flip it and
     * redraw, and setupTabs sets it back to true on every build.
     */
    boolean passwordTabSelected;
    private LoginTabView passwordTab;
    private LoginTabView smsTab;
    private View passwordContainer;
    private TextView ursInfo;
    EditText passwordInput;
    ImageView passwordClearButton;
    Button passwordLoginButton;
    private View smsContainer;
    private TextView mobileInfo;
    private View smsHelpView;
    private TextView smsInput;
    private TextView countDownText;
    private View getSmsView;
    Button smsLoginButton;
    private View dividingLine;
    private BottomLinkButtons forgetPasswordLinks;
    private LinearLayout bottomLeftButton;
    private TintIconView bottomLeftIcon;
    private TextView bottomLeftText;
    private ImageView backButton;
    private View cancelLoginView;
    /**
     * Shared by the forget-password link and the bottom-left button. It can be created during
     * construction because it reads account, mpayConfig and userType only at click time, after
     * initViews has set them.
     */
    private View.OnClickListener commonClickListener = new ForgetPasswordClickListener(this);

    public PasswordSmsLoginPage(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Copies passwordTabSelected onto both tabs and both panels. The last three views are
     * null-checked because findViewById returns null when the layout lacks them. INVISIBLE keeps
     * their space while the SMS tab shows.
     */
    final void refreshTabViews() {
        passwordTab.setSelected(passwordTabSelected);
        passwordContainer.setVisibility(passwordTabSelected ? View.VISIBLE : View.GONE);
        smsTab.setSelected(!passwordTabSelected);
        smsContainer.setVisibility(passwordTabSelected ? View.GONE : View.VISIBLE);
        if (dividingLine != null) {
            dividingLine.setVisibility(passwordTabSelected ? View.VISIBLE : View.INVISIBLE);
        }
        if (forgetPasswordLinks != null) {
            forgetPasswordLinks.setVisibility(passwordTabSelected ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomLeftButton != null) {
            bottomLeftButton.setVisibility(passwordTabSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    final void submitPasswordLogin() {
        // This checks the raw length, unlike hasPasswordInput, so a password made only of spaces
        // still gets sent. Empty input gets a toast and focus instead of a request.
        if (passwordInput.getText().toString().length() == 0) {
            showToast(resources.getString(R.string
                    .netease_mpay__login_login_failed_password_empty), 2000);
            passwordInput.requestFocus();
        } else {
            doPasswordLogin();
        }
    }

    private void doPasswordLogin() {
        String password = passwordInput.getText().toString();
        new LoginTask(activity, account, userType, loginUrs, password, false, new PasswordLoginCallback(this)).start();
    }

    void updateClearButton(EditText editText, ImageView clearBtn) {
        if (editText.getText().toString().equals("") || !editText.isFocused()) {
            clearBtn.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    void showToast(String text, int duration) {
        toaster.show(text);
    }

    /**
     * Result code 0, with the response JSON under "18" and the account under "0", the same key
     * initViews reads the account from. The account comes from the task callback, not from the
     * field.
     */
    void finishWithResult(String account, LoginResponse response) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("18", response.toJson());
        bundle.putString("0", account);
        intent.putExtras(bundle);
        activity.setResult(0, intent);
        activity.finish();
    }

    /**
     * Inflates the layout, caches its views and reads the launch extras. Running it again replaces
     * every view, so typed input is lost and setupTabs has to rewire everything.
     */
    private void initViews() {
        Configuration configuration = activity.getResources().getConfiguration();
        landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        activity.setContentView(R.layout.netease_mpay__login_urs_login_password_sms);
        passwordTab = activity.findViewById(R.id.netease_mpay__password_login_tab_view);
        smsTab = activity.findViewById(R.id.netease_mpay__sms_login_tab_view);
        passwordContainer = activity.findViewById(R.id.netease_mpay__password_login_container);
        ursInfo = activity.findViewById(R.id.netease_mpay__urs_info);
        passwordInput = activity.findViewById(R.id.netease_mpay__login_password);
        passwordClearButton = activity.findViewById(R.id.netease_mpay__login_password_deletion);
        passwordLoginButton = activity.findViewById(R.id.netease_mpay__password_login);
        smsContainer = activity.findViewById(R.id.netease_mpay__sms_login_container);
        mobileInfo = activity.findViewById(R.id.netease_mpay__login_mobile_info);
        smsHelpView = activity.findViewById(R.id.netease_mpay__sms_login_help);
        smsInput = activity.findViewById(R.id.netease_mpay__login_sms);
        countDownText = activity.findViewById(R.id.netease_mpay__login_get_msg_count_down);
        getSmsView = activity.findViewById(R.id.netease_mpay__login_get_sms);
        smsLoginButton = activity.findViewById(R.id.netease_mpay__sms_login);
        dividingLine = activity.findViewById(R.id.netease_mpay__login_dividingline);
        forgetPasswordLinks = activity.findViewById(R.id.netease_mpay__login_forget_password);
        bottomLeftButton = (LinearLayout) activity
                .findViewById(R.id.netease_mpay__left_bottom_button);
        bottomLeftIcon = activity.findViewById(R.id.netease_mpay__left_bottom_button_icon);
        bottomLeftText = activity.findViewById(R.id.netease_mpay__left_bottom_button_text);
        backButton = activity.findViewById(R.id.netease_mpay__login_back);
        cancelLoginView = activity.findViewById(R.id.netease_mpay__login_cancel_login);
        resources = activity.getResources();
        toaster = new Toaster(activity);
        Intent intent = activity.getIntent();
        mpayConfig = (MpayConfig) intent.getSerializableExtra("1");
        // The config is optional; without it the screen orientation is left as it is.
        if (mpayConfig != null) {
            ScreenOrientationHelper.apply(activity, mpayConfig.mScreenOrientation);
        }
        loginUrs = intent.getStringExtra("login_urs");
        guideText = intent.getStringExtra("guide_text");
        // setupSmsPanel and both SMS tasks read fields of relationMobile, so the launching intent
        // has to supply "relation_mobile".
        relationMobile = intent.getParcelableExtra("relation_mobile");
        account = intent.getStringExtra("0");
        userType = intent.getStringExtra("user_type");
        // Built on the countdown text with 60 and 1. LoginCountDownListener calls startCountDown
        // when the countdown finishes.
        countDownTimer = new UiHelper.CountDown(countDownText,
                60, 1, new LoginCountDownListener(this));
    }

    /**
     * Wires freshly inflated views, so it must follow initViews. It ends by selecting the password
     * tab, so every build, including one after rotation, opens on that tab.
     */
    private void setupTabs() {
        if (isActivityInvalid()) {
            return;
        }

        passwordTab.setLabel(resources.getString(R.string.netease_mpay__login_urs_login_password_login_title));
        smsTab.setLabel(resources.getString(R.string.netease_mpay__login_urs_login_sms_login_title));
        passwordTab.setOnClickListener(new SelectPasswordTabListener(this));
        smsTab.setOnClickListener(new SelectSmsTabListener(this));
        setupPasswordPanel();
        setupSmsPanel();

        // Layouts without the link or the bottom-left button skip these steps.
        if (forgetPasswordLinks != null) {
            forgetPasswordLinks.addLink(R.string.netease_mpay__login_account_forget_pw,
                    R.drawable.netease_mpay__ic_input_security, commonClickListener);
            forgetPasswordLinks.show();
        }
        if (bottomLeftButton != null) {
            bottomLeftButton.setOnClickListener(commonClickListener);
            bottomLeftIcon.setIcon(R.drawable.netease_mpay__ic_input_security,
                    R.drawable.netease_mpay__gray_text_button);
            bottomLeftText.setText(activity.getResources()
                    .getString(R.string.netease_mpay__login_account_forget_pw));
        }
        backButton.setOnClickListener(new CancelLoginClickListener(this));
        cancelLoginView.setOnClickListener(new ClosePageClickListener(this));
        passwordTabSelected = true;
        refreshTabViews();
    }

    private void setupPasswordPanel() {
        ursInfo.setText(String.format(activity.getString(R.string.netease_mpay__login_urs_login_password_login_tip), loginUrs));
        // One instance serves both the button and the keyboard's editor action, so both paths hide
        // the keyboard and run the same empty check.
        PasswordSubmitClickListener clickListener = new PasswordSubmitClickListener(this);
        passwordLoginButton.setOnClickListener(clickListener);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        passwordInput.setOnEditorActionListener(new UiHelper.EditorActionListener(clickListener));
        passwordClearButton.setOnClickListener(new ClearPasswordClickListener(this));
        // Sets the initial state. PasswordTextWatcher keeps it current after each edit.
        UiHelper.setButtonEnabled(passwordLoginButton, hasPasswordInput());
    }

    final boolean hasPasswordInput() {
        return !passwordInput.getText().toString().trim().equals("");
    }

    private void setupSmsPanel() {
        // Shows relationMobile's display text in the tip. The startCountDown call below leaves the
        // panel idle with the get-SMS link showing, so no code is sent until the link is tapped.
        mobileInfo.setText(String.format(resources.getString(
                R.string.netease_mpay__login_urs_login_sms_login_tip), relationMobile.mobileDisplay));
        smsHelpView.setOnClickListener(new IntroClickListener(this));
        startCountDown();
        smsInput.addTextChangedListener(new SmsCodeTextWatcher(this));
        CaptchaSubmitClickListener clickListener = new CaptchaSubmitClickListener(this);
        smsInput.setOnEditorActionListener(new UiHelper.EditorActionListener(clickListener));
        UiHelper.setButtonEnabled(smsLoginButton, hasSmsInput());
        smsLoginButton.setOnClickListener(clickListener);
    }

    final void submitSmsLogin() {
        // Same raw-length check as submitPasswordLogin: an empty code gets a toast and focus,
        // otherwise the SMS login task starts.
        if (smsInput.getText().toString().length() == 0) {
            showToast(resources.getString(R.string.netease_mpay__login_input_captcha), 2000);
            smsInput.requestFocus();
        } else {
            doSmsLogin();
        }
    }

    private void doSmsLogin() {
        String captcha = smsInput.getText().toString();

        // Sends the mobile number, the typed code and loginUrs. SmsLoginCallback finishes the page
        // on success and resets the SMS panel on error.
        new SmsLoginTask(activity, account, userType, relationMobile.mobile,
                captcha, loginUrs, true, new SmsLoginCallback(this)).start();

    }

    final boolean hasSmsInput() {
        return !smsInput.getText().toString().trim().equals("");
    }

    /**
     * Puts the SMS panel in its idle state by stopping any running countdown, showing the get-SMS
     * link and hiding the countdown text. It runs at setup, when the countdown ends, and after a
     * failed send or login.
     */
    final void startCountDown() {
        countDownTimer.cancel();
        getSmsView.setVisibility(View.VISIBLE);
        countDownText.setVisibility(View.INVISIBLE);
        getSmsView.setOnClickListener(new ResendSmsClickListener(this));
    }

    /**
     * Hides the link and starts the countdown before the request, so the link can't be tapped
     * again while a code is pending. SendSmsCallback's failure path returns the panel to idle.
     */
    final void sendSmsCode() {
        getSmsView.setVisibility(View.INVISIBLE);
        countDownText.setVisibility(View.VISIBLE);
        countDownTimer.start();
        new SendSmsTask(activity, account, userType,
                new SendSmsTask.Request(relationMobile.mobile, loginUrs), true, new SendSmsCallback(this)).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = activity.getResources().getConfiguration().orientation;
        boolean newLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (landscape != newLandscape) {
            // The rebuilt panel gets a new timer; the old one stops with its views.
            countDownTimer.cancel();
            initViews();
            setupTabs();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initViews must come first, because setupTabs wires the views it finds.
        initViews();
        setupTabs();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back can be pressed before onPostCreate has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean isBackEnabled() {
        // Sets result 2 whether or not the base class then allows back, matching
        // CancelLoginClickListener.
        activity.setResult(2);
        return super.isBackEnabled();
    }
}
