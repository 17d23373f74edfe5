/*
 * Builds an intent for WXEntryActivity in the background, with a fixed share title, image address
 * and page address under the keys title, imageurl and tagurl. It then starts that activity on the
 * main thread.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.caldenex.ask.wxapi.WXEntryActivity;

/** Hands the program's share page to WXEntryActivity, which sends it to the WeChat timeline. */
final class WeChatShareTask extends AsyncTask<String, Void, Intent> {

    private final CaringFriendsActivity activity;

    WeChatShareTask(CaringFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Intent doInBackground(String... params) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("title", "安心健康APP可以咨询健康问题、预约专家、查询疾病知识和药品信息，我觉得不错，你也下载用下吧");
        intent.putExtra("imageurl", "http://i2.img-cdn.example/remindApps/askIcon/Icon.png");
        intent.putExtra("tagurl", "http://app.anxin-health.example?fromurl=wys&android");
        return intent;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        // onPostExecute runs on the main thread, where the activity is started.
        activity.startActivity(intent);
    }
}
