/* Stand-in for the QQ open SDK (not served by any registry): the listener of a sign-in or share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
