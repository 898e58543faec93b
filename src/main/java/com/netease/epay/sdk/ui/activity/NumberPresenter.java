/*
 * Runs step 1 of adding a card on AddCardFirstActivity. start shows the page with the subclass's
 * title, guide and isBindCard, then lists the supported banks from get_support_banks.htm. submit
 * looks the number up with query_card_bin.htm and opens AddCardSecondActivity with the number and
 * the card's JSON. onBack either closes the screen or ends the flow.
 */
package com.netease.epay.sdk.ui.activity;

import android.content.Intent;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.CardInfoResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.SupportBanksResponse;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

/**
 * Step 1 of adding a card (AddCardFirstActivity): the page, the supported banks
 * (get_support_banks.htm), and the number's bank and type (query_card_bin.htm {cardNo}), which
 * step 2 (AddCardSecondActivity) takes. The flow code's presenters differ in their texts.
 */
public abstract class NumberPresenter {
    protected final AddCardFirstActivity activity;
    private final String title, guide;
    private final boolean isBindCard;

    protected NumberPresenter(AddCardFirstActivity activity, String title, String guide, boolean isBindCard) {
        this.activity = activity;
        this.title = title;
        this.guide = guide;
        this.isBindCard = isBindCard;
    }

    public void start() {
        activity.showNumberPage(title, guide, isBindCard);
        activity.setNumberHint("请输入银行卡号");
        // No loading dialog is shown here; the bank list appears only when showBanks is set, and
        // otherwise the page stays as it is.
        new BaseRequest(true, true).startRequest("get_support_banks.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                // SupportBanksResponse is also given SdkConfig.orderKey as it stands when the
                // reply arrives.
                SupportBanksResponse response = new SupportBanksResponse(respStr, SdkConfig.orderKey);
                if (response.showBanks) {
                    activity.showSupportBanks(response, "支持的银行");
                }
            }
        });
    }

    public void submit(final String cardNo) {
        activity.showLoading("");
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("cardNo", cardNo);
        request.startRequest("query_card_bin.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                // The next button comes back on for both outcomes, so the user can retry.
                activity.setNextEnabled(true);
                CardInfoResponse response = new CardInfoResponse(respStr);
                // Both a success code and a decoded cardInfo are needed. The extras match what
                // AddCardSecondActivity reads: "cardNo" and "card".
                if (response.isSuccess() && response.cardInfo != null) {
                    activity.startActivity(new Intent(activity, AddCardSecondActivity.class).putExtra("cardNo", cardNo)
                            .putExtra("card", response.cardInfo.json.toString()));
                } else {
                    ToastUtil.show(activity, response.retdesc);
                }
            }
        });
    }

    /** Inside the wallet or a deposit the screen below comes back; as an entry's first screen the flow ends. */
    public void onBack() {
        // For example, outside the wallet, bizType 3 just closes this screen, while bizType 1
        // exits the SDK with -100.
        if (SdkConfig.walletMode || SdkConfig.bizType == 2 || SdkConfig.bizType == 3) {
            activity.finish();
        } else {
            ActivityUtils.exitWithError(activity, "-100", "用户手动退出该业务");
        }
    }
}
