/*
 * Shows the account-management screen as a four-column grid of tool cells: password, security
 * email, real name and security center. onPostCreate reads the game, user type and config from the
 * intent, loads the account and builds the layout. The first build has no status yet, so it starts
 * a QueryStatusTask and shows placeholders; onComplete stores the status and rebinds the list.
 * Cells open web pages or the set-password flow with request code 1, and each return queries the
 * status again. A logout, whether reported by the query or returned by a child screen as result 3,
 * ends this screen with result 3.
 */
package com.netease.mpay;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.netease.mpay.server.response.StatusResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.task.QueryStatusTask;

import java.util.ArrayList;

public class LoginCenterFragment extends ActionBarDelegate implements QueryCallback {
    /**
     * Position of the first item in the grid's last row, set by buildToolItems and read by
     * ToolItemBinder to drop bottom dividers on that row.
     */
    int lastRowStart;
    /**
     * Orientation flag from the last layout build; onConfigurationChanged compares against it so
     * the view is rebuilt only when the flag flips.
     */
    private boolean landscape;
    private Resources resources;
    private String gameId;
    private String userType;
    private MpayConfig mpayConfig;
    private PayInfo accountInfo;
    private AdapterView listView;
    /**
     * Height recorded in onRestart; zero means none recorded yet, and onPause then leaves the
     * layout params alone.
     */
    private int listHeight = 0;

    class ToolItem {
        int titleRes;
        int iconRes;
        /**
         * String resource for the status line, or -1 for none; ToolItemBinder hides the status
         * view unless the value is above -1.
         */
        int statusRes;
        com.netease.mpay.widget.UiHelper.ClickListener clickListener;

        private ToolItem() {
        }
    }

    private class EmailClickListener extends com.netease.mpay.widget.UiHelper.ClickListener {
        @Override
        protected void handleClick(View v) {
            LoginCenterFragment.this.openWebLink(com.netease.mpay.task.WebLinkTask.ActionType.ONLINE_SECU_EMAIL_SET);
        }
    }

    private class PasswordClickListener extends com.netease.mpay.widget.UiHelper.ClickListener {
        /**
         * True opens the online password page; false starts the set-password login flow instead.
         */
        boolean passwordSet;

        PasswordClickListener(boolean passwordSet) {
            this.passwordSet = passwordSet;
        }

        @Override
        protected void handleClick(View v) {
            if (this.passwordSet) {
                LoginCenterFragment.this.openWebLink(com.netease.mpay.task.WebLinkTask.ActionType.ONLINE_PASSWORD_SET);
            } else {
                // Starts the mobile-login flow on a set-password page for this account, marked as
                // coming from the user center.
                MobileLoginController.launchMobileLogin(LoginCenterFragment.this.activity, LoginCenterFragment.this.mpayConfig, new LoginFlowType.SetPasswordParams(LoginCenterFragment.this.gameId, LoginCenterFragment.this.userType, LoginCenterFragment.this.mpayConfig, LoginCenterFragment.this.accountInfo.uid, LoginFlowType.FlowPage.USER_CENTER, null), false, false, Integer.valueOf(1));
            }
        }
    }

    private class RealNameClickListener extends com.netease.mpay.widget.UiHelper.ClickListener {
        @Override
        protected void handleClick(View v) {
            LoginCenterFragment.this.openWebLink(com.netease.mpay.task.WebLinkTask.ActionType.ONLINE_REAL_NAME_SET);
        }
    }

    private class MobileCenterClickListener extends com.netease.mpay.widget.UiHelper.ClickListener {
        @Override
        protected void handleClick(View v) {
            LoginCenterFragment.this.openWebLink(com.netease.mpay.task.WebLinkTask.ActionType.ONLINE_MOBILE_CENTER);
        }
    }

    /**
     * Last status from QueryStatusTask, null until one arrives; refreshView passes it on, so a
     * rebuild after rotation reuses it instead of querying again.
     */
    private StatusResponse securityInfo = null;

    public LoginCenterFragment(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Binds each item through ToolItemBinder into the given adapter view using the tool-item
     * layout; the adapter is created here and not kept.
     */
    private void setupList(AdapterView view, ArrayList<ToolItem> items) {
        com.netease.mpay.widget.AdapterHelper.ItemAdapter.ViewBinder<ToolItem> binder = new ToolItemBinder(this);
        new com.netease.mpay.widget.AdapterHelper.UserDropdownAdapter<ToolItem>(this.activity, view, items, com.netease.mpay.widget.R.layout.netease_mpay__login_center_tool_item, binder);
    }

    private void openWebLink(com.netease.mpay.task.WebLinkTask.ActionType type) {
        // Request code 1 makes onActivityResult query the status again when the page closes, so
        // the grid shows what changed.
        Intent intent = MpayActivity.getLaunchIntent(this.activity, "web_link", null);
        intent.putExtras(WebLinkController.toBundle(new WebLinkController.LaunchParams(this.gameId, this.mpayConfig, this.userType, type)));
        this.activity.startActivityForResult(intent, 1);
    }

    private ArrayList<ToolItem> buildToolItems(StatusResponse securityInfo) {
        ArrayList<ToolItem> items = new ArrayList();
        // With no status yet, start a query and show placeholders without status text. The result
        // comes back through onComplete, which rebuilds the list.
        if (securityInfo == null) {
            new QueryStatusTask(this.activity, this.gameId, this.userType, this.accountInfo, this).execute();
            ToolItem item1 = new ToolItem();
            item1.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_set_password;
            item1.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_password;
            item1.statusRes = -1;
            // The placeholder password item passes true, so a tap before the status arrives opens
            // the online password page.
            item1.clickListener = new PasswordClickListener(true);
            items.add(item1);
            ToolItem item2 = new ToolItem();
            item2.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_security_email;
            item2.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_email;
            item2.statusRes = -1;
            item2.clickListener = new EmailClickListener();
            items.add(item2);
            ToolItem item3 = new ToolItem();
            item3.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_security_realname;
            item3.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_realname;
            item3.statusRes = -1;
            item3.clickListener = new RealNameClickListener();
            items.add(item3);
        } else {
            ToolItem item1 = new ToolItem();
            // Password title, status and click action all follow enabled: accounts with a password
            // get the reset title and the web page, others the set-password flow.
            item1.titleRes = securityInfo.enabled ? com.netease.mpay.widget.R.string.netease_mpay__login_reset_password : com.netease.mpay.widget.R.string.netease_mpay__login_title_set_password;
            item1.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_password;
            item1.statusRes = securityInfo.enabled ? com.netease.mpay.widget.R.string.netease_mpay__login_done_set : com.netease.mpay.widget.R.string.netease_mpay__login_no_set;
            item1.clickListener = new PasswordClickListener(securityInfo.enabled);
            items.add(item1);
            ToolItem item2 = new ToolItem();
            item2.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_security_email;
            item2.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_email;
            // Email status shows bound or not bound from the visible flag.
            item2.statusRes = securityInfo.visible ? com.netease.mpay.widget.R.string.netease_mpay__login_done_bind : com.netease.mpay.widget.R.string.netease_mpay__login_no_bind;
            item2.clickListener = new EmailClickListener();
            items.add(item2);
            ToolItem item3 = new ToolItem();
            item3.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_security_realname;
            item3.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_realname;
            // Real-name status: not forced shows not set; when forced, level 2 is failed, 1
            // succeeded, 0 in progress, and any other level keeps -1 so no status shows.
            item3.statusRes = -1;
            if (!securityInfo.forced) {
                item3.statusRes = com.netease.mpay.widget.R.string.netease_mpay__login_no_set;
            } else if (2 == securityInfo.level) {
                item3.statusRes = com.netease.mpay.widget.R.string.netease_mpay__login_verify_failed;
            } else if (1 == securityInfo.level) {
                item3.statusRes = com.netease.mpay.widget.R.string.netease_mpay__login_verify_succeed;
            } else if (0 == securityInfo.level) {
                item3.statusRes = com.netease.mpay.widget.R.string.netease_mpay__login_in_verifying;
            }
            item3.clickListener = new RealNameClickListener();
            items.add(item3);
        }
        // The security-center item is added in both branches, so the list always holds four items.
        ToolItem item4 = new ToolItem();
        item4.titleRes = com.netease.mpay.widget.R.string.netease_mpay__login_title_security_center;
        item4.iconRes = com.netease.mpay.widget.R.drawable.netease_mpay__ic_mobilecenter_security;
        item4.statusRes = -1;
        item4.clickListener = new MobileCenterClickListener();
        items.add(item4);
        // Index of the first item in the last row of the four-column grid
        int size = items.size();
        // With four items, 4 % 4 is 0, n becomes 4 and lastRowStart is 0, so the whole grid counts
        // as the last row; five items would give n of 1 and a start of 4.
        int n = size % 4;
        if (n == 0) {
            n = 4;
        }
        this.lastRowStart = size - n;
        return items;
    }

    private void refreshView() {
        // Replaces the whole activity layout, so the list view is looked up again after it;
        // resources and accountInfo must already be set.
        this.activity.setContentView(com.netease.mpay.widget.R.layout.netease_mpay__login_mobile_login_management);
        ((TextView) this.activity.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_center_username)).setText(this.resources.getString(com.netease.mpay.widget.R.string.netease_mpay__login_current_login) + this.accountInfo.getDisplayName());
        this.listView = this.activity.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_center_list);
        ViewHelper.setup(this.listView);
        // Uses the stored status; only while it is still null does buildToolItems start a query.
        setupList(this.listView, buildToolItems(this.securityInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 3 is passed on to the caller, the same code onFailure sets on logout. This is
        // not exclusive: request code 1 still re-queries below.
        if (resultCode == 3) {
            this.activity.setResult(resultCode, intent);
            this.activity.finish();
        }
        if (1 == requestCode) {
            new QueryStatusTask(this.activity, this.gameId, this.userType, this.accountInfo, this).execute();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The landscape flag comes from resources, which follow the new configuration; a change
        // rebuilds the layout with the stored status.
        boolean newLandscape = this.resources.getBoolean(com.netease.mpay.widget.R.bool.netease_mpay__config_landscape);
        if (this.landscape != newLandscape) {
            this.landscape = newLandscape;
            refreshView();
        }
    }

    @Override
    public void onFailure(QueryCallback.ErrorType e, String msg) {
        // Only a logout error acts, ending the screen with result code 3; other errors leave the
        // list as it is, with placeholders if no status has arrived.
        switch (e) {
            case ERR_LOGOUT:
                this.activity.setResult(3);
                this.activity.finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete(Object result) {
        // The result is stored so later rebuilds reuse it; the list is rebound on the current
        // listView without reloading the layout.
        StatusResponse securityInfo = (StatusResponse) result;
        this.securityInfo = securityInfo;
        setupList(this.listView, buildToolItems(securityInfo));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Resources and intent extras are read first because the account lookup and refreshView
        // depend on them.
        this.resources = this.activity.getResources();
        super.setTitle(this.resources.getString(com.netease.mpay.widget.R.string.netease_mpay__login_tool_manage_title));
        Intent intent = this.activity.getIntent();
        this.gameId = intent.getStringExtra("game_id");
        this.userType = intent.getStringExtra("user_type");
        this.mpayConfig = (MpayConfig) intent.getSerializableExtra("mpay_config");
        // Orientation is applied only when a config was passed.
        if (this.mpayConfig != null) {
            ScreenOrientationHelper.apply(this.activity, this.mpayConfig.mScreenOrientation);
        }
        this.landscape = this.resources.getBoolean(com.netease.mpay.widget.R.bool.netease_mpay__config_landscape);
        // Account for this user type from the game's store; its uid and display name feed the
        // status query, the set-password flow and the header.
        this.accountInfo = new AccountManager(this.activity, this.gameId).accountStore().findByUser(this.userType);
        refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the height taken in onRestart back to the list before pausing; skipped when the
        // list is missing or no height was recorded.
        if (!(this.listView == null || this.listHeight == 0)) {
            ViewGroup.LayoutParams listViewParams = this.listView.getLayoutParams();
            listViewParams.height = this.listHeight;
            this.listView.setLayoutParams(listViewParams);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.listView != null) {
            // Records the list's current height on restart for the next onPause.
            this.listHeight = this.listView.getHeight();
        }
    }

    @Override
    public boolean shouldShowMenu() {
        // Finishes the activity each time it is called and reports true.
        super.shouldShowMenu();
        this.activity.finish();
        return true;
    }
}
