package step;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the step counter: keeps the application context and starts {@link StepService}.
 */
public class StepManager {

    private static String mode;

    public static void init(Context context, String mode) {
        StepManager.mode = mode;
        AppContext.init(context);
        Intent service = new Intent(context, StepService.class);
        try {
            context.startService(service);
        } catch (IllegalStateException e) {
            // a background start is refused; the receivers start the service later
        }
    }

    public static String getMode() {
        return mode;
    }
}
