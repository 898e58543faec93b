/*
 * Text watcher for an account-name field. After each edit it refreshes the submit button's enabled
 * state and the clear icon, then sizes the suggestion dropdown to its item count. One instance
 * serves either the login page or the bind page. The bind-page constructor leaves page null, and
 * afterTextChanged takes the bind branch whenever bindPage is set.
 */
package com.netease.mpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

class DropdownHeightWatcher implements TextWatcher {
    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;
    DropdownHeightWatcher(UrsLoginPage page){
        this.page = page;
    }
    DropdownHeightWatcher(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The bind branch returns early, so the dropdown height below is only set for the login
        // page.
        if (null != bindPage) {
            UiHelper.setButtonEnabled(bindPage.bindButton, bindPage.isInputValid());
            bindPage.updateUrsDeleteVisibility();
            return;
        }
        UiHelper.setButtonEnabled(page.loginButton, page.hasUsernameInput());
        page.updateClearButton();
        if (page.isEmailInput()) {
            page.scheduleRefresh();
        }
        // Sizing needs an adapter with at least one suggestion; with none, the dropdown keeps its
        // previous height.
        if (page.usernameInput != null && page.usernameInput.getAdapter() != null && page.usernameInput.getAdapter().getCount() > 0) {
            int DEFAULT_HEIGHT = page.activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_editable_height);
            int DEFAULT_BORDER_WIDTH = page.activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_border_default);
            int DEFAULT_BORDER_HEIGHT = page.activity.getResources().getDimensionPixelSize(R.dimen.netease_mpay__login_border_default);
            // room for one, two, or two and a half rows
            int dropdownHeight = 0;
            // Both border values read the same dimension. With a 48px row and a 1px border, one
            // item gives 48+2=50, two give 96+2+1=99, and three or more give 24+96+2+2=124.
            switch (page.usernameInput.getAdapter().getCount()){
                case 1:
                    dropdownHeight = DEFAULT_HEIGHT + DEFAULT_BORDER_HEIGHT * 2;
                    break;
                case 2:
                    dropdownHeight = DEFAULT_HEIGHT * 2 + DEFAULT_BORDER_HEIGHT * 2 + DEFAULT_BORDER_WIDTH;
                    break;
                default:
                    dropdownHeight = DEFAULT_HEIGHT / 2 + (DEFAULT_HEIGHT * 2 + DEFAULT_BORDER_HEIGHT * 2 + DEFAULT_BORDER_WIDTH * 2);
                    break;
            }
            page.usernameInput.setDropDownHeight(dropdownHeight);
        }
    }
}
