/*
 * Posts status-bar notifications from one shared instance. showNotification always uses id 0, so
 * each call replaces the one before it, and a tap sends a broadcast instead of opening a screen.
 * showNotificationWithIntent opens the caller's Intent as an activity and takes its ids from a
 * counter kept in the instance, which is why only one instance exists.
 */
package com.caldenex.askxywy.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.caldenex.askxywy.R;

/**
 * 系统通知助手
 */
public final class NotificationHelper {

    /** 自动递增的通知ID */
    private int notificationId = 1;

    /** 单例 */
    private static NotificationHelper instance = new NotificationHelper();

    /**
     * Private so that the id counter lives only in the shared instance returned by getInstance.
     */
    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return instance;
    }

    public void showNotification(Context context, String content, String subContent,
            String friends) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.ic_launcher);// 设置通知图标
        builder.setTicker(content);
        builder.setContentTitle(subContent);
        builder.setContentText(friends);
        // Auto-cancel removes the notification from the shade once it is tapped.
        builder.setAutoCancel(true);

        Intent intent = new Intent();
        // A tap delivers this Intent as a broadcast with action PHYSICA and extra action = 5. With
        // request code 0 and FLAG_UPDATE_CURRENT, every call reuses and refreshes the same
        // PendingIntent.
        intent.setAction("PHYSICA");
        intent.putExtra("action", 5);
        // 用PendingIntent来包装待发送的Intent
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 生成Notification对象,并发送通知,id=0
        notificManager.notify(0, builder.build());
    }

    /**
     * Each call posts under a new id, so these notifications stack. Each also uses that id as its
     * request code, so every notification keeps its own extras.
     */
    public void showNotificationWithIntent(Context context, String content, String title,
                                 String description, Intent intent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.ic_launcher);// 设置通知图标
        builder.setTicker(content);
        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setAutoCancel(true);

        // 用PendingIntent来包装待发送的Intent
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 生成Notification对象,并以递增的id发送通知
        notificManager.notify(notificationId, builder.build());
        // Incremented only after notify, so successive calls use 1, 2, 3 and so on, apart from the
        // fixed 0 used by showNotification.
        notificationId++;
    }
}
