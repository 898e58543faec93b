/*
 * Base screen that, on creation, tints the status bar from SdkConfig colours and registers with
 * the default EventBus, then unregisters on destroy. Every instance finishes when the String
 * "finish" is posted. onResume posts that String itself when the session has no real name and
 * bizType is -1. onSaveInstanceState sets stateSaved, which stops showLoading from opening dialogs
 * and makes the next onResume hand a held response to pendingListener. setupTitleBar inflates a
 * layout and colours its title bar views from SdkConfig.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionChecker;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.dialog.LoadingDialog;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.StatusBarTintHelper;

import de.greenrobot.event.EventBus;

public class BaseActivity extends FragmentActivity {

    /**
     * Non-null only between showLoading and dismissLoading, so a second showLoading while a dialog
     * is up does nothing.
     */
    private LoadingDialog loadingDialog;

    /**
     * True from onSaveInstanceState until the next onResume; while set, showLoading opens nothing,
     * because a fragment transaction committed after state save throws.
     */
    public boolean stateSaved = false;
    /**
     * The listener is cleared after one delivery in onResume, but the response text is left as it
     * was.
     */
    public String pendingResponse;
    public IOnResponseListener pendingListener;

    /**
     * Set by ShowKeyboardListener once showSoftInput succeeds; it is shared by every listener on
     * this activity.
     */
    boolean keyboardShown = false;

    void setupTitleBar(int resId, String title) {
        // setContentView must come first, since the findViewById calls below search the new
        // layout; a layout without these ids causes a NullPointerException.
        setContentView(resId);
        // the layout keeps its content below the translucent status bar (initStatusBar)
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
        RelativeLayout titlebar = findViewById(R.id.title_bar);
        titlebar.setBackgroundColor(SdkConfig.titleBarColor);
        TextView tv_title = findViewById(R.id.tv_titlebar_title);
        TextView tvSecondTitle = findViewById(R.id.tv_second_title);
        tvSecondTitle.setTextColor(SdkConfig.titleTextColor);
        tv_title.setTextColor(SdkConfig.titleTextColor);
        tv_title.setText(title);
        TextView tv_done = findViewById(R.id.tv_titlebar_done);
        tv_done.setTextColor(SdkConfig.titleTextColor);
    }

    void waitForKeyboard(View view) {
        // A null view is ignored; otherwise the listener retries on each layout pass until the
        // keyboard is shown.
        if (view != null)
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ShowKeyboardListener(this, view));
    }

    public void showLoading(String content) {
        // The call is dropped rather than deferred when a dialog already exists or state was
        // saved.
        if (loadingDialog == null && !stateSaved) {
            loadingDialog = LoadingDialog.newInstance(content);
            loadingDialog.show(getSupportFragmentManager(), "loading");

        }
    }

    void initStatusBar() {
        // The translucent status flag and the tint need API 19 or later; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarTintHelper statusBarTintManager = new StatusBarTintHelper(
                    this);

            // default light status bar color: tint with the title bar color and use dark status bar icons
            if (SdkConfig.statusBarColor == -526345) {
                statusBarTintManager.setTintColor(SdkConfig.titleBarColor);
                // From API 23, the light-status-bar flag gives dark icons; setSystemUiVisibility
                // replaces all flags, so layout-fullscreen is passed in the same call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    ActivityUtils.setStatusBarDarkText(getWindow(),
                            true);
                }
            } else {
                // Any other configured colour tints the bar directly and leaves the icon colour
                // unchanged.
                statusBarTintManager
                        .setTintColor(SdkConfig.statusBarColor);
            }
            statusBarTintManager.setTintEnabled(true);
            // The decor view is padded for the status bar that the translucent flag makes it
            // overlap.
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    public void back(View view) {
        // Overriding back also changes the system back key, because onBackPressed routes here.
        finish();
    }

    boolean isSessionInvalid() {
        // True only when both conditions hold: an empty or null real name and a bizType of -1.
        return TextUtils.isEmpty(SessionState.realName)
                && SdkConfig.bizType == -1;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Unlike dismiss, dismissAllowingStateLoss does not throw after state save. Nulling
            // the field lets the next showLoading create a new dialog.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Registration lets onEvent receive "finish". It is undone in onDestroy so the bus no
        // longer references a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(String event) {
        // Every posted String reaches here; only "finish" acts, and isFinishing avoids finishing a
        // screen twice.
        if ("finish".equals(event) && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSessionInvalid()) {
            // Both business types are reset and the session cleared before "finish" is broadcast,
            // which closes every registered screen, this one included.
            SdkConfig.lastBizType = -1;
            SdkConfig.bizType = -1;
            new SessionChecker().clear();
            EventBus.getDefault().post("finish");
        }

        // deliver a response that arrived after the instance state was saved
        if (stateSaved) {
            // The flag is reset even when nothing is pending. Delivery needs both a listener and a
            // non-empty response.
            stateSaved = false;
            if (pendingListener != null
                    && !TextUtils.isEmpty(pendingResponse)) {
                pendingListener.onResponse(pendingResponse);
                pendingListener = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the point after which showLoading must not commit a dialog.
        stateSaved = true;

    }
}
