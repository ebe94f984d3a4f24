/*
 * Turns each received broadcast into a high-priority notification that shows the intent's message
 * extra, plays a bundled sound and opens MapsActivity when tapped. On Android O and later, the
 * sound, lights and vibration are set on a notification channel created before the notification is
 * built; on earlier versions they are set on the notification itself. Each notification is posted
 * with a random id below 100000, so successive pushes usually stack rather than replace one
 * another.
 */
package ca.drasavik.admin.kuaicheuser;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        /*
         * 设置声音
         * */
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ding);

        /*
         * 调用系统通知服务
         * */
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        /*
         * 获取消息内容
         * */
        String message = "";
        // A missing message extra leaves the text empty instead of null.
        if (intent.getStringExtra("message") != null) {
            message = intent.getStringExtra("message");
        }
        Log.d("PushReceiver", "onReceive: "+message);

        /*
         * 创建通知
         * */
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.d("PushReceiver", "android oreo");

            // Creating a channel whose id already exists keeps that channel's sound and
            // importance, so these settings apply only the first time the channel is made.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "U滴快车", NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(uri, audioAttributes);

            manager.createNotificationChannel(notificationChannel);

            // Both branches use request code 0 with FLAG_UPDATE_CURRENT, so every notification
            // reuses one PendingIntent to MapsActivity.
            notification = new Notification.Builder(context)
                    .setChannelId("my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("U滴快车")
                    .setContentText(message)
                    .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MapsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
        } else {

            Log.d("PushReceiver", "android");

            // The pattern {0, 400, 250, 400} waits 0 ms, vibrates 400 ms, pauses 250 ms and
            // vibrates 400 ms again; the red light blinks 1000 ms on and 1000 ms off.
            notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("U滴快车")
                    .setContentText(message)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400})
                    .setSound(uri)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MapsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
        }

        //发送通知
        manager.notify(new Random().nextInt(100000), notification);
    }
}
