// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): no QQ app or server stands behind it, so sign-in
// answers "not signed in" and nothing is shared.
package com.tencent.tauth;

/** The result listener under its obfuscated name (onError takes the obfuscated d). */
public interface b {
    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
