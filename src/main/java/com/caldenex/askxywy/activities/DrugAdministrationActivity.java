/*
 * Shows the user's medicine reminders from the RemindInfoManager cache as a list, or a placeholder
 * panel when there are none, and lets the user add, edit, delete and switch reminders on or off.
 * onResume reloads the cached model each time and rebinds the adapter, so edits made in other
 * screens appear on return. Switching a reminder on builds calendar events through CalendarHelper
 * and stores their comma-joined ids on the entity. Switching off or deleting passes those ids back
 * to cancelReminders. After each change the whole model is written back with setRemindInfo. An
 * item click stores the chosen entity and index in static fields before opening the edit screen.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.model.entity.CalendarsBean;
import com.caldenex.askxywy.model.entity.MedicineRemindEntity;
import com.caldenex.askxywy.model.entity.RemindInfoModel;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CalendarHelper;
import com.caldenex.askxywy.util.DateUtils;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 服药管理
 */
public class DrugAdministrationActivity extends BaseActivity implements View
        .OnClickListener {
    /**
     * The bound view fields stay package-visible because the ViewBinder assigns them directly on
     * the target.
     */
    @Bind(R.id.drug_lv)
    ListView DrugLv;
    @Bind(R.id.drug_add)
    TextView drugAdd;
    @Bind(R.id.drug_admin_title)
    TitleViewWithBack drugAdminTitle;
    /**
     * When the cache already holds data, this is the same list object as remindInfo's data, so
     * removing or updating entries here changes the model that setRemindInfo saves.
     */
    private List<MedicineRemindEntity> remindList = new ArrayList<>();
    private DrugAdapter adapter;
    @Bind(R.id.drug_rl)
    RelativeLayout drugRl;

    private RemindInfoModel remindInfo;
    private CalendarHelper remindHelper;

    /**
     * Shared with the edit screen: set on item click, then reset by every onResume to a fresh
     * entity with selectedPosition -1.
     */
    public static MedicineRemindEntity currentEntity;
    public static int selectedPosition;

    /**
     * Message 0 is posted with a 1000 ms delay after each notify toggle and swaps the loading view
     * back to the content view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showSuccessView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_administration);
        // Binding must come before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        this.remindHelper = new CalendarHelper(this);
        initViews();
    }

   // 界面有变化的时候，恢复会调用数据

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any selection left by a previous edit so that a later plain add starts from an
        // empty entity.
        currentEntity=new MedicineRemindEntity();
        selectedPosition=-1;
        remindInfo = RemindInfoManager.getInstance().getRemindInfo();
        // On first use the cache is empty, so an empty model is created and stored, giving later
        // setRemindInfo calls a model to save. When the cached model has null data, remindList
        // keeps whatever it held before.
        if (remindInfo == null) {
            remindInfo = new RemindInfoModel();
            remindList = new ArrayList<>();
            remindInfo.setData(remindList);
            RemindInfoManager.getInstance().setRemindInfo(remindInfo);
        } else if (remindInfo.getData() != null) {
            remindList = remindInfo.getData();
        }
        refreshListVisibility();
    }

    /**
     * Toggles between the placeholder panel and the list. It depends on adapter, which initViews
     * creates, and onCreate runs before onResume. An empty or null list leaves the adapter
     * untouched.
     */
    public void refreshListVisibility() {
        if (null == remindList || remindList.isEmpty()) {
            drugRl.setVisibility(View.VISIBLE);
            DrugLv.setVisibility(View.GONE);
        } else {
            drugRl.setVisibility(View.GONE);
            DrugLv.setVisibility(View.VISIBLE);
            adapter.setEntities(remindList);
            adapter.notifyDataSetChanged();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DrugAdministrationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets up the title bar, the login check, the add button and the list listeners, and creates
     * the adapter that refreshListVisibility fills later.
     */
    public void initViews() {
        drugAdminTitle.setTitleText("用药管理");
        drugAdminTitle.setRightBtnText("添加");
       // 如果未登录，跳到登录页面
        if (UserManager.getInstance().getLoginModel() == null) {
            UrlRouter.openLoginWithTarget(this, "navigator_activity_drug_admin");
            finish();
        }
        drugAdd.setOnClickListener(this);
        drugAdminTitle.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onBackClick() {
                AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                        "b_medication_fhan");
                finish();
                return true;
            }

            @Override
            public boolean onSecondaryClick() {

                return false;
            }

            @Override
            public boolean onRightClick() {
                // Caps the list at 10 reminders: with 9 entries the search screen opens, and with
                // 10 the toast is shown and nothing opens.
                if (remindList.size() < 10) {
                    SearchMedicineActivity.start(DrugAdministrationActivity.this);
                    AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                            "b_medication_tjan");
                } else {
                    AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                            "b_medication_tjsb(ydtjjx)");

                    ToastHelper.showLong(DrugAdministrationActivity.this, "很抱歉，最多允许添加10条");
                }
                return true;
            }
        });
        adapter = new DrugAdapter(this);
        DrugLv.setAdapter(adapter);
        DrugLv.setDivider(null);
        DrugLv.setOnItemLongClickListener(new AdapterView
                .OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View
                    view, final int position, long id) {
                // The removal runs from onCancel and onConfirm is empty, so only the onCancel path
                // changes any data.
                DialogUtils.showQuestionDialog(DrugAdministrationActivity.this,
                        R.string.publish_delete_str, R.string.publish_topic_cancel, R.string
                                .publish_topic_delete, true,
                        new DialogUtils.QuestionCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                MedicineRemindEntity entity = remindList
                                        .get(position);
                                // Calendar events are cancelled before the entity is removed,
                                // because the event ids are stored only on that entity.
                                cancelReminders(entity.getNotify_Id());
                                remindList.remove(position);
                                // 刷新缓存数据
                                RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                                adapter.setEntities(remindList);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetInvalidated();
                                ToastHelper.showLong(DrugAdministrationActivity.this, "删除提醒成功");
                                // Removing the last entry leaves the list empty, so this call
                                // switches the screen to the placeholder panel.
                                refreshListVisibility();
                            }
                        });
                return true;
            }
        });

        DrugLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The static fields are set before startEditMode so the edit screen can read which
                // entry, and which index, is being edited.
                currentEntity=remindList.get(position);
                // 判断服药提醒是否已过期：若已过期，则未设计提醒的点击事件应该为：b_medication_ygq_wsjdjtxmk，
                // 否则应该为b_medication_wgq_wsjdjtxmk
                selectedPosition=position;
                // Over_time is compared with the current epoch milliseconds, so a reminder whose
                // end is in the past counts as expired for the event name.
                if (currentEntity.getOver_time()<System.currentTimeMillis()) {
                    AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                            "b_medication_ygq_wsjdjtxmk");
                } else {
                    AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                            "b_medication_wgq_wsjdjtxmk");
                }
                AddDrugAdministrationActivity.startEditMode(DrugAdministrationActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drug_add:
                AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                        "b_medication_wsjdjtjan");
                SearchMedicineActivity.start(DrugAdministrationActivity.this);
                break;
        }
    }
   // 设置单个提醒事件

    public List<String> buildReminderEvents(String recycle, String recycleT, String
            times, String startTime, String personName) {
        // Integer.parseInt throws NumberFormatException on a non-numeric recycle. The day count is
        // passed to insertEvents as a string.
        int days = DateUtils.multiplyByPeriod(Integer.parseInt(recycle), recycleT);
        List<Long> millisList = new ArrayList<>();
        // With several comma-separated times, each piece is expanded by toMillisList from the same
        // start and the results are appended in order. For example, "a,b" gives two calls whose
        // lists are concatenated. A single time or an empty string makes a single call.
        if (!TextUtils.isEmpty(times) && times.contains(",")) {
            String[] timeArr = times.split(",");
            for (int i = 0; i < timeArr.length; i++) {
                millisList.addAll(DateUtils.toMillisList(startTime, timeArr[i]));
            }
        } else {
            millisList.addAll(DateUtils.toMillisList(startTime, times));
        }
        Log.d("SMILE", recycle + recycleT + times + startTime + personName);
        List<CalendarsBean> entities = new ArrayList<>();
        for (int i = 0; i < millisList.size(); i++) {
            CalendarsBean entity = new CalendarsBean();
            entity.setTitle((getResources().getString(R.string.app_name) + "服药提醒"));
            entity.setDescription(personName + "您该吃药了哦~");
            entity.setStartDate_long(millisList.get(i));
            // Each event lasts 10 * 60 * 1000L = 600000 ms, which is ten minutes. The L suffix
            // keeps the sum in long arithmetic.
            entity.setEndDate_long(millisList.get(i) + 10 * 60 * 1000L);
            entities.add(entity);
        }
        List<String> ids = remindHelper.insertEvents(entities, Integer.toString(days));
        return ids;
    }

    /**
     * Undoes buildReminderEvents from a stored id string. "3,7" is split into a list of two and
     * removed with deleteEvents. A single id, or an empty or null string, goes to deleteEvent as
     * is.
     */
    public void cancelReminders(String eventIds) {
        if (!TextUtils.isEmpty(eventIds) && eventIds.contains(",")) {
            String[] ids = eventIds.split(",");
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                idList.add(ids[i]);
            }
            remindHelper.deleteEvents(idList);
        } else {
            remindHelper.deleteEvent(eventIds);
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_medication";
    }

    /**
     * Renders reminder rows from its own copy of the entries. Each row's switch writes its changes
     * through the activity's remindList and remindInfo.
     */
    class DrugAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<MedicineRemindEntity> entities = new ArrayList<>();
        /**
         * Time when the adapter was created, taken once in the constructor. getView compares each
         * over_time with this value, not with the time of drawing.
         */
        private Long createdAt;

        DrugAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            createdAt = System.currentTimeMillis();
        }

        /**
         * Replaces the copy only when the input has entries, so a null or empty list leaves the
         * previous rows in place.
         */
        public void setEntities(List<MedicineRemindEntity> entities) {
            if (entities != null && !entities.isEmpty()) {
                this.entities.clear();
                this.entities.addAll(entities);
            }
        }

        @Override
        public int getCount() {
            // The count is read from the activity's remindList, not from the adapter's copy, so
            // the two lists must hold the same number of entries whenever the list is drawn.
            return remindList.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder kept in the tag, which saves repeating the
            // findViewById calls. Every branch below therefore sets each visibility and text
            // again.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_medicine_admin_item, null);
                viewHolder.adminName = (TextView) convertView.findViewById(R.id.admin_name);
                viewHolder.medicineName = (TextView) convertView.findViewById(R.id.medicine_name);
                viewHolder.recycleText = (TextView) convertView.findViewById(R.id.medicine_recycle);
                viewHolder.notifyToggle = (ToggleButton) convertView.findViewById(R.id.medicine_tb);
                viewHolder.overtimeIcon = (ImageView) convertView.findViewById(R.id.remind_overtime);
                viewHolder.time1 = (TextView) convertView.findViewById(R.id.remind_time1);
                viewHolder.time2 = (TextView) convertView.findViewById(R.id.remind_time2);
                viewHolder.time3 = (TextView) convertView.findViewById(R.id.remind_time3);
                viewHolder.time4 = (TextView) convertView.findViewById(R.id.remind_time4);
                viewHolder.time5 = (TextView) convertView.findViewById(R.id.remind_time5);

                viewHolder.layout1 = (LinearLayout) convertView.findViewById(R.id.remind_layout1);
                viewHolder.layout2 = (LinearLayout) convertView.findViewById(R.id.remind_layout2);
                viewHolder.layout3 = (LinearLayout) convertView.findViewById(R.id.remind_layout3);
                viewHolder.layout4 = (LinearLayout) convertView.findViewById(R.id.remind_layout4);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MedicineRemindEntity remindEntity = entities.get(position);
            viewHolder.adminName.setText(remindEntity.getRemind_person() + "的服药提醒");
            // The person header is hidden when the previous row has the same person, which groups
            // consecutive entries. Rows for A, A, B show the header on rows 0 and 2 only.
            if ((position > 0) && (entities.get(position - 1).getRemind_person().equals
                    (remindEntity.getRemind_person()))) {
                viewHolder.adminName.setVisibility(View.GONE);
            } else {
                viewHolder.adminName.setVisibility(View.VISIBLE);
            }

            viewHolder.medicineName.setText(remindEntity.getMedicine_name());
            // Builds the summary line from the dose count, an optional per-dose amount (skipped
            // when empty) and the cycle length with its unit.
            StringBuffer sb = new StringBuffer();
            sb.append("每天").append(remindEntity.getRemind_number()).append("次，");
            if (!TextUtils.isEmpty(remindEntity.getMedicine_weight())) {
                sb.append("每次").append(remindEntity.getMedicine_weight()).append("，");
            }
            sb.append("服药周期" + remindEntity.getRemind_recycle() +
                    remindEntity.getRemind_recycle_type());
            viewHolder.recycleText.setText(sb.toString());
            bindRemindTimes(remindEntity.getRemind_time(), viewHolder);
            final int notifyState = remindEntity.getRemind_is_notify();
            if (notifyState == 1) {
                viewHolder.notifyToggle.setChecked(true);
            } else {
                viewHolder.notifyToggle.setChecked(false);
            }

            // A row whose over_time is later than createdAt shows the switch. Otherwise the switch
            // is hidden and the expired icon is shown.
            if (createdAt < remindEntity.getOver_time()) {
                viewHolder.notifyToggle.setVisibility(View.VISIBLE);
                viewHolder.overtimeIcon.setVisibility(View.GONE);
            } else {
                viewHolder.notifyToggle.setVisibility(View.GONE);
                viewHolder.overtimeIcon.setVisibility(View.VISIBLE);
            }

            // A final copy of the holder for the click listener, which reads the switch state
            // after the click.
            final ViewHolder holder = viewHolder;
            viewHolder.notifyToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackEvent(DrugAdministrationActivity.this,
                            "b_medication_wgq_txhk");
                    showLoadingView();
                    handler.sendEmptyMessageDelayed(0, 1000L);
                    int newState;
                    // ToggleButton has already flipped its checked state when onClick runs, so
                    // isChecked gives the state the user just chose.
                    if (holder.notifyToggle.isChecked()) {
                        newState = 1;
                    } else {
                        newState = 0;
                    }
                    StringBuffer sb = new StringBuffer();
                    // 以当前保存的状态判断是否由关闭切换为开启
                    if ((remindEntity.getRemind_is_notify() == 0) && (newState == 1)) {
                        List<String> eventIds = buildReminderEvents(remindEntity.getRemind_recycle(),
                                remindEntity.getRemind_recycle_type(),
                                remindEntity.getRemind_time(),
                                remindEntity.getRemind_start_time(),
                                remindEntity.getRemind_person());
                        for (int i = 0; i < eventIds.size(); i++) {
                            if (i == eventIds.size() - 1) {
                                sb.append(eventIds.get(i));
                            } else {
                                sb.append(eventIds.get(i)).append(",");
                            }
                        }
                    } else {
                        cancelReminders(remindEntity.getNotify_Id());
                    }
                    // Writes through the activity's list at the row's position, which is the
                    // object the cached model holds.
                    remindList.get(position).setRemind_is_notify(newState);
                    remindList.get(position).setNotify_Id(sb.toString());
                    // 刷新缓存数据
                    RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                }
            });

            return convertView;
        }

        /**
         * Fills the time labels from a comma-separated string. A count of n from 2 to 5 fills
         * time1 to timeN, sets layouts 1 to n-1 VISIBLE and the rest INVISIBLE, which keeps their
         * space. For example, "a,b,c" fills three labels and shows layouts 1 and 2.
         */
        public void bindRemindTimes(String times, ViewHolder holder) {
            if (!TextUtils.isEmpty(times) && times.contains(",")) {
                String[] timeArr = times.split(",");
                switch (timeArr.length) {
                    case 2:
                        holder.layout1.setVisibility(View.VISIBLE);
                        holder.layout2.setVisibility(View.INVISIBLE);
                        holder.layout3.setVisibility(View.INVISIBLE);
                        holder.layout4.setVisibility(View.INVISIBLE);
                        holder.time1.setText(timeArr[0]);
                        holder.time2.setText(timeArr[1]);
                        holder.time3.setText("");
                        holder.time4.setText("");
                        holder.time5.setText("");
                        break;
                    case 3:
                        holder.layout1.setVisibility(View.VISIBLE);
                        holder.layout2.setVisibility(View.VISIBLE);
                        holder.layout3.setVisibility(View.INVISIBLE);
                        holder.layout4.setVisibility(View.INVISIBLE);
                        holder.time1.setText(timeArr[0]);
                        holder.time2.setText(timeArr[1]);
                        holder.time3.setText(timeArr[2]);
                        holder.time4.setText("");
                        holder.time5.setText("");
                        break;
                    case 4:
                        holder.layout1.setVisibility(View.VISIBLE);
                        holder.layout2.setVisibility(View.VISIBLE);
                        holder.layout3.setVisibility(View.VISIBLE);
                        holder.layout4.setVisibility(View.INVISIBLE);
                        holder.time1.setText(timeArr[0]);
                        holder.time2.setText(timeArr[1]);
                        holder.time3.setText(timeArr[2]);
                        holder.time4.setText(timeArr[3]);
                        holder.time5.setText("");
                        break;
                    case 5:
                        holder.layout1.setVisibility(View.VISIBLE);
                        holder.layout2.setVisibility(View.VISIBLE);
                        holder.layout3.setVisibility(View.VISIBLE);
                        holder.layout4.setVisibility(View.VISIBLE);
                        holder.time1.setText(timeArr[0]);
                        holder.time2.setText(timeArr[1]);
                        holder.time3.setText(timeArr[2]);
                        holder.time4.setText(timeArr[3]);
                        holder.time5.setText(timeArr[4]);
                        break;
                    // Other counts, such as six or more times, change nothing, so a recycled row
                    // keeps its previous labels.
                    default:
                        break;
                }
            } else {
                // With one time, or an empty or null string, every layout is GONE and time1 shows
                // the raw string.
                holder.layout1.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout4.setVisibility(View.GONE);
                holder.time1.setText(times);
                holder.time2.setText("");
                holder.time3.setText("");
                holder.time4.setText("");
                holder.time5.setText("");
            }
        }

        /**
         * Caches the row's child views once per inflated row: five time labels and four layouts,
         * which bindRemindTimes shows or hides.
         */
        class ViewHolder {
            TextView adminName;
            TextView medicineName;
            TextView recycleText;
            ToggleButton notifyToggle;
            ImageView overtimeIcon;
            TextView time1;
            TextView time2;
            TextView time3;
            TextView time4;
            TextView time5;
            LinearLayout layout1;
            LinearLayout layout2;
            LinearLayout layout3;
            LinearLayout layout4;
        }
    }
}
