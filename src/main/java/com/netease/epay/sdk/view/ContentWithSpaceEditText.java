package com.netease.epay.sdk.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A number typed in groups of four: a space follows every fourth digit (CardNumberWatcher).
 */
public class ContentWithSpaceEditText extends EditText {
    int changeStart, beforeCount, changeCount;
    /** 19 digits and their spaces. */
    int maxLength = 23;
    TextWatcher textWatcher = new CardNumberWatcher(this);

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(textWatcher);
    }

    /** position counts characters from 1: every fifth is a space. */
    boolean isSpacePosition(int position) {
        return position > 0 && position % 5 == 0;
    }

    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }

    /** A card number has 12 to 19 digits. */
    public boolean isInvalid() {
        String digits = getTextWithoutSpace();
        return digits.length() < 12 || digits.length() > 19 || !digits.matches("[0-9]+");
    }
}
