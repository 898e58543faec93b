/*
 * Shows the outcome of a recharge along with the account's current balance. onPostCreate reads the
 * config, game code, user type, result code and extra data from the intent, then finds the stored
 * account for that user type. Only when that account has a token does it pick the result's icon,
 * text and tracking status, record the result if statistics are on, and build the screen.
 * setupViews inflates the layout and starts a balance query whose callbacks fill the balance views
 * through showBalance. The continue and return buttons close the activity with result 100 or 101.
 */
package com.netease.mpay;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.server.response.IntegerResponse;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.R;

import java.util.Locale;

public class RechargeResultActivity extends ActionBarDelegate implements QueryCallback {
    private MpayConfig config;
    private String gameCode;
    private String userType;
    private int resultCode;
    private Resources resources;
    LoginConfig orderInfo;
    PayInfo payInfo;
    String resultStatus;
    private int resultIconRes;
    private int resultTextRes;
    private boolean landscape;
    private TextView accountView;
    TextView balanceLoadingView;
    View balanceTipView;
    TextView balanceView;
    View exchangeRateView;
    String balance;
    String extraData;

    public RechargeResultActivity(FragmentActivity activity) {
        super(activity);
    }

    private void setupViews() {
        activity.setContentView(R.layout.netease_mpay__recharge_result);
        accountView = activity.findViewById(R.id.netease_mpay__account_urs);
        balanceLoadingView = activity.findViewById(R.id.netease_mpay__recharge_channel_balance_loading);
        balanceTipView = activity.findViewById(R.id.netease_mpay__account_balance_tip);
        balanceView = activity.findViewById(R.id.netease_mpay__account_balance);
        exchangeRateView = activity.findViewById(R.id.netease_mpay__exchange_rate);
        accountView.setText(payInfo.getDisplayName());
        // The query starts on every build, including rebuilds after an orientation flip.
        // RechargeBalanceTask hides the balance views until showBalance runs.
        new RechargeBalanceTask(this, activity, gameCode, userType, this).execute();


        ((ImageView) activity.findViewById(R.id.netease_mpay__recharge_result_pic)).setImageResource(resultIconRes);
        ((TextView) activity.findViewById(R.id.netease_mpay__recharge_result_tip)).setText(resultTextRes);

        activity.findViewById(R.id.netease_mpay__prepay_result_continue).setOnClickListener(new ContinueClickListener(this));

        Button returnButton = activity.findViewById(R.id.netease_mpay__prepay_result_return);
        // The default return text comes from TextHelper for this game. When the screen was opened
        // from the pay flow, it is replaced just below.
        returnButton.setText(TextHelper.getString(activity, gameCode, R.string.netease_mpay__return_game));

        if ("pay".equals(LaunchContext.entryType)) {
            returnButton.setText(R.string.netease_mpay__return_to_pay);
        }

        returnButton.setOnClickListener(new ReturnClickListener(this));
    }

    private void setTitle() {
        super.setTitle(activity.getString(R.string.netease_mpay__recharge_result_title));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!activity.isFinishing()) {
            super.onConfigurationChanged(newConfig);
            // The views are rebuilt only when the landscape resource flips, because setupViews
            // inflates the layout again and restarts the balance query. A screen left blank for
            // want of an account with a token is not built.
            boolean orientationChanged = landscape != resources.getBoolean(R.bool.netease_mpay__config_landscape);
            if (orientationChanged && payInfo != null && payInfo.token != null) {
                // Toggling gives the new resource value, because the flag and the resource
                // differed by exactly one boolean.
                landscape = !landscape;
                setupViews();
            }
        }
    }

    @Override
    public void onFailure(ErrorType code, String description) {
        // A failed query is shown like a response without a value: the loading text switches to
        // the unknown-balance message and the balance stays null.
        showBalance(new IntegerResponse(null));
    }

    public void showBalance(IntegerResponse response) {
        // This check keeps a late query result from touching the views of an activity that is
        // finishing.
        if (response != null && !activity.isFinishing()) {
            Integer value = response.value;
            if (value != null) {
                balance = String.valueOf(value);

                // For example, a value of 120 shows as 120 followed by the balance unit string,
                // with digits written per the default locale.
                balanceView.setText(String.format(Locale.getDefault(), "%d%s", value, resources.getString(R.string.netease_mpay__channel_by_ecard_balance_unit)));

                balanceLoadingView.setVisibility(View.GONE);
                balanceTipView.setVisibility(View.VISIBLE);
                balanceView.setVisibility(View.VISIBLE);
                exchangeRateView.setVisibility(View.VISIBLE);
            } else {
                balanceLoadingView.setText(R.string.netease_mpay__prepay_balance_loading_unkonw);
            }
        }
    }

    @Override
    public void onComplete(Object response) {
        // The balance query's result is read as an IntegerResponse; a null response is ignored by
        // showBalance.
        showBalance((IntegerResponse) response);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When isActivityInvalid is true, nothing is read from the intent and nothing is built.
        if (!isActivityInvalid()) {
            resources = activity.getResources();
            Intent intent = activity.getIntent();

            config = (MpayConfig) intent.getSerializableExtra("0");
            gameCode = intent.getStringExtra("1");
            userType = intent.getStringExtra("user_type");
            // A missing result code reads as -1, which falls to the failure case below.
            resultCode = intent.getIntExtra("2", -1);
            extraData = intent.getStringExtra("3");

            if (config != null) {
                // Orientation is applied only when a config was passed; unlike QqLoginActivity, no
                // default config is made.
                ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
            }

            // The starting layout flag is kept so onConfigurationChanged can tell when the
            // landscape resource flips.
            landscape = resources.getBoolean(R.bool.netease_mpay__config_landscape);

            AccountManager accountManager = new AccountManager(activity, gameCode);
            payInfo = accountManager.accountStore().findByUser(userType);
            // Without an account that has a token, no status is set and orderInfo stays null. No
            // view is built either, so the screen stays blank.
            if (payInfo != null && payInfo.token != null) {
                // These defaults are overwritten in every branch of the switch below.
                resultIconRes = R.drawable.netease_mpay__ic_recharge_sucess;
                resultTextRes = R.string.netease_mpay__prepay_result_sucess;

                // 0 = success, 2 = unknown, anything else = failure
                switch (resultCode) {
                    case 0:
                        resultStatus = "cz_success";
                        resultIconRes = R.drawable.netease_mpay__ic_recharge_sucess;
                        resultTextRes = R.string.netease_mpay__prepay_result_sucess;
                        break;
                    case 2:
                        // The unknown outcome keeps the success icon but shows the unknown-result
                        // text.
                        resultStatus = "cz_weizhi";
                        resultIconRes = R.drawable.netease_mpay__ic_recharge_sucess;
                        resultTextRes = R.string.netease_mpay__prepay_result_unkonw;
                        break;
                    default:
                        resultStatus = "cz_fail";
                        resultIconRes = R.drawable.netease_mpay__ic_recharge_failed;
                        resultTextRes = R.string.netease_mpay__prepay_result_failed;
                        break;
                }

                // Both button listeners read orderInfo when clicked to decide whether to record a
                // tracking action.
                orderInfo = accountManager.configStore().load();

                if (orderInfo.statisticsEnabled) {
                    EventTracker.getInstance(activity, MpayConstants.secretKey).trackResult(
                            activity,
                            orderInfo.statisticsId,
                            payInfo.uid,
                            String.valueOf(payInfo.type),
                            String.valueOf(payInfo.type),
                            resultStatus,
                            EventTracker.buildExtra(extraData, resultStatus));
                }

                setTitle();
                setupViews();
            }
        }
    }

    @Override
    public boolean shouldShowMenu() {
        // The menu action closes the activity directly, sets no result here, and reports the event
        // as handled.
        super.shouldShowMenu();
        activity.finish();
        return true;
    }
}
