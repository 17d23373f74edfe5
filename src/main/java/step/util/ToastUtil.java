package step.util;

import android.widget.Toast;

import step.AppContext;

/**
 * A short toast on the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
