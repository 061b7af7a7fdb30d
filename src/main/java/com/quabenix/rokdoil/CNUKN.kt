/*
 * Keeps this service in the foreground with a notification built from a custom layout, posted
 * under one fixed ID. Both onStartCommand and update rebuild the notification and repost it, so
 * each call replaces the previous one. The companion's instance points to the live service between
 * onCreate and onDestroy, which lets other code call update.
 */
package com.quabenix.rokdoil

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.brbtvh.rgrbstqf.CNUJD
import com.hzbx.fastmail.ydtwlkd.base.R
import com.lornefen.wqaqcswhga.ResourceUtils

class CNUKN : Service() {
    companion object {
        /**
         * Null before onCreate and after onDestroy, so callers must null-check before calling
         * update.
         */
        var instance: CNUKN? = null
            private set

    }

    private val NOTIFICATION_ID = 109090
    private val CHANNEL_ID = "ForegroundServiceChannel"

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun update() {
        // 显示通知
        startForeground(NOTIFICATION_ID, createNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 显示通知
        startForeground(NOTIFICATION_ID, createNotification())
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // Passing true also removes the notification.
        stopForeground(true)
    }

    private fun createNotification(): Notification {
        // Channels exist only from API 26. Registering the same ID again does not create a
        // duplicate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                CNUJD.CONTEXT.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(serviceChannel)
        }
        // 创建自定义通知布局
        val notificationLayout = RemoteViews(CNUJD.CONTEXT.packageName, R.layout.layout_notification)

        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // FLAG_IMMUTABLE is required when targeting Android 12 or later. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationLayout.setOnClickPendingIntent(R.id.ry_content, pendingIntent)

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(ResourceUtils.getImgResId(CNUJD.CONTEXT, "icon_logo"))
            .setCustomContentView(notificationLayout) // 设置自定义布局
            .setCustomBigContentView(notificationLayout) // 设置自定义布局
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        return notification
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
