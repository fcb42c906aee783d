/*
 * Builds and posts one reminder notification that reopens the app at its splash screen. The config
 * value under "notifyUrl" is copied into preferences first, so it is stored before the
 * notification can be tapped. Then the channel is ensured, and the notification is posted under a
 * fixed ID.
 */
package app.support.common.core.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

/**
 * Posts the practice reminder. A tap opens SplashActivity with EXTRA_LAUNCH_SOURCE = 1, so
 * GuidePageActivity then opens the stored "notifyUrl" link.
 */
public class NotificationHelper {
    public static final String EXTRA_LAUNCH_SOURCE = "launch_source";
    public static final String CHANNEL_ID = "tuner_reminder";
    /**
     * With a fixed ID, a new reminder replaces one still on screen instead of stacking.
     */
    public static final int NOTIFICATION_ID = 1001;

    public static void sendNotification(Activity activity) {
        String link = BFYConfig.getOtherParamsForKey("notifyUrl", "");
        PreferenceUtil.put("notifyUrl", link);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating a channel whose ID already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_LAUNCH_SOURCE, 1);
        // NEW_TASK plus CLEAR_TASK drops any existing task stack, so the splash screen starts a
        // fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and UPDATE_CURRENT, one PendingIntent is reused and its extras are
        // refreshed on each call. IMMUTABLE stops the receiver from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // With auto-cancel, the notification is removed once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_guitar)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText("调音时间到啦，快来练习吧")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
