package step;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import step.db.StepDataRepository;

/**
 * Today's step count. The sensor reports the steps since boot; each reading adds its difference to
 * the previous one to the day it falls in, and a new day starts again from zero.
 */
public class StepCounter {

    private static final String PREFS = "step_counter";
    private static StepCounter instance;

    public static synchronized StepCounter getInstance() {
        if (instance == null) {
            instance = new StepCounter();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Steps counted today. */
    public int getStepCount() {
        SharedPreferences prefs = prefs();
        if (!formatDate(System.currentTimeMillis()).equals(prefs.getString("date", ""))) {
            return 0;
        }
        return prefs.getInt("steps", 0);
    }

    synchronized void onSensorValue(float total, long time) {
        SharedPreferences prefs = prefs();
        float last = prefs.getFloat("last", -1f);
        int delta;
        if (last < 0) {
            delta = 0;
        } else if (total >= last) {
            delta = (int) (total - last);
        } else {
            delta = (int) total; // the device restarted and the sensor began again
        }
        String today = formatDate(time);
        int steps = today.equals(prefs.getString("date", "")) ? prefs.getInt("steps", 0) : 0;
        steps += delta;
        prefs.edit().putFloat("last", total).putString("date", today).putInt("steps", steps).apply();
        StepDataRepository.getInstance(AppContext.getContext()).save(today, steps);
    }
}
