/*
 * Shows one hospital's name, phone numbers, address and description from the launching Intent's
 * extras, with buttons to go back, dial a number, and open the map screen. Every value is read
 * from the Intent, and onClick reads it again when dialing or when forwarding the extras to
 * HospitalMapActivity.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.DistanceFormat;
import com.caldenex.ask.util.ImageLoader;

public class HospitalDetails extends BaseActivity implements View.OnClickListener {

    /**
     * These panel views are looked up in onCreate, and only mapEntry gets a click listener.
     */
    View contentPanel;
    View callPanel;
    View infoPanel;
    View mapEntry;

    private View backButton;
    private TextView titleText;
    private TextView nameText;
    private TextView telText;
    private TextView addressText;
    private TextView detailText;
    private Button callButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.call_button:
                // Dials the first of the numbers shown; without a number the dialer opens empty.
                String tel = getIntent().getStringExtra("tel");
                new DialPhoneListener(this, DistanceFormat.format(tel == null ? "" : tel.split("，")[0])).onClick(v);
                break;
            case R.id.map_entry:
                // The screens that open this one pass the hospital, with its place, as "resource".
                startActivity(new Intent(this, HospitalMapActivity.class).putExtras(getIntent()));
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_detail_layout);

        this.titleText = (TextView)findViewById(R.id.title_text);
        this.titleText.setText("医院详情");

        this.nameText = (TextView)findViewById(R.id.nametext);
        this.telText = (TextView)findViewById(R.id.teltext);
        this.addressText = (TextView)findViewById(R.id.addresstext);
        this.detailText = (TextView)findViewById(R.id.detailstext);

        this.callButton = (Button)findViewById(R.id.call_button);
        this.callButton.setOnClickListener(this);
        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);

        this.contentPanel = findViewById(R.id.details_panel);
        this.mapEntry =  findViewById(R.id.map_entry);
        this.mapEntry.setOnClickListener(this);
        this.callPanel = findViewById(R.id.call_panel);
        this.infoPanel = findViewById(R.id.nameandteltext);
        ImageView ivFrame = (ImageView) this.findViewById(R.id.hospital_image);
        // The default image is set before ImageLoader is created for the same view id.
        ivFrame.setImageResource(R.drawable.hospital_default);
       new ImageLoader(HospitalDetails.this, R.id.hospital_image);

        // getStringExtra returns null for any of these extras that is missing.
        Intent intent = getIntent();
        String tel = intent.getStringExtra("tel");
        String address = intent.getStringExtra("address");
        String details = intent.getStringExtra("detail");
        String name = intent.getStringExtra("name");

        nameText.setText(name);

        // Numbers are split on the full-width comma and stacked one per line, so "A，B，C" becomes
        // "A\nB\nC". A null or empty extra leaves the field empty.
        String showTel = "";
        if (tel != null && !tel.equals("")) {
            String[] teleArray =tel.split("，");
            for (int i = 0; i < teleArray.length; i++) {
                if (i == 0) {
                    showTel += teleArray[i];
                } else {
                    showTel += "\n" + teleArray[i];
                }
            }
        }
        telText.setText(showTel);

        addressText.setText(address);
        // A leading tab indents the first line of the description. A null detail shows as "\tnull"
        // through string concatenation.
        detailText.setText("\t"  + details);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The statistics pause and resume calls are paired across onPause and onResume.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
