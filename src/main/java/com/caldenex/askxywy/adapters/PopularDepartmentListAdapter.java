/*
 * Shows DoctorBean rows in a ListView, each with photo, name, title, department, hospital, prices,
 * service count, a star marker, a score and a call-now text. Rows are inflated once and reused
 * through a ViewHolder stored as the view's tag, and each bind sets a value or visibility on every
 * view. Tapping call-now sends a logged-out user to LoginActivity. Otherwise it requests question
 * orders for that doctor and, depending on the returned status and price, shows a message, opens
 * the question list or starts payment.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class PopularDepartmentListAdapter extends BaseAdapter {

    /**
     * The constructor copies the given beans into this list, so later changes to the caller's list
     * do not reach the adapter; a null argument leaves it empty.
     */
    private ArrayList<DoctorBean> doctors = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getDoctor(position);
    }

    private Context context;

    public PopularDepartmentListAdapter(List<DoctorBean> doctorBeans, Context context) {
        if (doctorBeans != null)
            doctors.addAll(doctorBeans);
        this.context = context;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    public DoctorBean getDoctor(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView inflates a new row and stores its holder as the tag; otherwise the tag is
     * read back, which requires every view passed in to have come from this method.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final DoctorBean doctor = doctors.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_hot_doc_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The default header is set first, so a reused row shows it until the photo load replaces
        // it, and keeps it when the photo is empty.
        viewHolder.mHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fam_header));

        if (!TextUtils.isEmpty(doctor.getPhoto())) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), viewHolder.mHeadImg);
        }
        viewHolder.mDocNasme.setText(doctor.getName());
        if (doctor.getJob() != null && doctor.getJob().length() != 0) {
            String title = doctor.getJob();
            viewHolder.mDocTitle.setText(title);
            if (title.equals("") || title.equals("")) {
                viewHolder.mExpert.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mExpert.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mDocTitle.setText("");
            viewHolder.mExpert.setVisibility(View.GONE);
        }
        if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0) {
            viewHolder.mDocDepartment.setText(doctor.getDepartment());
        } else {
            viewHolder.mDocDepartment.setText("");
        }
        if (!TextUtils.isEmpty(doctor.getHospital_level())) {
            viewHolder.mHospitalLevel.setVisibility(View.VISIBLE);
            viewHolder.mHospitalLevel.setText(doctor.getHospital_level());
        } else {
            viewHolder.mHospitalLevel.setVisibility(View.GONE);
        }
        viewHolder.mGoodAt.setText(doctor.getSubject() + "");
        viewHolder.mHospitalName.setText(doctor.getHospital());

        // Example: a price of 100 with diff 0 shows "100" in mPrice and hides mPrice1; with a
        // nonzero diff, mPrice shows the discount price string and mPrice1 shows "100" struck
        // through.
        int price = doctor.getHot_doctor_price();
        int diff_price = doctor.getHot_doctor_diff_price();
        if (diff_price == 0) {
            String str = String.valueOf(price);
            viewHolder.mPrice.setText(str + "");
            viewHolder.mPrice1.setVisibility(View.GONE);
        } else {
            String str = doctor.getHot_doctor_discount_price();
            viewHolder.mPrice.setText(String.valueOf(str));
            viewHolder.mPrice1.setVisibility(View.VISIBLE);
            String oprice = price + "";
            viewHolder.mPrice1.setText(oprice);
            // The strike flag is only added, never cleared; in the other branch mPrice1 is hidden
            // instead.
            viewHolder.mPrice1.getPaint().setFlags(viewHolder.mPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (doctor.getServiceNum() != null && doctor.getServiceNum().length() != 0) {
            String helpnum = doctor.getServiceNum() + "";
            viewHolder.mHelp.setText(helpnum);
        } else {
            viewHolder.mHelp.setText("");
        }
        if (doctor.isStar()) {
            viewHolder.mMingxing.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mMingxing.setVisibility(View.GONE);
        }
        String score = doctor.getScore();
        // A score of "0" is treated the same as a missing score.
        if (score == null || score.length() <= 0 || "0".equals(score)) {
            viewHolder.mScore.setText("");
            viewHolder.mScoreEnd.setVisibility(View.GONE);
        } else {
            viewHolder.mScore.setText(String.valueOf(score));
            viewHolder.mScoreEnd.setVisibility(View.VISIBLE);
        }
        // A new border drawable is built and set on every bind for both the hospital level and
        // expert views, each 0.5 dp wide, converted to pixels.
        BorderDrawable borderDrawable = new BorderDrawable(viewHolder.mHospitalLevel);
        borderDrawable.setColor("");
        borderDrawable.setWidth(DimensionUtils.dpToPx(0.5f));
        viewHolder.mHospitalLevel.setBackground(borderDrawable);

        BorderDrawable borderDrawable1 = new BorderDrawable(viewHolder.mExpert);
        borderDrawable1.setColor("");
        borderDrawable1.setWidth(DimensionUtils.dpToPx(0.5f));
        viewHolder.mExpert.setBackground(borderDrawable1);

        // The listener is replaced on every bind and closes over this row's final doctor, so a
        // reused row acts on the doctor it now shows.
        viewHolder.callNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(context, "navigator_activity_finish");
                } else {
                    // price_im is read at click time and sent both to the order request and, on
                    // the paid path, to payment, so both use the same value.
                    final String price = doctor.getPrice_im();
                    ResponseCallback back=new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData resp) {
                            // On a failed check, the server message is shown only if it is
                            // non-empty.
                            if(RequestHelper.checkResponse(context,resp,true)){
                                QuesOrders1715Entity quesOrders1715Entity=( QuesOrders1715Entity)resp.getData();
                                if(quesOrders1715Entity.getData()!=null){
                                    // The status is parsed as an integer, so a non-numeric status
                                    // throws; status 2 only shows a toast and goes no further.
                                    if(Integer.parseInt(quesOrders1715Entity.getData().getStatus())==2){
                                        ToastUtils.showLong(XywyApp.getAppContext(),"已存在该医生订单，请去我的问题列表查看");
                                    }else if(price != null && price.equals("0")){
                                        MyQuestionListActivity.start(context);
                                    }else{
                                        AskQuestionPayUtil.payInquiryV2Full(context,
                                                quesOrders1715Entity.getData().getOrder_id(), price,
                                                1, doctor.getName(),
                                                doctor.getPhoto(),"");
                                    }
                                }
                            }else{
                                String msg=resp.getMsg();
                                if (msg != null && msg.length() > 0) {
                                    ToastUtils.showLong(context, msg);
                                }
                            }
                        }
                    };
                    XywyApi.getQuestionOrders(doctor.getDoctor_id(), price,back,"");
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.doc_head)
        ImageView mHeadImg;
        @Bind(R.id.docNasme)
        TextView mDocNasme;
        @Bind(R.id.docTitle)
        TextView mDocTitle;
        @Bind(R.id.docDepartment)
        TextView mDocDepartment;
        @Bind(R.id.hospitalLevel)
        TextView mHospitalLevel;
        @Bind(R.id.hospitalName)
        TextView mHospitalName;
        @Bind(R.id.goodAt)
        TextView mGoodAt;
        @Bind(R.id.jiage_txt)
        TextView mPrice;
        @Bind(R.id.jiage_yuanjia)
        TextView mPrice1;
        @Bind(R.id.zhuanjia_txt)
        TextView mExpert;
        @Bind(R.id.signFamilyCount)
        TextView mHelp;
        @Bind(R.id.doc_mingxing_img)
        ImageView mMingxing;
        @Bind(R.id.score)
        TextView mScore;
        @Bind(R.id.score_end)
        TextView mScoreEnd;
        public TextView callNowView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            callNowView = (TextView) view.findViewById(R.id.call_now);
        }
    }
}
