package step.model;

/**
 * A stored row of {@link step.db.StepDataRepository}: columns date and step_count.
 */
public class StepRecord2 extends StepRecord {

    public StepRecord2(String date, int stepCount) {
        super(date, stepCount);
    }

    public int getStepCount() {
        return getSteps();
    }
}
