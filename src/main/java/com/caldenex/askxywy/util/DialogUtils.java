/*
 * Builders for the app's dialogs: loading dialogs, AlertDialogs with resource text, custom-layout
 * dialogs, and bottom dialogs sized to the screen width. Most methods show the dialog before
 * returning it; createUnshownLoadingDialog and createCancelDialog leave showing to the caller.
 * Wherever a custom layout goes into an AlertDialog, it is set after show(). The static
 * sessionDialogShowing flag lets only one session-expired dialog exist at a time.
 */
package com.caldenex.askxywy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.oauth.activities.LoginActivity;

/**
 * 弹出框工具。
 * 常用API：
 * {@link #createLoadingDialog(android.content.Context)}：加载提示框
 * {@link #showMessageDialog(android.content.Context, int, boolean, android.content.DialogInterface.OnClickListener)}：单一按钮确认弹出框。
 * {@link #showQuestionDialog(android.content.Context, int, int, int, boolean, DialogUtils.QuestionCallback)}：多选择弹出框。
 * {@link #showSessionExpiredDialog(android.content.Context, String)}：单一按钮提示弹出框。
 *
 */
public class DialogUtils {
    /**
     * Set to true when a session-expired dialog is created and back to false in that dialog's
     * dismiss listener.
     */
    public static boolean sessionDialogShowing = false;
	
	/**
	 * Inflates the shared loading layout, uses its layout_control view as the content, and shows
	 * the dialog at once.
	 */
	public static Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_common_layout, null);// 得到加载view
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout_control);// 加载布局

		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		// setCancelable(false) blocks the normal cancel path, yet the key listener below still
		// dismisses on KEYCODE_BACK.
		dialog.setCancelable(false);// 不可以用“返回键”取消
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        break;
                }
                // Returning false leaves the key event unconsumed, so normal dispatch continues
                // after the dismiss.
                return false;
            }
        });

		 dialog.show();
		return dialog;

	}


    /**
     * Same setup as createLoadingDialog, but returned without show(), so the caller decides when
     * to display it.
     */
    public static Dialog createUnshownLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_common_layout, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout_control);// 加载布局
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        break;
                }
                return false;
            }
        });
        return dialog;
    }
    
    /**
     * The message comes from a string resource, and the single button uses the public_sure label.
     * cancelable governs only the back key, since outside touches never close this dialog.
     */
    public static AlertDialog showMessageDialog(Context context, int titleIdRes, boolean cancelable, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(titleIdRes);
        builder.setPositiveButton(R.string.public_sure, okListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }
    
    /**
     * Gives a centered dialog with a transparent window background whose whole content is
     * layoutRes. The caller reaches the inflated views through the returned dialog.
     */
    public static AlertDialog showLayoutDialog(Activity activity,int layoutRes,boolean isCancel){
    	  AlertDialog alertDialog= new AlertDialog.Builder(activity).create();
          Window window = alertDialog.getWindow();
          window.setGravity(Gravity.CENTER);
         
          window.setBackgroundDrawableResource(android.R.color.transparent);
          alertDialog.show();
          //注意要在dialog.show()的后面
          alertDialog.setContentView(layoutRes);
          alertDialog.setCancelable(isCancel);
          alertDialog.setCanceledOnTouchOutside(false);
          return alertDialog;
    }

    /**
     * Bottom-anchored, title-less dialog stretched to the display width. Its cancel view only
     * dismisses. Its ok view dismisses and opens the dialer with "tel:" + phone prefilled;
     * ACTION_DIAL does not place the call itself.
     */
    public static Dialog showCallDoctorDialog(final Activity activity, final String phone, boolean isCancel){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        dialog.setContentView(R.layout.layout_alert_call_doctor);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置对话框透明
        dialog.setCanceledOnTouchOutside(isCancel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);

        TextView text2 = (TextView) window.findViewById(R.id.cancel);
        TextView text3 = (TextView) window.findViewById(R.id.ok);

        text2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
                activity.startActivity(intent);
            }
        });
        dialog.show();
        return dialog;
    }

    //单一按钮提示弹出框
    public static AlertDialog showSingleButtonDialog(Context context, String dialogMessage){
        // Shows a plain AlertDialog, then replaces its window content with single_button_dialog,
        // fills in the message and makes the button dismiss.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.single_button_dialog);

        TextView message = (TextView)window.findViewById(R.id.single_button_Message);
        message.setText(dialogMessage);

        TextView singleButton = (TextView)window.findViewById(R.id.single_button_Sure);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }
    
    /**
     * Returns null and shows nothing while a previous one is still up, so repeated expiry calls
     * yield a single dialog. Any dismissal resets the flag, clears WebActivity cookies, logs out
     * RemindInfoManager and starts LoginActivity with the "TOKEN" action.
     */
    public static AlertDialog showSessionExpiredDialog(final Context context, String dialogMessage){
        if(!sessionDialogShowing){
            sessionDialogShowing = true;
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sessionDialogShowing = false;
                    WebActivity.clearCookies(context);
                    RemindInfoManager.getInstance().logout();
                    LoginActivity.startWithAction(context,"TOKEN");
                }
            });
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.single_button_dialog);

            TextView message = (TextView)window.findViewById(R.id.single_button_Message);
            message.setText(dialogMessage);

            TextView singleButton = (TextView)window.findViewById(R.id.single_button_Sure);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            return alertDialog;
        }
        return null;
    }
    
    public static  Dialog createCancelDialog(Activity activity,String message){
    	// Builds a bottom, full-width, title-less dialog from layout_alert_cancle that closes on
    	// an outside touch. It is returned unshown with no listeners wired, so the caller shows it
    	// and handles its views.
    	final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        dialog.setContentView(R.layout.layout_alert_cancle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置对话框透明
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }


    public static AlertDialog showTitledMessageDialog(Context context, int titleResId, String message,
                                                      int okResId, boolean isCancelable, DialogInterface.OnClickListener okListener) {
        // Like showMessageDialog, but adds a title from a resource and takes the message as a
        // string and the button label as a resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId);
        builder.setMessage(message);
        builder.setPositiveButton(okResId, okListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(isCancelable);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
        return alertDialog;
    }

    /**
     * 多选择弹出框
     */
    public static AlertDialog showQuestionDialog(Context context, int titleResId, int okResId,
                                                 int cancelResId, boolean isCancelable, final QuestionCallback okListener){
        // Each button dismisses first, then calls okListener's onCancel or onConfirm, so
        // okListener must not be null. isCancelable only controls outside touches; the back key
        // still cancels without calling either callback.
        final AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.setCanceledOnTouchOutside(isCancelable);
        alert.show();
        alert.setContentView(R.layout.layout_alert_question_more_cancel);
        Window window = alert.getWindow();
        window.setGravity(Gravity.CENTER);

        TextView title = (TextView) alert.findViewById(R.id.title);
        TextView text2 = (TextView) alert.findViewById(R.id.cancel);
        TextView text3 = (TextView) alert.findViewById(R.id.ok);
        title.setText(titleResId);
        text2.setText(cancelResId);
        text3.setText(okResId);

        text2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alert.dismiss();
                okListener.onCancel();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alert.dismiss();
                okListener.onConfirm();
            }
        });
        return alert;
    }

    /**
     * Single-action callback that QuestionCallback extends with onCancel for two-button dialogs.
     */
    public interface ConfirmCallback{
        public void onConfirm();
    }

    public interface QuestionCallback extends ConfirmCallback{
        public void onCancel();
    }
}
