/*
 * Shows one list that holds either the device call history or the message chat history, with two
 * tabs that switch between them. Loads run on loadHandler, which works on the looper from
 * HandlerUtils.backEndLooper. Each load builds HistoryBean rows from a cursor and passes them to
 * resetData, which replaces historyDataList on the main thread and then refreshes the adapter
 * through mHandler. A separate chain, loadMessage → insertMessage → loadMessageEnd, pulls server
 * messages page by page into local storage, reloads the message tab and broadcasts the unread
 * refresh. A receiver registered in onCreate and removed in onDestroy restarts that chain or
 * updates the unread dots, which reflect counts kept by ClientStateManager.
 */
package com.obmemex.mobile.sip.history

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obmemex.database.dao.UserInfoDAOImpl
import com.obmemex.database.entity.UserInfo
import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.notification.NotificationUtils
import com.obmemex.mobile.provider.KingKingContentProvider
import com.obmemex.mobile.server.QueryMessageApi
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.response.QueryMessageResponse
import com.obmemex.mobile.sip.CallLogGroupedActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.util.ContactsUtils
import com.obmemex.mobile.sip.util.NetworkUtils
import com.obmemex.mobile.sip.util.RelativeDateUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sms.helper.ContactsHelper
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.DialogUtils
import com.obmemex.mobile.util.FormatUtil
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.mobile.util.UserUtils
import com.obmemex.sms.ChatPageActivity
import com.obmemex.sms.NewSMSActivity
import com.obmemex.sms.bean.MessageItem
import com.obmemex.sms.bean.SMSConstants
import com.obmemex.sms.service.AllHistoryIMServer
import com.obmemex.sms.service.ChatRecordService
import com.obmemex.sms.service.CreateChatService
import com.obmemex.sms.service.MessageItemService
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.apache.commons.lang.StringUtils
import org.linphone.LinphoneActivity

class HistoryFragment : Fragment() {
    /**
     * The tab on screen, LOAD_TYPE_CALL (2) or LOAD_TYPE_SMS (1). The same value is sent as the
     * message code to loadHandler, so refreshHistory reloads whichever source matches the visible
     * tab.
     */
    private var currentType: Int = LOAD_TYPE_CALL
    /**
     * Moves from MESSAGE_NOT_LOAD to MESSAGE_LOADING to MESSAGE_LOAD_COMPLETE. While it is
     * MESSAGE_LOADING, a fresh loadMessage call returns early. onHiddenChanged only starts a sync
     * while it is still MESSAGE_NOT_LOAD.
     */
    private var loadMessageStatus: Int = MESSAGE_NOT_LOAD
    /**
     * One-based page number for the server query. It goes up by one after each page that leaves
     * more messages to fetch, and loadMessageEnd sets it back to 1.
     */
    private var pageIndex: Int = 1
    private lateinit var callRedDot: View
    private lateinit var smsButton: View
    private lateinit var smsRedDot: View
    private lateinit var tvCallLog: TextView
    private lateinit var tvSMS: TextView
    private lateinit var mAllHistoryIMServer: AllHistoryIMServer
    private lateinit var mAdapter: HistoryAdapter
    private lateinit var mChatRecordService: ChatRecordService
    private val mHistoryItemListener: HistoryAdapter.ItemListener = object : HistoryAdapter.ItemListener {
        override fun onClick(index: Int) {
            // An index at or past the end of the list reloads the current tab instead of opening
            // anything.
            if (index >= historyDataList.size) {
                loadHandler.sendEmptyMessage(currentType)
                return
            }
            val historyBean = historyDataList[index]
            // A message row opens its chat only when it has both an entry type and a chat id.
            if (historyBean.historyStatus == HistoryBean.StatusType.MESSAGE) {
                if (StrUtils.isEmpty(historyBean.entryType) || StrUtils.isEmpty(historyBean.chatId)) {
                    return
                }
                Log.d("KKIM", "Switch to IM Chat Page: recipient=${historyBean.callerNum} chatid=${historyBean.chatId} chatType=${historyBean.entryType} title=${historyBean.callerName}")
                // chatId must hold a decimal integer, because it is converted with toInt before
                // the chat page starts.
                ChatPageActivity.start(activity, historyBean.chatId!!.toInt(), historyBean.entryType, historyBean.callerNum)
                return
            }
            // Rows of type NONE and rows whose number is empty, "-1" or "-2" open nothing. "-1" is
            // the value loadCommonHistoryBean gives a null number, and it and "-2" are shown with
            // placeholder labels.
            if (historyBean.historyStatus == HistoryBean.StatusType.NONE || historyBean.callerNum == "-2" || historyBean.callerNum == "-1" || StrUtils.isEmpty(historyBean.callerNum)) {
                return
            }
            // When the row has no name, the grouped call log gets the name that ContactsHelper
            // resolves for the number.
            val contactsHelper = ContactsHelper(historyBean.callerNum, context)
            val intent = Intent(context, CallLogGroupedActivity::class.java)
            intent.putExtra("contactNumber", historyBean.callerNum)
            intent.putExtra("contactName", if (StrUtils.isEmpty(historyBean.callerName)
            ) contactsHelper.name else historyBean.callerName)
            startActivity(intent)
        }

        // A long press only acts on message rows that have an entry type. Unlike a tap, an index
        // past the end does nothing here.
        override fun onLongClick(index: Int) {
            if (index >= historyDataList.size) return
            val historyBean = historyDataList[index]
            if (historyBean.historyStatus == HistoryBean.StatusType.MESSAGE && !StrUtils.isEmpty(historyBean.entryType)) {
                Log.d("KKIM", "Switch to IM Chat Page: recipient=${historyBean.callerNum} chatid=${historyBean.chatId} chatType=${historyBean.entryType} title=${historyBean.callerName}")
                DialogUtils.popupChatSelection(
                    requireContext(), historyBean.entryType!!,
                    historyBean.callerNum, historyBean.chatId
                )
            }
        }
    }
    /**
     * Nullable so that onDestroy unregisters it once and then drops it.
     */
    private var mHistoryReceiver: BroadcastReceiver? = null
    /**
     * The same list object is handed to the adapter. resetData changes it only on the main thread,
     * which is also where the tap handlers read it.
     */
    private val historyDataList = ArrayList<HistoryBean>()
    /**
     * Cache of contact lookups keyed by number. A miss is cached too, with an empty name, so each
     * number is queried at most once until onStop clears the cache.
     */
    private val userDataList = HashMap<String?, UserInfo?>()
    /**
     * Main-thread handler. REFRESH_DATA pushes the list to the adapter and REFRESH_RED_DOT updates
     * the dots. Returning true marks the message as handled.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            REFRESH_DATA -> {
                mAdapter.setData(historyDataList)
            }
            REFRESH_RED_DOT -> {
                refreshRedDot()
            }
        }
        true
    }
    /**
     * Runs the loads away from the main looper. Views may only be touched on the main thread, so
     * loading the call tab while it is visible resets the unread call count here but leaves the
     * dot update to mHandler.
     */
    private val loadHandler = Handler(HandlerUtils.backEndLooper, Handler.Callback { msg ->
        when (msg.what) {
            LOAD_TYPE_CALL -> {
                if (!isHidden) {
                    ClientStateManager.setCallUnReadNumber(context, 0)
                    mHandler.sendEmptyMessage(REFRESH_RED_DOT)
                }
                loadHistoryCallLog()
            }
            LOAD_TYPE_SMS -> {
                loadHistorySMS()
            }
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The services and the adapter are made here, before any view exists, so that onCreateView
        // can attach the adapter and every later load can reuse the services.
        mAllHistoryIMServer = AllHistoryIMServer(requireContext())
        mChatRecordService = ChatRecordService(requireContext())
        mAdapter = HistoryAdapter(requireContext(), historyDataList)
        mAdapter.setItemListener(mHistoryItemListener)

        // turnonsucceed and refreshsms start a message sync, but only while the fragment is
        // visible. refreshsmsend, which loadMessageEnd sends, and refreshreddot only update the
        // dots. onReceive runs on the main thread, so the views can be changed directly.
        mHistoryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action ?: "") {
                    "com.obmemex.mobile.sip02.intent.turnonsucceed", "com.obmemex.mobile.sip02.intent.refreshsms" -> {
                        if (!this@HistoryFragment.isHidden) {
                            loadMessage(false)
                        }
                    }
                    "com.obmemex.mobile.sip02.intent.refreshsmsend" -> {
                        refreshRedDot()
                    }
                    "com.obmemex.mobile.sip02.intent.refreshreddot" -> {
                        refreshRedDot()
                    }
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction("com.obmemex.mobile.sip02.intent.turnonsucceed")
            addAction("com.obmemex.mobile.sip02.intent.refreshsms")
            addAction("com.obmemex.mobile.sip02.intent.refreshsmsend")
            addAction("com.obmemex.mobile.sip02.intent.refreshreddot")
        }
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it. Older releases take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                mHistoryReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireContext().registerReceiver(mHistoryReceiver, intentFilter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_history, container, false)
        tvSMS = rootView.findViewById<TextView>(R.id.sms_textview).apply {
            setOnClickListener { setType(LOAD_TYPE_SMS) }
        }
        tvCallLog = rootView.findViewById<TextView>(R.id.call_log_textview).apply {
            setOnClickListener { setType(LOAD_TYPE_CALL) }
        }
        smsRedDot = rootView.findViewById(R.id.sms_unread_dot)
        callRedDot = rootView.findViewById(R.id.call_log_unread_dot)
        // The compose button checks three things in order: network access, the turned-on state,
        // and the stored choice about the usage warning. If the warning is still wanted,
        // NewSMSActivity starts only from the dialog's callback.
        smsButton = rootView.findViewById<View>(R.id.sms_button).apply {
            setOnClickListener {
                when {
                    !NetworkUtils.isNetworkAvailable(this@HistoryFragment.context) ->
                        PopupUtils.showNoNetwork()

                    !UserUtils.isTurnOnSuccess() ->
                        PopupUtils.showKKIsOffPopup(true)

                    !ClientStateManager.isNotShowSMSConsumeWarmingCheckBox(this@HistoryFragment.context) ->
                        PopupUtils.showSMSConsumeDialog {
                            startActivity(Intent(this@HistoryFragment.context, NewSMSActivity::class.java))
                        }

                    else -> startActivity(Intent(this@HistoryFragment.context, NewSMSActivity::class.java))
                }
            }
        }
        // Without message support, the cl_history view is made invisible but keeps its space. With
        // support, the first sync starts here.
        if (!ClientStateManager.isSupportSMS(context)) {
            rootView.findViewById<View>(R.id.cl_history).visibility = View.INVISIBLE
        } else {
            loadMessage(false)
        }
        // The list uses a vertical linear layout and the adapter made in onCreate.
        rootView.findViewById<RecyclerView>(R.id.rv_history).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        return rootView
    }

    /**
     * Each return to the foreground refreshes the dots, reloads the current tab and tries a sync.
     * loadMessage ignores that try while a sync is already running.
     */
    override fun onResume() {
        super.onResume()
        refreshRedDot()
        refreshHistory()
        loadMessage(false)
    }

    /**
     * On becoming visible, the call tab clears its unread count. A sync starts only if none has
     * run yet.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (currentType == LOAD_TYPE_CALL) ClientStateManager.setCallUnReadNumber(context, 0)
            if (loadMessageStatus == MESSAGE_NOT_LOAD) loadMessage(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dropping the contact cache here means contact edits made while the screen was away show
        // up on the next load. It is dropped on the back-end looper, where the loads fill it.
        loadHandler.post { userDataList.clear() }
    }

    /**
     * Unregistering a receiver twice throws IllegalArgumentException. Setting the field to null
     * stops a second attempt.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHistoryReceiver?.let {
            requireContext().unregisterReceiver(it)
            mHistoryReceiver = null
        }
    }

    /**
     * Reads the row the cursor is on and does not move it. The call log and chat record loads both
     * use it, so both cursors must place number, name, date and type at the positions given by the
     * companion constants. The name is chosen in this order: a placeholder label for "", "-1" or
     * "-2", then the cursor's name, then the contact nickname, then the formatted number. Any
     * exception while choosing the name falls back to the formatted number.
     */
    private fun loadCommonHistoryBean(cursor: Cursor): HistoryBean {
        val historyBean = HistoryBean()
        val callerNum = cursor.getString(NUMBER_COLUMN_INDEX) ?: "-1"
        historyBean.callerNum = callerNum
        // The contact lookup runs for every number, placeholders included, and its photo is used
        // whichever name wins.
        val userInfo = loadContact(callerNum)
        val callerName = try {
            when (callerNum) {
                "" ->
                    KingKingApplication.context.getString(R.string.NoCallId)

                "-1" ->
                    KingKingApplication.context.getString(R.string.unknown)

                "-2" ->
                    KingKingApplication.context.getString(R.string.private_number)

                else -> {
                    // For example, a row with an empty name column whose number has a cached
                    // contact nickname shows that nickname. If both are empty, it shows
                    // StrUtils.formatPhoneNumber of the number.
                    val cursorGetString = cursor.getString(CALLER_NAME_COLUMN_INDEX)
                    when {
                        !StrUtils.isEmpty(cursorGetString) ->
                            cursorGetString

                        !StrUtils.isEmpty(userInfo.nickname) ->
                            userInfo.nickname

                        else ->
                            StrUtils.formatPhoneNumber(callerNum)
                    }
                }
            }
        } catch (e: Exception) {
            StrUtils.formatPhoneNumber(callerNum)
        }

        historyBean.callerName = callerName

        if (userInfo.photo != null) {
            historyBean.photoUri = userInfo.photo
        }
        // The date column is first read as text and passed to FormatUtil.convertStrToDate. When
        // that gives null, the same column is read as a long and used as the time.
        historyBean.dateStr = RelativeDateUtils.getRelativeTimeSpanString(
            FormatUtil.convertStrToDate(
                cursor.getString(
                    DATE_COLUMN_INDEX
                )
            )?.time ?: cursor.getLong(DATE_COLUMN_INDEX)
        )
        // Voicemail and the rejected and blocked types are grouped with incoming. 21 marks a
        // message row. Anything else becomes NONE, which cannot be clicked.
        historyBean.historyStatus = when (cursor.getInt(CALL_TYPE_COLUMN_INDEX)) {
            CallLog.Calls.OUTGOING_TYPE -> HistoryBean.StatusType.OUTGOING_CALL
            CallLog.Calls.MISSED_TYPE -> HistoryBean.StatusType.MISS_CALL
            CallLog.Calls.VOICEMAIL_TYPE,
            CallLog.Calls.INCOMING_TYPE,
            CallLog.Calls.REJECTED_TYPE,
            CallLog.Calls.BLOCKED_TYPE -> HistoryBean.StatusType.INCOMING_CALL
            21 -> HistoryBean.StatusType.MESSAGE
            else -> HistoryBean.StatusType.NONE
        }
        return historyBean
    }

    /**
     * Returns the cached UserInfo when there is one. Otherwise it queries PhoneLookup with the
     * URI-encoded number for the display name and photo thumbnail. If no name comes back, it tries
     * ContactsUtils.queryByPhoneNumber and keeps a non-blank displayName. Every result is cached,
     * even one with no context, which has an empty name and no photo.
     */
    private fun loadContact(number: String): UserInfo {
        var userInfo = userDataList.get(number)
        if (userInfo != null) {
            return userInfo
        }
        var name: String? = null
        var photoUri: String? = null
        val context = context
        if (context != null) {
            val cursor = ContactsUtils.getCursor(
                context,
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI.run {
                    Uri.withAppendedPath(
                        this,
                        Uri.encode(number)
                    )
                },
                PHONES_PROJECTION,
                null,
                null,
                null
            )
            if (cursor != null) {
                if (cursor.columnCount > 0) {
                    name = cursor.getString(0)
                    photoUri = cursor.getString(1)
                }
                cursor.close()
            }
            // The second lookup only runs when the PhoneLookup query gave no name, so a name from
            // that query is never replaced.
            if (StrUtils.isEmpty(name)) {
                val contact = ContactsUtils.queryByPhoneNumber(context, number)
                if (contact != null && StringUtils.isNotBlank(contact.displayName)) {
                    name = contact.displayName
                }
            }
        }
        // An empty string stands in for a missing name, so the cached UserInfo never holds a null
        // name.
        if (name == null) {
            name = ""
        }
        userInfo = UserInfo(number, name, photoUri)
        userDataList[number] = userInfo
        return userInfo
    }

    /**
     * Lets the host choose a tab. "SMS" selects messages, and any other tag, null included,
     * selects calls.
     */
    fun setTap(tag: String?) {
        setType(if (tag == "SMS") LOAD_TYPE_SMS else LOAD_TYPE_CALL)
    }

    /**
     * The selected tab is disabled so it cannot be tapped again, and it gets the selector
     * background and white text. The other tab gets a transparent background and dark grey text.
     * This needs the views from onCreateView, because they are lateinit.
     */
    private fun setType(type: Int) {
        currentType = type
        tvSMS.isEnabled = currentType != LOAD_TYPE_SMS
        tvSMS.setBackgroundResource(if (currentType == LOAD_TYPE_SMS) R.drawable.history_button_selector else R.color.transparent)
        tvSMS.setTextColor(
            resources.getColor(
                if (currentType == LOAD_TYPE_SMS) R.color.bg_white else R.color.bg_darkgrey,
                null
            )
        )
        tvCallLog.isEnabled = currentType != LOAD_TYPE_CALL
        tvCallLog.setBackgroundResource(if (currentType != LOAD_TYPE_CALL) R.color.transparent else R.drawable.history_button_selector)
        tvCallLog.setTextColor(
            resources.getColor(
                if (currentType != LOAD_TYPE_CALL) R.color.bg_darkgrey else R.color.bg_white,
                null
            )
        )
        // The compose button appears only on the message tab. The new tab's data is then reloaded.
        smsButton.visibility = if (currentType != LOAD_TYPE_SMS) View.GONE else View.VISIBLE
        refreshHistory()
    }

    /**
     * Queues a load of the tab that is current at the time of the call. The load itself runs later
     * on loadHandler's looper.
     */
    fun refreshHistory() {
        loadHandler.sendEmptyMessage(currentType)
    }

    /**
     * Builds one row for each chat record: the common fields, the unread count, a preview text,
     * the entry type and the chat id. The three try blocks mean a failed read only skips its own
     * field, and the row is still added.
     */
    private fun loadHistorySMS() {
        var messageType: String?
        var entryType: String?
        var chatId: String?
        val messageItemList = ArrayList<HistoryBean>()
        val allHistoryCursor = mAllHistoryIMServer.allHistoryCursor
        val allChatRecordCursor = mChatRecordService.getAllChatRecordCursor()
        // When moveToFirst fails, the cursor is empty. The empty list still goes through
        // resetData, which clears what is shown.
        if (allChatRecordCursor.moveToFirst()) {
            while (true) {
                val historyBean = loadCommonHistoryBean(allChatRecordCursor)
                historyBean.unreadNum = allChatRecordCursor.getInt(ALL_HISTORY_UNREADCOUNT_COLUMN_INDEX)
                try {
                    messageType = allChatRecordCursor.getString(ALL_HISTORY_MESSAGETYPE_COLUMN_INDEX)
                    var detailMsg = ""
                    // Plain inbox and outbox text, and a null type, show the stored text. Location
                    // and vCard show a fixed label. System add and delete show text built by
                    // parseGroupSystemMessage. Any other type shows an empty preview.
                    if (messageType != null &&
                        messageType != SMSConstants.MESSAGE_TYPE_TEXT_OUTBOX &&
                        messageType != SMSConstants.MESSAGE_TYPE_TEXT_INBOX
                    ) {
                        if (messageType == SMSConstants.MESSAGE_TYPE_LOCATION) {
                            detailMsg = KingKingApplication.context.getString(R.string.push_noti_type_location)
                        } else if (messageType == SMSConstants.MESSAGE_TYPE_VCARD) {
                            detailMsg = KingKingApplication.context.getString(R.string.push_noti_type_contact)
                        } else if (messageType == SMSConstants.MESSAGE_TYPE_SYSTEM_ADD || messageType == SMSConstants.MESSAGE_TYPE_SYSTEM_DELETE
                        ) {
                            detailMsg = allChatRecordCursor.getString(ALL_HISTORY_TEXTMESSAGE_COLUMN_INDEX) ?: ""
                            detailMsg = parseGroupSystemMessage(detailMsg, messageType)
                        }
                    } else {
                        detailMsg = allChatRecordCursor.getString(ALL_HISTORY_TEXTMESSAGE_COLUMN_INDEX) ?: ""
                    }
                    historyBean.detailMsg = detailMsg
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                try {
                    entryType = allChatRecordCursor.getString(ALL_HISTORY_ENTRYTYPE_COLUMN_INDEX)
                    historyBean.entryType = entryType
                } catch (e: Exception) {
                }
                try {
                    chatId = allChatRecordCursor.getString(ALL_HISTORY_CHATID_COLUMN_INDEX)
                    historyBean.chatId = chatId
                } catch (e: Exception) {
                }
                messageItemList.add(historyBean)
                if (!allChatRecordCursor.moveToNext()) break
            }
        }
        // Both cursors are closed before the list is handed over, so no cursor stays open across
        // threads.
        allHistoryCursor.close()
        allChatRecordCursor.close()
        resetData(messageItemList)
    }

    /**
     * Reads this app's own call log provider, newest first. With no context nothing is loaded and
     * the list stays as it was. A null cursor produces an empty list.
     */
    private fun loadHistoryCallLog() {
        val context = this.context
        if (context != null) {
            val cursor = ContactsUtils.getCursor(
                context,
                KingKingContentProvider.CALL_LOG_URI,
                CALL_LOG_PROJECTION,
                null,
                null,
                "date DESC"
            )
            val callLogList = ArrayList<HistoryBean>()
            // The first row is read before any moveToNext, and the loop ends when the cursor
            // cannot advance.
            if (cursor != null) {
                while (true) {
                    callLogList.add(loadCommonHistoryBean(cursor))
                    if (!cursor.moveToNext()) break
                }
                cursor.close()
            }
            resetData(callLogList)
        }
    }

    /**
     * The list is replaced on the main thread, where the taps read it, and the adapter is told
     * afterwards through mHandler.
     */
    private fun resetData(list: ArrayList<HistoryBean>) {
        // The copy into historyDataList happens inside the posted block, so the loader thread
        // never changes the shared list itself.
        mHandler.post {
            historyDataList.run {
                clear()
                addAll(list)
            }
        }
        mHandler.sendEmptyMessage(REFRESH_DATA)
    }

    /**
     * Must run on the main thread because it changes views. A dot is shown only for a count above
     * zero. A count of zero also clears that type's notifications, and the host is asked to
     * refresh its own dot when it is a LinphoneActivity.
     */
    private fun refreshRedDot() {
        if (context != null) {
            val smsUnReadNumber = ClientStateManager.getSmsUnReadNumber(context)
            smsRedDot.visibility = if (smsUnReadNumber > 0) View.VISIBLE else View.GONE
            if (smsUnReadNumber == 0) {
                NotificationUtils.clearByType("SMS")
            }
            val callUnReadNumber = ClientStateManager.getCallUnReadNumber(context)
            callRedDot.visibility = if (callUnReadNumber > 0) View.VISIBLE else View.GONE
            if (callUnReadNumber == 0) {
                NotificationUtils.clearByType("CALL")
            }
            (activity as? LinphoneActivity)?.refreshUnreadDot()
        }
    }

    /**
     * Syncs server messages only when messages are supported and isKKPlusStatus holds. isRecursion
     * is true only for the follow-up page requests, which must get past the MESSAGE_LOADING guard
     * that stops fresh calls.
     */
    private fun loadMessage(isRecursion: Boolean) {
        if (ClientStateManager.isSupportSMS(context) && ClientStateManager.isKKPlusStatus(context)) {
            // When the service is not turned on, the unread count is recomputed and the dot is
            // refreshed, but nothing is fetched.
            if (!UserUtils.isTurnOnSuccess()) {
                ClientStateManager.refreshSmsUnReadNumber(context)
                mHandler.sendEmptyMessage(REFRESH_RED_DOT)
                return
            }
            // The loading indicator is shown only on the visible message tab, and only if no
            // dialog is already loading.
            if (currentType == LOAD_TYPE_SMS && !DialogUtils.isLoadingShowing() && !isHidden) {
                BroadcastUtils.showLoading(true)
            }
            if (loadMessageStatus == MESSAGE_LOADING && !isRecursion) {
                return
            }
            Log.d(TAG, "loadMessage.page:$pageIndex")
            loadMessageStatus = MESSAGE_LOADING
            QueryMessageApi(
                pageIndex, MESSAGE_LOAD_PAGE_SIZE,
                object : ApiResponseListener {
                    override fun onResponseSuccess(response: ApiResponse) {
                        if (context == null) {
                            return
                        }
                        val responseBody = response as QueryMessageResponse
                        // Counts the messages received so far. For example, on page 3 with an
                        // amount of 20 this gives 40 + 20 = 60. With a total of 65, page 4 is
                        // requested, and its 5 messages bring the count to 65, which ends the
                        // chain.
                        val responseSize = (pageIndex - 1) * MESSAGE_LOAD_PAGE_SIZE + responseBody.amount
                        insertMessage(responseBody.msgs)
                        if (responseSize < responseBody.total) {
                            pageIndex++
                            loadMessage(true)
                        } else {
                            loadMessageEnd()
                        }
                    }

                    // A failed page also ends the sync, which sets pageIndex back to 1, so the
                    // next sync starts from the first page.
                    override fun onResponseFailed() = loadMessageEnd()
                }
            ).request()
        }
    }

    /**
     * Stores one page of server messages. Messages whose server id already exists are skipped.
     * Each new message goes into the chat of its other party. The chat's last message id is
     * updated once per chat after the whole page has been stored.
     */
    private fun insertMessage(msgs: ArrayList<QueryMessageResponse.Message>) {
        val messageItemService = MessageItemService(requireContext())
        val createChatService = CreateChatService(requireContext())
        val chatRecordService = ChatRecordService(requireContext())
        val chatIdByNumber = HashMap<String?, Int>()
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
        for (message in msgs) {
            val id = message.id
            // The server id is set on each stored item, so this check stops a message from being
            // stored twice across syncs.
            if (!messageItemService.isServerMessageExist(id)) {
                val messageType = message.messageType
                // The chat is keyed by the other party of the message
                val receiver = if ("INBOX" == messageType) message.sender else message.receiver
                // chatIdByNumber remembers the chat id for each number within this page, so
                // createSingleChat is called at most once per number per page.
                var chatId = chatIdByNumber[receiver]
                if (chatId == null) {
                    chatId = createChatService.createSingleChat(receiver)
                    chatIdByNumber[receiver] = chatId
                }
                val sendDate = message.sendDate
                // A missing or unparsable sendDate falls back to the current time. The pattern
                // expects twelve digits in year, month, day, hour, minute order.
                var date = Date()
                if (sendDate != null) {
                    try {
                        date = simpleDateFormat.parse(sendDate)!!
                    } catch (e: Exception) {
                    }
                }
                // Only "1" from the server counts as read ("Y"). Any other value, null included,
                // is stored as "N". INBOX gives direction 0 with inbox type and receive status,
                // and anything else gives direction 1 with outbox type and sent status.
                val messageIsRead = if ("1" == message.read) "Y" else "N"
                val isInboxMessage = "INBOX" == messageType
                val direction = if (isInboxMessage) 0 else 1
                val type =
                    if (isInboxMessage) SMSConstants.MESSAGE_TYPE_TEXT_INBOX
                    else SMSConstants.MESSAGE_TYPE_TEXT_OUTBOX
                val state =
                    if (isInboxMessage) SMSConstants.MESSAGE_STATUS_RECEIVE
                    else SMSConstants.MESSAGE_STATUS_SENT
                val messageItem = MessageItem(
                    chatId,
                    "",
                    message.sender,
                    message.message,
                    direction,
                    date,
                    type,
                    state,
                    messageIsRead
                ).apply {
                    serverId = id
                }
                messageItemService.addMessageItem(message.sender, message.receiver, messageItem)
            }
        }
        // Only chats that received a new message in this page are updated.
        for (chatId in chatIdByNumber.values) {
            chatRecordService.updateMessageIdForChatList(chatId, messageItemService.getLastMessage(chatId).messageId)
        }
    }

    /**
     * Ends a sync, whether it succeeded or failed: the page counter goes back to 1, the status
     * becomes complete, and the indicator is hidden if the fragment is visible.
     */
    private fun loadMessageEnd() {
        pageIndex = 1
        loadMessageStatus = MESSAGE_LOAD_COMPLETE
        // The message tab is reloaded only when it is showing. The unread count is then recomputed
        // before the broadcast, so the receiver's refreshRedDot reads the new value.
        if (!isHidden) {
            BroadcastUtils.showLoading(false)
        }
        if (currentType == LOAD_TYPE_SMS) {
            refreshHistory()
        }
        ClientStateManager.refreshSmsUnReadNumber(context)
        Intent().run {
            action = "com.obmemex.mobile.sip02.intent.refreshsmsend"
            setPackage("com.obmemex.mobile.sip02")
            // The app's context, as the request may end after this fragment has gone.
            KingKingApplication.context.sendBroadcast(this)
        }
    }

    /**
     * Builds readable text for a group add or remove event. A payload with two parts is read as
     * member number then operator number, and the result is subject + action + operator name. The
     * operator name is empty when both numbers match. For example, with member A as the registered
     * number and operator B, a delete gives the "you" label, then the remove text, then B's
     * nickname or formatted number.
     */
    private fun parseGroupSystemMessage(
        payload: String,
        msgType: String
    ): String {
        val split = payload.split(SMSConstants.MESSAGE_SYSTEM_SEPARATOR).toTypedArray()
        // The DAO and the registered number are fetched again on each call, which means once per
        // system message row.
        val userInfoDAOImpl = UserInfoDAOImpl(context)
        val number = ClientStateManager.getRegisteredNumber(context)
        var actionText = ""
        var subjectName = ""
        // Any count other than two, including one part when the separator is absent, goes to the
        // last branch, which uses only the first part.
        return when (split.size) {
            2 -> {
                if (msgType == SMSConstants.MESSAGE_TYPE_SYSTEM_ADD) {
                    // For an add, the joined text is used only when the registered number is both
                    // member and operator. Every other add uses the add-member text.
                    actionText = if (number == split[0] && split[0] == split[1]) {
                        KingKingApplication.context.getString(R.string.group_chat_system_you_have_joined)
                    } else {
                        KingKingApplication.context.getString(R.string.group_chat_system_add_member)
                    }
                } else if (number == split[0]) {
                    if (split[0] != split[1]) {
                        actionText = resources.getString(R.string.group_chat_system_remove_member)
                    } else {
                        actionText = resources.getString(R.string.group_chat_system_you_have_left)
                    }
                } else if (split[0] != split[1]) {
                    actionText = KingKingApplication.context.getString(R.string.group_chat_system_remove_member)
                } else {
                    actionText = resources.getString(R.string.group_chat_system_member_left)
                }

                val memberNumber = split[0]
                val operatorNumber = split[1]
                val memberInfo = userInfoDAOImpl.findUserContactDetail(memberNumber)
                var operatorName = ""
                // With differing numbers, subject and operator are each resolved on their own, in
                // this order: the "you" label for the registered number, then the nickname, then
                // the formatted number.
                if (split[0] != split[1]) {
                    subjectName = if (memberNumber == number) {
                        KingKingApplication.context.getString(R.string.group_chat_system_you)
                    } else if (!StrUtils.isEmpty(memberInfo.nickname)) {
                        memberInfo.nickname
                    } else {
                        SMSConstants.formatPhoneNumber(memberNumber)
                    }
                    val operatorInfo = userInfoDAOImpl.findUserContactDetail(split[1])
                    operatorName = if (operatorNumber == number) {
                        KingKingApplication.context.getString(R.string.group_chat_system_you)
                    } else if (!StrUtils.isEmpty(operatorInfo.nickname)) {
                        operatorInfo.nickname
                    } else {
                        SMSConstants.formatPhoneNumber(operatorNumber)
                    }
                } else {
                    // With equal numbers, only the subject is filled, from the operator number,
                    // since it matches the member number.
                    subjectName = if (operatorNumber == number) {
                        KingKingApplication.context.getString(R.string.group_chat_system_you)
                    } else if (!StrUtils.isEmpty(memberInfo.nickname)) {
                        memberInfo.nickname
                    } else {
                        SMSConstants.formatPhoneNumber(operatorNumber)
                    }
                }
                subjectName + actionText + operatorName
            }
            else -> {
                // Builds the action text followed by the first part's nickname, or its formatted
                // number when there is no nickname.
                val action: String = if (msgType == SMSConstants.MESSAGE_TYPE_SYSTEM_ADD) {
                    KingKingApplication.context.getString(R.string.group_chat_system_add_member)
                } else {
                    KingKingApplication.context.getString(R.string.group_chat_system_remove_member)
                }
                val memberInfo = userInfoDAOImpl.findUserContactDetail(split[0])
                action + when {
                    !StrUtils.isEmpty(memberInfo.nickname) -> memberInfo.nickname
                    else -> SMSConstants.formatPhoneNumber(split[0])
                }
            }
        }
    }

    /**
     * Column positions for the loaders. ID through CALLER_NUMBERLABEL (0 to 7) follow the order of
     * CALL_LOG_PROJECTION. The ALL_HISTORY positions, 8 to 14, are read from the chat record
     * cursor, which must also hold number, date, name and type at the call log positions.
     * NAME_COLUMN_INDEX and PHOTO_THUMBNAIL_URI_INDEX match PHONES_PROJECTION.
     */
    companion object {
        const val ALL_HISTORY_CHATID_COLUMN_INDEX: Int = 10
        const val ALL_HISTORY_CHATNUMBER_COLUMN_INDEX: Int = 8
        const val ALL_HISTORY_ENTRYTYPE_COLUMN_INDEX: Int = 11
        const val ALL_HISTORY_ISIMUSER_COLUMN_INDEX: Int = 13
        const val ALL_HISTORY_MESSAGETYPE_COLUMN_INDEX: Int = 14
        const val ALL_HISTORY_TEXTMESSAGE_COLUMN_INDEX: Int = 9
        const val ALL_HISTORY_UNREADCOUNT_COLUMN_INDEX: Int = 12
        const val CALLER_NAME_COLUMN_INDEX: Int = 5
        const val CALLER_NUMBERLABEL_COLUMN_INDEX: Int = 7
        const val CALLER_NUMBERTYPE_COLUMN_INDEX: Int = 6
        const val CALL_TYPE_COLUMN_INDEX: Int = 4
        const val DATE_COLUMN_INDEX: Int = 2
        const val DURATION_COLUMN_INDEX: Int = 3
        const val ID_COLUMN_INDEX: Int = 0
        const val LOAD_TYPE_CALL: Int = 2
        const val LOAD_TYPE_SMS: Int = 1
        private const val MESSAGE_LOADING = 1
        private const val MESSAGE_LOAD_COMPLETE = 2
        /**
         * Used both as the requested page size and in the received-count calculation in
         * loadMessage.
         */
        private const val MESSAGE_LOAD_PAGE_SIZE = 20
        private const val MESSAGE_NOT_LOAD = 0
        const val NAME_COLUMN_INDEX: Int = 0
        const val NUMBER_COLUMN_INDEX: Int = 1
        const val PHOTO_THUMBNAIL_URI_INDEX: Int = 1
        const val REFRESH_DATA: Int = 4
        const val REFRESH_RED_DOT: Int = 3
        private const val TAG = "HistoryFragment"
        /**
         * The order matters: loadCommonHistoryBean reads these columns by position, not by name.
         */
        val CALL_LOG_PROJECTION = arrayOf(
            "_id",
            "number",
            "date",
            "duration",
            "type",
            "name",
            "numbertype",
            "numberlabel"
        )
        /**
         * loadContact reads these two columns as positions 0 and 1.
         */
        val PHONES_PROJECTION =
            arrayOf("display_name", "photo_thumb_uri")
    }
}
