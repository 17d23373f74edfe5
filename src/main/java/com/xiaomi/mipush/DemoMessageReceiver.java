package com.xiaomi.mipush;

import com.caldenex.ask.R;

import android.content.Context;
import android.os.Message;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.caldenex.ask.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 接收推送的命令结果和消息，并通过应用的 Handler 转发。
 */
public class DemoMessageReceiver extends PushMessageReceiver {

    /**
     * 当客户端向服务器发送命令消息后，返回的响应
     *
     * @param context
     * @param message     服务器的响应消息
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String log = "onCommandResult is called. " + message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Null when the argument list is missing or too short.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // The message comes from the shared pool and has no what code. Only obj carries the
        // result.
        Message msg= Message.obtain();
        msg.obj=message.getReason();
        MyApplication.getHandler().sendMessage(msg);
    }

    /**
     * 接收服务器发来的消息，转发给应用的 Handler
     *
     * @param context
     * @param message 服务器发来的消息
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        String log = "onReceiveMessage is called. " + message.toString();
        // Formats the string resource with the content as its argument.
        String text = context.getString(R.string.push_message_received, message.getContent());
        Message msg = Message.obtain();
        // 只有 isNotified() 为真时才附带文字
        if (message.isNotified()) {
            msg.obj = text;
        }
        // Sent even when isNotified() is false, in which case obj stays null.
        MyApplication.getHandler().sendMessage(msg);
    }

    public static String getSimpleDate(){
        // "HH" is a 24-hour clock, so 13:05 and 01:05 are shown differently.
        // Uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        String date = format.format(new Date());

        return date;
    }
}
