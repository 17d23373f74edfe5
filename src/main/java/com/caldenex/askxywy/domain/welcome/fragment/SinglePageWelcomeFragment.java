/*
 * Runs a splash screen that either shows a saved start-up ad or moves straight on. onCreateView
 * starts a network request whose AdResponseCallback writes the ad fields to preferences and caches
 * the image on disk, so what it fetches serves a later launch. onResume starts a one-second timer
 * whose onFinish reads those saved fields back and checks the time window and the disk cache. It
 * then either hands the ad to AdvertisementController or calls skipToNextScreen, which opens the
 * guide or main screen and finishes the host activity. onPause cancels the timer and onDestroy
 * cancels the tagged request.
 */
package com.caldenex.askxywy.domain.welcome.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.constants.FirstEnterConstants;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.welcome.activity.GuideActivity;
import com.caldenex.askxywy.domain.welcome.advertisement.AdvertisementController;
import com.caldenex.askxywy.model.entity.AdvertisementEntity;
import com.caldenex.askxywy.model.entity.AdvertisementResultEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.io.IOException;

/**
 * 欢迎页
 */
public class SinglePageWelcomeFragment extends Fragment {

    /**
     * Builds the view, wires ad callbacks, then fires the ad request. Only onFinish2 navigates;
     * click and skip just record analytics events.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_page_welcome, container, false);
        ButterKnife.bind(this, view);

        adImageView = (ImageView) view.findViewById(R.id.welcome_fragment_ad_img);
        skipImageView = (ImageView) view.findViewById(R.id.welcome_fragment_ad_skip_img);
        // The listener is set here, before onResume starts the timer that calls setup, so the
        // controller already holds it when an ad is shown.
        adDisplayer.setListener(new AdvertisementController.AdvertisementListener() {
            @Override
            public void onFinish2() {
                skipToNextScreen();
            }

            @Override
            public void onAdClick() {
                AnalyticsTracker.trackEvent(SinglePageWelcomeFragment.this.context, "b_kpad_click");
            }

            @Override
            public void onSkip() {
                AnalyticsTracker.trackEvent(SinglePageWelcomeFragment.this.context, "b_kpad_skip");
            }
        });
        loadAd();
        return view;
    }

    /**
     * Single controller for this fragment; it gets the listener in onCreateView and the saved ad
     * in the timer's onFinish.
     */
    private AdvertisementController adDisplayer = new AdvertisementController();

    private ImageView adImageView;
    private ImageView skipImageView;

    private CountDownTimer countDownTimer;

    /**
     * Captured in onAttach and used for analytics events and response checking; it stays null
     * until the fragment is attached.
     */
    private Context context;
    /**
     * Created lazily on the first loadAd call and reused afterwards, so repeated calls share one
     * callback instance.
     */
    private AdResponseCallback adListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 获取开屏广告
     */
    private void loadAd() {
        if (adListener == null) {
            adListener = new AdResponseCallback();
        }
        // The "startAd" tag is the same one onDestroy passes to cancelRequest, which ties this
        // request to the fragment's lifetime.
        XywyApi.getStartAd(640, 772, adListener, "startAd");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With both the duration and the interval at 1000 ms, onTick does nothing and onFinish
        // runs about one second later. A new timer is built on every resume, since onPause cancels
        // the previous one.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                try {

                    // Reads what an earlier response stored, not the result of the request sent in
                    // onCreateView; on a first launch the URL and time fields are empty, so the
                    // check below takes the first branch.
                    AdvertisementEntity savedEntity = loadSavedAd();
                    String imgUrl = savedEntity.getImg_url();
                    String startTime = savedEntity.getStart_time();
                    String endTime = savedEntity.getEnd_time();
                    // Times are compared in seconds, so the saved start and end values are read as
                    // epoch seconds: with start 100, end 200 and a current time of 150 the ad is
                    // inside its window; at exactly 100 or 200 it is outside, since both bounds
                    // are strict.
                    long currentTime = System.currentTimeMillis() / 1000;
                    // TextUtils.isEmpty runs first and short-circuits, so empty strings never
                    // reach Long.valueOf; a non-empty, non-numeric time throws
                    // NumberFormatException instead.
                    if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)
                            || currentTime <= Long.valueOf(startTime) || currentTime >= Long.valueOf(endTime)
                            || !isImageCached(imgUrl)) {
                        // A fixed calendar window decides between two paths: inside it the
                        // controller still gets the saved entity, outside it the splash moves on
                        // at once.
                        if (DateUtil.isInRange("2018-2-8", "2018-3-3", "yyyy-MM-dd")) {
                            adDisplayer.setup(savedEntity, getActivity(), adImageView, skipImageView);
                        } else {
                            skipToNextScreen();
                        }
                    } else {
                        // The display event is only tracked on this path, where the ad passed
                        // every check.
                        AnalyticsTracker.trackEvent(context, "b_kpad");
                        adDisplayer.setup(savedEntity, getActivity(), adImageView, skipImageView);
                    }
                } catch (Exception e) {
                    skipToNextScreen();
                }
            }
        }.start();
    }

    /**
     * 跳到下一界面
     *
     */
    private void skipToNextScreen() {

        // Defaults to true when the key was never stored, so a fresh install goes to the guide
        // screen.
        boolean isFirst = (Boolean) PreferenceUtil.get(FirstEnterConstants.firstEnterKey, true);
        if (isFirst) {
            GuideActivity.start(getActivity());
            finishWelcome();
        } else {
            // Only this branch checks for a detached fragment; with no activity it neither starts
            // MainActivity nor finishes.
            if(getActivity() != null) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                // overridePendingTransition is called right after startActivity so the slide
                // animation applies to this transition.
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                finishWelcome();
            }
        }
    }

    /**
     * 关闭做了全屏处理的activity
     *
     */
    private void finishWelcome() {
        // Window.setFlags only changes bits inside the mask, here FLAG_FULLSCREEN, so this call
        // clears fullscreen on the welcome window before it is finished.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().finish();
    }

    /**
     * @return now has already cached the image, or not
     */
    private boolean isImageCached(String url) {
        // The disk cache returns a File for a stored key or null, and cacheAdImage saves under the
        // image URL, so a non-null result means an earlier download was saved.
        return ImageLoader.getInstance().getDiskCache().get(url) != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps onFinish from running and navigating while the fragment is paused;
        // onResume then starts a fresh one-second wait.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 保存数据
     *
     * @param entity
     */
    private void saveAdToPrefs(AdvertisementEntity entity) {
        // Each key must match the one read in loadSavedAd; every later response overwrites all six
        // values.
        PreferenceUtil.put("ad_img_url", entity.getImg_url());
        PreferenceUtil.put("ad_url", entity.getAd_url());
        PreferenceUtil.put("ad_start_time", entity.getStart_time());
        PreferenceUtil.put("ad_end_time", entity.getEnd_time());
        PreferenceUtil.put("ad_is_skip", entity.getIs_skip());
        PreferenceUtil.put("ad_view_time", entity.getView_time());

    }

    /**
     * 读取数据
     *
     */
    private AdvertisementEntity loadSavedAd() {
        // Missing keys become empty strings for the URLs and times, which sends onFinish to its
        // fallback branch, while is_skip defaults to "1" and view_time to "3".
        String img_url = (String) PreferenceUtil.get("ad_img_url", "");
        String ad_url = (String) PreferenceUtil.get("ad_url", "");
        String start_time = (String) PreferenceUtil.get("ad_start_time", "");
        String end_time = (String) PreferenceUtil.get("ad_end_time", "");
        String is_skip = (String) PreferenceUtil.get("ad_is_skip", "1");
        String view_time = (String) PreferenceUtil.get("ad_view_time", "3");
        AdvertisementEntity savedEntity = new AdvertisementEntity(img_url, ad_url, start_time, end_time, is_skip, view_time);
        return savedEntity;

    }


    /**
     * 缓存广告图
     *
     */
    private void cacheAdImage(final AdvertisementEntity entity) {
        // loadImage fetches the bitmap asynchronously; only onLoadingComplete acts, writing it to
        // the disk cache under the image URL, the same key isImageCached looks up. On failure or
        // cancel nothing is cached, so the next response tries the download again.
        ImageLoader.getInstance().loadImage(entity.getImg_url(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    ImageLoader.getInstance().getDiskCache().save(entity.getImg_url(), loadedImage);
                } catch (IOException e) {
                    // A failed save is only logged; the image stays uncached and the next launch
                    // takes the fallback branch.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        });

    }

    /**
     * Handles the start-up ad response by storing the ad for a later splash rather than showing it
     * now.
     */
    private class AdResponseCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {

            if (response != null) {

                // Only a response that passes RequestHelper's check is read; a null or failing
                // response leaves the previously saved ad in place.
                if (RequestHelper.checkResponse(context, response, false)) {
                    //获取广告实体
                    AdvertisementResultEntity resultEntity = (AdvertisementResultEntity) response.getData();
                    AdvertisementEntity entity = resultEntity.getData();

                    // 保存广告数据并缓存广告图
                    saveAdToPrefs(entity);
                    // The fields are saved before the image is cached, so if the download then
                    // fails, the next launch sees an uncached image and falls back; no download is
                    // started when the URL is empty or already on disk.
                    if (!TextUtils.isEmpty(entity.getImg_url()) && !isImageCached(entity.getImg_url())) {
                        cacheAdImage(entity);
                    }
                }
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged in loadAd once the fragment is destroyed.
        XywyApi.cancelRequest("startAd");
    }
}
