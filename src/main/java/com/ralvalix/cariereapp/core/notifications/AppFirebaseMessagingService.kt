/*
 * Receives push data messages and new device tokens. Each message's question id is saved to shared
 * preferences. The text then becomes a system notification that opens the splash screen when the
 * app is closed or back from the background, or an alert activity when the app is in the
 * foreground. The companion object holds the channel id and clears posted notifications.
 */
package com.ralvalix.cariereapp.core.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.ui.StonesApplication
import com.ralvalix.cariereapp.ui.quiz.AlertActivity
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map, such as notification-only payloads, are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            sendNotification(remoteMessage.data)
        }
    }

    private fun sendNotification(data: Map<String, String>) {
        val context: Context = applicationContext
        val appContext: Context = baseContext
        val message: String? = data[Constants.MESSAGE]

        // A missing or non-numeric id becomes 0, so "12" gives 12 and "abc" gives 0; later code
        // treats 0 as no question.
        val questionId = data[Constants.QUESTION_ID]?.toIntOrNull() ?: 0
        // Stored even when 0, overwriting any id kept from an earlier message.
        SharedPrefUtils.getInstance(this).putInt(Constants.QUESTION_ID, questionId)

        // Reached when the app is closed or came back from the background; the else branch covers
        // an open, foreground app.
        if(!StonesApplication.isAppOpen || StonesApplication.wasInBackground) {
            // Only a nonzero id adds the extras that tell the splash screen which question was
            // pushed.
            val displayIntent = if (questionId != 0) {
                Intent(context, SplashScreen::class.java).also {
                    it.putExtra(Constants.QUESTION_ID, questionId)
                    it.putExtra("notification", true)
                }
            } else {
                Intent(context, SplashScreen::class.java)
            }

            // Reuses a splash screen already running in the task instead of stacking a new one.
            displayIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // With request code 0 and FLAG_UPDATE_CURRENT, each new notification's intent
            // overwrites the extras of the earlier pending intent.
            val contentIntent = PendingIntent.getActivity(
                context, 0 /* Request code */, displayIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationBitmap = BitmapFactory.decodeResource(
                appContext.resources,
                R.mipmap.rsz_logo_find_my_stones_negru
            )
            // The logo is scaled to the platform's large icon size, ignoring aspect ratio and
            // without filtering.
            val notificationLargeHeight =
                context.resources.getDimension(android.R.dimen.notification_large_icon_height)
                    .toInt()
            val notificationLargeWidth =
                context.resources.getDimension(android.R.dimen.notification_large_icon_width)
                    .toInt()
            val notificationScaledBitmap = Bitmap.createScaledBitmap(
                notificationBitmap,
                notificationLargeWidth,
                notificationLargeHeight,
                false
            )
            val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setContentTitle("Find my stones")
                .setContentText(message)
                .setAutoCancel(true)
                .setColor(Color.WHITE)
                .setSmallIcon(R.drawable.small)
                .setLargeIcon(notificationScaledBitmap)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setChannelId(CHANNEL_ID)
                .setContentIntent(contentIntent)
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Channels exist only from API 26; recreating an existing channel is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        "Find My Stones",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }
            // The question id parsed above is the notification id: a missing or non-numeric one is
            // 0, so such notifications share one id and replace each other.
            notificationManager?.notify(questionId, notification.build())
        } else if(StonesApplication.isAppOpen){
            createAlert(message, questionId)
        }
    }

    /**
     * Only a nonzero question id opens the alert, so a foreground message with id 0 shows nothing.
     */
    private fun createAlert(message: String?, questionId: Int){
        if(questionId != 0) {
            val i = Intent(applicationContext, AlertActivity::class.java)
            i.putExtra(Constants.MESSAGE, message)
            // NEW_TASK is required to start an activity from a service context.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(i)
        }
    }

    /**
     * Each refreshed registration token replaces the stored one under the device token key.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SharedPrefUtils.getInstance(this).putString(Constants.DEVICE_TOKEN, token)
    }

    companion object {
        val CHANNEL_ID = "find_my_stones"

        /**
         * Removes every notification this app has posted, not only those on this channel.
         */
        fun cancelNotification(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancelAll()
        }
    }
}
