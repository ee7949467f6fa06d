/*
 * Posts one notification for each start request and then ends that request. start() puts a type
 * string into the intent. onStartCommand makes sure the channel exists, which only Android 8.0 and
 * later need, then posts a notification tagged with that type whose tap opens FloatActivity.
 */
package ralnotor.mobile.androidapps.translator_services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import ralnotor.mobile.androidapps.translator_activities.FloatActivity;
import ralnotor.mobile.androidapps.translator_activities.R;

/**
 * Posts the quick-translate notification, tagged with its type, whose tap opens the translator,
 * then stops.
 */
public class NotificationService extends Service {

    /**
     * The same id is used to create the channel and to build the notification, so the notification
     * lands on that channel.
     */
    private static final String CHANNEL_ID = "quick_translate";

    public static void start(Context context, String type) {
        context.startService(new Intent(context, NotificationService.class).putExtra("type", type));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps that channel, so this is not a
            // problem on every start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later; request code 0 with
        // an equal intent makes every start share one PendingIntent.
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, FloatActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The tag is the type and the id is 1: a second post of the same type replaces the first,
        // while different types stay side by side.
        manager.notify(intent.getStringExtra("type"), 1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_edit)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        // stopSelf(startId) stops the service only if no later start request has arrived since.
        stopSelf(startId);
        // With START_NOT_STICKY the system does not restart the service with a null intent, which
        // the getStringExtra call above depends on.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }
}
