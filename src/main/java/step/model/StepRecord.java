/*
 * Holds one immutable pair of a day and its steps; toString joins them as date=steps.
 */
package step.model;

/**
 * The steps of one day (date as yyyy-MM-dd).
 */
public class StepRecord {

    private final String date;
    private final int steps;

    public StepRecord(String date, int steps) {
        this.date = date;
        this.steps = steps;
    }

    public String getDate() {
        return date;
    }

    public int getSteps() {
        return steps;
    }

    @Override
    public String toString() {
        return date + "=" + steps;
    }
}
