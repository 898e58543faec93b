/*
 * Builds the SMS verification panel for a given mobile number. A verify strategy, chosen by
 * useLoginVerify or setOptions, decides the guide message and the bottom links, and createView
 * applies it before creating a CaptchaInputView. That input view wires the code field, send label,
 * countdown and login button. Helper listeners keep back-references: submitting passes the typed
 * code to onAccountChanged, the send label restarts the countdown, and the end of the countdown
 * restores the send label. Subclasses supply the remaining abstract hooks, including onSkipped.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.mpay.view.BottomLinkButtons;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

public abstract class MobileSmsLoginView extends LoginPanel {

    /**
     * Set only by useLoginVerify or setOptions. createView dereferences it, so one of them must
     * run first, or a NullPointerException results.
     */
    private VerifyStrategy strategy;
    private String mobile;
    /**
     * Null until createView runs, which is why onResume and onPause check it.
     */
    private CaptchaInputView captchaView;

    public MobileSmsLoginView(String mobile) {

        this.mobile = mobile;
    }


    @Override
    public View createView(Activity activity, LayoutInflater inflater, ViewGroup container) {

        // Inflated with attachToRoot false, so it is not added to the container here.
        View view = inflater.inflate(R.layout.netease_mpay__login_mobile_login_sms_guide, container, false);
        // message
        ((TextView) view.findViewById(R.id.netease_mpay__login_guide_verfiy_sms)).setText(strategy.buildMessage(activity, mobile));

        strategy.buildButtons(view);

        // The input view is built after the buttons, and its constructor immediately starts the
        // countdown and calls resetState.
        captchaView = new CaptchaInputView(activity, view);
        return view;
    }

    @Override
    protected void showMessage(String message) {

    }



    protected abstract void onSkipped();

    @Override
    public void onResume() {

        // Resuming cancels any running countdown and shows the send label with the resend wording.
        if (captchaView != null) {
            captchaView.showSendButton(true);
        }

    }

    @Override
    public void onPause() {

        // Pausing only empties the code field and leaves the countdown state unchanged.
        if (captchaView != null) {
            captchaView.clearInput();
        }
    }

    /**
     * Each call replaces the strategy, so the last of useLoginVerify and setOptions wins. Both
     * return this for chaining.
     */
    public MobileSmsLoginView useLoginVerify() {

        strategy = new LoginVerifyStrategy();
        return this;
    }

    public MobileSmsLoginView setOptions(boolean isSkipHidden, boolean isRelated) {
        strategy = new RelatedVerifyStrategy(isSkipHidden, isRelated);
        return this;
    }

    public class LoginVerifyStrategy extends VerifyStrategy {

        public LoginVerifyStrategy() {
            super();
        }

        @Override
        public String buildMessage(Activity activity, String mobile) {
            // The resource is a format string into which the mobile number is substituted.
            return String.format(activity.getString(R.string.netease_mpay__login_mobile_login_verify_number), mobile);
        }

        @Override
        public void buildButtons(View view) {
            LoginSecurityClickListener listener = new LoginSecurityClickListener(this, MobileSmsLoginView.this);

            BottomLinkButtons bottom = view.findViewById(R.id.netease_mpay__bottom_buttons);
            bottom.addLink(R.string.netease_mpay__login_security_center,
                    R.drawable.netease_mpay__ic_accessibility_center,
                    listener);
            // This mode adds only the security-center link.
            bottom.show();
        }
    }

    public class RelatedVerifyStrategy extends VerifyStrategy {

        boolean skipHidden;
        boolean related;

        public RelatedVerifyStrategy(boolean skipHidden, boolean related) {
            super();
            this.skipHidden = skipHidden;
            this.related = related;
        }

        @Override
        public String buildMessage(Activity activity, String mobile) {
            // A true related flag picks the related-account wording; otherwise the plain mobile
            // wording is used. Either way the number is substituted.
            int msgId = related ? R.string.netease_mpay__login_mobile_related_verify_number :
                    R.string.netease_mpay__login_mobile_mobile_verify_number;

            return String.format(activity.getString(msgId), mobile);

        }

        @Override
        public void buildButtons(View view) {

            SecurityCenterClickListener listener = new SecurityCenterClickListener(this, MobileSmsLoginView.this);

            BottomLinkButtons bottom = view.findViewById(R.id.netease_mpay__bottom_buttons);
            bottom.addLink(R.string.netease_mpay__login_security_center,
                    R.drawable.netease_mpay__ic_accessibility_center,
                    listener);

            // The skip link is added after the security link, and only when skipHidden is false.
            // show runs once all links are in place.
            if (!skipHidden) {
                SkipClickListener skipListener = new SkipClickListener(this, MobileSmsLoginView.this);
                bottom.addLink(R.string.netease_mpay__login_skip,
                        R.drawable.netease_mpay__ic_accessibility_skip,
                        skipListener);
            }
            bottom.show();
        }
    }

    private abstract class VerifyStrategy {

        abstract String buildMessage(Activity activity, String mobile);

        abstract void buildButtons(View view);
    }

    /**
     * Holds the code field and its controls; the login button starts disabled.
     */
    class CaptchaInputView extends LoginPanel.FormFieldBase {
        /**
         * Package-private so that the submit listeners can read the typed code.
         */
        EditText codeInput;
        private TextView sendLabel;
        private TextView countdownLabel;
        private final String sendText;
        private final String resendText;
        Button loginButton;
        private UiHelper.CountDown countdown;

        CaptchaInputView(final Activity activity, final View view) {
            sendText = activity.getString(R.string.netease_mpay__login_get_captcha);
            resendText = activity.getString(R.string.netease_mpay__login_get_captcha_again);

            codeInput = view.findViewById(R.id.netease_mpay__login_captcha);
            sendLabel = view.findViewById(R.id.netease_mpay__login_get_captcha);
            countdownLabel = view.findViewById(R.id.netease_mpay__login_captcha_countdown);
            loginButton = view.findViewById(R.id.netease_mpay__login_login);
            UiHelper.setButtonEnabled(loginButton, false);

            codeInput.addTextChangedListener(new CodeTextWatcher(this, MobileSmsLoginView.this));

            // Built with 60 and 1 against countdownLabel. When it finishes,
            // CountdownFinishedListener restores the send label.
            countdown = new UiHelper.CountDown(countdownLabel, 60, 1, new CountdownFinishedListener(this, MobileSmsLoginView.this));
            CaptchaSubmitListener captchaSubmitListener = new CaptchaSubmitListener(this, MobileSmsLoginView.this, activity);
            loginButton.setOnClickListener(captchaSubmitListener);
            // The same submit listener serves the button and the keyboard action, so both submit
            // identically.
            codeInput.setOnEditorActionListener(new UiHelper.EditorActionListener(captchaSubmitListener));

            // showSendButton runs first to set the label text and its resend listener.
            // showCountdown then hides the label and starts counting, so a new view opens already
            // counting down.
            showSendButton(true);
            showCountdown();
        }

        private void clearInput() {
            if (codeInput != null) {
                codeInput.setText("");
            }
        }

        final void showCountdown() {
            sendLabel.setVisibility(View.GONE);
            countdownLabel.setVisibility(View.VISIBLE);
            countdown.start();
            // FormFieldBase has no resetState, so this call goes to the enclosing panel's abstract
            // resetState.
            resetState();
        }

        final void showSendButton(final boolean isRefresh) {
            sendLabel.setVisibility(View.VISIBLE);
            countdownLabel.setVisibility(View.GONE);
            // Cancelling here stops any run in progress; a later label click starts a fresh one.
            countdown.cancel();
            sendLabel.setText(isRefresh ? resendText : sendText);
            // A new CaptchaResendListener replaces the previous one on every call.
            sendLabel.setOnClickListener(new CaptchaResendListener(this));
        }

        @Override
        void onEnabledChanged(boolean enabled) {
        }


    }



}
