/*
 * Posts Android notifications for SMS, missed calls, incoming calls, the running service and
 * general messages, all keyed by a type string. Callers queue a request through makeNotification,
 * and a chain of short-lived threads takes one request at a time from waitingList, posts it
 * through showNotification and waits a second before starting the next thread. showNotification
 * creates the type's channel, posts a group summary for SMS and normal types, builds the
 * notification with createNormalBuilder and createPendingIntent, then updates the unread counters.
 * Channel ids end with the type string, and clearByType and refreshSmsNotification find posted
 * notifications by that suffix.
 */
package com.obmemex.mobile.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.AudioUtils
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.StrUtils
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue
import org.linphone.CallManager2
import org.linphone.LinphoneActivity
import org.linphone.LinphoneService

class NotificationUtils {
    companion object {
        private const val TAG = "NotificationUtils"

        /**
         * These values double as channel id suffixes, group id suffixes and intent extras, so
         * changing one changes how existing notifications are matched by suffix.
         */
        const val TYPE_NORMAL = "Notification"
        const val TYPE_INCOMING_CALL = "INCOMING_CALL"

        const val TYPE_RUNNING = "RUNNING"
        const val TYPE_REFRESH = "REFRESH"
        const val TYPE_CALL = "CALL"
        const val TYPE_SMS = "SMS"
        const val TYPE_CALL_ACTION = "CALL_ACTION"
        const val TYPE_CALL_ACTION_STATUS = "CALL_ACTION_STATUS"

        /**
         * Extra keys put on the intents built in createPendingIntent and read by whatever receives
         * those intents.
         */
        const val INTENT_KEY_NOT_CLEAR_ALL = "NOT_CLEAR_ALL"
        const val TYPE_NAME = "notificationType"
        const val TYPE_MSG = "notificationMsg"
        const val TYPE_TITLE = "notificationTitle"

        /**
         * A type is appended after a dot, e.g. the SMS channel becomes channelIdPre + ".SMS".
         */
        private const val groupIdPre =
            "com.obmemex.mobile.sip02.notification.group"
        private const val channelIdPre =
            "com.obmemex.mobile.sip02.notification.channel"
        private const val channelRefreshIdPre =
            "com.obmemex.mobile.sip02.notification.channel.refresh"
        /**
         * Every delete intent uses this same request code and the same extras, so all of them
         * resolve to one shared broadcast PendingIntent.
         */
        private const val pendingDelRequestCode = 100
        /**
         * Fixed ids make a new post of these kinds replace the previous one; other types get
         * time-derived ids in showNotification.
         */
        private const val summarySmsId = 2
        private const val summaryNormalId = 3
        private const val notifyCallId = 4
        private const val notifyCallingId = 5
        private const val runningId = 1

        fun isNotificationEnable(context: Context): Boolean {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            return notificationManagerCompat.areNotificationsEnabled()
        }

        /**
         * FIFO queue shared between callers of makeNotification and the posting thread; every
         * access goes through its own monitor.
         */
        private val waitingList = ArrayList<NotificationBean>()

        /**
         * A missing or empty time adds nothing; a time in yyyyMMddHHmmss form with hour 15 and
         * minute 30 appends " at 15:30", and any parse failure silently drops the time part.
         */
        fun getSMSStr(sender: String, msg: String, time: String?): String {
            val stringBuffer = StringBuffer("You have a message \"")
            stringBuffer.append(msg).append("\" from ").append(sender)
            if (!StrUtils.isEmpty(time)) {
                try {
                    val sourceFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    val date = sourceFormat.parse(time)
                    val destFormat = SimpleDateFormat("HH:mm")
                    stringBuffer.append(" at ").append(destFormat.format(date))
                } catch (_: Exception) {
                }
            }
            return stringBuffer.toString()
        }

        fun clearByType() {
            clearByType(null)
        }

        /**
         * Null cancels every notification of the app; otherwise matching goes by channel id
         * suffix.
         */
        fun clearByType(type: String?) {
            val notificationManager =
                KingKingApplication.context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            if (null == type) {
                notificationManager.cancelAll()
            } else {
                // Calls are cancelled by their fixed id instead of by suffix, because the
                // incoming-call channel id also ends in "CALL" and would match too.
                if (TYPE_CALL == type) {
                    notificationManager.cancel(notifyCallId)
                } else {
                    for (statusBarNotification in notificationManager.activeNotifications) {
                        val channelId = statusBarNotification.notification.channelId
                        if (channelId.endsWith(type)) {
                            notificationManager.cancel(statusBarNotification.id)
                            // For the running type the service also leaves the foreground state,
                            // and the scan stops after the first match.
                            if (TYPE_RUNNING == type) {
                                LinphoneService.instanceOrNull()?.stopForeground(
                                    statusBarNotification.id
                                )
                                break
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns false when no SMS notification other than the summary is showing; otherwise
         * renumbers the shown ones so their badge counts add up to the unread total.
         */
        fun refreshSmsNotification(context: Context): Boolean {
            val notificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            var curSize = 0
            activeNotifications.forEach { item ->
                val channelId = item.notification.channelId
                // The refresh channel id also ends in "SMS", so reposted notifications are still
                // counted on later passes.
                if (channelId.endsWith(TYPE_SMS) && item.id != summarySmsId) {
                    curSize++
                }
            }
            if (curSize == 0) return false

            val curTotal = ClientStateManager.getSmsUnReadNumber(context)
            Log.d(TAG, "notification-refresh curTotal:$curTotal|curSize:$curSize|")
            // The first notification gets the remainder and the rest get 1, e.g. 5 unread with 3
            // shown gives 3, 1, 1 in the order the system returns them.
            var curNum = (curTotal - curSize + 1).coerceAtLeast(1)
            activeNotifications.forEach { item ->
                item.notification.let { it ->
                    val channelId = it.channelId
                    if (channelId.endsWith(TYPE_SMS) && item.id != summarySmsId) {
                        Log.d(
                            TAG,
                            "notification-refresh id:${item.id}|curNum:${it.number}|set:$curNum|extras:" + it.extras
                        )
                        // A notification already carrying the wanted number is left as is.
                        if (it.number == curNum) {
                            if (curNum > 1) curNum = 1
                        } else {
                            Log.d(TAG, "notification-refresh-reset")
                            // Reposts go on the refresh channel, which uses default importance
                            // instead of the high importance of the normal SMS channel.
                            val channel = createRefreshChannel(notificationManager, TYPE_SMS)
                            val title = it.extras.getString(Notification.EXTRA_TITLE, "")
                            val text =
                                it.extras.getCharSequence(Notification.EXTRA_TEXT, "")
                                    .toString()
                            val builder =
                                createNormalBuilder(context, channel.id, it.group, title, text, curNum)
                            val nb = NotificationBean()
                            nb.type = TYPE_SMS
                            nb.title = title
                            nb.msg = text
                            // Tap and delete intents are rebuilt from the title and text extras
                            // only; no head icon is carried over.
                            createPendingIntent(context, nb, builder)
                            if (curNum > 1) curNum = 1
                            // Posting under the same id replaces the old notification in place.
                            notificationManager.notify(item.id, builder.build())
                        }
                    }
                }
            }
            return true
        }

        // Shows one queued notification, then starts a new thread for the next one
        private val showNotificationRunnable = Runnable {
            // The list and the flag change together under the list's lock, so an item added just
            // as the chain finds the list empty still gets a chain.
            val nb = synchronized(waitingList) {
                if (waitingList.size > 0) waitingList.removeAt(0) else {
                    showRunning = false
                    null
                }
            }
            if (nb != null) {
                showNotification(nb)
                try {
                    // This gap spaces consecutive posts at least a second apart, which also keeps
                    // the time-based ids in showNotification distinct; an interrupt only shortens
                    // the wait.
                    Thread.sleep(1000L)
                } catch (_: Exception) {
                }
                runNotification()
            }
        }

        /**
         * Set when a posting thread is started and cleared only inside the runnable's locked block
         * once the queue is empty.
         */
        private var showRunning = false

        /**
         * Called under the list's lock from makeNotification and, at the end of each item, from
         * the runnable itself.
         */
        private fun runNotification() {
            showRunning = true
            val thread = Thread(showNotificationRunnable)
            thread.start()
        }

        fun makeNotification(type: String, title: String, text: String) {
            makeNotification(type, title, text, null)
        }

        /**
         * A chain is started only when none is running, so requests are posted one at a time in
         * arrival order.
         */
        fun makeNotification(
            type: String,
            title: String,
            text: String,
            headIcon: Bitmap?
        ) {
            val nb = NotificationBean()
            nb.type = type
            nb.title = title
            nb.msg = text
            nb.headIcon = headIcon
            synchronized(waitingList) {
                waitingList.add(nb)
                // Returning here still releases the list's lock; the running chain will pick up
                // the new item.
                if (showRunning) return
                runNotification()
            }
        }

        /**
         * The SMS refresh must run before the numbers are chosen, since it decides whether the new
         * SMS gets the full count or 1.
         */
        private fun showNotification(nb: NotificationBean) {
            val context = KingKingApplication.context
            val refreshSms = refreshSmsNotification(context)
            // Counters are read before posting, raised by one for this notification and written
            // back below only for the matching type.
            var smsNumber = 1 + ClientStateManager.getSmsUnReadNumber(context)
            var callNumber = 1 + ClientStateManager.getCallUnReadNumber(context)
            val number = when (nb.type) {
                TYPE_SMS -> {
                    // After a refresh the shown ones already sum to the stored unread count, so
                    // the new one adds 1; with 5 unread and 3 shown, 3+1+1+1 = 6 matches the
                    // stored 6.
                    if (!refreshSms) smsNumber else 1
                }
                TYPE_CALL -> callNumber

                else -> 1
            }
            val notificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            // The channel is created on every post; Android keeps the importance and sound of a
            // channel that already exists under the same id.
            val channel = createChannel(notificationManager, nb.type)
            val groupId = "$groupIdPre.${nb.type}"
            // The summary uses a fixed id per type, so each post replaces it instead of stacking.
            if (nb.type == TYPE_SMS || nb.type == TYPE_NORMAL) {
                val summaryBuilder =
                    createSummaryBuilder(context, channel.id, groupId, nb.type)
                notificationManager.notify(
                    if (nb.type == TYPE_NORMAL) summaryNormalId else summarySmsId,
                    summaryBuilder.build()
                )
            }
            val builder = createNormalBuilder(
                context,
                channel.id,
                groupId,
                nb.title,
                nb.msg, number
            )
            createPendingIntent(context, nb, builder)
            // Other types use the current milliseconds truncated to Int, made non-negative, so
            // each post gets its own id.
            val id = when (nb.type) {
                TYPE_CALL -> notifyCallId
                TYPE_INCOMING_CALL -> notifyCallingId
                TYPE_RUNNING -> runningId
                else -> (System.currentTimeMillis()).toInt().absoluteValue
            }
            Log.d(TAG, "notifyId:$id")
            val notification = builder.build()
            notificationManager.notify(id, notification)
            // Side effects run only after the notification is posted.
            when (nb.type) {
                TYPE_CALL -> {
                    ClientStateManager.setCallUnReadNumber(context, callNumber)
                    BroadcastUtils.sendBroadCast("com.obmemex.mobile.sip02.intent.refreshreddot")
                }
                TYPE_SMS -> {
                    ClientStateManager.setSmsUnReadNumber(context, smsNumber)
                    // UPDATE NATIVE UI
                    BroadcastUtils.refreshSMS()
                }
                TYPE_INCOMING_CALL -> {
                    AudioUtils.startRinging()
                }
                TYPE_RUNNING -> {
                    // The service is put into the foreground with the same id and notification
                    // that were just posted.
                    LinphoneService.instanceOrNull()?.startForeground(id, notification)
                }
            }
        }

        /**
         * Builds a channel under a separate id that still ends in the type, so suffix lookups
         * treat its notifications like the normal ones.
         */
        private fun createRefreshChannel(
            notificationManager: NotificationManager,
            type: String
        ): NotificationChannel {
            val channel = NotificationChannel(
                "$channelRefreshIdPre.$type",
                "REFRESH-$type",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
            return channel
        }

        /**
         * The running type gets low importance and every other type high importance.
         */
        private fun createChannel(
            notificationManager: NotificationManager,
            type: String
        ): NotificationChannel {
            val importance = if (TYPE_RUNNING == type) {
                NotificationManager.IMPORTANCE_LOW
            } else {
                NotificationManager.IMPORTANCE_HIGH
            }
            val channel =
                NotificationChannel("$channelIdPre.$type", type, importance)
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(0)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Incoming calls get a silent channel; their sound comes from AudioUtils.startRinging
            // in showNotification.
            if (TYPE_INCOMING_CALL == type) {
                channel.setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)
            return channel
        }

        /**
         * Marks the group summary for a group id, with the type string shown as the summary text.
         */
        private fun createSummaryBuilder(
            context: Context,
            channelId: String,
            groupID: String,
            type: String
        ): NotificationCompat.Builder {
            return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setStyle(
                    NotificationCompat
                        .InboxStyle()
                        .setSummaryText(type)
                )
                .setGroup(groupID)
                .setGroupSummary(true)
        }

        /**
         * The collapsed text is parsed as HTML in legacy mode; priority and extra settings are
         * picked from the channel id suffix, so refresh channels behave like their type.
         */
        private fun createNormalBuilder(
            context: Context,
            channelId: String,
            groupID: String,
            title: String,
            text: String,
            number: Int
        ): NotificationCompat.Builder {
            val priority = if (channelId.endsWith(TYPE_RUNNING)) {
                NotificationManager.IMPORTANCE_LOW
            } else {
                NotificationManager.IMPORTANCE_HIGH
            }
            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                .setSmallIcon(R.drawable.ic_logo)
                .setPriority(priority)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setNumber(number)
                .setGroup(groupID)
                .setDefaults(Notification.DEFAULT_ALL)
            when {
                // Incoming calls stay ongoing in the call category and visible on the lock screen.
                channelId.endsWith(TYPE_INCOMING_CALL) -> {
                    builder.setOngoing(true)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                }
                // Every type other than normal and incoming call, including SMS, CALL and RUNNING,
                // gets an expandable big text view.
                !channelId.endsWith(TYPE_NORMAL) -> {
                    builder.setStyle(
                        NotificationCompat
                            .BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(text)
                    )
                }
            }
            return builder
        }

        /**
         * Running notifications get no intents at all.
         */
        private fun createPendingIntent(
            context: Context,
            nb: NotificationBean,
            builder: NotificationCompat.Builder
        ) {
            if (TYPE_RUNNING == nb.type) return
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Seconds-based request codes keep intents from different seconds apart; the incoming
            // call uses n, n+1 and n+2 for its full-screen, answer and decline intents.
            val requestCode = (System.currentTimeMillis() / 1000).toInt()
            // Incoming calls get a full-screen intent to the call screen and a custom heads-up
            // view, and skip the tap and delete intents below.
            if (TYPE_INCOMING_CALL == nb.type) {
                builder.setFullScreenIntent(
                    PendingIntent.getActivity(
                        context,
                        requestCode, CallManager2.getInCallScreenIntent(), flag
                    ), true
                )
                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.layout_incoming_call_notification
                )
                // The caller name is taken from msg and the label from title.
                remoteViews.setTextViewText(R.id.tv_incoming_call_name, nb.msg)
                remoteViews.setTextViewText(R.id.tv_incoming_call_label, nb.title)
                remoteViews.setTextViewText(
                    R.id.tv_incoming_call_time,
                    SimpleDateFormat(
                        "HH:mm", Locale.getDefault()
                    ).format(Date(System.currentTimeMillis()))
                )
                remoteViews.setImageViewBitmap(R.id.iv_incoming_call_header, nb.headIcon)
                remoteViews.setOnClickPendingIntent(
                    R.id.btn_incoming_call_answer, PendingIntent.getActivity(
                        context, requestCode + 1, CallManager2
                            .getInCallScreenIntent(true),
                        flag
                    )
                )
                // Decline goes to the broadcast receiver as a call action with status false.
                val intent =
                    Intent(context, NotificationBroadcastReceiver::class.java)
                intent.putExtra(TYPE_NAME, TYPE_CALL_ACTION)
                intent.putExtra(TYPE_CALL_ACTION_STATUS, false)
                remoteViews.setOnClickPendingIntent(
                    R.id.btn_incoming_call_decline,
                    PendingIntent.getBroadcast(context, requestCode + 2, intent, flag)
                )
                builder.setCustomHeadsUpContentView(remoteViews)
                return
            }

            // Tapping opens LinphoneActivity with the type, title and message, and asks it not to
            // clear everything.
            val intent = Intent(context, LinphoneActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(INTENT_KEY_NOT_CLEAR_ALL, true)
                putExtra(TYPE_NAME, nb.type)
                putExtra(TYPE_TITLE, nb.title)
                putExtra(TYPE_MSG, nb.msg)
            }
            builder.setContentIntent(
                PendingIntent.getActivity(context, requestCode, intent, flag)
            )
            // Normal notifications get no delete intent; all other types send a refresh broadcast
            // when dismissed.
            if (nb.type == TYPE_NORMAL) return
            val deleteIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            deleteIntent.putExtra(TYPE_NAME, TYPE_REFRESH)
            builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                    context, pendingDelRequestCode, deleteIntent, flag
                )
            )
        }

        /**
         * Builds a sample message for the type and queues it with the type as title; the
         * missed-call text uses unread calls plus one, the same number showNotification assigns.
         */
        fun test(type: String) {
            val msg = when (type) {
                TYPE_SMS -> "smsTest${System.currentTimeMillis()}"
                TYPE_INCOMING_CALL -> "incomingTest${(System.currentTimeMillis() / 1000).toInt()}"
                TYPE_CALL -> {
                    KingKingApplication.context.getString(
                        R.string.notification_content_miss_call,
                        ClientStateManager.getCallUnReadNumber(KingKingApplication.context) + 1
                    )
                }
                else -> "normalTest${System.currentTimeMillis()}"
            }
            makeNotification(type, type, msg, null)
        }
    }
}
