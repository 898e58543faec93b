/*
 * Builds one numeric password field inside the layout and listens to its text. Each time the text
 * changes and holds exactly six characters, the registered listener receives the whole string.
 */
package com.netease.epay.sdk.view.gridpwd;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.epay.sdk.R;

/**
 * The six-digit pay password input: one hidden-digit field (id inputView); the listener hears the
 * password once six digits are in.
 */
public class GridPasswordView extends LinearLayout implements TextWatcher {
    private final EditText inputView;
    private PasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new EditText(context);
        inputView.setId(R.id.inputView);
        // The numeric password variation hides the digits as they are typed.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so the check in afterTextChanged fires
        // when the sixth one is entered.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        inputView.addTextChangedListener(this);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPasswordChangedListener(PasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clear() {
        inputView.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A missing listener is skipped. clear() arrives here with length 0, so it notifies no
        // one.
        if (s.length() == 6 && listener != null) {
            listener.onPasswordComplete(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
