/*
 * Shows a bottom-sheet dialog that lists a doctor's bookable time slots, lets the user pick one
 * and passes the choice to OrderDocActivity as a JSON string. showForDoctor either shows the
 * dialog at once when slots are already cached in orderItems, or fetches the doctor detail first;
 * fillSchedule then turns the response's schedule entries into DoctorOrderInfo rows and shows the
 * dialog. The views exist only after the first show runs onCreate, so code that runs earlier only
 * fills orderItems, and initViews later copies them into the adapter. The inner adapter tracks the
 * selected row, which confirmOrder reads when the confirm button is tapped.
 */
package com.caldenex.askxywy.domain.orderdoctor.timeslot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderDocActivity;
import com.caldenex.askxywy.domain.orderdoctor.model.DoctorOrderInfo;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ScreenUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.BookingEntity;
import com.caldenex.util.DensityUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTimeDialog extends Dialog {
    /**
     * Height in dp, converted to pixels through DensityUtil in onCreate so the sheet keeps the
     * same physical size across screen densities.
     */
    private final int dialogHeightDp = 304;
    private Context context;
    private RecyclerView recyclerView;
    private TimeSlotAdapter adapter;
    /**
     * Slot cache shared by fillSchedule, initViews and showForDoctor; once it is non-empty,
     * showForDoctor skips the network request and shows these rows again.
     */
    List<DoctorOrderInfo> orderItems = new ArrayList<DoctorOrderInfo>();
    private String docId;
    /**
     * Created in the constructor but not shown; showForDoctor shows it for the length of the
     * request, and the response callback dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Stays null until onCreate has run, which is why fillSchedule and showEmptyState check it
     * before use.
     */
    private RelativeLayout noDataLayout;

    public OrderTimeDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        loadingDialog = DialogUtils.createUnshownLoadingDialog(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_order_time_dialog);
        // Touches outside the sheet are ignored; the close and confirm buttons are what dismiss
        // it.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setWindowAnimations(R.style.OrderTimeDialogWindowAnim); //设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // With full screen width and bottom gravity, the window sits as a fixed-height panel along
        // the bottom edge.
        wl.height = DensityUtil.dip2px(context, dialogHeightDp);
        wl.width = ScreenUtil.getScreenWidth(context);
        wl.gravity = Gravity.BOTTOM;

        window.setAttributes(wl);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.ordertime_dialog_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TimeSlotAdapter();
        recyclerView.setAdapter(adapter);
        noDataLayout = (RelativeLayout) findViewById(R.id.ordertime_dialog_nodata_layout);
        // Picks up slots that fillSchedule stored before the dialog existed, because at that time
        // the adapter was still null.
        adapter.setItems(orderItems);
        adapter.notifyDataSetChanged();
    }

    private void bindClickListeners() {
        findViewById(R.id.ordertime_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(context, "b_dochome_yyghlist_close");
                dismiss();
            }
        });
        findViewById(R.id.ordertime_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(context, "b_dochome_yyghlist_next");
                confirmOrder();
            }
        });
    }

    /**
     * The JSON keys draw on fields that fillSchedule filled under other names: patientName holds
     * the slot type, orderId its title, doctorName its id and doctorTitle its date. docId comes
     * from showForDoctor.
     */
    private void confirmOrder() {
        DoctorOrderInfo selectedItem = adapter.getSelectedItem();
        if (selectedItem != null) {

            JSONObject param;
            try {
                param = new JSONObject();
                param.put("appointmentType", selectedItem.getPatientName());
                param.put("data", selectedItem.getOrderId());
                param.put("dataId", selectedItem.getDoctorName());
                param.put("timestamp", selectedItem.getDoctorTitle());
                param.put("doctType", "a");
                param.put("docId", docId);

                String jsonParam = param.toString();
                OrderDocActivity.start(this.context, jsonParam);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Reached whether or not a slot was selected and whether building the JSON succeeded, so
        // confirm always closes the dialog.
        dismiss();
    }


    /**
     * Holds its own copy of the slots and a single selection by position. selectedPosition starts
     * at 0, so the first slot is preselected and confirmOrder gets it even if the user never taps
     * a row.
     */
    class TimeSlotAdapter extends RecyclerView.Adapter {

        private int selectedPosition = 0;
        /**
         * Row currently showing the checked icon, recorded during binding so a click can uncheck
         * it at once.
         */
        private TimeSlotViewHolder selectedHolder;

        private List<DoctorOrderInfo> items = new ArrayList<DoctorOrderInfo>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TimeSlotViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public TimeSlotViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout_ attributes on the item's root are not
            // applied.
            return new TimeSlotViewHolder(View.inflate(context, R.layout.item_ordertime_dialog, null));
        }

        public void bindItem(final TimeSlotViewHolder holder, final int position) {
            DoctorOrderInfo info = null;
            // Selection icons are only set when there are rows; with an empty list getItemCount is
            // 0 and binding does not normally happen.
            if (items.size() > 0) {
                info = items.get(position);
                if (position == selectedPosition) {
                    holder.selectIcon.setImageResource(R.drawable.ordertime_dialog_select);
                    selectedHolder = holder;
                } else {
                    holder.selectIcon.setImageResource(R.drawable.ordertime_dialog_unselect);
                }
            }
            if (info != null) {
                if (info.getOrderId() != null) {
                    // The visible text is the slot's title, which fillSchedule stored in orderId.
                    holder.timeText.setText(info.getOrderId());
                } else {
                    holder.timeText.setText("");
                }

                // position is captured when the row is bound; the notifyDataSetChanged in the
                // click rebinds every row, so listeners and icons are refreshed from
                // selectedPosition.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackEvent(context, "b_dochome_yyghlist");
                        // Swapping the two icons by hand gives immediate feedback before the full
                        // rebind applies the same state.
                        holder.selectIcon.setImageResource(R.drawable.ordertime_dialog_select);
                        selectedHolder.selectIcon.setImageResource(R.drawable.ordertime_dialog_unselect);
                        selectedPosition = position;
                        selectedHolder = holder;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Returns null for an empty list, in which case confirmOrder only dismisses.
         */
        public DoctorOrderInfo getSelectedItem() {
            if (items != null && items.size() > 0) {
                return items.get(selectedPosition);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Both branches clear the internal list first, so null or empty input leaves the adapter
         * with no rows; otherwise the given items are copied in.
         */
        public void setItems(List<DoctorOrderInfo> items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                this.items.clear();
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Records docId for confirmOrder to send later, then decides between showing cached slots and
     * fetching them.
     */
    public void showForDoctor(String docId) {
        AnalyticsTracker.trackEvent(context, "p_dochome_yyghlist");
        this.docId = docId;
        if (orderItems.size() > 0) {
            this.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            XywyApi.getDoctorDetail(docId, new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    // The loading dialog is closed before the result is handled, on success and on
                    // failure alike.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (RequestHelper.checkResponse(getContext(), baseData, true)) {
                        fillSchedule(baseData);
                    } else {
                        // On failure the empty-state view is revealed only if the dialog has
                        // already been created, and a non-empty server message is toasted; this
                        // branch does not call show.
                        showEmptyState(baseData);
                        String msg = baseData == null ? null : baseData.getMsg();
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(XywyApp.getAppContext(), msg);
                        }
                    }
                }

            }, "");
        }
    }

    /**
     * Maps each schedule entry into a DoctorOrderInfo and keeps it only if its already_num (stored
     * in patientPhone) is "1". For example, entries with "1", "0" and "1" give two rows. It ends
     * with show, which on the first call triggers onCreate.
     */
    public void fillSchedule(BaseData scheduleInfo) {
        BookingEntity bookingEntity = (BookingEntity) scheduleInfo.getData();
        List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> rdtime = bookingEntity.getData().getSchedule().getRdtime();

        DoctorOrderInfo orderInfo = null;
        List<DoctorOrderInfo> validList = new ArrayList<DoctorOrderInfo>();
        if (rdtime != null && rdtime.size() > 0) {
            for (BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity scheduleTimeInfo : rdtime) {
                orderInfo = new DoctorOrderInfo();
                orderInfo.setVisitTime(scheduleTimeInfo.getAddress());
                orderInfo.setPatientPhone(scheduleTimeInfo.getAlready_num());
                orderInfo.setPayType(scheduleTimeInfo.getAmount());
                orderInfo.setDoctorTitle(scheduleTimeInfo.getDate());
                orderInfo.setDepartmentName(scheduleTimeInfo.getHalfday());
                orderInfo.setDoctorName(scheduleTimeInfo.getId());
                orderInfo.setSymptom(scheduleTimeInfo.getMoney());
                orderInfo.setPrice(scheduleTimeInfo.getMsg());
                orderInfo.setStatus(scheduleTimeInfo.getState());
                orderInfo.setRemark(scheduleTimeInfo.getSurplus());
                orderInfo.setOrderId(scheduleTimeInfo.getTitle());
                orderInfo.setPatientName(scheduleTimeInfo.getType());
                orderInfo.setHospitalName(scheduleTimeInfo.getWeek());

                if (orderInfo.getPatientPhone() != null && "1".equals(orderInfo.getPatientPhone())) {
                    validList.add(orderInfo);
                }

            }
        }
        // The cache is replaced only when at least one slot passed the filter, so an empty result
        // leaves earlier slots in orderItems.
        if (validList.size() > 0) {
            orderItems.clear();
            orderItems.addAll(validList);
            if (adapter != null) {
                adapter.setItems(orderItems);
            }
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        // Shown in both branches, so an empty schedule still opens the dialog.
        show();
    }

    public void showEmptyState(BaseData scheduleInfo) {
        // the layout only exists once the dialog has been created
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's time text and selection icon once, when the holder is created, so binding
     * only has to set their contents.
     */
    class TimeSlotViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView timeText;
        public ImageView selectIcon;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            timeText = (TextView) rootView.findViewById(R.id.item_ordertime_text);

            selectIcon = (ImageView) rootView.findViewById(R.id.item_ordertime_select);
        }

    }


}
