/*
 * Runs as a started, unbound service that listens to the step-counter sensor while it runs. Each
 * cumulative reading goes, with the current time, to the StepCounter singleton, which turns it
 * into today's count.
 */
package step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Counts steps from the device's step-counter sensor and hands each reading to {@link StepCounter}.
 */
public class StepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system can restart this sticky service without StepManager.init having run, and
        // StepCounter reads its preferences through AppContext.
        if (AppContext.getContext() == null) {
            AppContext.init(this);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without such a sensor no listener is registered and no steps are ever counted.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // values[0] is the sensor's total since boot, not a per-event increment.
            StepCounter.getInstance().onSensorValue(event.values[0], System.currentTimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
