/*
 * Handles the reminder broadcast by decoding its "challenge" extra with Gson and posting a
 * notification that opens MainActivity. It then runs CallbackHolder.callback if one is set. The
 * notification is posted before the callback runs.
 */
package com.e.quizapp.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.ui.main.CallbackHolder
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.ui.main.MainActivity
import com.google.gson.Gson
import com.liilab.gk_quiz.R

/**
 * Fires when a head-to-head result is due (alarm set by HeadToHeadActivity.finishMatch, extra
 * "challenge" = Challenges JSON): tells the user the result is ready and lets the main screen
 * reveal it (MainActivity is CallbackHolder.callback).
 */
class ReminderBroadCast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives a null string, which Gson.fromJson turns into null, so
        // sendNotification takes a nullable challenge.
        val challenge = Gson().fromJson(intent.getStringExtra("challenge"), Challenges::class.java)
        sendNotification(context, challenge)
        CallbackHolder.callback?.run()
    }

    private fun sendNotification(context: Context, challenge: Challenges?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating an existing channel again only updates its
        // name, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Head to head", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Request code 0 and the same intent give every notification one shared PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Your match result against ${challenge?.opponent_name} is ready")
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The notification ID is the hash of challenge.id, so a second result for the same
        // challenge replaces the first while different challenges stack. A null challenge or id
        // hashes to 0.
        manager.notify(challenge?.id.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "head_to_head"
    }
}
