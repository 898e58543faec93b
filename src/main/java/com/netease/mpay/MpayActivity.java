/*
 * Hosts the SDK's screens in one FragmentActivity. getLaunchIntent puts a screen key in the
 * intent, and onCreate looks that key up in DELEGATES and builds the named class by reflection
 * with this activity. Lifecycle, result, focus, touch, back and menu calls are then passed on to
 * that delegate. The delegate field stays null when construction fails, so each forwarding method
 * checks it first.
 */
package com.netease.mpay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.netease.mpay.widget.R;

import java.util.HashMap;
import java.util.Map;

/** Hosts the login screens: builds the ActionBarDelegate for the intent's key and forwards to it. */
public class MpayActivity extends FragmentActivity {
    static final String EXTRA_KEY = "netease_mpay__key";
    static final String EXTRA_TRANSPARENT = "netease_mpay__transparent";
    static final String KEY_LOGIN = "login";

    /** Screen classes by key; each has a public (FragmentActivity) constructor. */
    static final Map<String, String> DELEGATES = new HashMap<String, String>();

    static {
        DELEGATES.put(KEY_LOGIN, "com.netease.mpay.LoginDelegate");
        DELEGATES.put("urs_Login", "com.netease.mpay.UrsLoginPage");
        DELEGATES.put("urs_Login_by_password", "com.netease.mpay.UrsPasswordLoginPage");
        DELEGATES.put("urs_Login_by_password_sms", "com.netease.mpay.PasswordSmsLoginPage");
        DELEGATES.put("mobile_login", "com.netease.mpay.MobileLoginController");
        DELEGATES.put("qq_sso_login", "com.netease.mpay.QqLoginActivity");
        DELEGATES.put("urs_bind_login", "com.netease.mpay.UrsBindLoginPage");
        DELEGATES.put("login_center", "com.netease.mpay.LoginCenterFragment");
        DELEGATES.put("recharge_result", "com.netease.mpay.RechargeResultActivity");
        DELEGATES.put("web_link", "com.netease.mpay.WebLinkController");
        // Two keys can name the same class: web_link and urs_regist both open WebLinkController.
        DELEGATES.put("urs_regist", "com.netease.mpay.WebLinkController");
    }

    ActionBarDelegate delegate;

    public static Intent getLaunchIntent(Activity activity, String key, Bundle extras) {
        Intent i = new Intent(activity, MpayActivity.class);
        if (extras != null) {
            i.putExtras(extras);
        }
        // Extras are copied first and the key last, so an EXTRA_KEY entry already in extras is
        // overwritten by key.
        return i.putExtra(EXTRA_KEY, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // R resolves its ids on first use, so it is set up before the theme or any screen reads it.
        R.init(this);
        // The theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.NeteaseMpay_Login_LoginTheme);
        super.onCreate(savedInstanceState);
        // launchDialog sets this flag. When it is true, the window background is cleared so the
        // calling screen shows beneath.
        if (getIntent().getBooleanExtra(EXTRA_TRANSPARENT, false)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // getActionBar is null under a theme without an action bar. When there is one, its up
        // arrow is shown, and taps on it arrive in onOptionsItemSelected as android.R.id.home.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String name = DELEGATES.get(getIntent().getStringExtra(EXTRA_KEY));
        try {
            // Any failure lands in the catch. An unknown key gives a null name, which makes
            // Class.forName throw. A class that is not an ActionBarDelegate throws
            // ClassCastException, and one without a (FragmentActivity) constructor throws
            // NoSuchMethodException.
            delegate = (ActionBarDelegate) Class.forName(name).getConstructor(FragmentActivity.class).newInstance(this);
        } catch (Exception e) {
            // An unknown key, or a screen that is not built, opens nothing.
            ExceptionLogger.printException(e);
            // delegate stays null here, so the forwarding methods below skip it while the activity
            // winds down.
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (delegate != null) {
            delegate.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate != null) {
            delegate.onRestart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the delegate runs here before super.onDestroy.
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (delegate != null) {
            delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (delegate != null) {
            delegate.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The delegate only observes the touch; the return value still comes from the activity's
        // own handling.
        if (delegate != null) {
            delegate.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (delegate != null) {
            // The delegate is told of the press first. If isBackEnabled then returns false, the
            // press is swallowed and super never closes the screen. With no delegate, back behaves
            // as usual.
            delegate.onBackPressed();
            if (!delegate.isBackEnabled()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A delegate whose shouldShowMenu returns true consumes every menu item, the up arrow
        // included, before the check below.
        if (delegate != null && delegate.shouldShowMenu()) {
            return true;
        }
        // The up arrow goes through onBackPressed, so it obeys the same isBackEnabled gate as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
