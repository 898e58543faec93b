package com.netease.epay.sdk.ui.view;

import android.app.Activity;

import org.json.JSONObject;

/**
 * What the pay password check needs from its screen; submitPay sends the payment with params.
 */
public interface ChargeVerifyView {
    void showLoading(String content);

    void hideLoading();

    Activity getActivity();

    void submitPay(JSONObject params);
}
