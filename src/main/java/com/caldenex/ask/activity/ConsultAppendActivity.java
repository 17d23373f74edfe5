/*
 * Same append screen as the question version, but for a consultation with an expert. It reuses the
 * ask_append layout, sets a different title, and wires a consult-specific text watcher and submit
 * listener that both receive this activity. The question and expert ids come from the launching
 * intent. The fields are package-private, so those same-package classes can reach the input,
 * counter, button, progress bar and ids, and resumed is true only between onResume and onPause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.util.InputHelper;
import com.caldenex.ask.util.DialogHelper;

/**
 * 追加问题
 *
 */
public class ConsultAppendActivity extends Activity{
    long questionId;    // 所追加的问题ID
    long expertId;      // 专家ID

    Button submitButton; // 提交追加按钮
    EditText contentInput; // 追加的内容

    TextView counterView;  // 提示还可输入多少字符的控件
    int lastLength;        // 上次编辑框中字符串的长度
    CharSequence lastText; // 编辑框中追加内容的字符串
    int typedLength;       // 已经输入的字符的长度
    /**
     * Limit of 500 characters, the same as on the question append screen.
     */
    int maxLength=500;     // 最大的字符长度
    ProgressBar progressBar; // 进度条控件
    boolean resumed;      // 当前页面是否处于前台

    // 创建activity时执行
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_append);
		// Constructed for its effect on this activity; the reference is not kept.
		DialogHelper dialogHelper=new DialogHelper(this,R.string.DlgTtl_ConsultAppend); 
        InputHelper inputHelper=new InputHelper(this);

        // 绑定按钮事件处理程序
        submitButton = (Button)this.findViewById(R.id.BtnConfirm);
        submitButton.setText(R.string.Lbl_Submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ConsultSubmitListener(this));
        // 编辑框右上角的提示是否还可以输入文字
        contentInput= (EditText)this.findViewById(R.id.editText_msg_content);
        counterView = (TextView)this.findViewById(R.id.TextView_content_count);
        progressBar = (ProgressBar)this.findViewById(R.id.Progress);
        // 编辑框输入事件
        TextWatcher textWatcher=new ConsultTextWatcher(this); 
        contentInput.addTextChangedListener(textWatcher);

        // 获取所追加的问题Id
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, or getExtras returns null; a missing key reads as 0.
        questionId = extras.getLong("questionID");
        expertId = extras.getLong("expertID");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
		MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

		MobclickAgent.onResume(this);
      
    }
}
