package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import co.valrifen.android.R;
import co.valrifen.android.ui.splash.SplashActivity;

/** The push notifications' channel, their common form, and the tap that opens the app. */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "co.valrifen.android.notifications.default_channel_id";

    private NotificationHelper() {
    }

    public static NotificationChannel createChannel(Context context) {
        return new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationCompat.Builder create(Context context, String title, String message,
                                                    PendingIntent contentIntent) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.myki_white)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
    }

    /** Opens the app at its start; the notification id is the request code. */
    public static PendingIntent createContentIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("Intent_OPEN_Action");
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        return PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }
}
