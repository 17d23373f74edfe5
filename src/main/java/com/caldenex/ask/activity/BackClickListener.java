package com.caldenex.ask.activity;

import android.app.Activity;
import android.view.View;

import com.caldenex.ask.R;

/**
 * The back button of the Weibo sign-in page closes it (with the page's closing animation); on the
 * favourites page the same name serves the retry area, which loads the list again.
 */
final class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(OAuth2WebViewSina activity) {
        this.activity = activity;
    }

    BackClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof MyFavoritesActivity) {
            ((MyFavoritesActivity) activity).refreshList();
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.modal_out_scale_up, R.anim.modal_out_scale_down);
    }
}
