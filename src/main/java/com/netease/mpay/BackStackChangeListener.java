/*
 * Keeps the controller's currentFragment pointing at the page on screen each time the fragment
 * back stack changes.
 */
package com.netease.mpay;

import android.support.v4.app.FragmentManager;

import com.netease.mpay.widget.FragmentStack;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    final MobileLoginController host;

    BackStackChangeListener(MobileLoginController _host) {
        host = _host;
    }

    @Override
    public void onBackStackChanged() {
        // With no back entries, the page cached under ENTER_MOBILE in fragmentStack is taken as
        // current.
        if (host.fragmentManager.getBackStackEntryCount() <= 0) {
            host.currentFragment = host.fragmentStack.get(FragmentStack.Page.ENTER_MOBILE);
        } else {
            FragmentManager.BackStackEntry topEntry = host.fragmentManager.getBackStackEntryAt(host.fragmentManager.getBackStackEntryCount() - 1);
            // The lookup works because showFragment uses page.tag() both as the fragment tag and
            // as the back-stack entry name.
            host.currentFragment = (LoginFragment) host.fragmentManager.findFragmentByTag(topEntry.getName());
        }
    }
}
