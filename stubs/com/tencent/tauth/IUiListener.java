// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): no QQ app or server stands behind it, so sign-in
// answers "not signed in" and nothing is shared.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
