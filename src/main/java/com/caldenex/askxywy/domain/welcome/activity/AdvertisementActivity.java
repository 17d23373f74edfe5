/*
 * Shows a splash advertisement passed in the launching intent, then moves on to the guide or the
 * main screen. onCreate binds the views and reads the entity to set the image, skip button
 * visibility and display time. It then starts a countdown whose end calls goToMain, and wires the
 * clicks: tapping the image opens the ad link over the main screen, while tapping skip cancels the
 * timer and leaves early. goToMain picks the guide while the first-enter preference is still true,
 * otherwise the main screen, and finishes this activity either way.
 */
package com.caldenex.askxywy.domain.welcome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.constants.FirstEnterConstants;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.askxywy.model.entity.AdvertisementEntity;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.advertisement_imageview)
    ImageView advertisementImageview;
    @Bind(R.id.advertisement_skip)
    TextView advertisementSkip;

    private AdvertisementEntity advertisement;

    private CountDownTimer timer;

    /**
     * Countdown length used when the timer is created; only a positive view time from the entity
     * replaces it, converted from seconds.
     */
    public int displayMillis = 3000; // 默认显示3s
    public int tickMillis = 1000; // 1s间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        initAdvertisement();
        bindListeners();
    }

    @Override
    public void setStatistical() {
    }

    /**
     * 初始化广告条
     */
    private void initAdvertisement() {
        // 获取广告实体
        Intent intent = getIntent();
        if (intent != null) {
            // The entity arrives as a Serializable extra under "advertisement"; when it is absent
            // the image and skip button are left as the layout defines them and the default time
            // is kept.
            advertisement = (AdvertisementEntity) intent.getSerializableExtra("advertisement");
            if (advertisement != null) {
                // 加载广告图片
                if (URLUtil.isNetworkUrl(advertisement.getImg_url())) {
                    ImageDisplayHelper.getInstance().displayPlain(advertisement.getImg_url(), advertisementImageview);
                } else {
                    advertisementImageview.setImageResource(R.drawable.icon_default_ad);
                }
                // 设置是否显示跳过按钮
                if ("1".equals(advertisement.getIs_skip())) {
                    advertisementSkip.setVisibility(View.VISIBLE);
                } else {
                    advertisementSkip.setVisibility(View.GONE);
                }
                // 设置广告显示时间
                int displayMillis = 0;
                try {
                    // View time is in seconds, so "5" becomes 5000 ms below; a non-numeric value
                    // leaves 0, and the 3000 ms default stands.
                    displayMillis = Integer.valueOf(advertisement.getView_time());
                } catch (NumberFormatException e) {
                    // 非数字时保持默认显示时间
                }
                if (displayMillis > 0) {
                    this.displayMillis = displayMillis * 1000;
                }
            }
        } else {
            goToMain();
        }
        // 开启定时器
        timer = new CountDownTimer(displayMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                goToMain();
            }
        }.start();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        advertisementImageview.setOnClickListener(this);
        advertisementSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击广告图, 跳转到配置的外链
            case R.id.advertisement_imageview:
                // Clicks on the image do nothing unless the link is non-empty. The main screen is
                // started before the link is opened, and this activity then finishes, so back
                // navigation does not return to the splash.
                if (advertisement != null && !TextUtils.isEmpty(advertisement.getAd_url())) {
                    timer.cancel();
                    startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                    UrlRouter.openUrl((Context) AdvertisementActivity.this, advertisement.getAd_url());
                    finish();
                }
                break;
            // 点击跳过按钮
            case R.id.advertisement_skip:
                timer.cancel();
                goToMain();
                break;
            default:
                break;
        }
    }

    /**
     * 进入主页面
     */
    private void goToMain() {
        // Stored as a Boolean that defaults to true when never written; GuideActivity writes false
        // on creation, so the guide is chosen only until it has been opened once.
        if (((Boolean) PreferenceUtil.get(FirstEnterConstants.firstEnterKey, true))) {
            GuideActivity.start(AdvertisementActivity.this);
        } else {
            startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from launching another screen after this
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}
