package com.obmemex.sms

import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.server.SendSMSApi
import com.obmemex.mobile.server.response.SendSMSResponse
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.util.ContactsUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.ActivityNewSmsBinding
import com.obmemex.mobile.sip02.databinding.NewSmsContactsListItemBinding
import com.obmemex.mobile.util.DialogUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.pref.PrefHelper
import com.obmemex.sms.bean.MessageItem
import com.obmemex.sms.bean.SMSConstants
import com.obmemex.sms.service.ChatRecordService
import com.obmemex.sms.service.CreateChatService
import com.obmemex.sms.service.MessageItemService
import java.util.Date

/**
 * The new-message screen, opened from the chats tab. Recipients are typed and added with the add
 * button, or tapped in the contacts list (empty without the contacts permission); send posts the
 * text to each recipient in turn, stores each sent one in its chat and closes the screen. A refusal
 * shows the server's text and keeps the recipients not yet sent to.
 */
class NewSMSActivity : BaseActivity() {
    private lateinit var binding: ActivityNewSmsBinding
    private val recipients = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSmsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.btnAdd.setOnClickListener { addTypedRecipient() }
        binding.includedSendSmsLayout.btnSend.setOnClickListener { send() }
        showContacts()
    }

    /** The phone's contacts' names and numbers; a tap adds the number. Empty without the permission. */
    private fun showContacts() {
        val contacts = ArrayList<Pair<String, String>>()
        ContactsUtils.getCursor(this, Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER),
            sortOrder = Phone.DISPLAY_NAME)?.let { cursor ->
            // getCursor has already moved to the first row.
            do {
                contacts.add(Pair(cursor.getString(0) ?: "", cursor.getString(1) ?: ""))
            } while (cursor.moveToNext())
            cursor.close()
        }
        binding.listviewContact.adapter = object : BaseAdapter() {
            override fun getCount() = contacts.size
            override fun getItem(position: Int) = contacts[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = NewSmsContactsListItemBinding.inflate(layoutInflater, parent, false)
                item.contactName.text = contacts[position].first
                item.phoneNumber.text = contacts[position].second
                return item.root
            }
        }
        binding.listviewContact.setOnItemClickListener { _, _, position, _ ->
            addRecipient(contacts[position].second)
        }
    }

    /** Adds the number typed in the recipient field, if any, and clears the field. */
    private fun addTypedRecipient() {
        addRecipient(binding.txtAddMsg.text.toString())
        binding.txtAddMsg.setText("")
    }

    /** Spaces and dashes are dropped; a number already added is not added again. */
    private fun addRecipient(number: String) {
        val recipient = number.replace(" ", "").replace("-", "")
        if (StrUtils.isEmpty(recipient) || recipients.contains(recipient)) return
        recipients.add(recipient)
        val view = TextView(this)
        view.text = recipient
        view.tag = recipient
        view.setPadding(8, 4, 8, 4)
        binding.recipient.addView(view)
    }

    private fun removeRecipient(recipient: String) {
        recipients.remove(recipient)
        binding.recipient.removeView(binding.recipient.findViewWithTag(recipient))
    }

    /**
     * Sends the text to each recipient, one request each, on the back-end thread, stopping at the
     * first refusal or failure. Nothing is sent without a recipient or a text.
     */
    private fun send() {
        addTypedRecipient()
        val text = binding.includedSendSmsLayout.txtSendMsg.text.toString()
        if (recipients.isEmpty() || text.isBlank()) return
        val toSend = ArrayList(recipients)
        DialogUtils.showLoadingDialog()
        HandlerUtils.backEnd.post {
            val sent = ArrayList<String>()
            var refusal: String? = null
            for (recipient in toSend) {
                val res = SendSMSApi(null, this, recipient, text).requestAndParse() as SendSMSResponse?
                if (res == null || "0" != res.resultcode) {
                    refusal = if (res == null || StrUtils.isEmpty(res.message)) getString(R.string.network_error) else res.message
                    break
                }
                storeSentMessage(recipient, text, res.msgId)
                sent.add(recipient)
            }
            val error = refusal
            runOnUiThread {
                DialogUtils.closeLoadingDialog()
                sent.forEach { removeRecipient(it) }
                if (error == null) {
                    finish()
                } else {
                    PopupUtils.showBase(description = error)
                }
            }
        }
    }

    /**
     * Stores the text as a sent message of the recipient's chat, as the chats tab stores synced
     * ones, with the server's id so that a later sync does not store it again.
     */
    private fun storeSentMessage(recipient: String, text: String, serverId: String) {
        val msisdn = PrefHelper.getString(PrefHelper.MSISDN)
        val chatId = CreateChatService(this).createSingleChat(recipient)
        val messageItem = MessageItem(
            chatId,
            "",
            msisdn,
            text,
            1,
            Date(),
            SMSConstants.MESSAGE_TYPE_TEXT_OUTBOX,
            SMSConstants.MESSAGE_STATUS_SENT,
            "Y"
        ).apply {
            this.serverId = serverId
        }
        val messageId = MessageItemService(this).addMessageItem(msisdn, recipient, messageItem)
        ChatRecordService(this).updateMessageIdForChatList(chatId, messageId)
    }
}
