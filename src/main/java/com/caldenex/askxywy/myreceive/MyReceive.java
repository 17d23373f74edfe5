/*
 * Reads an integer "action" extra and, depending on its value, opens the login screen, opens the
 * question list, sends an ordered broadcast, or brings the app's running task forward, starting
 * the welcome screen if no such task exists. Values without a case do nothing.
 */
package com.caldenex.askxywy.myreceive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.welcome.activity.WelcomeActivity;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 接收不同的Action执行操作
 */
public class MyReceive extends BroadcastReceiver {
	private String actionKey = "action";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Bundle.getInt returns 0 when the key is missing, and 0 matches no case.
		int action = bundle.getInt(actionKey);// 取得数据
		switch (action) {
		//登录
		case 1:
			Intent intent1 = new Intent(context, LoginActivity.class);
			// The receiver's context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent1);
			break;
		//我的提问
		case 3:
			Intent intent3 = new Intent(context, MyQuestionListActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent3);
			break;
		case 4:
			Intent intent4=new Intent();
			intent4.setAction("com.caldenex.askxywy.MINE");
			// The permission is null, so any receiver registered for this action can get the
			// broadcast, in priority order.
			context.sendOrderedBroadcast(intent4,null);
			break;
		// 应用已在运行则移到前台，否则启动欢迎页
		case 5:
            String packageName = "com.caldenex.askxywy";
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 30 tasks are checked. If the app's task is not among them, the
            // welcome screen is started.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(30);
            Iterator<ActivityManager.RunningTaskInfo> it = taskList.iterator();
            boolean findTask = false;
            while (it.hasNext()) {
                ActivityManager.RunningTaskInfo rti = it.next();
                // Matches on the top activity's package, and the first matching task is the one
                // moved to the front.
                if (rti.topActivity.getPackageName().equals(packageName)) {
                    activityManager.moveTaskToFront(rti.id, 0);
                    findTask = true;
                    break;
                }

            }
            if (!findTask) {
                Intent intent5=new Intent(context, WelcomeActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent5);
            }
			break;

		}

	}

}
