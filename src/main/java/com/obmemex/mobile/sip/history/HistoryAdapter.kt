/*
 * Binds a list of call and message history rows into a RecyclerView, one HistoryBean per row. The
 * adapter keeps its own list, dataList. setData replaces that list and addDataList appends to it,
 * and both then rebind every row. For each row, onBindViewHolder picks the photo fallback, the
 * title, the status icon and the detail text from the bean's status. It shows the detail in either
 * an emoji view or a typefaced view. Taps and long presses are passed to an optional ItemListener
 * as the row's index.
 */
package com.obmemex.mobile.sip.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.android.common.widget.ImageLoader
import com.obmemex.android.common.widget.TypefacedTextView
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.StrUtils
import com.obmemex.sms.emoji.EmojiTextView

/**
 * The constructor copies historyBeans into dataList through resetData, so later changes to the
 * caller's list are not shown until setData is called.
 */
class HistoryAdapter(context: Context, historyBeans: ArrayList<HistoryBean>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    private val imageLoader: ImageLoader = ImageLoader(context)
    /**
     * This is the only list the adapter reads: getItemCount returns its size and onBindViewHolder
     * indexes into it.
     */
    private val dataList = ArrayList<HistoryBean>()
    /**
     * Stays null until setItemListener is called; taps and long presses do nothing while it is
     * null.
     */
    private var itemListener: ItemListener? = null

    init {
        resetData(historyBeans)
    }

    /**
     * Does not notify observers; setData adds the notify, and init calls this before any observer
     * can be attached.
     */
    private fun resetData(newDataList: ArrayList<HistoryBean>) {
        dataList.clear()
        dataList.addAll(newDataList)
    }

    fun setData(newDataList: ArrayList<HistoryBean>) {
        resetData(newDataList)
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates, so a bean passed twice shows as two rows; the full
     * notify rebinds every row, not just the new ones.
     */
    fun addDataList(addList: ArrayList<HistoryBean>) {
        dataList.addAll(addList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The index given to the listener is the position at bind time, which matches the dataList
        // index because each data change rebinds all rows.
        holder.itemView.setOnClickListener { itemListener?.onClick(position) }
        // Returning true consumes the long press, so no normal click follows it.
        holder.itemView.setOnLongClickListener {
            itemListener?.onLongClick(position)
            true
        }
        val historyBean = dataList[position]
        val detailMsg: String
        // For NONE this stays 0, which ImageView treats as no image.
        var statusImgRes = 0
        val isMsg = historyBean.historyStatus == HistoryBean.StatusType.MESSAGE
        val context = holder.itemView.context
        holder.tvUnreadNum.apply {
            // The badge shows only for messages with unreadNum > 0; INVISIBLE keeps its layout
            // space, so rows line up whether or not a badge is shown.
            visibility = if (isMsg && historyBean.unreadNum > 0) View.VISIBLE else View.INVISIBLE
            text = historyBean.unreadNum.toString()
        }
        // A bean with a photoUri gets -1, a message without one gets msg_profile_small, and a call
        // without one gets 0. For example, a missed call with a null photoUri passes 0.
        val defaultPhoto = if (!StrUtils.isEmpty(historyBean.photoUri)) -1 else if (historyBean.historyStatus == HistoryBean.StatusType.MESSAGE) R.drawable.msg_profile_small else 0
        imageLoader.loadBitmap(historyBean.photoUri, holder.ivPhoto, defaultPhoto)
        // Falls back to callerNum when StrUtils.isEmpty reports callerName empty.
        holder.tvTitle.text = if (StrUtils.isEmpty(historyBean.callerName)) historyBean.callerNum else historyBean.callerName
        // Call types get a fixed localized label and an icon, and messages show the stored
        // detailMsg. NONE shows detailMsg with no icon.
        when (historyBean.historyStatus) {
            HistoryBean.StatusType.INCOMING_CALL -> {
                statusImgRes = R.drawable.ic_incoming_call
                detailMsg = context.getString(R.string.call_log_grouped_incoming_call)
            }
            HistoryBean.StatusType.OUTGOING_CALL -> {
                statusImgRes = R.drawable.ic_outgoing_call
                detailMsg = context.getString(R.string.call_log_grouped_outgoing_call)
            }
            HistoryBean.StatusType.MISS_CALL -> {
                statusImgRes = R.drawable.ic_missed_call
                detailMsg = context.getString(R.string.call_log_grouped_missed_call)
            }
            HistoryBean.StatusType.MESSAGE -> {
                statusImgRes = R.drawable.icon_sms_blue
                detailMsg = historyBean.detailMsg
            }
            else -> detailMsg = historyBean.detailMsg
        }
        holder.ivStatus.setImageResource(statusImgRes)
        // Both text views get the same text, but only one is visible: the emoji view for messages,
        // and the typefaced view for calls and NONE. GONE removes the hidden one from the layout.
        holder.etvDetailMsg.apply {
            text = detailMsg
            visibility = if (isMsg) View.VISIBLE else View.GONE
        }
        holder.ttvDetailMsg.apply {
            text = detailMsg
            visibility = if (isMsg) View.GONE else View.VISIBLE
        }
        holder.tvDate.text = historyBean.dateStr
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Child views are looked up once when the holder is created and reused on every rebind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvUnreadNum: TextView = itemView.findViewById<TextView>(R.id.tv_unread_msg_number)
        var ivPhoto: ImageView = itemView.findViewById<ImageView>(R.id.iv_photo)
        var tvTitle: TypefacedTextView = itemView.findViewById<TypefacedTextView>(R.id.ttv_title)
        var ivStatus: ImageView = itemView.findViewById<ImageView>(R.id.iv_status)
        var ttvDetailMsg: TypefacedTextView = itemView.findViewById<TypefacedTextView>(R.id.ttv_detail_msg)
        var etvDetailMsg: EmojiTextView = itemView.findViewById<EmojiTextView>(R.id.etv_detail_msg)
        var tvDate: TextView = itemView.findViewById<TextView>(R.id.tv_date)
    }

    interface ItemListener {
        fun onClick(index: Int)
        fun onLongClick(index: Int)
    }

    /**
     * Passing null clears the listener.
     */
    fun setItemListener(listener: ItemListener?) {
        this.itemListener = listener
    }
}
