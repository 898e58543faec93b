/*
 * Runs a login screen inside a FragmentActivity. onPostCreate reads the caller's extras, finds the
 * AuthenticationCallback registered under the passed id, and loads stored accounts and config
 * through AccountManager. It then shows either the remembered-account page or a grid of login
 * channels. Each channel or remembered account leads to a launch method that starts a login
 * activity for result, or to a background task for guest and silent login. onActivityResult turns
 * the returned extras into callback events and finishes the activity, with hasAccountChanged
 * deciding whether onLogout is reported first.
 */
package com.netease.mpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.mpay.auth.QqInstallChecker;
import com.netease.mpay.auth.WeixinInstallChecker;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;
import com.netease.mpay.data.model.UserInfoHelper;
import com.netease.mpay.storage.model.UserList;
import com.netease.mpay.data.util.AccountTypeChecker;
import com.netease.mpay.util.OverseasChecker;
import com.netease.mpay.task.GuestLoginTask;
import com.netease.mpay.task.SilentLoginTask;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.AdapterHelper.UserDropdownAdapter;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.ResourceUtil;
import com.netease.mpay.widget.UiHelper.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class LoginDelegate extends ActionBarDelegate {
    public LoginDelegate(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Looked up in the shared callback registry by callbackId; it stays null when the launching
     * intent carried no id, and every callback use below is null-guarded.
     */
    AuthenticationCallback callback;
    /**
     * Read from intent extra "0", with -1 meaning no id; it is forwarded to the direct URS screen
     * in showChannelList.
     */
    private long callbackId;
    private String weiboAccessToken;
    private String weiboUid;
    /**
     * The weibo SSO screen is used only when this flag is set and both the token and the uid below
     * are non-null; otherwise the non-SSO weibo screen is launched.
     */
    private boolean weiboSsoEnabled = false;
    /**
     * From intent extra "9"; when set, showKeptLogins logs in the chosen account straight away and
     * then clears the flag so a later redraw does not repeat it.
     */
    private boolean pendingAutoLogin = false;

    AccountManager accountManager;
    private SessionInfo sessionInfo;
    private LoginConfig loginConfig;
    MpayConfig config;
    private boolean landscape = false;
    /**
     * From intent extra "7"; when set, loadUserList goes to the channel grid even if accounts are
     * stored.
     */
    private boolean skipAutoLogin = false;
    String gameId;
    String userType;
    UserList userList;
    // bit 2 is set while the "more" channel page is shown
    int channelFlags = 0;

    private LinearLayout emptyLoginsView;
    private LinearLayout keptLoginsView;
    private ListView userListView;
    private LinearLayout popupAnchor;
    PopupWindow userListPopup;
    private TextView chosenUsername;
    private ImageView chosenTypeLogo;
    private GridView channelGrid;
    ImageView backButton;
    private AlertDialog toastHelper;

    /**
     * The stored account for userType as it was at start-up; hasAccountChanged compares it with
     * the current store entry to decide whether onLogout must be reported.
     */
    PayInfo lastUser;
    /**
     * The account shown on the remembered-account page and used by performChosenLogin; it falls
     * back to the first stored user when no previous one is found.
     */
    PayInfo chosenUser;

    /**
     * One tile of the channel grid. Ids run from 100 (guest) to 107, with 108 kept for the
     * synthetic "more" tile that splitMoreChannels appends.
     */
    protected class Channel {
        public int id;
        public boolean hot = false;
        public int iconRes;
        public String label;
        public ChannelType type;

        public Channel() {
        }
    }

    // order matters: types after MORE are moved to the "more" page
    public enum ChannelType {
        GUEST,
        PHONE_CN,
        URS,
        FACEBOOK_INT,
        GOOGLE_INT,
        MORE,
        PHONE_INT,
        WEIBO,
        WEIXIN,
        QQ,
        FACEBOOK_CN,
        GOOGLE_CN;
    }

    /**
     * Grid adapter over a list of Channel objects; a null list counts as empty.
     */
    private class ChannelAdapter extends BaseAdapter {
        private ArrayList items;

        public ChannelAdapter(ArrayList channels) {
            this.items = channels;
        }

        public Channel getChannel(int position) {
            return (Channel) items.get(position);
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;

            if (itemView == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                itemView = inflater.inflate(R.layout.netease_mpay__login_login_item, parent, false);
            }

            Channel channel = getChannel(position);

            ImageView image = itemView.findViewById(R.id.netease_mpay__login_channel_icon);

            image.setBackgroundResource(channel.iconRes);
            image.setTag(String.valueOf(channel.id));
            image.setOnClickListener(channelClickListener);

            View hotImage = itemView.findViewById(R.id.netease_mpay__login_channel_hot_icon);
            hotImage.setVisibility(channel.hot ? View.VISIBLE : View.INVISIBLE);

            TextView textView = itemView.findViewById(R.id.netease_mpay__login_channel_tile);
            textView.setText(channel.label);

            return itemView;
        }
    }

    private class LoginClickListener extends ClickListener {
        @Override
        public void handleClick(View v) {
            performChosenLogin();
        }
    }

    private class PopupClickListener extends ClickListener {
        @Override
        public void handleClick(View v) {
            showUserDropdown();
        }
    }

    class UrsLoginParams {
        public String userName;
        public String secret;

        public UrsLoginParams(String userName) {
            this(userName, null);
        }

        public UrsLoginParams(String userName, String secret) {
            this.userName = userName;
            this.secret = secret;
        }
    }

    /**
     * Opens the URS login screen with request code 1. Extra "2" is "0" here, while the direct path
     * in showChannelList passes "1". With null params no account name or secret is sent.
     */
    private void launchUrsLogin(UrsLoginParams params) {
        Bundle extras = new Bundle();
        extras.putString("0", gameId);
        extras.putString("user_type", userType);
        extras.putString("2", "0");
        extras.putSerializable("1", config);
        if (params != null) {
            extras.putString("4", params.secret);
            extras.putString("5", params.userName);
        }
        Intent intent = MpayActivity.getLaunchIntent(activity, "urs_Login", extras);
        activity.startActivityForResult(intent, 1);
    }

    final void launchUrsDefault() {
        launchUrsLogin(null);
    }

    class MobileLoginParams {
        public String userName;
        public String secret;

        public MobileLoginParams() {
            this(null, null);
        }

        public MobileLoginParams(String userName) {
            this(userName, null);
        }

        public MobileLoginParams(String userName, String secret) {
            this.userName = userName;
            this.secret = secret;
        }
    }

    /**
     * Null params become an empty MobileLoginParams, so the mobile screen opens with no prefilled
     * account; request code 4.
     */
    void launchMobileLogin(MobileLoginParams params) {
        if (params == null) {
            params = new MobileLoginParams();
        }
        Bundle extras = LoginFlowType.toBundle(new LoginFlowType.EnterMobileParams(gameId, userType, config, params.userName, params.secret, null));
        Intent intent = MpayActivity.getLaunchIntent(activity, "mobile_login", extras);
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Both branches use request code 3, so onActivityResult handles the SSO and non-SSO weibo
     * screens the same way.
     */
    void launchWeiboLogin(String aGameId) {
        if (weiboSsoEnabled && null != weiboAccessToken && null != weiboUid) {
            Bundle extras = new Bundle();
            extras.putString("0", gameId);
            extras.putString("user_type", userType);
            extras.putSerializable("1", config);
            extras.putString("2", weiboAccessToken);
            extras.putString("3", weiboUid);
            Intent intent = MpayActivity.getLaunchIntent(activity, "weibo_sso_login", extras);
            activity.startActivityForResult(intent, 3);
        } else {
            Bundle extras = new Bundle();
            extras.putString("0", gameId);
            extras.putString("user_type", userType);
            extras.putSerializable("1", config);
            extras.putBoolean("2", true);
            Intent intent = MpayActivity.getLaunchIntent(activity, "weibo_login", extras);
            activity.startActivityForResult(intent, 3);
        }
    }

    /**
     * Shows a toast instead of launching when the Weixin app is not installed; otherwise request
     * code 5.
     */
    final void launchWeixinLogin() {
        if (!WeixinInstallChecker.isInstalled(activity)) {
            showToast(activity.getResources().getString(R.string.netease_mpay__login_oauth_weixin_not_installed), 2000);
        } else {
            Bundle extras = new Bundle();
            extras.putString("0", gameId);
            extras.putString("user_type", userType);
            extras.putSerializable("1", config);
            Intent intent = MpayActivity.getLaunchIntent(activity, "weixin_login", extras);
            activity.startActivityForResult(intent, 5);
        }
    }

    /**
     * Same install check as launchWeixinLogin, for the QQ app, with request code 6.
     */
    final void launchQqLogin() {
        if (!QqInstallChecker.isInstalled(activity)) {
            showToast(activity.getResources().getString(R.string.netease_mpay__login_oauth_qq_not_installed), 2000);
        } else {
            Bundle extras = new Bundle();
            extras.putString("0", gameId);
            extras.putString("user_type", userType);
            extras.putSerializable("1", config);
            Intent intent = MpayActivity.getLaunchIntent(activity, "qq_sso_login", extras);
            activity.startActivityForResult(intent, 6);
        }
    }

    /**
     * The flags are stored as Serializable Booleans, not with putBoolean. Request code 7 is shared
     * with launchFacebookLogin.
     */
    void launchGoogleLogin(boolean showProgress, boolean ignoreHistory) {

        Bundle b = new Bundle();
        b.putString("0", gameId);
        b.putString("4", userType);
        b.putSerializable("2", config);
        b.putSerializable("3", showProgress);
        b.putSerializable("1", false);
        b.putSerializable("5", ignoreHistory);

        Intent intent = MpayActivity.getLaunchIntent(activity, "google_login", b);
        activity.startActivityForResult(intent, 7);

    }

    /**
     * With a remembered user, the external id, uid and display name are sent so the Facebook
     * screen can target that account; with null only the base extras go out.
     */
    private void launchFacebookLogin(PayInfo user) {
        Bundle extras = new Bundle();
        extras.putString("0", gameId);
        extras.putString("11", userType);
        extras.putSerializable("1", config);
        if (null != user) {
            extras.putString("7", UserInfoHelper.from(user).externalId);
            extras.putString("4", user.uid);
            extras.putString("5", user.getDisplayName());
        }

        Intent intent = MpayActivity.getLaunchIntent(activity, "facebook_login", extras);
        activity.startActivityForResult(intent, 7);
    }


    final void launchFacebookDefault() {
        launchFacebookLogin(null);
    }

    /**
     * No activity is started here; the result arrives through GuestLoginCallback rather than
     * through onActivityResult.
     */
    final void launchGuestLogin() {
        GuestLoginTask task = new GuestLoginTask(activity, gameId, userType, new GuestLoginCallback(this));
        task.start();
    }

    /**
     * Null falls back to the first stored user, so userList must hold at least one entry. A type
     * code with no matching branch keeps whatever logo was shown before.
     */
    void showChosenUser(PayInfo u) {
        if (null == u) {
            chosenUser = (PayInfo) userList.users.get(0);
        } else {
            chosenUser = u;
        }
        chosenUsername.setText(chosenUser.getDisplayName());
        if (chosenUser.type == 1) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_netease);
        } else if (chosenUser.type == 2) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_guest);
        } else if (chosenUser.type == 3) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_weibo);
        } else if (chosenUser.type == 7) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_mobile);
        } else if (chosenUser.type == 9) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_wechat);
        } else if (chosenUser.type == 10) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_qq);
        } else if (chosenUser.type == 5) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_google);
        } else if (chosenUser.type == 4) {
            chosenTypeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_facebook);
        }
    }

    /**
     * Logs the chosen account in again in the background; the result goes to SilentLoginCallback.
     */
    private void runSilentLogin() {
        new SilentLoginTask(activity, gameId, userType, chosenUser, true, new SilentLoginCallback(this)).execute();
    }

    /**
     * The current account for userType is logged out first, so a new login never starts while
     * another is active. A stored token plus an auto-login-capable type takes the silent path.
     * Otherwise the type code picks the login screen: for example, type 1 reopens URS with the
     * saved account name. Unknown types do nothing.
     */
    private void performChosenLogin() {
        PayInfo p = accountManager.accountStore().findByUser(userType);
        if (p != null) {
            accountManager.accountStore().logout(userType);
        }
        if (chosenUser.token != null && AccountTypeChecker.canAutoLogin(chosenUser.type)) {
            runSilentLogin();
        } else {
            switch (chosenUser.type) {
                case 1:
                    launchUrsLogin(new UrsLoginParams(chosenUser.getAccount(false)));
                    break;
                case 2:
                    launchGuestLogin();
                    break;
                case 3:
                    launchWeiboLogin(gameId);
                    break;
                case 4:
                    launchFacebookLogin(chosenUser);
                    break;
                case 5:
                    // ignoreHistory is true here only when a token exists but the type did not
                    // allow silent login.
                    launchGoogleLogin(false, chosenUser.token != null);
                    break;
                case 7:
                    launchMobileLogin(new MobileLoginParams(chosenUser.getAccount(false)));
                    break;
                case 9:
                    launchWeixinLogin();
                    break;
                case 10:
                    launchQqLogin();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds one dropdown row. The numeric type code is written into the loginType view as text,
     * and the delete icon gets a listener bound to this row's user.
     */
    void bindUserItem(View v, final PayInfo u) {
        ImageView typeLogo = v.findViewById(R.id.netease_mpay__login_input_type_logo);
        TextView username = v.findViewById(R.id.netease_mpay__login_username);
        TextView loginType = v.findViewById(R.id.netease_mpay__login_type);
        ImageView deleteBtn = v.findViewById(R.id.netease_mpay__login_delete_icon);
        username.setText(u.getDisplayName());

        if (u.type == 1) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_netease);
            loginType.setText(String.valueOf(1));
        } else if (u.type == 2) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_guest);
            loginType.setText(String.valueOf(2));
        } else if (u.type == 3) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_weibo);
            loginType.setText(String.valueOf(3));
        } else if (u.type == 7) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_mobile);
            loginType.setText(String.valueOf(7));
        } else if (u.type == 9) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_wechat);
            loginType.setText(String.valueOf(9));
        } else if (u.type == 10) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_qq);
            loginType.setText(String.valueOf(10));
        } else if (u.type == 5) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_google);
            loginType.setText(String.valueOf(5));
        } else if (u.type == 4) {
            typeLogo.setImageResource(R.drawable.netease_mpay__ic_userlist_facebook);
            loginType.setText(String.valueOf(4));
        }
        deleteBtn.setOnClickListener(new DeleteUserClickListener(this, u));
    }

    @SuppressLint("InflateParams")
    private void showUserDropdown() {
        if (!activity.isFinishing()) {
            if (null == userListPopup || !userListPopup.isShowing()) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dropView = inflater.inflate(R.layout.netease_mpay__login_popup_user_list, null);
                // List height is n rows plus (n-1) separators plus two outer borders, capped at
                // the management height. For example, 3 users with 48 px rows and 1 px borders
                // give 144 + 2 + 2 = 148. An empty list gives 0.
                int listHeight = 0;
                if (0 != userList.users.size()) {
                    listHeight = userList.users.size() * activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_editable_height)
                            + (userList.users.size() - 1) * activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_editable_border_size)
                            + activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_editable_border_size) * 2;
                }
                listHeight = Math.min(listHeight, activity.getResources().getDimensionPixelOffset(R.dimen.netease_mpay__login_urs_management_height));
                ListView listView = dropView.findViewById(R.id.netease_mpay__login_list);
                ViewGroup.LayoutParams listParams = listView.getLayoutParams();
                listParams.height = listHeight;
                listView.setLayoutParams(listParams);
                // The popup matches the anchor's width; focusable with a transparent background,
                // so it closes on back and draws nothing behind its own layout.
                userListPopup = new PopupWindow(dropView, popupAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                userListPopup.setFocusable(true);
                userListPopup.setOutsideTouchable(false);
                userListPopup.setBackgroundDrawable(new ColorDrawable(0));
                int xOff = 0;
                int yOff = 5;
                userListPopup.showAsDropDown(popupAnchor, xOff, yOff);
            }
            userListView = userListPopup.getContentView().findViewById(R.id.netease_mpay__login_list);
            UserItemCallback cb = new UserItemCallback(this);
            new UserDropdownAdapter(activity, userListView, userList.users, R.layout.netease_mpay__login_dropdown_item, cb);
            userListView.setOnItemClickListener(new UserItemClickListener(this));
        }
    }

    /**
     * Returns early when the activity is no longer usable. The account list is re-read from the
     * store each time, and the kept-logins page is shown only for a non-empty list without
     * skipAutoLogin.
     */
    void loadUserList() {
        if (isActivityInvalid()) {
            return;
        }
        userList = accountManager.accountStore().getUserList();
        if (userList != null && userList.users.size() >= 1 && !skipAutoLogin) {
            showKeptLogins();
        } else {
            showChannelList();
        }
    }

    /**
     * The duration argument is not passed on; the message goes to the AlertDialog helper created
     * in initViews.
     */
    private void showToast(String description, int duration) {
        toastHelper.show(description);
    }

    /**
     * Returns false unless lastUser was logged in, valid and had both uid and token. It returns
     * true when the current store entry is missing, logged out, invalid or incomplete, or when its
     * uid or token differs from lastUser's.
     */
    final boolean hasAccountChanged() {
        boolean changed = false;
        if (lastUser != null && lastUser.loggedIn && lastUser.valid && lastUser.uid != null
                && lastUser.token != null
                && accountManager != null) {
            PayInfo current = accountManager.accountStore().findByUser(userType);
            if (current != null && current.loggedIn && current.valid && current.uid != null
                    && current.token != null) {
                if (!lastUser.uid.equals(current.uid) || !lastUser.token.equals(current.token)) {
                    changed = true;
                }
            } else {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Re-reads the orientation and inflates the layout again, so every view reference and listener
     * is replaced. onConfigurationChanged relies on this before redrawing a page.
     */
    private void initViews() {
        landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setContentView(R.layout.netease_mpay__login_login);
        emptyLoginsView = activity.findViewById(R.id.netease_mpay__login_empty_logins);
        keptLoginsView = activity.findViewById(R.id.netease_mpay__login_kept_logins);
        chosenTypeLogo = activity.findViewById(R.id.netease_mpay__login_chosen_type_logo);
        chosenUsername = activity.findViewById(R.id.netease_mpay__login_chosen_username);
        userListView = activity.findViewById(R.id.netease_mpay__login_list);
        channelGrid = activity.findViewById(R.id.netease_mpay__login_channels);
        backButton = activity.findViewById(R.id.netease_mpay__login_back);
        backButton.setOnClickListener(new BackClickListener(this));
        activity.findViewById(R.id.netease_mpay__login_with_other).setOnClickListener(new OtherLoginClickListener(this));
        activity.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new CancelClickListener(this));
        toastHelper = new AlertDialog(activity);
    }

    /**
     * Hides or shows the inflated layout, the first child of the content frame. It is hidden
     * during pending auto-login and shown again when a login screen returns.
     */
    private void setContentVisibility(int visibility) {
        ((ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).findViewById(android.R.id.content)).getChildAt(0).setVisibility(visibility);
    }

    /**
     * Built when the delegate is constructed and shared by every channel icon that ChannelAdapter
     * binds.
     */
    private ClickListener channelClickListener = new ChannelClickListener(this);
    /**
     * Channels held back for the "more" page; replaced on each splitMoreChannels call.
     */
    private ArrayList moreChannels;

    private ArrayList sortChannels(ArrayList list) {
        Collections.sort(list, new ChannelComparator(this));

        return list;
    }

    /**
     * After sorting, every channel whose type comes after MORE in ChannelType is moved to
     * moreChannels. If any were moved, a MORE tile with id 108 is appended to the main list.
     * Weibo, Weixin and QQ always go to the "more" page; phone goes there only in its
     * international form, and Facebook and Google only in their mainland forms.
     */
    private ArrayList splitMoreChannels(ArrayList list) {
        list = sortChannels(list);

        moreChannels = new ArrayList();

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Channel c = (Channel) iterator.next();
            if (c.type.ordinal() > ChannelType.MORE.ordinal()) {
                iterator.remove();
                moreChannels.add(c);
            }
        }

        if (moreChannels.size() >= 1) {
            Channel moreChannel = new Channel();
            moreChannel.id = 108;
            moreChannel.label = activity.getString(R.string.netease_mpay__login_channel_more);
            moreChannel.iconRes = R.drawable.netease_mpay__button_image_more;
            moreChannel.hot = false;
            moreChannel.type = ChannelType.MORE;
            list.add(moreChannel);
        }

        return list;
    }

    /**
     * Landscape, or fewer than 4 tiles, puts everything in one row. Otherwise tiles are split over
     * two rows by rounding up, so 5 tiles give (5 + 1) / 2 = 3 columns.
     */
    private void showChannels(ArrayList actualList, int total) {
        channelGrid.clearDisappearingChildren();
        channelGrid.setAdapter(new ChannelAdapter(actualList));
        if (landscape || total < 4) {
            channelGrid.setNumColumns(total);
        } else {
            int lines = 2;
            channelGrid.setNumColumns((total + lines - 1) / lines);
        }
    }

    /**
     * Shows the "more" page and sets the flag that keeps the back button visible when either page
     * is redrawn.
     */
    final void restoreChannels() {
        showChannels(moreChannels, moreChannels.size());
        backButton.setVisibility(View.VISIBLE);
        channelFlags |= 2;
    }

    /**
     * The back button stays visible while any channelFlags bit is set. A stored guest account
     * hides the guest tile and counts as "guest already used".
     */
    final void showChannelList() {
        backButton.setVisibility(channelFlags > 0 ? View.VISIBLE : View.GONE);

        boolean hasGuestAlready = false;

        if (null != userList) {
            int sz = userList.users.size();
            for (int ii = 0; ii < sz; ++ii) {
                PayInfo info = (PayInfo) userList.users.get(ii);
                if (info.type == 2) {
                    hasGuestAlready = true;
                    break;
                }
            }
        }

        // When URS is enabled, no other channel is enabled, and guest is off or already used, the
        // grid is skipped. The URS screen is started without a result, any account change is
        // reported, and this activity finishes.
        if (ScreenOrientationHelper.isUrsEnabled(loginConfig)
                && !ScreenOrientationHelper.hasOtherChannels(activity, loginConfig)
                && (!ScreenOrientationHelper.isGuestEnabled(loginConfig)
                || hasGuestAlready)) {
            Bundle b = new Bundle();
            b.putString("0", gameId);
            b.putString("user_type", userType);
            b.putLong("3", callbackId);
            b.putSerializable("1", config);
            b.putString("2", "1");
            Intent intent = MpayActivity.getLaunchIntent(activity, "urs_Login", b);
            activity.startActivity(intent);
            if (!isActivityInvalid()) {
                if (hasAccountChanged() && null != callback) {
                    callback.onLogout(lastUser.uid);
                }
                activity.finish();
            }
        } else {
            emptyLoginsView.setVisibility(View.VISIBLE);
            keptLoginsView.setVisibility(View.GONE);
            // Google is offered only when the config enables it and the manifest holds a non-empty
            // server client id.
            boolean googleSupported = ScreenOrientationHelper.isGoogleEnabled(loginConfig) && !TextUtils.isEmpty(ResourceUtil.getMetaData(activity, "com.netease.mpay.GOOGLE_SERVER_CLIENT_ID"));
            boolean facebookSupported = ScreenOrientationHelper.isFacebookEnabled(loginConfig);
            // With neither Facebook nor Google available, the mainland channel types are used;
            // otherwise OverseasChecker decides.
            boolean shouldShowDomestic = !facebookSupported && !googleSupported ? true : OverseasChecker.isMainland(activity);

            ArrayList list = new ArrayList();

            if (ScreenOrientationHelper.isGuestEnabled(loginConfig) && !hasGuestAlready) {
                Channel guestChannel = new Channel();
                guestChannel.id = 100;
                guestChannel.label = TextHelper.getChannelName(activity, loginConfig, 2);
                guestChannel.iconRes = R.drawable.netease_mpay__button_image_guest;
                guestChannel.hot = loginConfig.guestHot;
                guestChannel.type = ChannelType.GUEST;
                list.add(guestChannel);
            }

            if (ScreenOrientationHelper.isMobileEnabled(loginConfig)) {
                Channel phoneChannel = new Channel();
                phoneChannel.id = 101;
                phoneChannel.label = TextHelper.getChannelName(activity, loginConfig, 7);
                phoneChannel.iconRes = R.drawable.netease_mpay__button_image_phone;
                phoneChannel.hot = loginConfig.mobileHot;
                phoneChannel.type = shouldShowDomestic ? ChannelType.PHONE_CN : ChannelType.PHONE_INT;
                list.add(phoneChannel);
            }
            if (ScreenOrientationHelper.isUrsEnabled(loginConfig)) {
                Channel ursChannel = new Channel();
                ursChannel.id = 102;
                ursChannel.label = TextHelper.getChannelName(activity, loginConfig, 1);
                ursChannel.iconRes = R.drawable.netease_mpay__button_image_urs;
                ursChannel.hot = loginConfig.ursHot;
                ursChannel.type = ChannelType.URS;
                list.add(ursChannel);
            }
            if (ScreenOrientationHelper.isWeiboEnabled(loginConfig)) {
                Channel weiboChannel = new Channel();
                weiboChannel.id = 103;
                weiboChannel.label = TextHelper.getChannelName(activity, loginConfig, 3);
                weiboChannel.iconRes = R.drawable.netease_mpay__button_image_weibo;
                weiboChannel.hot = loginConfig.weiboHot;
                weiboChannel.type = ChannelType.WEIBO;
                list.add(weiboChannel);
            }
            if (ScreenOrientationHelper.isWeixinEnabled(activity, loginConfig)) {
                Channel weixinChannel = new Channel();
                weixinChannel.id = 104;
                weixinChannel.label = TextHelper.getChannelName(activity, loginConfig, 9);
                weixinChannel.iconRes = R.drawable.netease_mpay__button_image_weixin;
                weixinChannel.hot = loginConfig.weixinHot;
                weixinChannel.type = ChannelType.WEIXIN;
                list.add(weixinChannel);
            }
            if (ScreenOrientationHelper.isQqEnabled(activity, loginConfig)) {
                Channel qqChannel = new Channel();
                qqChannel.id = 105;
                qqChannel.label = TextHelper.getChannelName(activity, loginConfig, 10);
                qqChannel.iconRes = R.drawable.netease_mpay__button_image_qq;
                qqChannel.hot = loginConfig.qqHot;
                qqChannel.type = ChannelType.QQ;
                list.add(qqChannel);
            }

            if (facebookSupported) {
                Channel facebookChannel = new Channel();
                facebookChannel.id = 107;
                facebookChannel.label = TextHelper.getChannelName(activity, loginConfig, 4);
                facebookChannel.iconRes = R.drawable.netease_mpay__button_image_facebook;
                facebookChannel.hot = loginConfig.facebookHot;
                facebookChannel.type = shouldShowDomestic ? ChannelType.FACEBOOK_CN : ChannelType.FACEBOOK_INT;
                list.add(facebookChannel);
            }

            if (googleSupported) {
                Channel googleChannel = new Channel();
                googleChannel.id = 106;
                googleChannel.label = TextHelper.getChannelName(activity, loginConfig, 5);
                googleChannel.iconRes = R.drawable.netease_mpay__button_image_google;
                googleChannel.hot = loginConfig.googleHot;
                googleChannel.type = shouldShowDomestic ? ChannelType.GOOGLE_CN : ChannelType.GOOGLE_INT;
                list.add(googleChannel);
            }

            list = splitMoreChannels(list);
            int total = list.size();
            // The MORE tile is appended last, so it sits at index 0 only when every channel moved
            // to the "more" page. In that case the "more" page is shown directly instead of a grid
            // holding one "more" tile.
            if (list.size() > 0 && 108 == ((Channel) list.get(0)).id) {
                showChannels(moreChannels, moreChannels.size());
            } else {
                showChannels(list, total);
            }
        }
    }

    /**
     * Requires a non-empty stored user list, since showChosenUser falls back to its first entry.
     * The login button and the dropdown anchor are bound again on every call because initViews
     * replaces the views.
     */
    final void showKeptLogins() {
        backButton.setVisibility(channelFlags > 0 ? View.VISIBLE : View.GONE);

        emptyLoginsView.setVisibility(View.GONE);
        keptLoginsView.setVisibility(View.VISIBLE);
        popupAnchor = activity.findViewById(R.id.netease_mpay__login_popup_list);
        popupAnchor.setOnClickListener(new PopupClickListener());
        userList = accountManager.accountStore().getUserList();
        showChosenUser(accountManager.accountStore().findPrevious(userList.lastUserId, userList));
        ((Button) activity.findViewById(R.id.netease_mpay__login_login)).setOnClickListener(new LoginClickListener());

        View otherButton = activity.findViewById(R.id.netease_mpay__login_with_other);
        if (otherButton != null) {
            boolean hasGuestAlready = false;

            if (null != userList) {
                int sz = userList.users.size();
                for (int ii = 0; ii < sz; ++ii) {
                    PayInfo info = (PayInfo) userList.users.get(ii);
                    if (info.type == 2) {
                        hasGuestAlready = true;
                        break;
                    }
                }
            }
            // The "other login" button is hidden when only the guest channel could be offered and
            // a guest account already exists.
            if (hasGuestAlready
                    && !ScreenOrientationHelper.hasOtherChannels(activity, loginConfig)
                    && !ScreenOrientationHelper.isUrsEnabled(loginConfig)) {
                otherButton.setVisibility(View.GONE);
            }
        }

        if (pendingAutoLogin) {
            // The page is hidden while the login runs; onActivityResult shows it again when a
            // login screen returns.
            setContentVisibility(View.INVISIBLE);
            performChosenLogin();
            pendingAutoLogin = false;
        }
    }

    @Override
    public boolean isBackEnabled() {
        if (hasAccountChanged() && null != callback) {
            callback.onLogout(lastUser.uid);
        }
        if (null != callback) {
            callback.onDialogFinish();
        }
        activity.setResult(1);
        return super.isBackEnabled();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The theme is applied before initViews inflates the layout, so the views take its styles.
        activity.setTheme(R.style.NeteaseMpay_Login_LoginTheme);

        super.onPostCreate(savedInstanceState);
        Intent i = activity.getIntent();
        callbackId = i.getLongExtra("0", -1);
        if (-1 == callbackId) {
            callback = null;
        } else {
            callback = (AuthenticationCallback) ContextHolder.getInstance().callbackRegistry.get(callbackId);
        }
        gameId = i.getStringExtra("1");

        // Without a registered callback or a game id there is nothing to report to, so the
        // activity finishes with result 0 before any view is built.
        if (null == callback || null == gameId) {
            activity.setResult(0);
            activity.finish();
        } else {
            userType = i.getStringExtra("user_type");
            config = (MpayConfig) i.getSerializableExtra("2");
            if (config == null) {
                config = new MpayConfig();
            }
            weiboSsoEnabled = i.getBooleanExtra("3", false);
            weiboAccessToken = i.getStringExtra("4");
            weiboUid = i.getStringExtra("5");
            pendingAutoLogin = i.getBooleanExtra("9", false);
            skipAutoLogin = i.getBooleanExtra("7", false);

            accountManager = new AccountManager(activity, gameId);
            sessionInfo = accountManager.sessionStore().getSession();

            this.loginConfig = accountManager.configStore().load();
            lastUser = accountManager.accountStore().findByUser(userType);

            // Extra "8" forces a logout of the current account for userType and reports it at
            // once. lastUser is then marked logged out, so hasAccountChanged will not report the
            // same logout again.
            if (i.getBooleanExtra("8", false) && null != lastUser && null != callback) {
                accountManager.accountStore().logout(userType);
                callback.onLogout(lastUser.uid);
                lastUser.loggedIn = false;
            }

            // Orientation is applied before initViews, so the landscape flag it reads matches the
            // requested orientation.
            ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
            this.initViews();
            loadUserList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        long id = activity.getIntent().getLongExtra("0", -1L);
        if (ContextHolder.getInstance().callbackRegistry != null) {
            ContextHolder.getInstance().callbackRegistry.remove(id);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != userListPopup && userListPopup.isShowing()) {
            userListPopup.dismiss();
        }

        boolean newLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape != newLandscape) {
            boolean showEmptyLoginsView = emptyLoginsView.getVisibility() == View.VISIBLE;
            boolean showBackButton = backButton.getVisibility() == View.VISIBLE;
            initViews();
            if (showEmptyLoginsView) {
                showChannelList();
            } else {
                showKeptLogins();
            }
            backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 1 && requestCode != 3 && requestCode != 4 && requestCode != 5 && requestCode != 6
                && requestCode != 7 && requestCode != 8) {
            setContentVisibility(View.VISIBLE);
        } else if (resultCode == 0 && null != data) {
            String gameId = data.getStringExtra("0");
            String userType = data.getStringExtra("1");
            String token = data.getStringExtra("2");
            String userName = data.getStringExtra("3");
            String socialId = data.getStringExtra("12");
            String socialToken = data.getStringExtra("13");
            // Login type defaults to 1 when the returned intent does not carry it.
            final int loginType = data.getIntExtra("5", 1);

            // Any account change is reported as a logout before the new login, so the caller sees
            // the old session end first.
            if (hasAccountChanged() && null != callback) {
                callback.onLogout(lastUser.uid);
            }

            if (null != callback) {
                callback.onLoginSuccess(new User(gameId, userType, token, loginType, userName, socialId, socialToken));
            }
            activity.setResult(resultCode);
            activity.finish();
        } else if (resultCode == 1) {

            if (hasAccountChanged() && null != callback) {
                callback.onLogout(lastUser.uid);
            }
            if (null != callback) {
                callback.onDialogFinish();
            }
            activity.setResult(resultCode);
            activity.finish();
        } else if (resultCode == 12) {
            // Result 12 carries a message to show; the page stays open for another attempt.
            showToast(data.getStringExtra("11"), 2000);
            setContentVisibility(View.VISIBLE);
        } else if (resultCode == 3) {
            // Result 3 reloads the stored accounts, so the page reflects any accounts added or
            // removed on the other screen.
            loadUserList();
            setContentVisibility(View.VISIBLE);
        } else {
            setContentVisibility(View.VISIBLE);
        }
    }

}
