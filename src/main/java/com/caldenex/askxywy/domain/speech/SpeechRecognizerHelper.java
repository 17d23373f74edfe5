/*
 * Runs one voice-input session at a time through a single shared instance: startListening checks
 * the record permission, configures the recognizer and shows the recognizer dialog with the
 * caller's listener. The caller passes each result to parseResult, which keeps the pieces in the
 * order their sn values first arrived and returns the whole text so far.
 */
package com.caldenex.askxywy.domain.speech;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.SpeechResultParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizerHelper {

	private SpeechRecognizer recognizer;
	private RecognizerDialog dialog;
	private String engineType = "cloud";

	private Activity activity;
	
	/**
	 * One shared instance. It keeps the last Activity and the recognizer between sessions; collected
	 * results are cleared when a new session starts.
	 */
	static SpeechRecognizerHelper instance;
	
	public static SpeechRecognizerHelper getInstance() {
		if(instance == null){
			instance = new SpeechRecognizerHelper();
		}
		return instance;
	}
	private SpeechRecognizerHelper() {
	}
	public void startListening(Activity activity,RecognizerDialogListener listener) {
		
		// Without the permission it only requests it and returns, so the caller must start again
		// after it is granted.
		if (!com.permission.request.util.PermissionUtil.hasPermission(activity,Manifest.permission.RECORD_AUDIO)){
			com.permission.request.util.PermissionUtil.getInstance().requestPermission(activity, Manifest.permission.RECORD_AUDIO, 0, null);
			return;
		}
		
		// Stored before initRecognizer because initListener uses it for its failure toast.
		this.activity = activity;
		
		results.clear();
		
		initRecognizer(activity);
		
		// A new dialog is made on each call, while the recognizer is reused.
		dialog = new RecognizerDialog(activity, initListener);

		dialog.setListener(listener);
		dialog.show();

		Toast mToast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
		mToast.setText(activity.getResources().getString(R.string.text_begin));
		mToast.show();
	}
	
	
	private HashMap<String, String> results = new LinkedHashMap<String, String>();
	public String parseResult(RecognizerResult recoResult){
		
		String result = SpeechResultParser.parseSpeechResult(recoResult.getResultString());

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(recoResult.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Keyed by sn in a LinkedHashMap: with "hello" under sn 1 and "world" under sn 2 the
		// result is "helloworld", and a repeated sn replaces its text in place. If the JSON fails
		// to parse, sn stays null and the text goes under the null key.
		results.put(sn, result);

		// 拼接所有识别结果
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : results.keySet()) {
			resultBuffer.append(results.get(key));
		}
		
		Log.d("yu", "con   "+resultBuffer.toString());
		return resultBuffer.toString();
	}
	
	private void initRecognizer(Activity activity) {

		if (null == recognizer) {
			recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
		}

		// Clearing params first drops settings left from an earlier session before each one is set
		// again.
		recognizer.setParameter("params", null);
		
		recognizer.setParameter("engine_type", engineType);
		
		recognizer.setParameter("result_type", "json");
		
		recognizer.setParameter("language", "zh_cn");
		
		recognizer.setParameter("accent", "mandarin");
		
		recognizer.setParameter("vad_bos", "4000");
		
		recognizer.setParameter("vad_eos", "1000");
		
		recognizer.setParameter("asr_ptt", "1");

		recognizer.setParameter("audio_format", "wav");
		// Every session records to the same file on external storage.
		recognizer.setParameter("asr_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}
	
	/**
	 * 初始化监听器。
	 */
	private InitListener initListener = new InitListener() {
		@Override
		public void onInit(int code) {
			if (code != 0) {
				Toast mToast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
				mToast.setText("初始化失败，错误码：" + code);
				mToast.show();
			}
		}
	};
}
