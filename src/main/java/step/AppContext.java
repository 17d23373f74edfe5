package step;

import android.content.Context;

/**
 * The application context of the step counter, set once by {@link StepManager#init}.
 */
public class AppContext {

    private static Context context;

    static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
