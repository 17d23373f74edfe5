/*
 * Starts StepService on each broadcast it receives, with no logging or action check, through the
 * context from AppContext.
 */
package step.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import step.AppContext;
import step.StepService;

/**
 * 定时器
 */
public class TimerReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // An explicit intent that names the service class, so no action or intent filter is
        // involved.
        Intent stepService = new  Intent();
        stepService.setClass(AppContext.getContext(), StepService.class);
        AppContext.getContext().startService(stepService);
    }

}
