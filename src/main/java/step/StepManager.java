package step;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the step counter: keeps the application context and starts {@link StepService}.
 */
public class StepManager {

    public static void init(Context context, String mode) {
        AppContext.init(context);
        Intent service = new Intent(context, StepService.class);
        try {
            context.startService(service);
        } catch (IllegalStateException e) {
            // a background start is refused; the receivers start the service later
        }
    }
}
