/*
 * Drives a splash advertisement on caller-supplied views and reports the outcome through
 * AdvertisementListener. setup stores the entity, context and views and wires one shared click
 * handler. It then shows either a fixed seasonal image during a hard-coded date range, or the
 * entity's image, skip visibility and view time, and starts a countdown. Timer expiry, skip and a
 * null entity all end through dismiss, which cancels the timer and calls onFinish2. The listener
 * must be set before setup, because a null entity makes showAdvertisement call dismiss at once.
 */
package com.caldenex.askxywy.domain.welcome.advertisement;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.model.entity.AdvertisementEntity;
import com.caldenex.component.datarequest.image.ImageLoader;

/**
 * Description：开屏广告控制器， 包含点击跳过、跳转链接、显示时间配置
 */

public class AdvertisementController {
    /** 默认显示时间：3s */
    public int displayMillis = 3000;
    /** 计时器间隔 */
    public int tickMillis = 1000;
    /** 计时器 */
    private CountDownTimer timer;

    /** 广告源 */
    private AdvertisementEntity advertisement;
    /**
     * The views belong to the caller; this class only sets their image, visibility and click
     * listeners.
     */
    private ImageView adImageView;
    private ImageView skipView;

    private AdvertisementListener listener;
    private Context context;

    /**
     * 必须在设置广告源之前调用
     */
    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    /**
     * 设置控件，设置广告源数据
     * 
     * @param advertisement
     *            广告数据源
     * @param adImageView
     *            广告图
     * @param skipView
     *            广告跳过标识
     */
    public void setup(AdvertisementEntity advertisement, Context context, ImageView adImageView, ImageView skipView) {
        this.advertisement = advertisement;
        this.adImageView = adImageView;
        this.skipView = skipView;
        this.context = context;

        // 绑定监听事件
        bindClickListeners(this.adImageView, this.skipView);
        // 显示广告
        showAdvertisement(this.advertisement);
    }

    /**
     * 显示广告
     * 
     * @param advertisement
     *            广告源
     */
    private void showAdvertisement(AdvertisementEntity advertisement) {
        // 新春活动
        if (DateUtil.isInRange("2018-2-8", "2018-3-3", "yyyy-MM-dd")) {
            adImageView.setImageResource(R.drawable.new_year);
            adImageView.setVisibility(View.VISIBLE);
            skipView.setVisibility(View.VISIBLE);
            // The seasonal branch ignores the entity and always runs for 3000 ms, so it shows even
            // when the entity is null.
            displayMillis = 3000;
            // 正常开屏广告
        } else if (advertisement != null) {
            if (advertisement != null) {
                // 设置广告图
                if (URLUtil.isNetworkUrl(advertisement.getImg_url())) {
                    ImageLoader.getInstance().display(advertisement.getImg_url(), adImageView);
                    adImageView.setVisibility(View.VISIBLE);
                } else {
                    // Without a network URL the image view is hidden rather than given a fallback
                    // image, but the countdown still runs.
                    adImageView.setVisibility(View.GONE);
                }

                // 设置是否显示跳过按钮
                if ("1".equals(advertisement.getIs_skip())) {
                    skipView.setVisibility(View.VISIBLE);
                } else {
                    skipView.setVisibility(View.GONE);
                }

                // 设置广告显示时间
                int displayMillis = Integer.valueOf(advertisement.getView_time());
                if (displayMillis > 0) {
                    this.displayMillis = displayMillis * 1000;
                }
            }
        } else {
            // With no entity outside the seasonal range, no timer is started and the listener is
            // told at once that the ad is finished.
            dismiss();
            return;
        }

        // 开启定时器
        timer = new CountDownTimer(displayMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    /**
     * The null checks let dismissal happen before any timer exists or without a listener;
     * cancelling keeps a still-pending countdown from calling dismiss a second time.
     */
    private void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        if (listener != null) {
            listener.onFinish2();
        }
    }

    /**
     * 绑定点击事件
     * 
     * @param adView
     *            广告图
     * @param skipButton
     *            跳过按钮
     */
    private void bindClickListeners(final View adView, final View skipButton) {
        // 统一点击事件处理
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 广告图被点击了
                if (adView.getId() == view.getId()) {
                    handleClick();
                    // 点击了跳过按钮
                } else if (skipButton.getId() == view.getId()) {
                    skip();
                }
            }
        };

        // 广告图绑定点击事件
        if (adView != null) {
            adView.setOnClickListener(clickListener);
        }

        // 广告跳过按钮绑定点击事件
        if (skipButton != null) {
            skipButton.setOnClickListener(clickListener);
        }
    }

    /**
     * During the seasonal range a click on the image acts like skip, so onSkip and then onFinish2
     * are called. Otherwise onAdClick fires on each click, but navigation happens only with a
     * non-empty link: the main screen starts first, then the link opens. onFinish2 is not called
     * on that path.
     */
    private void handleClick() {
        // 新年活动，广告点击不跳转
        if (DateUtil.isInRange("2018-2-8", "2018-3-3", "yyyy-MM-dd")) {
            timer.cancel();
            skip();
        } else {
            // 回调点击事件
            if (listener != null) {
                listener.onAdClick();
            }
            /** 跳转路由 */
            if (advertisement != null && !TextUtils.isEmpty(advertisement.getAd_url())) {
                timer.cancel();
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                UrlRouter.openUrl(context, advertisement.getAd_url());
            }
        }
    }

    /**
     * Notifies the skip before dismiss, so onSkip always comes before the onFinish2 call it
     * triggers.
     */
    private void skip() {
        if (listener != null) {
            listener.onSkip();
        }
        dismiss();
    }

    /**
     * 开屏广告的显示回调监听
     */
    public interface AdvertisementListener {
        /**
         * 广告点击事件
         */
        void onAdClick();

        /**
         * 广告跳过事件
         */
        void onSkip();

        /**
         * 广告显示结束回调
         */
        void onFinish2();
    }
}
