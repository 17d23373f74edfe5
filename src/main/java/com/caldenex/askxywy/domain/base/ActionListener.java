/*
 * Callback contract for passing a named action with a Bundle of extras.
 */
package com.caldenex.askxywy.domain.base;

import android.os.Bundle;

public interface ActionListener {

    void onAction(String action, Bundle bundle);

}
