// Stand-in for the QQ open SDK's sign-in listener (com.tencent.tauth.IUiListener); see Tencent.java.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
