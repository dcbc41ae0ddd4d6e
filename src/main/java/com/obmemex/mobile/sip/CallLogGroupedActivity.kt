/*
 * Shows every call with one number from the app's call log provider, newest first, titled with the
 * contact name or else the formatted number. onCreate reads the matching rows once into a list of
 * Call values. An inline adapter turns each value into a row with a type icon and label, the
 * number, a relative date and the duration.
 */
package com.obmemex.mobile.sip

import android.os.Bundle
import android.provider.CallLog
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obmemex.mobile.provider.KingKingContentProvider
import com.obmemex.mobile.sip.util.RelativeDateUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.CalllogGroupedBinding
import com.obmemex.mobile.sip02.databinding.CalllogGroupedItemBinding
import com.obmemex.mobile.util.StrUtils

/**
 * The calls with one number (extra contactNumber), newest first, under its name (extra
 * contactName).
 */
class CallLogGroupedActivity : BaseActivity() {
    private lateinit var binding: CalllogGroupedBinding
    private class Call(val date: Long, val duration: Long, val type: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalllogGroupedBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        /**
         * A missing extra becomes an empty number, so the query then matches only rows whose
         * number is empty.
         */
        val number = intent.getStringExtra("contactNumber") ?: ""
        title = intent.getStringExtra("contactName") ?: StrUtils.formatPhoneNumber(number)
        val calls = ArrayList<Call>()
        /**
         * The rows are read once, on this thread, so the list does not follow later changes to the
         * log. The columns come back in projection order, so indexes 0, 1 and 2 are date, duration
         * and type.
         */
        contentResolver.query(
            KingKingContentProvider.CALL_LOG_URI, arrayOf("date", "duration", "type"),
            "number = ?", arrayOf(number), "date DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) calls.add(Call(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2)))
        }
        binding.calllogGroupedList.adapter = object : BaseAdapter() {
            override fun getCount() = calls.size
            override fun getItem(position: Int) = calls[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A fresh row is inflated on every call, and convertView is not reused.
                val item = CalllogGroupedItemBinding.inflate(layoutInflater, parent, false)
                val call = calls[position]
                // Any type other than outgoing or missed, such as a rejected call, is shown as
                // incoming.
                val (icon, text) = when (call.type) {
                    CallLog.Calls.OUTGOING_TYPE -> R.drawable.ic_outgoing_call to R.string.call_log_grouped_outgoing_call
                    CallLog.Calls.MISSED_TYPE -> R.drawable.ic_missed_call to R.string.call_log_grouped_missed_call
                    else -> R.drawable.ic_incoming_call to R.string.call_log_grouped_incoming_call
                }
                item.calllogGroupedCallTypeIcon.setImageResource(icon)
                item.calllogGroupedCallTypeText.setText(text)
                item.calllogGroupedNumber.text = StrUtils.formatPhoneNumber(number)
                item.calllogGroupedDate.text = RelativeDateUtils.getRelativeTimeSpanString(call.date)
                // The stored duration is divided by 1000 to get seconds before formatting, so
                // 125000 becomes 125 and shows as 02:05.
                item.calllogGroupedFeature.text = DateUtils.formatElapsedTime(call.duration / 1000)
                return item.root
            }
        }
    }
}
