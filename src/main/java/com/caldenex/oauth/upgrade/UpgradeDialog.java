/*
 * Shows the upgrade prompt: a fixed-size, centered dialog with the new version and its notes,
 * whose upgrade button hands off to the UpgradeManager singleton to show a progress notification
 * and download the package. Type 1 is optional and keeps a close button. Type 2 is forced: it
 * hides the close button and consumes every key, so the back key cannot dismiss it.
 */
package com.caldenex.oauth.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.R;

public class UpgradeDialog extends Dialog {
    private Context context;
    private String content;
    private String version;
    private String downloadUrl;
    private TextView contentText;
    private TextView versionText;
    private ImageView closeButton;
    private RelativeLayout upgradeButton;
    /**
     * Dialog size in dp; onCreate converts both values to pixels with dpToPx.
     */
    private final int dialogHeight = 311;
    private final int dialogWidth = 260;
    /**
     * Only 1 and 2 are handled. Any other value leaves the close button as the layout defines it,
     * and keys pass through as for type 1.
     */
    private int dialogType = 1;             //1=提示 2=强制

    public UpgradeDialog(Context context, int type, String url, String version, String content) {
        super(context, R.style.UpgradeDialog);
        this.dialogType = type;
        this.context = context;
        this.downloadUrl = url;
        this.version = version;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_upgrade);
        // Outside touches are ignored for both types, so with type 2 the upgrade button is the
        // only way out.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = dpToPx(dialogHeight);
        params.width = dpToPx(dialogWidth);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initViews();
    }

    private void initViews() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks every key event as handled, back included, so a forced
                // dialog stays up.
                if (dialogType == 2) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        closeButton = (ImageView) findViewById(R.id.upgrade_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (dialogType == 1) {
            closeButton.setVisibility(View.VISIBLE);
        } else if (dialogType == 2) {
            closeButton.setVisibility(View.GONE);
        }
        upgradeButton = (RelativeLayout) findViewById(R.id.upgrade_btn);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification must exist before downloadApk runs, because its progress
                // callbacks update it; false means no in-app progress dialog.
                dismiss();
                UpgradeManager.getInstance().showDownloadNotification();
                UpgradeManager.getInstance().downloadApk(downloadUrl, false);
            }
        });
        versionText = (TextView) findViewById(R.id.tv_version);
        // A null version or content is shown as empty text.
        if (version != null) {
            versionText.setText(version);
        } else {
            versionText.setText("");
        }
        contentText = (TextView) findViewById(R.id.tv_content);
        if (content != null) {
            contentText.setText(content);
        } else {
            contentText.setText("");
        }
    }

    /**
     * Uses the system display density and adds 0.5 before truncating to round to the nearest
     * pixel: at density 1.5, 311 dp gives 466.5 + 0.5 = 467 px.
     */
    public static int dpToPx(float dps) {
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
