/*
 * Receives Parse push broadcasts and turns the JSON under "com.parse.Data" into a
 * ParseNotification with Gson, then routes on data.type. Types 1 and 7 send an in-app broadcast
 * and post a high-priority notification that opens MainActivity with the push details. Type 2
 * rebroadcasts the chat message inside the app package and, depending on chat preferences, posts a
 * max-priority notification that opens ConversationActivity. Both notification paths share
 * createNotificationBuilder and createPendingIntent. Errors while parsing or routing are recorded
 * to Crashlytics, and errors while posting a general notification are only printed.
 */
package com.Zaltalin.TgApp

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.ChatLocalPreferences

class ParsePushBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Koin resolves this lazily on first use, so Koin has to be started (App.onCreate does this)
     * before a type-2 push is handled.
     */
    private val preferences: ChatLocalPreferences by inject()
    private val pushDataKey = "com.parse.Data"

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { mIntent ->
            val pushData = mIntent.getStringExtra(pushDataKey)
            // A missing extra or a payload without the expected alert or data fields ends up as an
            // exception caught below, so no notification is posted for it.
            try {
                val parseNotification =
                    Gson().fromJson(pushData, ParseNotification::class.java)
                // Any type other than 1, 2 and 7 is dropped without a broadcast or a notification.
                when (parseNotification.data.type) {
                    1, 7 -> {
                        context?.let { ctx ->
                            val intentNew = Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
                            // Receivers registered for this action get a true THERE_NOTIFICATIONS
                            // extra before the notification itself is posted.
                            intentNew.putExtra("THERE_NOTIFICATIONS", true)
                            ctx.sendBroadcast(intentNew)
                            ctx.resources.getString(R.string.app_name).let {
                                // The app name becomes the title, while the alert body, push type
                                // and push id are passed on to the intent that MainActivity reads.
                                showGeneralNotification(
                                    ctx,
                                    it,
                                    parseNotification.alert.body,
                                    parseNotification.data.type,
                                    parseNotification.data.idPush
                                )
                            }
                        }
                    }
                    2 -> {
                        context?.let {
                            val intentNew = Intent("com.Zaltalin.TgApp.NEW_MESSAGE")
                            intentNew.putExtra("NEW_MESSAGE", parseNotification)
                            // The whole ParseNotification is sent to receivers in this package
                            // only, and it is sent whether or not a notification follows.
                            intentNew.setPackage(it.packageName)
                            it.sendBroadcast(intentNew)
                            // The notification is suppressed only when socket notifications are
                            // off and either the screen type is not 2 or the open conversation is
                            // the sender's. For example, with notifications off, screen type 2,
                            // open conversation 5 and origin 9, it is shown. If
                            // canShowNotificationsFromWebSocket is true, it is always shown.
                            if (!preferences.canShowNotificationsFromWebSocket() &&
                                (preferences.actualScreenType() != 2 ||
                                        preferences.idConversationActual() ==
                                        parseNotification.data.identityOrigin)
                            ) {
                                return
                            }
                            showChatNotification(it, parseNotification)
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Builds the MainActivity launch intent with the three extras MainActivity.onCreate reads,
     * then posts a notification on the general channel.
     */
    private fun showGeneralNotification(
        context: Context,
        title: String,
        body: String,
        pushType: Int,
        pushId: Int
    ) {
        try {
            val intent = Intent(context, MainActivity::class.java).apply {
                // setFlags replaces any existing flags, so FLAG_ACTIVITY_CLEAR_TASK is the only
                // flag on this intent.
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("PUSH_TYPE_KEY", pushType)
                putExtra("PUSH_MESSAGE", body)
                putExtra("PUSH_ID", pushId)
            }
            val pendingIntent = createPendingIntent(context, intent)
            val notificationBuilder = createNotificationBuilder(
                context,
                "zalnerix_general_channel_01"
            )
            notificationBuilder.setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .priority = NotificationCompat.PRIORITY_HIGH
            // The id is drawn at random from 1 to Int.MAX_VALUE, so a new notification almost
            // never reuses an id and replaces an earlier one.
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.notify(
                (1..Int.MAX_VALUE).random(),
                notificationBuilder.build()
            )
        } catch (e: Exception) {
            // A failure here is only printed and never reaches the Crashlytics catch in onReceive.
            e.printStackTrace()
        }
    }

    /**
     * Posts nothing unless both identitySender and identityOrigin are non-null, and the !! below
     * rely on that check. The conversation is opened with idUser -1 and isNotification true, and
     * the alert title and body also serve as the notification text.
     */
    private fun showChatNotification(
        context: Context,
        parseNotification: ParseNotification
    ) {
        if (parseNotification.data.identitySender != null &&
            parseNotification.data.identityOrigin != null
        ) {
            val intent = Intent(context, ConversationActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "conversation" to ConversationActive(
                            parseNotification.alert.title,
                            parseNotification.alert.body,
                            idConversation = parseNotification.data.identityOrigin!!,
                            urlImage = null,
                            idOpponent = parseNotification.data.identitySender!!,
                            isOnline = null,
                            idUser = -1,
                            isNotification = true
                        ),
                        "staffcategory" to null
                    )
                )
            }
            val pendingIntent = createPendingIntent(context, intent)
            val notificationBuilder = createNotificationBuilder(
                context,
                "zalnerix_chat_channel_02"
            )
            notificationBuilder.setContentTitle(parseNotification.alert.title)
                .setContentText(parseNotification.alert.body)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(parseNotification.alert.body)
                )
                .setContentIntent(pendingIntent)
                .priority = NotificationCompat.PRIORITY_MAX
            val notificationManager =
                ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.notify(
                (1..Int.MAX_VALUE).random(),
                notificationBuilder.build()
            )
        }
    }

    /**
     * The channel id has to match one created in App.onCreate, otherwise Android O and later do
     * not show the notification. Auto-cancel removes the notification once it is tapped.
     */
    private fun createNotificationBuilder(
        context: Context,
        channelId: String
    ): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        with(notificationBuilder) {
            setSmallIcon(R.drawable.ic_launcher_notificaciones)
            // The large icon is decoded from resources again on every call.
            val notificationIconDrawable =
                BitmapDrawable(
                    context.resources, BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_small_icon
                    )
                )
            setLargeIcon(notificationIconDrawable.bitmap)
            setDefaults(Notification.DEFAULT_ALL)
            setAutoCancel(true)
        }
        return notificationBuilder
    }

    private fun createPendingIntent(
        context: Context,
        intent: Intent
    ): PendingIntent {
        // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is added there,
        // while FLAG_UPDATE_CURRENT lets a matching pending intent take the new extras.
        val iFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_UPDATE_CURRENT
        // The random request code keeps pending intents apart, so one notification's extras do not
        // overwrite another's.
        return PendingIntent.getActivity(
            context,
            (1..Int.MAX_VALUE).random(),
            intent,
            iFlags
        )
    }
}
