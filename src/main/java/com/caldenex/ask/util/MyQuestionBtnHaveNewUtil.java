package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.caldenex.ask.R;

/** Shows the red mark on "my questions" while answers are unread. */
public class MyQuestionBtnHaveNewUtil {
    public MyQuestionBtnHaveNewUtil(Activity activity) {
        View icon = activity.findViewById(R.id.myQuestionRedIcon);
        if (icon == null) return;
        int unread = activity.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE).getInt("ask_num", 0);
        icon.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
