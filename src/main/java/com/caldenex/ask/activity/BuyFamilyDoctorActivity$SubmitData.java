/*
 * Submits a paid family-doctor order on a background thread, then acts on the server's reply on
 * the UI thread. doInBackground reads the activity's checkboxes and form fields, records the
 * chosen plan in the activity's selectedId and serviceType, and stores the JSON reply in the
 * result field. onPostExecute hides the progress view and parses that reply through the activity's
 * shared OrderService. It then either hands a positive amount to payHelper for payment or reports
 * the failure by toast or dialog, and every outcome appends the doctor, price, name and phone to
 * the activity's trackLog.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.OrderService;
import com.caldenex.ask.util.AlertDialogBuilder;

import org.json.JSONObject;

public class BuyFamilyDoctorActivity$SubmitData extends AsyncTask<String, Integer, String> {
	final BuyFamilyDoctorActivity activity;
	/**
	 * Carries the reply from doInBackground to onPostExecute, because doInBackground always
	 * returns null and the onPostExecute parameter is therefore always null.
	 */
	JSONObject result = null;

	public BuyFamilyDoctorActivity$SubmitData(BuyFamilyDoctorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// The OrderService is created only when absent and kept on the activity, so onPostExecute
		// and later runs reuse the same instance.
		if (activity.orderService == null) {
			activity.orderService = new OrderService(activity.getApplicationContext());
		}

		// Any state other than weekly checked is treated as monthly; serviceType set here is what
		// onPostExecute compares to choose which price to log.
		if (activity.weeklyCheckBox.isChecked()) {
			StatService.onEvent(activity, "FamilyDoctorActivtiy", "家庭医生详情-购买服务-包周");
			activity.selectedId = activity.weeklyId;
			activity.serviceType = "包周服务";
		} else {
			StatService.onEvent(activity, "FamilyDoctorActivtiy", "家庭医生详情-购买服务-包月");
			activity.selectedId = activity.monthlyId;
			activity.serviceType = "包月服务";
		}

		String oldprice = activity.isDiscount + "";
		result = activity.orderService.submitOrder(activity.nameEdit.getText().toString().trim(),
				activity.phoneEdit.getText().toString().trim(), activity.doctorId,
				activity.selectedId, activity.isDiscount);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		activity.progressView.setVisibility(View.GONE);

		String price = "";
		// Example: after a weekly submit serviceType holds the weekly label, so price1 is logged;
		// after a monthly submit it is price2.
		if (activity.serviceType.equals("包周服务")) {
			price = activity.price1;
		} else {
			price = activity.price2;
		}

		if (this.result != null) {
			// A non-null reply adds an entry ending in status=1 to the log the activity reports in
			// onPause, and this happens before the response code is checked.
			activity.trackLog += "&医生=" + activity.doctorName + "&价格=" + price
					+ "&用户姓名=" + activity.nameEdit.getText().toString().trim()
					+ "&手机号=" + activity.phoneEdit.getText().toString().trim() + "&status=1";

			activity.orderService.parse(this.result);
			// Only code 10000 counts as success; a null code goes to the failure branch.
			if (activity.orderService.getCode() != null && activity.orderService.getCode().equals("10000")) {

				activity.orderPhone = activity.orderService.getPhone();
				activity.orderNum = activity.orderService.getOrderNum();

				// The amount string is parsed as a double: 0.01 starts payment, while 0 or a
				// negative value only shows the payment-problem toast.
				if (Double.parseDouble(activity.orderService.getAmount()) > 0) {
					String title = activity.doctorName + "医生的" + activity.serviceType;

					activity.payHelper.pay(activity, activity.orderService.getPayOrderNum(), "家庭医生", title,
							activity.orderService.getAmount());

					// This event is logged right after pay is called, not after a payment result
					// arrives.
					StatService.onEvent(activity, "FamilyDoctorActivtiy", "家庭医生详情-购买服务-支付成功");
				} else {
					Toast.makeText(activity.getApplicationContext(), "支付遇到问题，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				activity.trackLog += "&医生=" + activity.doctorName + "&价格=" + price
						+ "&用户姓名=" + activity.nameEdit.getText().toString().trim()
						+ "&手机号=" + activity.phoneEdit.getText().toString().trim() + "&status=0";

				// A server message containing the already-purchased phrase gets a dialog pointing
				// to the personal center; any other message is shown as a toast.
				if (activity.orderService.getResult().getMessage().toString().contains("您已购买过此医生的服务")) {

					new AlertDialogBuilder(activity).create()
							.setMessage("您已购买此医生的服务，请您前往个人中心-我的医生中查看")
							.show();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							activity.orderService.getResult().getMessage().toString(),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {

			// With no reply at all, only the failure entry and a generic toast follow.
			activity.trackLog += "&医生=" + activity.doctorName + "&价格=" + price
					+ "&用户姓名=" + activity.nameEdit.getText().toString().trim()
					+ "&手机号=" + activity.phoneEdit.getText().toString().trim() + "&status=0";

			Toast.makeText(activity.getApplicationContext(), "提交失败，请稍后再试",
					Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(result);
	}
}
