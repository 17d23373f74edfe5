/*
 * Feeds a ViewPager with one page per StepRecord. Each page inflates a layout once and keeps its
 * child views in a ViewHolder stored as the view's tag, so recycled pages skip the lookups.
 * getView fills in the record's date, steps, active time, distance and calories through
 * bindHolder. It also shows a button on every page but the last, and that button jumps the pager
 * to the last page. notifyDataSetChanged arms a counter that getItemPosition uses up, so that
 * pages are reported as removed and rebuilt after the list changes.
 */
package step.data;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.step.base.R;

import java.text.DecimalFormat;
import java.util.List;

import step.StepCalculator;
import com.caldenex.askxywy.adapters.salvage.RecyclingPagerAdapter;
import step.model.StepRecord;
import step.util.DateLabels;
import step.view.CircleView;
import step.view.DateTextView;

/**
 * 计步历史数据适配器
 */
public class StepCountAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<StepRecord> items;
    private ViewPager pager;
    /**
     * Pattern with no fraction digits, so the leftover active minutes are rounded to a whole
     * number with at least one digit.
     */
    private DecimalFormat stepFormat = new DecimalFormat("######0");
    /**
     * How many more getItemPosition calls will answer POSITION_NONE. It is set to the page count
     * on each notify and lowered by one per call.
     */
    private int pendingRefreshCount = 0;

    public StepCountAdapter(Context context, List<StepRecord> items, ViewPager pager) {
        this.context = context;
        this.items = items;
        this.pager = pager;
    }

    /**
     * 重置数据列表
     */
    public void setItems(List<StepRecord> items) {
        // Only swaps the list. The caller must then call notifyDataSetChanged so that getCount and
        // the visible pages follow the new data.
        this.items = items;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, because super makes the pager query getItemPosition for its
        // live pages, and those queries must already see the counter.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * After a data change, reports every page as gone once so that all pages are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        // Once the counter is used up, the base class decides, so later queries do not force
        // needless rebuilds.
        return super.getItemPosition(object);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle. Inflation passes false because the
        // pager adds the page to the container itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_step_count, container, false);
            holder = new ViewHolder();
            holder.dateView = (DateTextView) convertView.findViewById(R.id.tv_date);
            holder.stepView = (CircleView) convertView.findViewById(R.id.step_view);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.caloriesView = (TextView) convertView.findViewById(R.id.tv_calories);
            holder.sportHourView = (TextView) convertView.findViewById(R.id.tv_sport_hour);
            holder.sportMinuteView = (TextView) convertView.findViewById(R.id.tv_sport_minute);
            holder.hourView = (TextView) convertView.findViewById(R.id.tv_hour);
            holder.minuteView = (TextView) convertView.findViewById(R.id.tv_minute);
            holder.backTodayButton = (ImageButton) convertView.findViewById(R.id.ibt_back_today);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes the current list directly, so the list must not shrink without a
        // notify.
        bindHolder(holder, items.get(position));
        // The last page is already the target of the button, so the button is hidden there.
        if (position == items.size() - 1) {
            holder.backTodayButton.setVisibility(View.GONE);
        } else {
            holder.backTodayButton.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every bind and reads items.size() at click time, so it
        // uses whatever list is current when tapped.
        holder.backTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty list, where size() - 1 would give index -1.
                if (pager != null && items.size() > 0) {
                    pager.setCurrentItem(items.size() - 1);
                }
            }
        });
        return convertView;
    }

    private void bindHolder(ViewHolder holder, StepRecord item) {
        holder.dateView.setDate(item.getDate(), DateLabels.getLabel(item.getDate()));
        holder.stepView.setCurrentStep(item.getSteps());
        double sportMinute = StepCalculator.getSportMinutes(item.getSteps());
        // Splits the minutes into hours and a remainder. For example, 125.6 minutes gives hour 2,
        // and the remainder 5.6 is formatted as "6".
        int hour = (int) (sportMinute / 60);
        String minute = stepFormat.format(sportMinute - hour * 60);
        // Under one hour, the hour number and its label are hidden and only minutes show.
        if (hour == 0) {
            holder.sportHourView.setVisibility(View.GONE);
            holder.hourView.setVisibility(View.GONE);
            holder.sportMinuteView.setText(minute + "");
        } else {
            holder.sportHourView.setVisibility(View.VISIBLE);
            holder.hourView.setVisibility(View.VISIBLE);
            holder.sportHourView.setText(hour + "");
            holder.sportMinuteView.setText(minute + "");
        }
        holder.distanceView.setText(StepCalculator.getDistance(item.getSteps()));
        holder.caloriesView.setText(StepCalculator.getCalories(item.getSteps()));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Caches the page's child views so that rebinding a recycled page needs no findViewById calls.
     */
    class ViewHolder {
        public DateTextView dateView;
        public CircleView stepView;
        public TextView distanceView;
        public TextView caloriesView;
        public TextView sportHourView;
        public TextView sportMinuteView;
        public TextView hourView;
        public TextView minuteView;
        public ImageButton backTodayButton;
    }
}
