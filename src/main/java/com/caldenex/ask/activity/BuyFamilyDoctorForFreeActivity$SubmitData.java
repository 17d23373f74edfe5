/*
 * Submits a free signing order on a background thread and reports the outcome on the UI thread.
 * doInBackground sends the trimmed name and phone, the doctor id and the activity's serviceId with
 * the discount flag false, and keeps the JSON reply in the result field. onPostExecute hides the
 * progress view and parses the reply through the activity's OrderService. Code 10000 saves the
 * order number and phone and opens the success screen with type 1, ending this activity. Failures
 * show an already-signed dialog, the server message, or a generic toast.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.OrderService;
import com.caldenex.ask.util.AlertDialogBuilder;

import org.json.JSONObject;

public class BuyFamilyDoctorForFreeActivity$SubmitData extends AsyncTask<String, Integer, String> {

    final BuyFamilyDoctorForFreeActivity activity;
    /**
     * Holds the reply between the two phases because doInBackground returns null.
     */
    JSONObject result = null;

    public BuyFamilyDoctorForFreeActivity$SubmitData(BuyFamilyDoctorForFreeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Created only when absent and kept on the activity, so onPostExecute and later runs reuse
        // the same instance.
        if (activity.orderService == null) {
            activity.orderService = new OrderService(
                    activity.getApplicationContext());
        }

        result = activity.orderService.submitOrder(
                activity.nameEdit.getText().toString().trim(), activity.phoneEdit
                        .getText().toString().trim(), activity.doctorId,
                activity.serviceId, false);

        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        // Logged on every completion, whether the submit succeeded or not.
        StatService.onEvent(activity, "FamilyDoctorActivtiy",
                "家庭医生详情-签约-确认签约");

        activity.progressView.setVisibility(View.GONE);

        if (this.result != null) {
            activity.orderService.parse(this.result);
            if (activity.orderService.getCode() != null
                    && activity.orderService.getCode().equals("10000")) {

                // Copied onto the activity and then passed to the success screen through the
                // bundle.
                activity.orderPhone = activity.orderService.getPhone();
                activity.orderNum = activity.orderService.getOrderNum();

                Toast.makeText(activity.getApplicationContext(), "提交成功",
                        Toast.LENGTH_SHORT).show();
                StatService
                        .onEvent(activity, "FamilyDoctorActivtiy",
                                "家庭医生详情-签约-签约成功");

                Intent intent = new Intent(activity.getApplicationContext(),
                        BuyFamilyDoctorSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("docname", activity.doctorName);
                bundle.putString("ordernum", activity.orderNum);
                bundle.putString("phone", activity.orderPhone);

                intent.putExtras(bundle);
                activity.startActivity(intent);
                // finish() removes the form, so Back from the success screen does not return to
                // it.
                activity.finish();

            } else {

                // An already-purchased message becomes a dialog that includes doctorName and
                // points to the personal center.
                if (activity.orderService.getResult().getMessage().toString()
                        .contains("您已购买过此医生的服务")) {

                    new AlertDialogBuilder(activity).create()
                            .setMessage("您已签约" + activity.doctorName + "医生，请您前往个人中心-我的医生中查看")
                            .show();
                } else {
                    // An empty server message falls back to the generic failure toast, so this
                    // branch shows no blank toast.
                    if (activity.orderService.getResult().getMessage().toString().length() > 0) {
                        Toast.makeText(activity.getApplicationContext(),
                                activity.orderService.getResult().getMessage().toString(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // A null reply skips parsing entirely.
            Toast.makeText(activity.getApplicationContext(), "提交失败，请稍后再试",
                    Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }
}
