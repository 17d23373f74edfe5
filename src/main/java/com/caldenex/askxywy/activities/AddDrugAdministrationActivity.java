/*
 * Screen for adding a medication reminder, viewing a stored one and editing it, with the static
 * mode choosing the behaviour: 1 adds, 0 shows an entry read-only and 2 edits it. startAddWithName
 * or startEditMode set mode, and for adding the medicine name, before initData reads them; in view
 * mode initData copies DrugAdministrationActivity.currentEntity into fields and views. Picker
 * dialogs and the person screen write their choices into these fields. The title bar's right
 * button asks for calendar read and then write permission before calling saveRemind. saveRemind
 * either turns view mode into edit mode, or validates the fields, creates or deletes system
 * calendar events through CalendarHelper and stores the updated list through RemindInfoManager.
 */
package com.caldenex.askxywy.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.model.entity.CalendarsBean;
import com.caldenex.askxywy.model.entity.MedicineRemindEntity;
import com.caldenex.askxywy.model.entity.RemindInfoModel;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CalendarHelper;
import com.caldenex.askxywy.util.DateUtils;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.widget.dialog.CascadePickerDialog;
import com.caldenex.askxywy.widget.dialog.DatePickerDialog;
import com.caldenex.askxywy.widget.dialog.RangePickerDialog;
import com.caldenex.askxywy.widget.dialog.TimePickerDialog;
import com.caldenex.askxywy.widget.dialog.ValuePickerDialog;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加服药提醒
 */
public class AddDrugAdministrationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the matching ViewBinder, which assigns these
     * fields directly. They must therefore stay non-private, and they are null after unbind.
     */
    @Bind(R.id.add__drug_title)
    TitleViewWithBack addDrugTitle;
    @Bind(R.id.add_drug_name)
    TextView addDrugName;
    @Bind(R.id.add_drug_name_ll)
    RelativeLayout addDrugNameLl;
    @Bind(R.id.add_drug_person_name)
    TextView addDrugPersonName;
    @Bind(R.id.add_drug_person_ll)
    RelativeLayout addDrugPersonLl;
    @Bind(R.id.add_drug_cycle_name)
    TextView addDrugCycleName;
    @Bind(R.id.add_drug_cycle_ll)
    RelativeLayout addDrugCycleLl;
    @Bind(R.id.add_drug_number_name)
    TextView addDrugNumberName;
    @Bind(R.id.add_drug_time_name)
    TextView addDrugTimeName;
    @Bind(R.id.add_drug_number_ll)
    RelativeLayout addDrugNumberLl;
    @Bind(R.id.add_drug_time_name01)
    TextView addDrugTimeName01;
    @Bind(R.id.add_drug_time_ll01)
    RelativeLayout addDrugTimeLl01;
    @Bind(R.id.add_drug_time_name02)
    TextView addDrugTimeName02;
    @Bind(R.id.add_drug_time_ll02)
    RelativeLayout addDrugTimeLl02;
    @Bind(R.id.add_drug_time_name03)
    TextView addDrugTimeName03;
    @Bind(R.id.add_drug_time_ll03)
    RelativeLayout addDrugTimeLl03;
    @Bind(R.id.add_drug_time_name04)
    TextView addDrugTimeName04;
    @Bind(R.id.add_drug_time_ll04)
    RelativeLayout addDrugTimeLl04;
    @Bind(R.id.add_drug_time_name05)
    TextView addDrugTimeName05;
    @Bind(R.id.add_drug_time_ll05)
    RelativeLayout addDrugTimeLl05;
    /**
     * Row showing all stored times as one text. It is visible only in view mode, while the five
     * numbered time rows are used when adding or editing.
     */
    @Bind(R.id.add_drug_time_ll)
    RelativeLayout addDrugTimeLl;
    @Bind(R.id.add_drug_text)
    TextView addDrugText;
    @Bind(R.id.add_drug_meter_name)
    TextView addDrugMeterName;
    @Bind(R.id.add_drug_meter)
    RelativeLayout addDrugMeter;
    @Bind(R.id.add_drug_starttime_name)
    TextView addDrugStarttimeName;
    @Bind(R.id.add_drug_starttime_ll)
    RelativeLayout addDrugStarttimeLl;
    /**
     * Holds the notification toggle; shown while adding or editing, hidden in view mode.
     */
    @Bind(R.id.add_drug_admin_ll)
    RelativeLayout addDrugAdminLl;
    @Bind(R.id.add_drug_admin_tb)
    ToggleButton addDrugAdminTb;
    @Bind(R.id.add_drug_delete)
    TextView addDrugDelete;


    /**
     * 服药人
     */
    private String remindPerson;
    /**
     * 服药周期
     */
    private String cycle = "7";
    /**
     * 周期单位
     */
    private String cycleType;
    /**
     * 服药次数
     */
    private String number;
    /**
     * 提醒时间（多个时间以“,”隔开）
     */
    private String remindTime;
    /**
     * 药品规格文本
     */
    private String meterText;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 是否开启提醒
     */
    private int isNotify = 1;
    /**
     * Ids of the calendar events created for this reminder, joined with commas when there are
     * several. cancelNotify deletes by this value, and saveRemind replaces it whenever events are
     * rebuilt or the period has ended.
     */
    private String notifyId;
    /**
     * 药名
     */
    private static String medicineName;
    /**
     * 状态
     */
    public static int mode = 1;
    /**
     * Snapshot of the loaded schedule, taken in the view branch of initData. In edit mode
     * saveRemind compares against it to decide whether calendar events must be rebuilt or only
     * switched on or off.
     */
    private String oldCycle;
    private String oldCycleType;
    private String oldNumber;
    private String oldStartTime;
    private String oldTime;
    private int oldIsNotify;

    /**
     * Notification flag as loaded from the stored entry; it stays -1 in add mode. For an unchanged
     * schedule, saveRemind creates new events only when this was 0 and the toggle is now on.
     */
    private int originalIsNotify = -1;
    /**
     * Set once a count is picked in edit mode and never reset. After that, refreshTimeViews fills
     * default times instead of the stored ones.
     */
    private boolean numberChanged;

    /**
     * 当前选择的剂量值
     */
    private String meterValue = "1";
    /**
     * 当前选择的剂量单位
     */
    private String meterUnit = "片";
    /**
     * 选择的时间段
     */
    private String timeText;
    /**
     * Which of the five time rows, 1 to 5, the open time picker writes back to. onClick sets it
     * just before calling showTimePicker.
     */
    private int timeIndex = 1;
    /**
     * In view and edit mode, the entry taken from DrugAdministrationActivity.currentEntity to
     * populate the screen.
     */
    private MedicineRemindEntity remindEntity;
    /**
     * Stored reminder container. It is null only when nothing was stored, in which case remindList
     * starts empty.
     */
    private RemindInfoModel remindInfo;
    /**
     * Creates and deletes the system calendar events. It is built in initData, so it exists before
     * any save or delete.
     */
    private CalendarHelper calendarHelper;
    /**
     * Entries are inserted, edited in place or removed in this list before the container is stored
     * again.
     */
    private List<MedicineRemindEntity> remindList;


    /**
     * Order matters here. The layout must be set before ButterKnife.bind can find the views, and
     * bind must finish before initData touches any widget field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_drug_administration);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Prepares the helper and the list, then sets up the screen for the current mode. Listeners
     * are attached last, after the fields they read hold their starting values.
     */
    public void initData() {
        calendarHelper = new CalendarHelper(this);
        remindInfo = RemindInfoManager.getInstance().getRemindInfo();
        // Uses the stored list only when it has entries. Otherwise it starts an empty list, which
        // also covers the case where no container was stored.
        if (remindInfo != null && remindInfo.getData() != null && remindInfo.getData().size() > 0) {
            remindList = remindInfo.getData();
        } else {
            remindList = new ArrayList<>();
        }
        Log.d("SMILE", remindList.toString());
        // Add mode shows only the preset medicine name. The other fields keep their defaults, such
        // as cycle 7 and notifications on, until the user picks values.
        if (mode == 1) {
            addDrugTitle.setTitleText("添加提醒");
            addDrugTitle.setRightBtnText("完成");
            addDrugName.setText(medicineName);
            addDrugTimeLl.setVisibility(View.GONE);
            addDrugAdminLl.setVisibility(View.VISIBLE);
        } else {
            addDrugTitle.setTitleText("提醒详情");
            addDrugTitle.setRightBtnText("编辑");
            remindEntity = DrugAdministrationActivity.currentEntity;
            addDrugTimeLl.setVisibility(View.VISIBLE);
            addDrugAdminLl.setVisibility(View.GONE);
            medicineName = remindEntity.getMedicine_name();
            addDrugName.setText(medicineName);
            remindPerson = remindEntity.getRemind_person();
            addDrugPersonName.setText(remindPerson);
            cycle = remindEntity.getRemind_recycle();
            cycleType = remindEntity.getRemind_recycle_type();
            // The cycle label is the count followed by the unit text, the same form that
            // showCyclePicker writes.
            addDrugCycleName.setText(cycle + cycleType);
            number = remindEntity.getRemind_number();
            addDrugNumberName.setText(number + "次");
            remindTime = remindEntity.getRemind_time();
            addDrugTimeName.setText(remindTime);
            meterText = remindEntity.getMedicine_weight();
            addDrugMeterName.setText(meterText);
            startTime = remindEntity.getRemind_start_time();
            addDrugStarttimeName.setText(startTime);
            isNotify = remindEntity.getRemind_is_notify();
            // originalIsNotify keeps the loaded flag even after the toggle later changes isNotify.
            originalIsNotify = isNotify;
            notifyId = remindEntity.getNotify_Id();
            if (isNotify == 1) {
                addDrugAdminTb.setChecked(true);
            } else {
                addDrugAdminTb.setChecked(false);
            }
            // saveRemind compares these copies after editing to tell a schedule change from a
            // change to the toggle alone.
            oldCycle = cycle;
            oldCycleType = cycleType;
            oldNumber = number;
            oldStartTime = startTime;
            oldTime = remindTime;
            oldIsNotify = originalIsNotify;

            Log.d("SMILE", remindEntity.toString());
        }

        bindClickListeners();

        addDrugTitle.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }

            // The save button first needs calendar read access. Its grant leads to
            // requestWriteCalendar, and that grant leads to saveRemind, whether the grant arrives
            // through the PermissionUtil callback or through onRequestPermissionsResult.
            @Override
            public boolean onRightClick() {
                PermissionUtil.getInstance().requestPermission(AddDrugAdministrationActivity.this, Manifest.permission.READ_CALENDAR,
                        10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        requestWriteCalendar();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Continues the permission chain after the system dialog. Code 10000 is the read request from
     * the title bar, and 20000 is the write request from requestWriteCalendar. Only the first
     * result is checked, and a denial or an empty result leaves the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (requestCode == 10000 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestWriteCalendar();
            } else if (requestCode == 20000 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveRemind();
            }
        }
    }

    /**
     * Second step of the chain; saveRemind runs only once write access is granted.
     */
    private void requestWriteCalendar() {
        PermissionUtil.getInstance().requestPermission(this, Manifest.permission.WRITE_CALENDAR,
                20000, new PermissionUtil.PermissionCallback() {
            @Override
            public void runTask() {
                saveRemind();
            }
        });
    }

    /**
     * 保存服药提醒
     */
    public void saveRemind() {
        // In view mode the first press does not save. It switches the screen to edit mode 2,
        // reveals the toggle and delete button, and fills the five time rows from the stored
        // times, because numberChanged is still false.
        if (mode == 0) {
            AnalyticsTracker.trackEvent(this, "b_reminder_bj");
            addDrugTitle.setRightBtnText("完成");
            addDrugTimeLl.setVisibility(View.GONE);
            addDrugAdminLl.setVisibility(View.VISIBLE);
            addDrugDelete.setVisibility(View.VISIBLE);
            mode = 2;
            refreshTimeViews();
        } else {
            AnalyticsTracker.trackEvent(this, "b_reminder_wc");
            MedicineRemindEntity entity = new MedicineRemindEntity();
            // In edit mode the list element at DrugAdministrationActivity.selectedPosition is
            // modified in place, so the new values are already in remindList when it is stored.
            if (mode != 1) {
                entity = remindList.get(DrugAdministrationActivity.selectedPosition);
            }
            // Must run before the setters, so that remindTime reflects the visible time rows
            // rather than the value loaded earlier.
            collectTimeText();
            // The id is the list size before adding: with three stored entries the new one gets 3.
            // Edit mode overwrites the existing id in the same way.
            entity.set_id(remindList.size());
            entity.setMedicine_name(medicineName);
            entity.setRemind_person(remindPerson);
            entity.setRemind_recycle(cycle);
            entity.setRemind_recycle_type(cycleType);
            entity.setRemind_number(number);
            entity.setRemind_time(remindTime);
            entity.setMedicine_weight(meterText);
            entity.setRemind_start_time(startTime);
            // The checks run in this order. The first empty field shows its message and stops, and
            // nothing is stored or scheduled in that case.
            if (TextUtils.isEmpty(entity.getRemind_person())) {
                ToastHelper.showLong(AddDrugAdministrationActivity.this, "请选择服药人");
            } else if (TextUtils.isEmpty(entity.getRemind_recycle_type())) {
                ToastHelper.showLong(AddDrugAdministrationActivity.this, "请选择服药周期");
            } else if (TextUtils.isEmpty(entity.getRemind_number())) {
                ToastHelper.showLong(AddDrugAdministrationActivity.this, "请选择每天服药次数");
            } else if (TextUtils.isEmpty(entity.getRemind_start_time())) {
                ToastHelper.showLong(AddDrugAdministrationActivity.this, "请选择开始时间");
            } else {
                // The period ends at the start date plus the day count that DateUtils derives from
                // cycle and its unit. cycle must be a decimal integer, or parseInt throws.
                int days = DateUtils.multiplyByPeriod(Integer.parseInt(cycle), cycleType);
                long timeAfterCycle = DateUtils.addDaysToDate(startTime, days);
                entity.setOver_time(timeAfterCycle);
                // A period that has already ended forces notifications off, whatever the toggle
                // shows.
                if (timeAfterCycle < System.currentTimeMillis()) {
                    isNotify = 0;
                }
                entity.setRemind_is_notify(isNotify);
                entity.setChang_time(System.currentTimeMillis());
                Log.d("SMILE", entity.toString());
                if (mode == 1) {
                    // In add mode calendar events are created when notifications are on and the
                    // period ends in the future.
                    if (timeAfterCycle > System.currentTimeMillis() && isNotify == 1) {
                        // Events are inserted and their ids joined into one string, so notifyId
                        // may hold several ids separated by commas.
                        List<String> newIdList = computeNotifyIds();
                        Log.d("SMILE", newIdList.toString());
                        notifyId = joinIds(newIdList);
                        entity.setNotify_Id(notifyId);
                    }
                    // Scans from the end for the last entry of the same person and inserts right
                    // after it, keeping each person's entries together. For persons A, A, B and a
                    // new A, the match is at index 1, giving A, A, new, B. A match is only
                    // possible when remindList came from a stored container, so remindInfo is
                    // non-null inside the loop.
                    for (int i = remindList.size() - 1; i >= 0; i--) {
                        if (remindList.get(i).getRemind_person().equals(remindPerson)) {
                            remindList.add(i + 1, entity);
                            remindInfo.setData(remindList);
                            RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                            ToastHelper.showLong(AddDrugAdministrationActivity.this, "添加提醒成功");
                            DrugAdministrationActivity.launch(AddDrugAdministrationActivity.this);
                            return;
                        }
                    }
                    // No entry for this person exists, so the new one is appended, and a container
                    // is created if none was stored.
                    remindList.add(entity);
                    if (remindInfo == null) {
                        remindInfo = new RemindInfoModel();
                    }
                    remindInfo.setData(remindList);
                    RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                    ToastHelper.showLong(AddDrugAdministrationActivity.this, "添加提醒成功");
                    DrugAdministrationActivity.launch(AddDrugAdministrationActivity.this);
                } else if (mode == 2) {
                    // The schedule is unchanged, so only the notification flag can differ from the
                    // loaded entry.
                    if (oldCycle.equals(entity.getRemind_recycle()) && oldCycleType.equals(entity.getRemind_recycle_type())
                            && oldNumber.equals(entity.getRemind_number()) && oldStartTime.equals(entity.getRemind_start_time())
                            && oldTime.equals(remindTime)) {
                        // The flag changed, possibly because the period ended. Old events are
                        // deleted, and new ones are made only when switching from off to on within
                        // a period that is still running.
                        if (oldIsNotify != entity.getRemind_is_notify()) {
                            cancelNotify();
                            if (timeAfterCycle > System.currentTimeMillis()) {
                                if (originalIsNotify == 0 && isNotify == 1) {
                                    List<String> newIdList = computeNotifyIds();
                                    notifyId = joinIds(newIdList);
                                    entity.setNotify_Id(notifyId);
                                }
                            } else {
                                notifyId = null;
                                entity.setNotify_Id(notifyId);
                            }
                        } else {
                            // The flag is unchanged too, so the existing events and their ids are
                            // kept.
                            entity.setNotify_Id(notifyId);
                        }
                    } else {
                        // Any schedule change deletes the old events first. They are rebuilt when
                        // the period is still running and notifications are on, and the id is
                        // cleared when the period has ended.
                        cancelNotify();
                        if (timeAfterCycle > System.currentTimeMillis()) {
                            if (entity.getRemind_is_notify() == 1) {
                                List<String> newIdList = computeNotifyIds();
                                notifyId = joinIds(newIdList);
                                entity.setNotify_Id(notifyId);
                            }
                        } else {
                            notifyId = null;
                            entity.setNotify_Id(notifyId);
                        }
                    }
                    // remindInfo is non-null here because the edited entry came from its list.
                    remindInfo.setData(remindList);
                    RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                    ToastHelper.showLong(AddDrugAdministrationActivity.this, "修改提醒成功");
                    finish();
                }
            }
        }
    }

    /**
     * Every row click goes to onClick, which branches on the view id; the time rows are registered
     * even while they are hidden.
     */
    public void bindClickListeners() {
        addDrugPersonLl.setOnClickListener(this);
        addDrugCycleLl.setOnClickListener(this);
        addDrugNumberLl.setOnClickListener(this);
        addDrugTimeLl01.setOnClickListener(this);
        addDrugTimeLl02.setOnClickListener(this);
        addDrugTimeLl03.setOnClickListener(this);
        addDrugTimeLl04.setOnClickListener(this);
        addDrugTimeLl05.setOnClickListener(this);
        addDrugStarttimeLl.setOnClickListener(this);
        addDrugAdminTb.setOnClickListener(this);
        addDrugMeter.setOnClickListener(this);
        addDrugDelete.setOnClickListener(this);
    }

    /**
     * Starts the screen in add mode with a preset medicine name. The static fields are set after
     * startActivity returns, which still comes before the new activity's onCreate, because the
     * launch is processed later on the main thread.
     */
    public static void startAddWithName(Context context, String name) {
        context.startActivity(new Intent(context, AddDrugAdministrationActivity.class));
        medicineName = name;
        mode = 1;
    }

    /**
     * Opens the screen in view mode 0; the entry shown is whatever
     * DrugAdministrationActivity.currentEntity holds at that time.
     */
    public static void startEditMode(Context context) {
        context.startActivity(new Intent(context, AddDrugAdministrationActivity.class));
        mode = 0;
    }

    @Override
    public void onClick(View v) {
        // In view mode 0 the picker rows ignore clicks, and the person can only be chosen while
        // adding.
        switch (v.getId()) {
            case R.id.add_drug_person_ll:
                if (mode == 1) {
                    // The chosen person comes back in onActivityResult under result code 1000.
                    AddEatMedicineActivity.start(this);
                }
                break;
            case R.id.add_drug_cycle_ll:
                if (mode != 0) {
                    showCyclePicker();
                }
                break;
            case R.id.add_drug_number_ll:
                if (mode != 0) {
                    showNumberPicker();
                }
                break;
            case R.id.add_drug_time_ll01:
                if (mode != 0) {
                    // Each time row seeds the picker with its own text and records its index, so
                    // the callback writes back to the same row.
                    timeText = addDrugTimeName01.getText().toString();
                    timeIndex = 1;
                    showTimePicker();
                }
                break;
            case R.id.add_drug_time_ll02:
                if (mode != 0) {
                    timeText = addDrugTimeName02.getText().toString();
                    timeIndex = 2;
                    showTimePicker();
                }
                break;
            case R.id.add_drug_time_ll03:
                if (mode != 0) {
                    timeText = addDrugTimeName03.getText().toString();
                    timeIndex = 3;
                    showTimePicker();
                }
                break;
            case R.id.add_drug_time_ll04:
                if (mode != 0) {
                    timeText = addDrugTimeName04.getText().toString();
                    timeIndex = 4;
                    showTimePicker();
                }
                break;
            case R.id.add_drug_time_ll05:
                if (mode != 0) {
                    timeText = addDrugTimeName05.getText().toString();
                    timeIndex = 5;
                    showTimePicker();
                }
                break;
            case R.id.add_drug_starttime_ll:
                if (mode != 0) {
                    showStartDatePicker();
                }
                break;
            case R.id.add_drug_meter:
                if (mode != 0) {
                    showMeterPicker();
                }
                break;
            case R.id.add_drug_admin_tb:
                // The toggle has already switched its checked state when the click arrives, so
                // isNotify follows the new state; saveRemind may still force it to 0.
                if (addDrugAdminTb.isChecked()) {
                    isNotify = 1;
                } else {
                    isNotify = 0;
                }
                AnalyticsTracker.trackEvent(this, "b_reminder_txkg");
                break;
            case R.id.add_drug_delete:
                AnalyticsTracker.trackEvent(this, "b_reminder_sc");
                // Deletion runs in the onCancel callback, and onConfirm does nothing. The deletion
                // removes the calendar events, removes the entry at selectedPosition and stores
                // remindInfo without calling setData.
                DialogUtils.showQuestionDialog(this, R.string.publish_delete_str, R.string.publish_topic_cancel,
                                            R.string.publish_topic_delete, true, new DialogUtils.QuestionCallback() {
                            @Override
                            public void onConfirm() {}

                            @Override
                            public void onCancel() {
                                cancelNotify();
                                remindList.remove(DrugAdministrationActivity.selectedPosition);
                                RemindInfoManager.getInstance().setRemindInfo(remindInfo);
                                ToastHelper.showLong(AddDrugAdministrationActivity.this, "删除提醒成功");
                                finish();
                            }
                        });
                break;
        }
    }


    public void showStartDatePicker() {
        // Opens the date picker on the current start date, or on today when none is set.
        DatePickerDialog datePicker = new DatePickerDialog(this);
        datePicker.setDateSelectListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                StringBuffer buffer = new StringBuffer();
                // Stored as year, month and day joined with hyphens, using the strings the picker
                // passes; the seeding code below splits on the same hyphen.
                startTime = buffer.append(year).append("-").append(month).append("-").append(day).toString();
                addDrugStarttimeName.setText(startTime);
            }
        });
        int yearToSetting;
        int monthToSetting;
        int dayToSetting;
        if (!TextUtils.isEmpty(startTime)) {
            String[] s = startTime.split("-");
            yearToSetting = Integer.parseInt(s[0]);
            monthToSetting = Integer.parseInt(s[1]);
            dayToSetting = Integer.parseInt(s[2]);
        } else {
            Calendar cal = Calendar.getInstance();
            yearToSetting = cal.get(Calendar.YEAR);
            // Calendar months count from 0, so one is added to match the month numbers split from
            // startTime.
            monthToSetting = cal.get(Calendar.MONTH) + 1;
            dayToSetting = cal.get(Calendar.DAY_OF_MONTH);
        }
        datePicker.setDate(yearToSetting, monthToSetting, dayToSetting);
        datePicker.show();
    }

    /**
     * 周期选择器
     */
    public void showCyclePicker() {
        CascadePickerDialog cyclePicker = new CascadePickerDialog(this);
        // The callback's first argument is the unit and the second is the count. The qualified
        // this is needed because the parameter hides the cycleType field.
        cyclePicker.setValueListener(new CascadePickerDialog.OnCascadeSelectedListener() {
            @Override
            public void onCascadeSelected(String cycleType, String threeCycle) {
                cycle = threeCycle;
                AddDrugAdministrationActivity.this.cycleType = cycleType;
                addDrugCycleName.setText(cycle + AddDrugAdministrationActivity.this.cycleType);
            }
        });
        // 选择已经选择好的之前选择的周期
        cyclePicker.restoreSelection(cycle, cycleType);
        cyclePicker.show();
    }

    /**
     * 计量单位选择器
     */
    public void showMeterPicker() {
        RangePickerDialog meterPicker = new RangePickerDialog(this);
        meterPicker.setValueListener(new RangePickerDialog.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(String startValue, String endValue) {
                // The listener's first value is the unit and the second is the amount, so the
                // label reads amount then unit; the defaults give 1 followed by 片.
                meterValue = endValue;
                meterUnit = startValue;
                meterText = endValue + startValue;
                addDrugMeterName.setText(meterText);
            }
        });
        // 选择已经选择好的之前选择的规格
        meterPicker.restoreSelection(meterValue, meterUnit);
        meterPicker.show();
    }

    /**
     * 数字选择器
     */
    public void showNumberPicker() {
        // Picking a count rebuilds the time rows at once. In edit mode it also marks the count as
        // changed, so the stored times are replaced by defaults.
        ValuePickerDialog numberPicker = new ValuePickerDialog(this);
        numberPicker.setValueListener(new ValuePickerDialog.OnValueSelectedListener() {
            @Override
            public void onValueSelected(String unit, String value) {
                number = value;
                addDrugNumberName.setText(number + "次");
                if (mode == 2) {
                    numberChanged = true;
                }
                refreshTimeViews();
            }
        });
        // 选择已经选择好的之前选择的次数
        numberPicker.restoreSelection(number, "次");
        numberPicker.show();
    }

    /**
     * 时间段选择器
     */
    public void showTimePicker() {
        TimePickerDialog timePicker = new TimePickerDialog(this);
        timePicker.setTimeSelectListener(new TimePickerDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(String hour, String minute) {
                // timeIndex picks the row to update, and an index outside 1 to 5 changes nothing.
                switch (timeIndex) {
                    case 1:
                        addDrugTimeName01.setText(hour + ":" + minute);
                        break;
                    case 2:
                        addDrugTimeName02.setText(hour + ":" + minute);
                        break;
                    case 3:
                        addDrugTimeName03.setText(hour + ":" + minute);
                        break;
                    case 4:
                        addDrugTimeName04.setText(hour + ":" + minute);
                        break;
                    case 5:
                        addDrugTimeName05.setText(hour + ":" + minute);
                        break;
                }
            }
        });
        // 选择已经选择好的之前选择的时间
        String[] s = timeText.split(":");
        // The seed text must contain a colon with text after it, as refreshTimeViews writes it, or
        // reading s[1] throws.
        timePicker.setTime(s[0], s[1]);
        timePicker.show();
    }

    /**
     * 服药次数改变
     */
    public void refreshTimeViews() {
        // The count decides how many of the five rows are visible, and hidden rows are cleared so
        // collectTimeText skips them. Stored times are reused only in edit mode before the count
        // changes; otherwise fixed defaults apply, so three doses give 08:00, 12:00 and 18:00. A
        // count outside 1 to 5 leaves the rows as they were, and a non-numeric count throws.
        int n = Integer.parseInt(number);
        String[] times = new String[5];
        // Stored times are split only when there are several. For a single time, case 1 uses the
        // whole string directly.
        if (!TextUtils.isEmpty(remindTime) && remindTime.contains(",")) {
            times = remindTime.split(",");
        }
        switch (n) {
            case 1:
                if (mode == 2 && !numberChanged) {
                    addDrugTimeName01.setText(remindTime);
                } else {
                    addDrugTimeName01.setText("09:00");
                }
                addDrugTimeName02.setText("");
                addDrugTimeName03.setText("");
                addDrugTimeName04.setText("");
                addDrugTimeName05.setText("");
                addDrugTimeLl01.setVisibility(View.VISIBLE);
                addDrugTimeLl02.setVisibility(View.GONE);
                addDrugTimeLl03.setVisibility(View.GONE);
                addDrugTimeLl04.setVisibility(View.GONE);
                addDrugTimeLl05.setVisibility(View.GONE);
                break;
            case 2:
                if (mode == 2 && !numberChanged) {
                    addDrugTimeName01.setText(times[0]);
                    addDrugTimeName02.setText(times[1]);
                } else {
                    addDrugTimeName01.setText("09:00");
                    addDrugTimeName02.setText("18:00");
                }
                addDrugTimeName03.setText("");
                addDrugTimeName04.setText("");
                addDrugTimeName05.setText("");
                addDrugTimeLl01.setVisibility(View.VISIBLE);
                addDrugTimeLl02.setVisibility(View.VISIBLE);
                addDrugTimeLl03.setVisibility(View.GONE);
                addDrugTimeLl04.setVisibility(View.GONE);
                addDrugTimeLl05.setVisibility(View.GONE);
                break;
            case 3:
                if (mode == 2 && !numberChanged) {
                    addDrugTimeName01.setText(times[0]);
                    addDrugTimeName02.setText(times[1]);
                    addDrugTimeName03.setText(times[2]);
                } else {
                    addDrugTimeName01.setText("08:00");
                    addDrugTimeName02.setText("12:00");
                    addDrugTimeName03.setText("18:00");
                }
                addDrugTimeName04.setText("");
                addDrugTimeName05.setText("");
                addDrugTimeLl01.setVisibility(View.VISIBLE);
                addDrugTimeLl02.setVisibility(View.VISIBLE);
                addDrugTimeLl03.setVisibility(View.VISIBLE);
                addDrugTimeLl04.setVisibility(View.GONE);
                addDrugTimeLl05.setVisibility(View.GONE);
                break;
            case 4:
                if (mode == 2 && !numberChanged) {
                    addDrugTimeName01.setText(times[0]);
                    addDrugTimeName02.setText(times[1]);
                    addDrugTimeName03.setText(times[2]);
                    addDrugTimeName04.setText(times[3]);
                } else {
                    addDrugTimeName01.setText("08:00");
                    addDrugTimeName02.setText("12:00");
                    addDrugTimeName03.setText("16:00");
                    addDrugTimeName04.setText("20:00");
                }
                addDrugTimeName05.setText("");
                addDrugTimeLl01.setVisibility(View.VISIBLE);
                addDrugTimeLl02.setVisibility(View.VISIBLE);
                addDrugTimeLl03.setVisibility(View.VISIBLE);
                addDrugTimeLl04.setVisibility(View.VISIBLE);
                addDrugTimeLl05.setVisibility(View.GONE);
                break;
            case 5:
                if (mode == 2 && !numberChanged) {
                    addDrugTimeName01.setText(times[0]);
                    addDrugTimeName02.setText(times[1]);
                    addDrugTimeName03.setText(times[2]);
                    addDrugTimeName04.setText(times[3]);
                    addDrugTimeName05.setText(times[4]);
                } else {
                    addDrugTimeName01.setText("08:00");
                    addDrugTimeName02.setText("11:00");
                    addDrugTimeName03.setText("14:00");
                    addDrugTimeName04.setText("18:00");
                    addDrugTimeName05.setText("21:00");
                }
                addDrugTimeLl01.setVisibility(View.VISIBLE);
                addDrugTimeLl02.setVisibility(View.VISIBLE);
                addDrugTimeLl03.setVisibility(View.VISIBLE);
                addDrugTimeLl04.setVisibility(View.VISIBLE);
                addDrugTimeLl05.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void collectTimeText() {
        // Joins the non-empty row texts with commas in row order, giving 08:00,12:00,18:00 for
        // three rows; the result becomes remindTime.
        StringBuffer buffer = new StringBuffer();
        String one = addDrugTimeName01.getText().toString();
        String two = addDrugTimeName02.getText().toString();
        String three = addDrugTimeName03.getText().toString();
        String four = addDrugTimeName04.getText().toString();
        String five = addDrugTimeName05.getText().toString();
        if (!TextUtils.isEmpty(one)) {
            buffer.append(one);
        }
        if (!TextUtils.isEmpty(two)) {
            buffer.append(",").append(two);
        }
        if (!TextUtils.isEmpty(three)) {
            buffer.append(",").append(three);
        }
        if (!TextUtils.isEmpty(four)) {
            buffer.append(",").append(four);
        }
        if (!TextUtils.isEmpty(five)) {
            buffer.append(",").append(five);
        }
        remindTime = buffer.toString();
    }

    /**
     * 生成系统日历提醒
     */
    public List<String> computeNotifyIds() {
        // DateUtils.toMillisList expands each reminder time against the start date into a list of
        // instants, and each instant becomes one calendar event.
        int days = DateUtils.multiplyByPeriod(Integer.parseInt(cycle), cycleType);
        List<Long> dateTimeList = new ArrayList<>();
        if (!TextUtils.isEmpty(remindTime) && remindTime.contains(",")){
            String[] times = remindTime.split(",");
            for (int i = 0; i < times.length; i++) {
                dateTimeList.addAll(DateUtils.toMillisList(startTime, times[i]));
            }
        } else {
            dateTimeList.addAll(DateUtils.toMillisList(startTime, remindTime));
        }
        List<CalendarsBean> list = new ArrayList<>();
        for (int i = 0; i < dateTimeList.size(); i++) {
            CalendarsBean bean = new CalendarsBean();
            bean.setTitle(getResources().getString(R.string.app_name) + "服药提醒");
            bean.setDescription(remindPerson + "该服药啦，记得吃药哦！");
            bean.setStartDate_long(dateTimeList.get(i));
            // Each event lasts ten minutes: 10 * 60 * 1000 is 600000 milliseconds.
            bean.setEndDate_long(dateTimeList.get(i) + 10 * 60 * 1000);
            list.add(bean);
        }
        // The day count is passed as text along with the events. The returned ids are what
        // saveRemind joins into notifyId.
        List<String> newIdList = calendarHelper.insertEvents(list, Integer.toString(days));
        return newIdList;
    }

    public void cancelNotify() {
        // Several ids are split on commas and deleted together. Otherwise notifyId is passed as a
        // single id, including when it is empty or null.
        if (!TextUtils.isEmpty(notifyId) && notifyId.contains(",")) {
            String[] ids = notifyId.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                list.add(ids[i]);
            }
            calendarHelper.deleteEvents(list);
        } else {
            calendarHelper.deleteEvent(notifyId);
        }
    }

    /**
     * Joins ids with commas and no trailing comma, so ids 12 and 13 give 12,13; a null or empty
     * list gives an empty string.
     */
    public String joinIds(List<String> ids) {
        StringBuffer buffer = new StringBuffer();
        if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                if (i == ids.size() - 1) {
                    buffer.append(ids.get(i));
                } else {
                    buffer.append(ids.get(i)).append(",");
                }
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data carries a choice, and the request code is not checked. A
        // missing extra sets the person to null.
        if (data != null) {
            switch (resultCode) {
                case 1000:
                    remindPerson = data.getStringExtra("eatmMedicineName");
                    addDrugPersonName.setText(remindPerson);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_reminder";
    }
}
