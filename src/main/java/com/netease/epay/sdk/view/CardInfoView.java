package com.netease.epay.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rows of a card holder's details; getInput(i) is row i's text without spaces, or "".
 */
public class CardInfoView extends LinearLayout {

    public CardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getInput(int index) {
        View row = getChildAt(index);
        return row instanceof TextView ? ((TextView) row).getText().toString().replace(" ", "") : "";
    }
}
