/*
 * Wraps the system speech recogniser. init creates it lazily when recognition is available, start
 * sends a free-form Mandarin recognition request, and the recogniser's callbacks land here. The
 * best result is pushed to the listener through all its text methods, and errors show a retry
 * toast. release destroys the recogniser, after which the next start creates a new one.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Voice input of the search and question screens: the system speech recogniser turns speech into
 * text, which goes to the screen's {@link SearchInputListener}.
 */
public class ImagePicker implements RecognitionListener {

    private final Activity activity;
    private SearchInputListener listener;
    private SpeechRecognizer recognizer;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The three setters are interchangeable; the last call wins.
     */
    public void setListener(SearchInputListener l) { listener = l; }
    public void setInputListener(SearchInputListener l) { listener = l; }
    public void setSearchInputListener(SearchInputListener l) { listener = l; }

    public void init() {
        // Leaves recognizer null when the device has no recognition service, which start reports
        // with a toast.
        if (recognizer == null && SpeechRecognizer.isRecognitionAvailable(activity)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            recognizer.setRecognitionListener(this);
        }
    }

    public void initialize() {
        init();
    }

    public void start() {
        init();
        if (recognizer == null) {
            Toast.makeText(activity, "语音识别不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    public void startVoiceInput() { start(); }
    public void open() { start(); }
    public void show() { start(); }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // An empty result, or no listener, ends here without any callback.
        if (texts == null || texts.isEmpty() || listener == null) return;
        // Uses the first hypothesis, which the recogniser ranks most likely. It then calls every
        // append and result form, so a screen overrides only the one it uses, and finally
        // onVoiceSearch to act on the text.
        String text = texts.get(0);
        listener.appendText(text);
        listener.insertText(text);
        listener.onTextAppended(text);
        listener.onVoiceResult(text);
        listener.onVoiceSearch();
    }

    @Override
    public void onError(int error) {
        // Every error code, including no match and timeout, gives the same toast.
        Toast.makeText(activity, "没有听清，请再说一遍", Toast.LENGTH_SHORT).show();
    }

    @Override public void onReadyForSpeech(Bundle params) { }
    @Override public void onBeginningOfSpeech() { }
    @Override public void onRmsChanged(float rmsdB) { }
    @Override public void onBufferReceived(byte[] buffer) { }
    @Override public void onEndOfSpeech() { }
    @Override public void onPartialResults(Bundle partialResults) { }
    @Override public void onEvent(int eventType, Bundle params) { }
}
