/*
 * Exercises the step counter with Robolectric's sensor shadows and the step database.
 * StepManager.init runs before each test and must start StepService, and a boot broadcast to
 * AutoStarter must start it again. The first test feeds running-total step-counter readings to the
 * service and checks today's count and the figures on the step screen. The second feeds readings
 * across a day change and a counter reset, then checks the rows stored for each day.
 */
package step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.app.step.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

import step.db.StepDataRepository;
import step.model.StepRecord2;
import step.receiver.AutoStarter;

@RunWith(RobolectricTestRunner.class)
// XywyApp joins once it compiles; until then the plain Application hosts the test
@Config(application = android.app.Application.class)
public class StepCounterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StepManager.init(app, "all");
    }

    @Test
    public void sensorStepsReachTheStepScreen() {
        // The start init queued is taken first, so the next check sees only the start caused by
        // the boot broadcast.
        assertEquals(StepService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        new AutoStarter().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(StepService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The sensor must be registered with the manager before the service is created, so the
        // service finds it and listens to it.
        sensors.addSensor(stepSensor);
        Robolectric.buildService(StepService.class).create().startCommand(0, 1);
        // Step-counter readings are running totals: 1000 then 1300 make 300 steps today, with the
        // first reading serving as the baseline.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepSensor, new float[]{1000}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepSensor, new float[]{1300}).build());
        assertEquals(300, StepCounter.getInstance().getStepCount());

        StepCountActivity activity = Robolectric.setupActivity(StepCountActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(android.R.id.list);
        assertEquals(0, pager.getCurrentItem());
        TextView distance = (TextView) pager.getChildAt(0).findViewById(R.id.tv_distance);
        TextView calories = (TextView) pager.getChildAt(0).findViewById(R.id.tv_calories);
        // For 300 steps the first page must show distance 0.21 and calories 12.0.
        assertEquals("0.21", distance.getText().toString());
        assertEquals("12.0", calories.getText().toString());
    }

    @Test
    public void newDayStartsFromZeroAndKeepsYesterday() {
        long day1 = 1700000000000L;
        // day2 is exactly 24 hours, 86,400,000 ms, after day1.
        long day2 = day1 + 24L * 3600 * 1000;
        StepCounter counter = StepCounter.getInstance();
        counter.onSensorValue(5000, day1);
        // 5000 sets the baseline and 5300 adds 300 to day1.
        counter.onSensorValue(5300, day1);
        // The first day2 reading adds 5400 − 5300 = 100 to day2; the later reading of 30, below
        // the last total, counts as 30 new steps, making 130.
        counter.onSensorValue(5400, day2);
        // the device restarted: the sensor counts again from zero
        counter.onSensorValue(30, day2);

        List<StepRecord2> rows = StepDataRepository.getInstance(app)
                .query(new String[]{"date", "step_count"}, null, null);
        // Exactly two rows, in day order: day1 with 300 and day2 with 130.
        assertEquals(2, rows.size());
        assertEquals(StepCounter.formatDate(day1), rows.get(0).getDate());
        assertEquals(300, rows.get(0).getStepCount());
        assertEquals(StepCounter.formatDate(day2), rows.get(1).getDate());
        assertEquals(130, rows.get(1).getStepCount());
        // both days are past, so nothing counts for today
        assertEquals(0, counter.getStepCount());
    }
}
