/*
 * A bottom-anchored, full-width reply dialog with a text box, a character counter and an optional
 * strip of selected images, keeping a per-topic draft in ReplyDraftCache. onCreate reads photos,
 * itemClickListener and hint only once, so setPhotoData and setHint must run before the first
 * showReply. The dialog opens only through showReply, which loads the draft for the given topicId
 * and replyUserId. Cancel dismisses, saves the typed text as that draft and reports action 2.
 * Submit deletes the draft and reports action 1 without dismissing, so the listener reads
 * getContent and closes the dialog itself.
 */
package com.caldenex.askxywy.community.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.ReplyImageAdapter;
import com.caldenex.askxywy.community.cache.ReplyDraftCache;
import com.caldenex.askxywy.views.HorizontalListView;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplyDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for colors, the input method service and the image adapter; onCreate casts it to
     * Activity, so a non-Activity context throws ClassCastException there.
     */
    private Context context;

    /**
     * onAction receives 1 after submit and 2 after cancel.
     */
    public interface ReplyListener{
        void onAction(int type);
    }
    /**
     * minView shows the typed character count, maxView the fixed "8", and imgMinView the size of
     * the photo list.
     */
    TextView minView;
    TextView maxView;
    TextView imgMinView;
    ImageView picKeyboardIcon;
    LinearLayout picLayout;
    RelativeLayout keyboardToggleLayout;
    /**
     * Replaced by setPhotoData; if it is null when onCreate runs, no adapter is built and the
     * picture toggle is hidden.
     */
    List<PhotoInfo> photos = new ArrayList<>();
    HorizontalListView imageList;
    ReplyImageAdapter adapter;
    TextView cancelView;
    public ReplyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    /**
     * One per instance. Each onCreate points it at that dialog's own EditText.
     */
    EditText replyEditText;
    TextView submitView;
    ReplyListener replyListener;
    /**
     * Draft text restored into the edit box by onCreate and showReply; cancel overwrites it with
     * the typed text, and submit empties it, both only when topicId is non-empty.
     */
    private String replyContent;
    /**
     * topicId and replyUserId together key the draft in ReplyDraftCache; showReply sets them, so
     * onClick uses the pair from the latest showReply call.
     */
    public String topicId = "";
    public String replyUserId = "";
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Stores the list reference as given, so later changes to that list are seen by the adapter on
     * its next rebind.
     */
    public void setPhotoData(AdapterView.OnItemClickListener itemClickListener,ReplyListener listener,List<PhotoInfo> photos){
        this.itemClickListener = itemClickListener;
        replyListener = listener;
        this.photos = photos;
    }

    private String hint = "";
    /**
     * Applied in onCreate and again in every showReply, so a new hint shows from the next
     * showReply on.
     */
    public void setHint(String hint){
        this.hint = hint;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_reply_dialog);
        keyboardToggleLayout = (RelativeLayout)findViewById(R.id.real_image_pic_keybod);
        picKeyboardIcon = (ImageView)findViewById(R.id.image_pic_keybod);
        picLayout = (LinearLayout) findViewById(R.id.line_pic);
        picLayout.setVisibility(View.GONE);
        imageList = (HorizontalListView)findViewById(R.id.hor_image_list);
        replyEditText = (EditText) findViewById(R.id.edit_info);
        cancelView = (TextView) findViewById(R.id.tv_dialog_cancle);
        submitView = (TextView) findViewById(R.id.tv_dialog_submit);
        minView = (TextView)findViewById(R.id.tv_min);
        maxView = (TextView)findViewById(R.id.tv_image_max);
        imgMinView = (TextView)findViewById(R.id.tv_img_min);
        // Pins the window to the bottom edge, strips decor padding and sets width -1
        // (MATCH_PARENT) and height -2 (WRAP_CONTENT), so the dialog spans the screen width and is
        // as tall as its content.
        Window dialogWindow = getWindow();  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Touching outside does not close the dialog, so only the cancel and submit buttons raise
        // the listener's actions.
        setCanceledOnTouchOutside(false);
        onWindowAttributesChanged(lp);  
        ((Activity)context).getWindowManager();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); 
        lp.width = -1; 
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);

        // With a photo list, the same 8 is passed to the adapter and shown in maxView, and
        // imgMinView starts at the current count, e.g. "2" for two photos.
        if(photos!=null){
            adapter = new ReplyImageAdapter(context, 8);
            adapter.setPhotos(photos);
            imageList.setAdapter(adapter);
            maxView.setText("8");
            imgMinView.setText(photos.size()+"");
        }else{
            keyboardToggleLayout.setVisibility(View.GONE);
        }
        // One listener class serves both views: the toggle flips the picture strip, while a tap on
        // the text box always collapses it.
        keyboardToggleLayout.setOnClickListener(new KeyboardToggleListener(context));
        replyEditText.setOnClickListener(new KeyboardToggleListener(context));
        replyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, spaces included, whereas getContent trims, so
                // "  " shows 2 and enables submit but yields "".
                minView.setText(s.length()+"");
                // Submit is enabled and drawn in color_333 only when there is text; empty text
                // disables it and switches it to color_999.
                if(s.length()>0){
                    submitView.setEnabled(true);
                    submitView.setTextColor(context.getResources().getColor(R.color.color_333));
                } else {
                    submitView.setEnabled(false);
                    submitView.setTextColor(context.getResources().getColor(R.color.color_999));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The item click handler from setPhotoData is attached only if one was given before
        // onCreate.
        if(itemClickListener!=null)
            imageList.setOnItemClickListener(itemClickListener);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        replyEditText.setHint(hint);
        // Restores the draft held in replyContent when the dialog is first created.
        replyEditText.setText(replyContent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_cancle:
                // The draft is saved only when a topicId is set, under the topicId and replyUserId
                // pair, and replyContent keeps the same text for the next onCreate.
                dismiss();
                if(!TextUtils.isEmpty(topicId)) {
                    replyContent = replyEditText.getText().toString();
                    ReplyDraftCache.getInstance().saveValue(topicId, replyUserId, replyEditText.getText().toString());
                }

                if(replyListener!=null)
                    replyListener.onAction(2);
                break;
            case R.id.tv_dialog_submit:
                // Submit drops the stored draft but leaves the edit text untouched, so the
                // listener can still read it through getContent.
                if(!TextUtils.isEmpty(topicId)) {
                    ReplyDraftCache.getInstance().removeValue(topicId, replyUserId);
                    replyContent = "";
                }
                if(replyListener!=null)
                    replyListener.onAction(1);

                break;
        }
    }

    /**
     * super.show() runs first because the first show triggers onCreate, which creates
     * replyEditText and submitView before they are used below.
     */
    public void showReply(String topicId,String replyUserId){
        super.show();
        if(!TextUtils.isEmpty(topicId)) {
            // setText also fires the TextWatcher, which sets the enabled state; the caret is put
            // after the restored text, e.g. at 5 for a five-character draft.
            replyContent = ReplyDraftCache.getInstance().getValue(topicId, replyUserId);
            replyEditText.setText(replyContent);
            replyEditText.setSelection(replyContent.length());
            if (replyContent.length() > 0) {
                submitView.setTextColor(context.getResources().getColor(R.color.color_333));
            }
        }
        replyEditText.setHint(hint);
        // The keys are stored after the draft is loaded, so cancel and submit act on the same
        // topicId and replyUserId pair.
        this.topicId = topicId;
        this.replyUserId = replyUserId;
    }

    // Only showReply(topicId, replyUserId) may open this dialog
    @Override
    public void show(){
        throw new RuntimeException("please use methed show(String toppicid,String replyUserId)  replace  show()");
    }

    /**
     * Inner class reading the dialog's picture strip, icon and edit text: the icon shows the
     * keyboard picture while the strip is open and the picture icon while it is closed.
     */
    public class KeyboardToggleListener implements View.OnClickListener{

        private Context context;

        public KeyboardToggleListener(Context context){
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.real_image_pic_keybod:
                    if(picLayout.getVisibility() == View.GONE){
                        picKeyboardIcon.setBackgroundResource(R.drawable.public_keyboard_icon);
                        picLayout.setVisibility(View.VISIBLE);
                        // Opening the strip also hides the soft keyboard through the edit text's
                        // window token.
                        hideKeyboard(replyEditText, context);
                    } else {
                        picKeyboardIcon.setBackgroundResource(R.drawable.public_picture_icon);
                        picLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.edit_info:
                    picKeyboardIcon.setBackgroundResource(R.drawable.public_picture_icon);
                    picLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs the adapter, which exists only if onCreate has run with a non-null photo list; it
     * rebinds the strip and updates the count text.
     */
    public void updatePhotos(List<PhotoInfo> photos){
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();
        imgMinView.setText(photos.size()+"");
    }

    /**
     * Returns the typed text with leading and trailing whitespace removed.
     */
    public String getContent(){
        return replyEditText.getText().toString().trim();
    }

    /**
     * Asks the input method service to hide the keyboard for the window holding editText, with no
     * flags.
     */
    private static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
