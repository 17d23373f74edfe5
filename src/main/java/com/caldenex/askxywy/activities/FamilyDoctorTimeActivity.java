/*
 * Shows a doctor's working time slots, one day of the week at a time. start passes the work time,
 * the current time text and the doctor name. initData spreads the work time into weekDays, one
 * comma-separated string per WeekView position, and fills TimeSlotAdapter with the selected day's
 * slots. onWeekSelected refills the list. A row is highlighted only when it equals nowTime and the
 * selected position equals DateUtils2.getDayOfWeek().
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.views.date.WeekView;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorTimeActivity extends BaseActivity implements WeekView.WeekClickListener {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.button_forward)
    TextView buttonForward;
    @Bind(R.id.weekView)
    WeekView weekView;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.rv_time)
    RecyclerView rvTime;
    private TimeSlotAdapter adapter;
    private FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean workTime;
    private List<String> weekDays = new ArrayList<>();
    private String nowTime;
    private int selectedWeek;
    private String doctorName;

    /**
     * ButterKnife.bind must run before initTitle and initData, since both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_time);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }


    /**
     * initData reads all three extras back under the same keys; workTime must be non-null because
     * fillWeekDays calls its getters.
     */
    public static void start(Context context, FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean workTime, String nowTime, String doctorName) {
        Intent intent = new Intent(context, FamilyDoctorTimeActivity.class);
        intent.putExtra("WORK_TIME", workTime);
        intent.putExtra("NOW_TIME", nowTime);
        intent.putExtra("DOCTOR_NAME", doctorName);
        context.startActivity(intent);

    }

    private void initTitle() {
        textTitle.setText(R.string.card_doctor_time);
        tvLeft.setVisibility(View.VISIBLE);
        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills weekDays before the adapter, since the first rows are taken from weekDays at the
     * WeekView's current position. A day string "a,b" gives the rows "a" and "b"; an empty string
     * still splits into one empty row.
     */
    private void initData() {
        //获取医生时间
        workTime = (FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean) getIntent().getSerializableExtra("WORK_TIME");
        nowTime = getIntent().getStringExtra("NOW_TIME");
        doctorName = getIntent().getStringExtra("DOCTOR_NAME");
        tvDoctorName.setText(doctorName);
        fillWeekDays();
        //获取选中的周
        selectedWeek = weekView.getCurrentWeek();

        weekView.setOnWeekClickListener(this);
        rvTime.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimeSlotAdapter(this);
        rvTime.setAdapter(adapter);
        //根据选中的周初始化数据
        adapter.addAll(weekDays.get(weekView.getCurrentWeek()).split(","));
    }

    /**
     * Index 0 holds day 7 and indices 1 to 6 hold days 1 to 6, so WeekView position 3 reads day 3
     * and position 0 reads day 7; a position outside 0 to 6 makes weekDays.get throw.
     */
    private void fillWeekDays() {
        weekDays.add(workTime.getDay7());
        weekDays.add(workTime.getDay1());
        weekDays.add(workTime.getDay2());
        weekDays.add(workTime.getDay3());
        weekDays.add(workTime.getDay4());
        weekDays.add(workTime.getDay5());
        weekDays.add(workTime.getDay6());
    }

    @Override
    public void setStatistical() {

    }

    /**
     * selectedWeek is updated before the rows are added, so each new row's highlight check
     * compares against the newly chosen day. A null day string makes split throw.
     */
    @Override
    public void onWeekSelected(int position) {
        selectedWeek = position;
        adapter.clear();
        adapter.addAll(weekDays.get(position).split(","));
    }

    class TimeSlotAdapter extends BaseRecyclerAdapter<String> {

        public TimeSlotAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return new TimeSlotViewHolder(parent, R.layout.item_doctor_time);
        }
    }

    class TimeSlotViewHolder extends BaseViewHolder {

        /**
         * Java runs these initializers after super(parent, layout) returns, so findView works on
         * the view that constructor prepared.
         */
        TextView timeText = (TextView) findView(R.id.tv_doctor_time);
        TextView askingText = (TextView) findView(R.id.tv_asking);

        public TimeSlotViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void bindData(Object o) {
            updateTime((String) o);
        }

        /**
         * A null nowTime never matches, so no row is highlighted. Every other row gets the plain
         * colour and a hidden label, so a reused row loses an earlier highlight.
         */
        public void updateTime(String item) {
            if (item.equals(nowTime) && selectedWeek == DateUtils2.getDayOfWeek()) {
                timeText.setTextColor(getResources().getColor(R.color.cl_6fd8));
                askingText.setVisibility(View.VISIBLE);
            } else {
                timeText.setTextColor(getResources().getColor(R.color.color_333));
                askingText.setVisibility(View.GONE);
            }
            timeText.setText(item);
        }
    }
}
