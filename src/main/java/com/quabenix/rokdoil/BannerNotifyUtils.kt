/*
 * Posts a high-priority notification with a custom layout that opens the app's launch activity
 * when tapped, then cancels it after five seconds. showNotify stores the NotificationManager that
 * removeNotify and the delayed cancel both use, so removeNotify works only after a showNotify
 * call. The same channel and notification id are reused on every call.
 */
package com.quabenix.rokdoil

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.brbtvh.rgrbstqf.CNUJD
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lornefen.wqaqcswhga.ResourceUtils

/**
 * Shows a short-lived banner notification that removes itself five seconds after it is posted.
 */
object BannerNotifyUtils {

    /**
     * Passed both to the NotificationChannel and to the builder; the two must match for the
     * notification to use this channel.
     */
    private const val CHANNEL_ID = "hengfu"
    private const val NOTIFICATION_ID = 88888

    /**
     * Kept so removeNotify can cancel the banner; until showNotify has run once it is null and
     * removeNotify does nothing.
     */
    private var notifiManager: NotificationManager? = null

    fun showNotify(context: Context) {
        notifiManager = context.getSystemService(NotificationManager::class.java)
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // change its importance, so repeating this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CNUJD.CONTEXT.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notifiManager?.createNotificationChannel(channel)
        }
        // 创建自定义通知布局
        val notificationLayout =
            RemoteViews(CNUJD.CONTEXT.packageName, R.layout.layout_notification_banner)

        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. FLAG_UPDATE_CURRENT lets
        // repeat calls with request code 0 reuse and refresh one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Only the ry_content view carries the launch intent, since the builder sets no content
        // intent of its own.
        notificationLayout.setOnClickPendingIntent(R.id.ry_content, pendingIntent)
        // The same RemoteViews serves as both the collapsed and the expanded view, so the banner
        // looks the same either way.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(ResourceUtils.getImgResId(context, "icon_logo"))
            .setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLayout)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        // The fixed id means a new banner replaces the one already shown instead of adding a
        // second.
        notifiManager?.notify(NOTIFICATION_ID, notification)
        // Each call schedules its own cancel, so a timer from an earlier call can remove a banner
        // posted less than five seconds ago.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                notifiManager?.cancel(NOTIFICATION_ID)
            },
            5000
        )
    }

    fun removeNotify() {
        notifiManager?.cancel(NOTIFICATION_ID)
    }
}
