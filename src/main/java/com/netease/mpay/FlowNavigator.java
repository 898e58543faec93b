/*
 * Navigation contract: jump to a named target, step back, or report completion.
 */
package com.netease.mpay;

public interface FlowNavigator {
    void navigate(String navigateTarget);
    void goBack();
    void onDone();
}
