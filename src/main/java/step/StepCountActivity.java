/*
 * Shows the step history in a ViewPager with one page per record, and opens on the last page,
 * which is today. Stored days before today come from the repository in date order, and today's
 * entry is taken from the live StepCounter count.
 */
package step;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import step.data.StepCountAdapter;
import step.db.StepDataRepository;
import step.model.StepRecord;

/**
 * The step history: one page a day, today last.
 */
public class StepCountActivity extends Activity {

    private ViewPager pager;
    private StepCountAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StepCountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("计步");
        pager = new ViewPager(this);
        // A fixed id lets the pager keep its state when the activity is re-created.
        pager.setId(android.R.id.list);
        setContentView(pager);
        adapter = new StepCountAdapter(this, loadRecords(), pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getCount() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return, so today's page shows the steps counted while the screen was
        // away.
        adapter.setItems(loadRecords());
        adapter.notifyDataSetChanged();
    }

    private List<StepRecord> loadRecords() {
        String today = StepCounter.formatDate(System.currentTimeMillis());
        List<StepRecord> records = new ArrayList<StepRecord>(StepDataRepository.getInstance(this)
                .query(new String[]{"date", "step_count"}, "date<?", new String[]{today}));
        records.add(new StepRecord(today, StepCounter.getInstance().getStepCount()));
        return records;
    }
}
