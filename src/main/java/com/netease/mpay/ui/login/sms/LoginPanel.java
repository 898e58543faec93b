/*
 * Contract for a login panel. Subclasses build their view in createView and react to account
 * changes, input clearing, messages, and resume and pause. FormFieldBase gives form fields a
 * visibility toggle and a blank-text check.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public abstract class LoginPanel {

    public abstract View createView(Activity activity, LayoutInflater inflater, ViewGroup container);

    protected abstract void resetState();

    protected abstract void onAccountChanged(String account);

    protected abstract void clearInput();

    protected abstract void showMessage(String message);

    public abstract void onResume();

    public abstract void onPause();

    public static abstract class FormFieldBase {

        void setViewVisible(View view, boolean visible) {
            // Hidden views use GONE, so they take no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        abstract void onEnabledChanged(boolean enabled);

        boolean hasText(EditText v) {
            // A null field, or text that is empty after trimming (such as three spaces), counts as
            // having no text.
            return v != null && !v.getText().toString().trim().equals("");
        }
    }
}
