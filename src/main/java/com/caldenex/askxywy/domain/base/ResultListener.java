/*
 * Callback that hands back an int result code together with a Bundle of extras.
 */
package com.caldenex.askxywy.domain.base;

import android.os.Bundle;

/**
 * 回调。
 */
public interface ResultListener {

    void onResult(int result, Bundle bundle);

}
