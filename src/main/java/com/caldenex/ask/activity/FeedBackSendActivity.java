/*
 * Form for composing feedback. onCreate reads the stored type (default "常见问题"), saved text and
 * contact label from the "feedback" preferences into the views. It shows the title bar's send
 * button labelled "发送". Clicks on the photo, type label, send and back buttons go to listener
 * objects that receive this activity. A touch outside the input fields hides the soft keyboard
 * when a view has focus.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.TitleBar;

public class FeedBackSendActivity extends Activity {
    SharedPreferences prefs;
    private String savedPhoto;
    private String savedQq;
    TextView typeText, qqText;
    EditText contentEdit, contactEdit;
    String photoPath, qqNumber;
    View pickerView;
    private String feedBackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_feedback);
        prefs = getSharedPreferences("feedback", MODE_PRIVATE);
        // The value under "photo" fills the content box and "photoTx" fills the QQ label, with
        // defaults of "" and "Q Q 号".
        feedBackType = prefs.getString("leixing", "常见问题");
        savedPhoto = prefs.getString("photo", "");
        savedQq = prefs.getString("photoTx", "Q Q 号");
        new TitleBar(this, R.id.TitleBar, "意见反馈");
        Button sendButton = (Button) findViewById(R.id.BBSButton);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText("发送");
        typeText = (TextView) findViewById(R.id.TypeLabel);
        qqText = (TextView) findViewById(R.id.QQLabel);
        contentEdit = (EditText) findViewById(R.id.ContentText);
        contactEdit = (EditText) findViewById(R.id.ContactText);
        typeText.setText(feedBackType);
        contentEdit.setText(savedPhoto);
        qqText.setText(savedQq);
        ImageView photo = (ImageView) findViewById(R.id.Photo);
        // Each listener object holds this activity so it can reach the views and fields bound
        // here.
        photo.setOnClickListener(new FeedBackSendPhotoClickListener(this));
        typeText.setOnClickListener(new FeedBackSendTypeClickListener(this));

        sendButton.setOnClickListener(new FeedBackSendClickListener(this));
        pickerView = findViewById(R.id.PickerView);
        findViewById(R.id.BackButton).setOnClickListener(new FeedBackSendBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * With no focused view the touch goes to default handling. Otherwise the keyboard is hidden
     * using the focused view's window token. The touch counts as handled only when
     * hideSoftInputFromWindow reports that it hid the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() == null) {
            return super.onTouchEvent(event);
        }
        return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        FeedBackSendActivity.this.getCurrentFocus()
                                .getWindowToken(),
                        0);
    }
}
