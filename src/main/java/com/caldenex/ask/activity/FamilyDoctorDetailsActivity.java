/*
 * Builds the family doctor's detail screen in code, fetches the doctor's record from the server in
 * the background, and fills the screen once the record arrives. The result is kept in doctor, and
 * service reads the paid offers from it. The buy and free buttons stay hidden until the record
 * shows those offers, so onClick only runs with the data it needs. A static current field lets
 * other screens reach the open instance.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A family doctor ("id" extra): who the doctor is and the services on offer; a paid service opens
 * the purchase, a free one the free trial.
 */
public class FamilyDoctorDetailsActivity extends Activity implements View.OnClickListener {

    /** The open details screen, closed by the purchase screens when a purchase is done. */
    public static FamilyDoctorDetailsActivity current = null;

    int doctorId;
    JSONObject doctor;
    TextView infoView;
    Button buyButton;
    Button freeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // A missing "id" extra gives 0, which is still sent as the request id.
        doctorId = getIntent().getIntExtra("id", 0);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        infoView = new TextView(this);
        infoView.setText("正在加载…");
        buyButton = new Button(this);
        buyButton.setText("购买家庭医生");
        buyButton.setOnClickListener(this);
        freeButton = new Button(this);
        freeButton.setText("免费体验");
        freeButton.setOnClickListener(this);
        // Both buttons start hidden, and show reveals each one only when its offer exists.
        buyButton.setVisibility(View.GONE);
        freeButton.setVisibility(View.GONE);
        page.addView(infoView);
        page.addView(buyButton);
        page.addView(freeButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return AskServer.get(AskServer.dataHost, "familydoctor/detail",
                        RemoteList.params("id", String.valueOf(doctorId)));
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                // A null reply, or a "code" other than 0, is treated as failure and passed to show
                // as null. A missing code counts as -1, which is also a failure.
                show(json == null || json.optInt("code", -1) != 0 ? null : json.optJSONObject("data"));
            }
        }.execute();
    }

    void show(JSONObject data) {
        doctor = data;
        if (data == null) {
            infoView.setText("加载失败，请稍后再试");
            return;
        }
        infoView.setText(data.optString("name") + "  " + data.optString("title") + "\n" + data.optString("hospital")
                + " " + data.optString("department") + "\n\n" + data.optString("goodat"));
        // The buy button depends only on the first service; a second one is optional.
        buyButton.setVisibility(service(0) != null ? View.VISIBLE : View.GONE);
        freeButton.setVisibility(data.optJSONObject("free") != null ? View.VISIBLE : View.GONE);
    }

    /** The i-th paid service (0: by the week, 1: by the month). */
    JSONObject service(int i) {
        JSONArray services = doctor == null ? null : doctor.optJSONArray("services");
        return services == null ? null : services.optJSONObject(i);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == buyButton) {
            intent = new Intent(this, BuyFamilyDoctorActivity.class);
            JSONObject week = service(0);
            JSONObject month = service(1);
            // service(0) is non-null here because the buy button is visible only when it exists. A
            // missing monthly service sends empty price2 and id2.
            intent.putExtra("price1", week.optString("price"));
            intent.putExtra("id1", week.optString("id"));
            intent.putExtra("price2", month == null ? "" : month.optString("price"));
            intent.putExtra("id2", month == null ? "" : month.optString("id"));
        } else {
            JSONObject free = doctor.optJSONObject("free");
            intent = new Intent(this, BuyFamilyDoctorForFreeActivity.class);
            intent.putExtra("id", free.optString("id"));
            intent.putExtra("time", free.optString("time"));
        }
        // Both target screens receive the doctor id as text and the doctor's name.
        intent.putExtra("did", String.valueOf(doctorId));
        intent.putExtra("docname", doctor.optString("name"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here. For example, if an older screen is
        // destroyed after a newer one opened, current stays on the newer one.
        if (current == this) current = null;
    }
}
