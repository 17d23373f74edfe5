/*
 * Shows one hospital's detail page, fetched by the "id" string extra. onCreate sets the layout,
 * binds the views, opens a loading dialog and starts the request. The response callback fills the
 * header texts, the image, the phone row, the bookable-doctor count, the key-department grid and
 * one inflated row per department, then closes the dialog. hospitalData is set only by that
 * callback and is shared with the click handlers, so the appointment and introduction listeners
 * are attached only after it is set. On a failed check, any server message is toasted and the
 * views keep their layout defaults.
 */
package com.caldenex.askxywy.domain.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.HospitalDepartAdapter;
import com.caldenex.askxywy.adapters.HospitalSubDepartAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderPhoneDocListActivityV3;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.HospitalData;
import com.caldenex.askxywy.model.entity.HospitalResultDetail;
import com.caldenex.askxywy.model.entity.ServiceData;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.GridViewForScrollView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class HospitalResultDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.hospital_name)
    TextView hospital_name;
    @Bind(R.id.hospital_rank)
    TextView hospital_rank;
    @Bind(R.id.hospital_nature)
    TextView hospital_nature;
    @Bind(R.id.hospital_img)
    ImageView hospital_img;
    @Bind(R.id.dizhi_tv)
    TextView dizhi_tv;
    @Bind(R.id.dianhua_tv)
    TextView dianhua_tv;
    @Bind(R.id.introduce_tv)
    TextView introduce_tv;
    @Bind(R.id.guahao_tv)
    TextView guahao_tv;
    @Bind(R.id.depart_tv)
    TextView depart_tv;
    @Bind(R.id.zhaoyisheng_txt)
    TextView zhaoyisheng_txt;
    @Bind(R.id.zhongdiankeshi_ll)
    LinearLayout zhongdiankeshi_ll;
    @Bind(R.id.zhongdiankeshi_tv)
    TextView zhongdiankeshi_tv;
    @Bind(R.id.depart_list)
    GridViewForScrollView depart_list;
    @Bind(R.id.depart_ll)
    LinearLayout depart_ll;
    @Bind(R.id.dianhua_rl)
    RelativeLayout dianhua_rl;
    @Bind(R.id.guahao_rl)
    RelativeLayout guahao_rl;

    /**
     * Created and shown in initView, and dismissed at the end of the request callback whichever
     * branch it takes.
     */
    public Dialog progressDialog;
    /**
     * Null until a successful response arrives; onClick reads it for the appointment and
     * introduction screens.
     */
    private HospitalData hospitalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hospital_result_detail);
        // This call must follow setContentView so the bound views exist. initView must run before
        // loadHospitalDetail because the callback dismisses progressDialog.
        ButterKnife.bind(this);
        initView();
        loadHospitalDetail();
        initExtra();
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initExtra() {

    }

    /**
     * This handler is registered on back_img in initView, and on introduce_tv and guahao_rl only
     * inside a successful response, so the hospitalData reads below never see null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.guahao_rl:
                startActivity(new Intent(HospitalResultDetailActivity.this, OrderPhoneDocListActivityV3.class).putExtra("hospital", hospitalData.getId()).putExtra("hospitalName", hospitalData.getName()));
                break;
            case R.id.introduce_tv:
                startActivity(new Intent(HospitalResultDetailActivity.this, HospitalIntroduceActivity.class).putExtra("title", hospitalData.getName()).putExtra("introduce", hospitalData.getIntroduce()));
                break;
        }
    }

    /**
     * The id comes straight from the launching intent; if the extra is missing, null is passed on.
     */
    private void loadHospitalDetail() {
        XywyApi.getHospitalDetail(getIntent().getStringExtra("id"), new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // checkResponse decides success, and only then is the data cast to
                // HospitalResultDetail, so a failed response never reaches the cast.
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), response, true)) {
                    HospitalResultDetail hospitalResultDetail = (HospitalResultDetail) response.getData();

                    hospitalData = hospitalResultDetail.getData();
                    hospital_name.setText(hospitalData.getName());
                    hospital_rank.setText(hospitalData.getRank());
                    hospital_nature.setText(hospitalData.getNature());
                    // Glide loads the picture URL asynchronously, tied to this activity's
                    // lifecycle, and fills hospital_img when the image is ready.
                    Glide.with(HospitalResultDetailActivity.this).load(hospitalData.getPicture()).into(hospital_img);
                    dizhi_tv.setText(hospitalData.getAddress());
                    introduce_tv.setText(hospitalData.getIntroduce());
                    introduce_tv.setOnClickListener(HospitalResultDetailActivity.this);
                    // With no phone number, the row keeps its layout text and gets no dialog
                    // listener.
                    if (!TextUtils.isEmpty(hospitalData.getTel())) {

                        // The row shows only the first of the numbers separated by full-width
                        // commas. For example, "A，B" displays "联系电话：A", while the dialog lists
                        // both numbers.
                        dianhua_tv.setText("联系电话：" + hospitalData.getTel().split("，")[0]);
                        setupPhoneDialog(hospitalData.getTel());
                    }
                    // Each service whose work_id equals "4" overwrites the appointment text. If
                    // several services match, the last one wins; if none match, guahao_tv keeps
                    // its layout text.
                    for (ServiceData service : hospitalData.getService()) {
                        if (service.getWork_id().equals("4")) {
                            guahao_tv.setText(service.getDoc_num() + " 位医生可预约");
                        }
                    }
                    depart_tv.setText(hospitalData.getStatistics().getSubject_num() + "个科室");
                    zhaoyisheng_txt.setText(hospitalData.getStatistics().getDoc_num() + "位医生");
                    // The order of the checks matters, since each one guards the next call. A
                    // missing main_subject or list hides the key-department header and grid
                    // instead of failing.
                    if (hospitalData.getMain_subject() == null || hospitalData.getMain_subject().getList() == null || hospitalData.getMain_subject().getList().size() == 0) {
                        zhongdiankeshi_ll.setVisibility(View.GONE);
                        depart_list.setVisibility(View.GONE);
                    } else {
                        zhongdiankeshi_tv.setText("(" + hospitalData.getMain_subject().getDoc_num() + " 位医生)");
                        HospitalDepartAdapter adapter = new HospitalDepartAdapter(HospitalResultDetailActivity.this, hospitalData.getMain_subject().getList(), hospitalData.getId(), hospitalData.getName());
                        depart_list.setAdapter(adapter);
                    }
                    // Clears any existing children so the department rows added below are the only
                    // ones.
                    depart_ll.removeAllViews();
                    for (HospitalData.Subject subject : hospitalData.getSubject()) {
                        // One row is inflated with no parent for each department. The local
                        // depart_tv shadows the field of the same name and refers only to this
                        // row's own view.
                        View view = LayoutInflater.from(HospitalResultDetailActivity.this).inflate(R.layout.hospital_depart_item, null);
                        TextView depart_tv = (TextView) view.findViewById(R.id.depart_tv);
                        depart_tv.setText(subject.getName());
                        TextView doc_num_tv = (TextView) view.findViewById(R.id.doc_num_tv);
                        doc_num_tv.setText("(" + subject.getDoc_num() + " 位医生)");
                        GridViewForScrollView grid_list = (GridViewForScrollView) view.findViewById(R.id.depart_list);
                        HospitalSubDepartAdapter subDepartAdapter = new HospitalSubDepartAdapter(HospitalResultDetailActivity.this, subject.getSub(), hospitalData.getId(), hospitalData.getName());
                        grid_list.setAdapter(subDepartAdapter);
                        depart_ll.addView(view);
                    }
                    // This listener is attached last, once hospitalData holds the hospital id and
                    // name that onClick passes on.
                    guahao_rl.setOnClickListener(HospitalResultDetailActivity.this);
                } else {
                    String msg = response.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }
                // Runs after either branch, so the loading dialog closes both on success and on a
                // failed check.
                progressDialog.dismiss();
            }
        }, "");
    }

    /**
     * Attaches a click listener to dianhua_rl that opens a titled list dialog of every number in
     * telResult. Choosing an entry opens the dialer with that number prefilled; it does not place
     * the call.
     */
    private void setupPhoneDialog(String telResult) {
        // numbers are separated by full-width commas; anything from a full-width parenthesis on is a note, not dialed
        final String[] phones = telResult.split("，");

        dianhua_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(HospitalResultDetailActivity.this);
                mBuilder.setTitle("医院电话");
                mBuilder.setItems(phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // which is the tapped index into phones. For example, the entry "A（B）"
                        // becomes "tel:A".
                        intent.setData(Uri.parse("tel:" + phones[which].split("（")[0]));
                        startActivity(intent);
                    }
                });
                mBuilder.show();
            }
        });

    }

    private void initView() {
        // Created before the request starts so the callback always has a dialog to dismiss.
        progressDialog = DialogUtils.createUnshownLoadingDialog(this);
        progressDialog.show();
        ((ImageView) findView(R.id.back_img)).setOnClickListener(this);
    }

}
