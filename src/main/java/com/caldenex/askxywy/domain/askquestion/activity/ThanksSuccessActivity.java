/*
 * Displays a confirmation screen naming a doctor, whose name arrives through the "doc_name" extra
 * that launch puts on the Intent, and lets the user go back or share. onCreate sets the layout
 * before loadDocName and initViews, so the view lookups find inflated widgets and the name is
 * ready to be written into both text views. Tapping share logs an analytics event and opens a
 * ShareDialog whose callbacks log one further event per share channel.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.share.ShareDialog;
import com.caldenex.askxywy.util.AnalyticsTracker;

public class ThanksSuccessActivity extends BaseActivity implements View.OnClickListener {
    private String docName = null;

    private TextView docNameSmall;
    private RelativeLayout backLayout;
    private RelativeLayout shareButton;
    private TextView docNameShare;

    /**
     * Other screens start this one through here; the name is stored under the "doc_name" key that
     * loadDocName reads back, and it may be null.
     */
    public static void launch(Context context, String doc_name){
        Intent intent = new Intent();
        intent.setClass(context, ThanksSuccessActivity.class);
        intent.putExtra("doc_name", doc_name);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because findViewById only finds these widgets once this
        // layout has been inflated.
        setContentView(R.layout.activity_thanks_success_layout);
        loadDocName();
        initViews();
    }

    private void loadDocName(){
        docName = getIntent().getStringExtra("doc_name");
    }

    private void initViews(){
        docNameSmall = (TextView) findViewById(R.id.doc_name_small);
        // When the extra was absent, both text views keep whatever text the layout itself gives
        // them.
        if(docName != null){
            docNameSmall.setText(docName);
        }

        backLayout = (RelativeLayout)this.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        shareButton = (RelativeLayout)this.findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        docNameShare = (TextView) findViewById(R.id.thanks_share_doc_name);
        if(docName != null){
            docNameShare.setText(docName);
        }
    }

    @Override
    public void setStatistical() {
        // Sets the statistical field inherited from BaseActivity to this page's tracking key.
        statistical = "p_rewardask_mind_share";
    }

    @Override
    public void onResume() {
        super.onResume();        
    }

	@Override
	public void onClick(View view) {
		// The two ids are checked separately; a click matches at most one of them, since a view
		// has a single id.
		if(view.getId() == R.id.back_layout){
			finish(); 
		}
        if(view.getId() == R.id.share_button){
            AnalyticsTracker.trackEvent(this, "b_rewardask_mind_share_button");
            shareDoctorGratitude();
        }
	}

    private void shareDoctorGratitude() {
        // docName is joined into the message by string concatenation, so a missing extra puts the
        // text "null" into the shared sentence.
        new ShareDialog(this, "我给医生送心意", "我给康源健康" + docName + "医生送了心意,好医生值得你关注!", "", "http://app.download.example/app/app_down.html", true, true, false, true).setListener(new ShareDialog.ShareCallback() {
            @Override
            public void onWechatFriendShare() {
                AnalyticsTracker.trackEvent(ThanksSuccessActivity.this, "b_rewardask_mind_share_WeChat");
            }

            @Override
            public void onMomentsShare() {
                AnalyticsTracker.trackEvent(ThanksSuccessActivity.this, "b_rewardask_mind_share_friendsCircle");
            }

            @Override
            public void onQqShare() {
                AnalyticsTracker.trackEvent(ThanksSuccessActivity.this, "b_rewardask_mind_share_QQ");
            }

            @Override
            public void onWeiboShare() {
                AnalyticsTracker.trackEvent(ThanksSuccessActivity.this, "b_rewardask_mind_share_weibo");
            }
        });
    }
}
