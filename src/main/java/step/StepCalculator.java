/*
 * Converts a step count at fixed rates: 10 000 steps give 100 minutes, "7.00" km and "400.0" kcal,
 * the strings formatted in the default locale.
 */
package step;

import java.text.DecimalFormat;

/**
 * Distance, calories and exercise time of a number of steps.
 */
public class StepCalculator {

    private static final double STRIDE_KM = 0.0007;
    private static final double KCAL_PER_STEP = 0.04;
    private static final double STEPS_PER_MINUTE = 100;

    public static double getSportMinutes(int steps) {
        return steps / STEPS_PER_MINUTE;
    }

    public static String getDistance(int steps) {
        return new DecimalFormat("0.00").format(steps * STRIDE_KM);
    }

    public static String getCalories(int steps) {
        return new DecimalFormat("0.0").format(steps * KCAL_PER_STEP);
    }
}
