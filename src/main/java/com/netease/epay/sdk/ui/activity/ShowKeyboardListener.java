/*
 * Asks the input method to show the soft keyboard for one view on each global layout pass, storing
 * the outcome in the activity's keyboardShown. Once that flag is true, the next pass removes this
 * listener.
 */
package com.netease.epay.sdk.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final BaseActivity activity;

    ShowKeyboardListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.keyboardShown) {
            // Because the flag belongs to the activity, once any view's keyboard shows, every such
            // listener on that activity removes itself at its next pass.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A false return leaves the flag unset, so the next layout pass tries again.
        activity.keyboardShown = imm.showSoftInput(view, 0);
    }
}
