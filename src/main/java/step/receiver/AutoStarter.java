/*
 * Starts StepService on any broadcast this receiver gets and logs each receipt. The intent's
 * action is never checked.
 */
package step.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import step.AppContext;
import step.StepService;

public class AutoStarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AutoStarterLog","@onReceive");
        Intent stepService = new  Intent();
        // Uses the application-wide context from AppContext rather than the context passed to
        // onReceive.
        stepService.setClass(AppContext.getContext(), StepService.class);
        AppContext.getContext().startService(stepService);
    }
}
