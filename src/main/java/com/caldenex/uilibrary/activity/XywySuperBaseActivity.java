/*
 * Base activity that builds a shared screen, with a toolbar-backed title bar above a content
 * container, and inflates the subclass layout into that container. It then runs the subclass hooks
 * in a fixed order. A main-looper handler sends every message to the subclass's handleMessage and
 * is cleared on destroy. Touch releases are checked so that tapping outside the focused text field
 * hides the soft keyboard.
 */
package com.caldenex.uilibrary.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.caldenex.uilibrary.UiLibraryR;
import com.caldenex.uilibrary.keyboard.KeyboardUtils;
import com.caldenex.uilibrary.titlebar.TitleBar2;

public abstract class XywySuperBaseActivity extends AppCompatActivity implements ActivityInitCallbacks {

    /**
     * Created on the main looper, so messages are handled on the UI thread; the listener is
     * attached later, in onCreate.
     */
    protected MessageHandler handler = new MessageHandler(Looper.getMainLooper());
    protected FrameLayout contentContainer;
    protected TitleBar2 titleBar;
    protected LayoutInflater inflater;
    private LinearLayout rootLayout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!usesBaseLayout()) {
        }

        // Order matters: arguments are read before views exist, and the content container and
        // title bar are ready before setUpViews. The handler listener is attached before
        // initContent and setUpData, which may post messages. Listeners come last, once data is in
        // place.
        readArguments(savedInstanceState);
        initViews();
        initHandler();
        setUpViews();
        initContent(savedInstanceState);
        setUpData();
        initListeners(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message and callback so that none reach handleMessage after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //初始化view
    private void initViews() {
        // Calling super skips any setContentView override in a subclass, so the base layout is
        // always installed.
        super.setContentView(UiLibraryR.LayoutRes.activity_binding_base_xml);
        contentContainer = (FrameLayout) findViewById(UiLibraryR.IdRes.baseContainer);
        toolbar = (Toolbar) findViewById(UiLibraryR.IdRes.common_toolbar);
        titleBar = new TitleBar2(this, toolbar);
        rootLayout = ((LinearLayout) findViewById(UiLibraryR.IdRes.ll_root));

        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // A layout id of 0 or -1 means there is no content to inflate, and the container keeps
        // whatever the base layout holds.
        if (getContentLayoutId() != 0 && -1 != getContentLayoutId()) {
            // Inflated with no parent, so the root layout_* attributes of the content XML are not
            // applied when it is added.
            View contentView = inflater.inflate(getContentLayoutId(), null);
            // Empties the container first so that it holds only the subclass content.
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
        }
    }

    private void initHandler() {
        setupHandlerCallback();
    }

    private void setupHandlerCallback() {
        handler.setListener(new MessageListener() {
            @Override
            public void onMessage(Message msg) {
                // The qualified this reaches the activity's abstract handleMessage rather than the
                // anonymous listener.
                XywySuperBaseActivity.this.handleMessage(msg);
            }
        });
    }

    protected abstract void readArguments(Bundle savedInstanceState);

    protected abstract void handleMessage(Message msg);

    protected abstract void initContent(Bundle savedInstanceState);

    protected abstract void initListeners(Bundle savedInstanceState);


    protected abstract boolean usesBaseLayout();


    protected abstract int getContentLayoutId();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger release is checked; the event is always passed on to super afterwards, so
        // normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboardOnTouchOutside(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
