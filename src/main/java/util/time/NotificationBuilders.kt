package util.time

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import co.valrifen.android.R
import co.valrifen.android.ui.splash.SplashActivity
import helpers.NotificationHelper

/**
 * The background service's notifications: one channel, a notice of a scope event that opens the
 * app when tapped.
 */
object NotificationBuilders {

    @JvmStatic
    fun buildChannel(context: Context): NotificationChannel = NotificationHelper.createChannel(context)

    /** Opens the app; the event type is the request code, so each type keeps its own intent. */
    @JvmStatic
    fun buildPendingIntent(context: Context, type: Int): PendingIntent =
        PendingIntent.getActivity(
            context, type, Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    @JvmStatic
    fun buildNotification(context: Context, title: String?, text: String?, intent: PendingIntent): NotificationCompat.Builder =
        NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.myki_white)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
}
