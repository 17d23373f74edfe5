// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): no QQ app or server stands behind it, so sign-in
// answers "not signed in" and nothing is shared.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
