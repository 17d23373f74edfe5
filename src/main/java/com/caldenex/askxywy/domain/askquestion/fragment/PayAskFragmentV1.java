/*
 * Shows the user's questions as a paged list, loaded from XywyApi.getQuestionList ten rows at a
 * time, with each server row converted to a QuestionInfo and bound into RecyclerView rows wrapped
 * by a LoadMoreAdapter. The base fragment drives the flow: onResume resets pageIndex to 1 and
 * calls requestData, the first page lands in onDataLoaded and replaces the rows, and later pages
 * land in onLoadMoreData and are appended. Each row's header depends on the question type and its
 * status label on the status code. Taps on the status label or the row body open payment, rating,
 * editing or asking screens, and createOrder handles paying for a type 3 question. The three
 * request tags are shared with onDestroy, which cancels them.
 */
package com.caldenex.askxywy.domain.askquestion.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.AskQuestionActivityV1;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.activity.UpdateQuestionActivityV1;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.model.QuestionInfo;
import com.caldenex.askxywy.domain.base.BaseFragmentV1;
import com.caldenex.askxywy.domain.estimate.activity.DoctorServiceEstimateActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.model.entity.Queslist1708EntityV1;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class PayAskFragmentV1 extends BaseFragmentV1 implements View.OnClickListener
{
    /**
     * Page number the next request will ask for. It is reset to 1 on resume, set to 2 after a
     * non-empty first page, and incremented after each non-empty load-more page, so page 1 and
     * then a load-more leaves it at 3.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    /**
     * Wraps adapter and is what the RecyclerView actually holds, so change notifications after
     * adapter updates are also sent through this wrapper.
     */
    private LoadMoreAdapter listAdapter;
    private PayQuestionAdapter adapter;
    private View emptyHint;
    /**
     * Callback from the most recent requestData call, kept so that onResume can start a fresh
     * first-page request with it.
     */
    private ResponseCallback requestCallback;
    /**
     * Each request kind carries its own tag object so that onDestroy can cancel it by identity.
     * Initial loads use initialTag and load-more pages use loadMoreTag.
     */
    private Object     initialTag   = new Object();
    private Object     loadMoreTag  = new Object();
    private Object payTag = new Object();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quick_ask_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroy()
    {
        // Cancels pending requests for all three tags before the fragment is torn down.
        RequestManager.cancelRequest(initialTag);
        RequestManager.cancelRequest(loadMoreTag);
        RequestManager.cancelRequest(payTag);
        super.onDestroy();
    }

    @Override
    public void initView(View parentView)
    {
        // Builds the list as a vertical LinearLayoutManager list, with the row adapter placed
        // inside a LoadMoreAdapter that getLoadMoreController hands to the base class.
        recyclerView = (RecyclerView) parentView.findViewById(R.id.mainLV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PayQuestionAdapter();
        listAdapter = new LoadMoreAdapter<>(adapter, recyclerView);
        recyclerView.setAdapter(listAdapter);
        emptyHint = parentView.findViewById(R.id.my_question_empty_hint);
        // The no-data layout is the only view wired to this fragment's onClick.
        parentView.findViewById(R.id.mine_qa_no_data_layout).setOnClickListener(this);
    }

    @Override
    public void setupViews(View parentView)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every return to the fragment reloads from page 1, so the rows are rebuilt instead of
        // appended after the user comes back from a screen a row opened.
        pageIndex = 1;
        // The dialog is shown only if the base class has created one and it is not already on
        // screen, which avoids calling show twice.
        if(loadingDialog != null && !loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        requestData(requestCallback);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(id == R.id.mine_qa_no_data_layout)
        {
            SpecialDocVisitActivity.start(getActivity());
        }
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public Dialog createLoadingDialog()
    {
        // The dialog is created unshown; onResume and createOrder decide when it appears.
        return DialogUtils.createUnshownLoadingDialog(getContext());
    }

    @Override
    public void requestData(ResponseCallback callback)
    {
        // The callback is stored before the request starts so that onResume can repeat the call.
        // The page size is always the string "10".
        requestCallback = callback;
        XywyApi.getQuestionList(String.valueOf(pageIndex), "10", callback, initialTag, Queslist1708EntityV1.class);
    }

    @Override
    public void onDataLoaded(BaseData data)
    {
        // Assumes the response holds data with a new_ques section; only the list inside it is
        // checked for null.
        Queslist1708EntityV1 questions = (Queslist1708EntityV1)data.getData();
        List<Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX> lists = questions.getData().getNew_ques().getList();
        if(lists != null && lists.size() > 0)
        {
            // A non-empty first page replaces every row and hides the empty hint. pageIndex
            // becomes 2 because page 1 has just been consumed.
            adapter.setData(toModels(questions));
            emptyHint.setVisibility(View.GONE);
            pageIndex = 2;
            listAdapter.notifyDataSetChanged();
        }
        else
        {
            // An empty first page turns load-more off and shows the hint, but does not clear the
            // adapter, so rows from an earlier load stay in place behind it.
            updateLoadMore(false);
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshed(BaseData data)
    {

    }

    @Override
    public void onContentReady()
    {
        emptyHint.setVisibility(View.GONE);
    }

    @Override
    public void onDataFailed(BaseData data)
    {
        // On failure only the empty hint is shown; existing rows and pageIndex are left as they
        // were.
        emptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData(ResponseCallback callback)
    {

    }

    @Override
    public PullToRefreshView getRefreshView()
    {
        return null;
    }

    @Override
    public LoadMoreAdapter getLoadMoreController()
    {
        // Returns the wrapper so that the base class can switch the load-more footer on or off
        // through updateLoadMore.
        return listAdapter;
    }

    @Override
    public void loadMore(ResponseCallback callback)
    {
        // Requests whatever page pageIndex currently names, under its own tag so that it can be
        // cancelled apart from the initial load.
        XywyApi.getQuestionList(String.valueOf(pageIndex), "10", callback, loadMoreTag, Queslist1708EntityV1.class);
    }

    @Override
    public void onLoadMoreData(BaseData data)
    {
        Queslist1708EntityV1 questions = (Queslist1708EntityV1)data.getData();
        List<Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX> lists = questions.getData().getNew_ques().getList();
        if(lists != null && lists.size() > 0)
        {
            adapter.appendData(toModels(questions));
            // pageIndex moves forward only when the page had rows. An empty page keeps the index
            // and turns load-more off, so no further page is requested.
            pageIndex++;
            listAdapter.notifyDataSetChanged();
        }
        else
        {
            updateLoadMore(false);
        }
    }

    /**
     * Copies server rows into QuestionInfo objects. The QuestionInfo setters are used as slots for
     * other data, so each later read must follow the mapping set up below rather than the getter
     * names.
     */
    private List<QuestionInfo> toModels(Queslist1708EntityV1 questions)
    {
        List<QuestionInfo> list = new ArrayList<>();
        QuestionInfo info;
        for(Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX bean : questions.getData().getNew_ques().getList())
        {
            info = new QuestionInfo();
            // Mapping: title holds is_read, content holds createtime, askerAvatar holds the
            // message text, picUrl holds the order id, time holds qid, askerName holds the status
            // code as a string, price holds the doctor id (did), and orderId holds the price.
            info.setTitle(bean.getIs_read());
            info.setContent(bean.getCreatetime());
            info.setAskerAvatar(bean.getMessage());
            info.setPicUrl(bean.getOrderid());
            info.setTime(bean.getQid());
            info.setAskerName(String.valueOf(bean.getStatus()));
            info.setPrice(bean.getDid());
            info.setOrderId(bean.getPrice());
            // A null or non-numeric type makes Integer.parseInt throw NumberFormatException, which
            // aborts the conversion of the whole page.
            info.setType(Integer.parseInt(bean.getType()));
            // doctorAvatar holds the patient age, doctorName holds the patient sex, and status
            // holds the patient name.
            info.setDoctorAvatar(bean.getPatient_age());
            info.setDoctorName(bean.getPatient_sex());
            info.setStatus(bean.getPatient_name());
            // count is set only when repliesNum is present, and a non-numeric value throws as with
            // type.
            if(bean.getRepliesNum() != null)
            {
                info.setCount(Integer.parseInt(bean.getRepliesNum()));
            }
            // When doctor_info is present: sex holds the doctor name, questionId holds the doctor
            // photo, hospital holds the department, and age holds the hospital name.
            if(bean.getDoctor_info() != null)
            {
                info.setSex(bean.getDoctor_info().getName());
                info.setQuestionId(bean.getDoctor_info().getPhoto());
                info.setHospital(bean.getDoctor_info().getDepart());
                info.setAge(bean.getDoctor_info().getHos_name());
            }
            list.add(info);
        }
        return list;
    }

    /**
     * Single-view-type adapter over an in-memory list of QuestionInfo, filled by setData and
     * appendData.
     */
    class PayQuestionAdapter extends RecyclerView.Adapter<PayQuestionViewHolder>
    {
        private List<QuestionInfo> questions = new ArrayList<>();
        @Override
        public int getItemViewType(int position)
        {
            return 0;
        }

        @Override
        public PayQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = View.inflate(getContext(), getLayoutId(viewType), null);
            PayQuestionViewHolder holder = new PayQuestionViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final PayQuestionViewHolder holder, final int position)
        {
            // The red point is hidden on every bind, whatever the row data.
            final QuestionInfo info = questions.get(position);
            holder.redPoint.setVisibility(View.GONE);
            // content holds the creation time. Month, day, hour and minute are each zero-padded to
            // two digits, so month 3, day 7 and 9:05 display as "03-07" and "09:05".
            String orderTime = info.getContent();
            if(orderTime != null && orderTime.length() > 0)
            {
                int month = DateUtil.getMonth(orderTime);
                int day = DateUtil.getDayOfMonth(orderTime);
                int h = DateUtil.getHourOfDay(orderTime);
                int m = DateUtil.getMinuteOfHour(orderTime);
                String mon = null;
                String dz = null;
                String hour = null;
                String minute = null;
                if(month < 10)
                {
                    mon = "0" + String.valueOf(month);
                }
                else
                {
                    mon = String.valueOf(month);
                }

                if(day < 10)
                {
                    dz = "0" + String.valueOf(day);
                }
                else
                {
                    dz = String.valueOf(day);
                }

                if(h < 10)
                {
                    hour = "0" + String.valueOf(h);
                }
                else
                {
                    hour = String.valueOf(h);
                }

                if(m < 10)
                {
                    minute = "0" + String.valueOf(m);
                }
                else
                {
                    minute = String.valueOf(m);
                }

                mon = mon + "-" + dz;
                String dayHour = hour + ":" + minute;
                holder.createDay.setText(mon);
                holder.createTime.setText(dayHour);
            }
            else
            {
                // Holders are recycled, so an empty time must overwrite the text left by the
                // previous row.
                holder.createDay.setText("");
                holder.createTime.setText("");
            }


            // askerAvatar holds the question message, which goes into the content line.
            if(info.getAskerAvatar() != null && info.getAskerAvatar().length() > 0)
            {
                holder.content.setText(info.getAskerAvatar());
            }
            else
            {
                holder.content.setText("");
            }

            // The patient line is the patient name (status slot) followed by two spaces and the
            // age (doctorAvatar slot). When the name is null the age is skipped as well.
            String patient = "";
            if(info.getStatus() == null)
            {
                patient = "";
            }
            else
            {
                if(info.getStatus() != null && info.getStatus().length() > 0)
                {
                    patient = patient + info.getStatus();
                }

                if(info.getDoctorName() != null && info.getDoctorName().length() > 0)
                {
                    if("1".equals(info.getDoctorName()))
                    {
                        patient = patient + "";
                    }
                    else
                    {
                        patient = patient + "";
                    }
                }
                if(info.getDoctorAvatar() != null && info.getDoctorAvatar().length() > 0)
                {
                    patient = patient + "  " + info.getDoctorAvatar() + "";
                }
            }

            if(patient.length() > 0)
            {
                patient = "" + patient;
            }
            holder.patient.setText(patient);
            // The header is chosen by type; types other than 1, 2 and 3 leave the header views as
            // a recycled holder left them.
            int type = info.getType();
            if(type == 1)
            {
                holder.type.setText("");
                // For type 1 the default image and fixed label are used when the doctor name (sex
                // slot) is missing, or when the status is neither "2" nor "6" and there are no
                // replies. For example, a named doctor with status "3" and count 0 still gets the
                // default header.
                if(info.getSex() == null || info.getSex().length() <= 0 || !("2".equals(info.getAskerName()) || info.getCount() > 0 || "6".equals(info.getAskerName())))
                {
                    holder.docHead.setImageResource(R.drawable.twzx_2x);
                    holder.docName.setText("免费问诊医生");
                    holder.docSubject.setVisibility(View.GONE);
                }
                else
                {
                    if(info.getQuestionId() != null && info.getQuestionId().length() > 0)
                    {
                        ImageDisplayHelper.getInstance().displayDefault(info.getQuestionId(), holder.docHead);
                    }
                    else
                    {
                        holder.docHead.setImageResource(R.drawable.twzx_2x);
                    }
                    if(info.getSex() != null && info.getSex().length() > 0)
                    {
                        holder.docName.setText(info.getSex());
                    }
                    else
                    {
                        holder.docName.setText("");
                    }
                    if(info.getHospital() != null && info.getHospital().length() > 0)
                    {
                        holder.docSubject.setVisibility(View.VISIBLE);
                        holder.docSubject.setText(info.getHospital());
                    }
                    else
                    {
                        holder.docSubject.setVisibility(View.GONE);
                    }
                }
                // Type 1 rows never show a price.
                holder.money.setVisibility(View.GONE);
            }
            else if(type == 2)
            {
                holder.type.setText("");
                // Same rule as type 1, except status "6" does not qualify, so only status "2" or a
                // positive reply count reveals the doctor.
                if(info.getSex() == null || info.getSex().length() <= 0 || !("2".equals(info.getAskerName()) || info.getCount() > 0))
                {
                    holder.docHead.setImageResource(R.drawable.twzx_2x);
                    // Price comes from the orderId slot and defaults to 3 when missing. The values
                    // 3, 5 and 10 each pick a fixed label and any other value picks a fourth, so
                    // "5.00" parses to 5.0 and gets the second label. A non-numeric price throws
                    // NumberFormatException.
                    float price = 3;
                    if(info.getOrderId() != null && info.getOrderId().length() > 0)
                    {
                        price = Float.parseFloat(info.getOrderId());
                    }
                    String title = price == 3 ? "系统随机指派医生" : (price == 5 ? "二甲以上医生" : (price == 10 ? "三甲以上医生" : "悬赏问诊医生"));
                    holder.docName.setText(title);
                    holder.docSubject.setVisibility(View.GONE);
                }
                else
                {
                    if(info.getQuestionId() != null && info.getQuestionId().length() > 0)
                    {
                        ImageDisplayHelper.getInstance().displayDefault(info.getQuestionId(), holder.docHead);
                    }
                    else
                    {
                        holder.docHead.setImageResource(R.drawable.twzx_2x);
                    }
                    if(info.getSex() != null && info.getSex().length() > 0)
                    {
                        holder.docName.setText(info.getSex());
                    }
                    else
                    {
                        holder.docName.setText("");
                    }
                    if(info.getHospital() != null && info.getHospital().length() > 0)
                    {
                        holder.docSubject.setVisibility(View.VISIBLE);
                        holder.docSubject.setText(info.getHospital());
                    }
                    else
                    {
                        holder.docSubject.setVisibility(View.GONE);
                    }
                }
                if(info.getOrderId() != null && info.getOrderId().length() > 0)
                {
                    holder.money.setVisibility(View.VISIBLE);
                    holder.money.setText(info.getOrderId() + "");
                }
            }
            else if(type == 3)
            {
                holder.type.setText("");
                if(info.getQuestionId() != null && info.getQuestionId().length() > 0)
                {
                    ImageDisplayHelper.getInstance().displayDefault(info.getQuestionId(), holder.docHead);
                }
                else
                {
                    holder.docHead.setImageResource(R.drawable.twzx_2x);
                }
                if(info.getSex() != null && info.getSex().length() > 0)
                {
                    holder.docName.setText(info.getSex());
                }
                else
                {
                    holder.docName.setText("");
                }
                if(info.getHospital() != null && info.getHospital().length() > 0)
                {
                    holder.docSubject.setVisibility(View.VISIBLE);
                    holder.docSubject.setText(info.getHospital());
                }
                else
                {
                    holder.docSubject.setVisibility(View.GONE);
                }
                if(info.getOrderId() != null && info.getOrderId().length() > 0)
                {
                    holder.money.setVisibility(View.VISIBLE);
                    holder.money.setText(info.getOrderId() + "");
                }
            }

            // Set only in the status "8" branch below and later read by the row-body click
            // listener.
            boolean isThirdPartyFree = false;
            // The status code in the askerName slot picks the label text, text color and
            // background. Codes 1, 7 and 8 also rewrite the content line set earlier, and codes
            // outside 1–15 leave the label as it was.
            if("1".equals(info.getAskerName()))
            {
                holder.status.setText("");
                if(info.getAskerAvatar() != null && info.getAskerAvatar().length() != 0 && (!info.getAskerAvatar().contains("") || !info.getAskerAvatar().contains("")))
                {
                    holder.content.setText(info.getAskerAvatar());
                }
                else
                {
                    holder.content.setText("");
                }
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.drawable.bg_rect_2_fc5348);
            }
            else if("2".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("3".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.drawable.bg_rect_2_01c8aa);
            }
            else if("4".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("5".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("6".equals(info.getAskerName()))
            {
                // Status 6 picks its label text by whether the question is type 1.
                if(1 == info.getType())
                {
                    holder.status.setText("");
                }
                else
                {
                    holder.status.setText("");
                }
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("7".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.drawable.bg_rect_2_01c8aa);
                holder.content.setText("");
            }
            else if("8".equals(info.getAskerName()))
            {
                // The flag depends on the message text (askerAvatar slot) and decides the mark
                // passed on when the row body is tapped.
                isThirdPartyFree = info.getAskerAvatar() != null && info.getAskerAvatar().contains("") && info.getAskerAvatar().contains("");
                if(isThirdPartyFree)
                {
                    holder.content.setText("");
                }
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("9".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("10".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("11".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("12".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("13".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("14".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }
            else if("15".equals(info.getAskerName()))
            {
                holder.status.setText("");
                holder.status.setTextColor(Color.parseColor(""));
                holder.status.setBackgroundResource(R.color.white);
            }

            // Status-label taps act only for codes 1, 3 and 7; other codes ignore the tap.
            holder.itemView.findViewById(R.id.status).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if("1".equals(info.getAskerName()))
                    {
                        if(info.getType() == 3)
                        {
                            // Type 3 payment needs a non-empty doctor id (price slot) and a
                            // non-null price (orderId slot). These reach createOrder as its
                            // docPrice and questionId arguments.
                            if(info.getPrice() != null && info.getPrice().length() > 0 && info.getOrderId() != null)
                            {
                                createOrder(info.getPrice(), info.getOrderId(), info.getSex(), info.getQuestionId());
                            }
                        }
                        else if(info.getType() == 2)
                        {
                            // Type 2 payment passes the order id (picUrl slot) and the price
                            // (orderId slot).
                            AskQuestionPayUtil.payInquiryDefaultDoctor(getActivity(), info.getPicUrl(), info.getOrderId(), 1);
                        }
                    }
                    else if("3".equals(info.getAskerName()))
                    {
                        // Opens the rating screen with qid (time slot), doctor id, doctor name and
                        // photo.
                        DoctorServiceEstimateActivity.start(getActivity(), info.getTime(), info.getPrice(), info.getSex(), info.getQuestionId(), 0);
                    }
                    else if("7".equals(info.getAskerName()))
                    {
                        if(info.getPicUrl() != null && info.getPicUrl().length() > 0)
                        {
                            // The DoctorBean is rebuilt from the slots: hospital comes from age
                            // (hos_name) and subject from hospital (department). The same
                            // construction appears in the row-body listener.
                            DoctorBean bean = new DoctorBean();
                            bean.setDoctor_id(info.getPrice());
                            bean.setPrice(info.getOrderId());
                            bean.setName(info.getSex());
                            bean.setHospital(info.getAge());
                            bean.setSubject(info.getHospital());
                            bean.setJob(info.getDepartment());
                            bean.setPhoto(info.getQuestionId());
                            UpdateQuestionActivityV1.start(getActivity(), info.getPicUrl(), bean);
                        }
                    }
                }
            });

            // The listener needs an effectively final value, so the flag is copied first.
            final boolean temp = isThirdPartyFree;
            holder.itemView.findViewById(R.id.bottom_content).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Marks the in-memory row as read (title holds is_read). Nothing here rebinds
                    // the row or sends the change to the server.
                    info.setTitle("1");
                    // Status 7 opens the editing screen, just like the status-label tap. The null
                    // checks come after "0".equals, which is safe on null, so a missing qid or
                    // order id falls into the branch that starts AskQuestionActivityV1 without a
                    // question.
                    if("7".equals(info.getAskerName()))
                    {
                        if(info.getPicUrl() != null && info.getPicUrl().length() > 0)
                        {
                            DoctorBean bean = new DoctorBean();
                            bean.setDoctor_id(info.getPrice());
                            bean.setPrice(info.getOrderId());
                            bean.setName(info.getSex());
                            bean.setHospital(info.getAge());
                            bean.setSubject(info.getHospital());
                            bean.setJob(info.getDepartment());
                            bean.setPhoto(info.getQuestionId());
                            UpdateQuestionActivityV1.start(getActivity(), info.getPicUrl(), bean);
                        }
                    }
                    else if("0".equals(info.getTime()) || info.getTime() == null || info.getPicUrl() == null)
                    {
                        DoctorBean bean = new DoctorBean();
                        bean.setDoctor_id(info.getPrice());
                        bean.setPrice(info.getOrderId());
                        bean.setName(info.getSex());
                        bean.setHospital(info.getAge());
                        bean.setSubject(info.getHospital());
                        bean.setJob(info.getDepartment());
                        bean.setPhoto(info.getQuestionId());
                        // Mark is "4" only for rows whose status-8 check set the flag; every other
                        // row passes null.
                        String mark = temp ? "4" : null;
                        AskQuestionActivityV1.startWithDoctor(getActivity(), bean, info.getType(), info.getAskerName(), info.getPicUrl(), mark);
                    }
                    else
                    {
                        DoctorBean bean = new DoctorBean();
                        bean.setDoctor_id(info.getPrice());
                        bean.setPrice(info.getOrderId());
                        bean.setName(info.getSex());
                        bean.setHospital(info.getAge());
                        bean.setSubject(info.getHospital());
                        bean.setJob(info.getDepartment());
                        bean.setPhoto(info.getQuestionId());
                        String mark = temp ? "4" : null;
                        // With both qid and order id known, the question is opened with them plus
                        // the doctor, type, status code and mark.
                        AskQuestionActivityV1.start(getActivity(), info.getTime(), info.getPicUrl(), bean, info.getType(), info.getAskerName(), mark);
                    }
                }
            });
        }

        /**
         * viewType is ignored; every row uses the same item layout.
         */
        private int getLayoutId(int viewType)
        {
            return R.layout.layout_item_pay_question_list;
        }

        @Override
        public int getItemCount()
        {
            return questions.size();
        }

        /**
         * Replaces the rows with the given list. A null or empty list clears them, which is what
         * an empty first page would need.
         */
        public void setData(List<QuestionInfo> list)
        {
            if(list != null && list.size() > 0)
            {
                questions.clear();
                questions.addAll(list);
                notifyDataSetChanged();
            }
            else
            {
                questions.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Adds rows at the end; a null or empty list leaves the adapter unchanged and sends no
         * notification.
         */
        public void appendData(List<QuestionInfo> list)
        {
            if(list != null && list.size() > 0)
            {
                questions.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up each row's views once so that binds do not search the view tree.
     */
    class PayQuestionViewHolder extends RecyclerView.ViewHolder
    {
        public TextView createTime;
        public TextView createDay;
        public TextView money;
        public TextView status;
        public TextView content;
        public TextView patient;
        public TextView docName;
        public TextView docSubject;
        public ImageView docHead;
        public TextView type;
        public View itemView;
        public ImageView redPoint;

        public PayQuestionViewHolder(View itemView)
        {
            super(itemView);
            // Holds the same view as RecyclerView.ViewHolder's own itemView, which this field
            // hides.
            this.itemView = itemView;
            createTime = (TextView) itemView.findViewById(R.id.item_my_qa_create_time);
            createDay = (TextView) itemView.findViewById(R.id.item_my_qa_create_day);
            money = (TextView) itemView.findViewById(R.id.money);
            status = (TextView) itemView.findViewById(R.id.status);
            content = (TextView) itemView.findViewById(R.id.content);
            patient = (TextView) itemView.findViewById(R.id.patient);
            docName = (TextView) itemView.findViewById(R.id.doc_name);
            docSubject = (TextView) itemView.findViewById(R.id.doc_subject);
            docHead = (ImageView) itemView.findViewById(R.id.doc_head);
            type = (TextView) itemView.findViewById(R.id.type);
            redPoint = (ImageView) itemView.findViewById(R.id.redpoint);
        }
    }

    /**
     * Pays for a type 3 question. Without a login it only opens LoginActivity, and the user must
     * tap again afterwards. With a login it shows the loading dialog and asks the server for an
     * order for this doctor and price.
     */
    private void createOrder(String docPrice, final String questionId, final String name, final String avatar)
    {
        if(!UserManager.getInstance().isLoggedIn())
        {
            LoginActivity.startWithAction(getActivity(), "navigator_activity_finish");
        }
        else
        {
            if(loadingDialog != null)
            {
                loadingDialog.show();
            }

            XywyApi.getQuestionOrders(docPrice, questionId, new ResponseCallback()
            {
                @Override
                public void onResponse(BaseData data)
                {
                    if (loadingDialog != null) {
                        // The dialog is dismissed before anything else so that it closes on both
                        // success and failure.
                        loadingDialog.dismiss();
                    }

                    if (RequestHelper.checkResponse(XywyApp.getAppContext(), data, true)) {
                        QuesOrders1715Entity entity = (QuesOrders1715Entity) data.getData();
                        // Status "2" means an order for this doctor already exists, so the user
                        // gets a toast instead of a second payment.
                        if("2".equals(entity.getData().getStatus()))
                        {
                            ToastUtils.showLong(XywyApp.getAppContext(), "已存在该医生订单，请去我的问题列表查看");
                        }
                        else
                        {
                            // Pays with the order id returned by the server, along with the
                            // questionId argument and the doctor name and photo passed in.
                            AskQuestionPayUtil.payInquiryV2Full(getActivity(), entity.getData().getOrder_id(), questionId, 1, name, avatar, "");
                        }
                    } else {
                        // On a failed check the server's message is shown only if it is non-empty;
                        // otherwise the failure is silent apart from the closed dialog.
                        String msg = data.getMsg();
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(getActivity(), msg);
                        }
                    }
                }
            }, "");
        }
    }
}
