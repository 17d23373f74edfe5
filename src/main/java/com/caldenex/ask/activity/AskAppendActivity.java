/*
 * Screen for appending text to an existing question in reply to a given answer. onCreate reads the
 * question, reply and replying-user ids from the intent and wires the ask_append layout to a text
 * watcher and a submit listener, both of which receive this activity. The fields are
 * package-private, so those same-package classes can reach the input, counter, button, progress
 * bar and ids. The submit button starts disabled, and resumed is true only between onResume and
 * onPause.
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
 * 追加提问
 * 
 */
public class AskAppendActivity extends Activity {
	long questionId; // 所追加的问题ID
	long replyId; // 回复的ID
	long replyUserId; // 回复用户的ID
	Button submitButton; // 提交追加按钮
	EditText contentInput; // 追加的内容

	TextView counterView; // 提示还可输入多少字符的控件
	int lastLength; // 上次编辑框中字符串的长度
	CharSequence lastText; // 编辑框中追加内容的字符串
	int typedLength; // 已经输入的字符的长度
	/**
	 * The appended text is limited to 500 characters.
	 */
	int maxLength = 500; // 最大的字符长度
	ProgressBar progressBar; // 进度条控件
	boolean resumed; // 当前页面是否处于前台

	// 创建activity时执行
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_append);
		new DialogHelper(this, R.string.DlgTtl_AskAppend);
		InputHelper inputHelper = new InputHelper(this);

		// 绑定按钮事件处理程序
		submitButton = (Button) this.findViewById(R.id.BtnConfirm);
		submitButton.setText(R.string.Lbl_Submit);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		// 编辑框右上角的提示是否还可以输入文字
		contentInput = (EditText) this.findViewById(R.id.editText_msg_content);
		counterView = (TextView) this.findViewById(R.id.TextView_content_count);
		progressBar = (ProgressBar) this.findViewById(R.id.Progress);

		// 编辑框输入事件
		TextWatcher textWatcher = new ContentTextWatcher(this);
		contentInput.addTextChangedListener(textWatcher);

		// 获得意图的key string
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so the caller must supply them; a
		// missing key reads as 0.
		questionId = extras.getLong("questionID");
		replyId = extras.getLong("replyID");
		replyUserId = extras.getLong("replyUserID");
	}

	// 当activity转移焦点时执行
	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		MobclickAgent.onPause(this);
	}

	// 当activity获得焦点时执行
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		MobclickAgent.onResume(this);
	}
}
