/*
 * Shows one chat. onCreate reads the chat id and recipient that start put in the intent and loads
 * the chat's stored messages. It sends the server ids of the unread ones, marks the chat read in
 * the store, and then fills the list with an adapter over the loaded messages.
 */
package com.obmemex.sms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obmemex.mobile.server.MarkReadMessageApi
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.util.RelativeDateUtils
import com.obmemex.mobile.sip02.databinding.ActivityChatBinding
import com.obmemex.mobile.sip02.databinding.ListItemMsgInBinding
import com.obmemex.mobile.sms.helper.ContactsHelper
import com.obmemex.mobile.util.StrUtils
import com.obmemex.sms.service.MessageItemService

/**
 * The messages of one chat, oldest first. Opening it marks them read, here and on the server.
 */
class ChatPageActivity : BaseActivity() {
    private lateinit var binding: ActivityChatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val recipient = intent.getStringExtra(EXTRA_RECIPIENT) ?: ""
        // The title is the contact's name when ContactsHelper finds one, else the formatted
        // number. A missing extra gives an empty recipient.
        title = ContactsHelper(recipient, this).name ?: StrUtils.formatPhoneNumber(recipient)
        // A missing extra reads as chat id 0.
        val chatId = intent.getIntExtra(EXTRA_CHAT_ID, 0)
        val messageItemService = MessageItemService(this)
        // The list is read once, here. Each item keeps the isRead value it had on opening, which
        // the server filter below relies on.
        val messages = messageItemService.getMessageList(chatId)
        // Read on the server too, so that its unread count and later syncs agree.
        MarkReadMessageApi.markRun(null, messages.filter { it.isRead != "Y" && !it.serverId.isNullOrEmpty() }
            .mapTo(ArrayList()) { it.serverId })
        // Only the store's rows change. The loaded items keep their old isRead values.
        messageItemService.markChatRead(chatId)
        // Each row is inflated anew rather than reusing convertView. The item id is the store's
        // message id.
        binding.listviewMsg.adapter = object : BaseAdapter() {
            override fun getCount() = messages.size
            override fun getItem(position: Int) = messages[position]
            override fun getItemId(position: Int) = messages[position].messageId.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = ListItemMsgInBinding.inflate(layoutInflater, parent, false)
                val message = messages[position]
                item.txtName.text = StrUtils.formatPhoneNumber(message.sender)
                item.txtMsgIn.text = message.textMessage
                item.txtTime.text = RelativeDateUtils.getRelativeTimeSpanString(message.date.time)
                return item.root
            }
        }
        // Selects the newest message, the last one, so the list opens at the bottom. With no
        // messages this passes -1.
        binding.listviewMsg.setSelection(messages.size - 1)
    }

    companion object {
        const val EXTRA_CHAT_ID = "chatId"
        const val EXTRA_CHAT_TYPE = "chatType"
        const val EXTRA_RECIPIENT = "recipient"

        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?, chatId: Int, chatType: String?, recipient: String?) {
            activity?.startActivity(
                Intent(activity, ChatPageActivity::class.java)
                    .putExtra(EXTRA_CHAT_ID, chatId)
                    .putExtra(EXTRA_CHAT_TYPE, chatType)
                    .putExtra(EXTRA_RECIPIENT, recipient)
            )
        }
    }
}
