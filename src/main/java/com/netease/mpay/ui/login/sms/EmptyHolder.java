/*
 * Declares no members and holds no state or behavior.
 */
package com.netease.mpay.ui.login.sms;

class EmptyHolder {
}
