/*
 * Shows one full-screen popup with a title, a description that may be HTML with links, up to three
 * buttons and an optional checkbox. The companion holds the live instance in currentPopup, plus
 * the isOutsideCancelable and showButton flags. show closes any current popup and builds a new
 * one. It then sets the flags, calls the private setters and shows the popup centred on the decor
 * view. Buttons and allowed background taps go through close before the caller's listener runs.
 */
package com.obmemex.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView

import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.StrUtils
import com.dortenor.common.utilities.Log

@SuppressLint("InflateParams")
class BasePopup private constructor(val activity: Activity) :
    PopupWindow(activity) {
    private val title: TextView
    private val description: TextView
    private val cancel: Button
    private val sure: Button
    private val neutral: Button
    private val donShow: CheckBox

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_base_popup, null)
        // The flag is read when the tap happens, and show always resets it to false. A background
        // tap therefore closes the popup only if isOutsideCancelable is set to true after show.
        view.findViewById<View>(R.id.rl_bg).setOnClickListener {
            if (isOutsideCancelable) {
                close()
            }
        }
        title = view.findViewById(R.id.tv_title)
        description = view.findViewById(R.id.tv_des)
        cancel = view.findViewById(R.id.btn_cancel)
        sure = view.findViewById(R.id.btn_sure)
        neutral = view.findViewById(R.id.btn_neutral)
        donShow = view.findViewById(R.id.cb_do_not_show)
        contentView = view
        setBackgroundDrawable(null)
    }

    /**
     * StrUtils.isEmpty decides whether the title or description counts as empty. An empty one
     * hides its view, and desGravity applies only when the description is shown.
     */
    private fun setText(titleStr: String?, desStr: String?, desGravity: Int) {
        title.visibility =
            if (StrUtils.isEmpty(titleStr)) View.GONE else View.VISIBLE
        title.text = titleStr
        if (StrUtils.isEmpty(desStr)) {
            description.visibility = View.GONE
        } else {
            description.gravity = desGravity
            description.visibility = View.VISIBLE
        }

        // Text with HTML tags is parsed so the markup renders. The link movement method below is
        // set only when an href attribute appears, which makes those links tappable.
        description.text = if (StrUtils.hasHtmlTags(desStr)) Html.fromHtml(desStr, 0) else desStr
        if (desStr?.contains("href=") == true) {
            description.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setCancel(
        text: String?,
        listener: View.OnClickListener?
    ) {
        // null hides the button, an empty string shows it with the layout's label, and any other
        // text replaces that label. The click listener is attached in every case.
        if (text == null) {
            cancel.visibility = View.GONE
        } else {
            cancel.visibility = View.VISIBLE
            if (!StrUtils.isEmpty(text)) {
                cancel.text = text
            }
        }
        cancel.setOnClickListener {
            // Closing first clears currentPopup. A listener that calls show then opens its new
            // popup without this close dismissing it afterwards.
            close()
            listener?.onClick(cancel)
        }
    }

    private fun setSure(text: String?, listener: View.OnClickListener?) {
        // Visibility follows the showButton flag, not the text, so show must set the flag before
        // calling this. When the button is hidden, no click listener is attached.
        if (!showButton) {
            sure.visibility = View.GONE
        } else {
            sure.visibility = View.VISIBLE
            if (!StrUtils.isEmpty(text)) {
                sure.text = text
            }
            sure.setOnClickListener {
                close()
                // the listener gets the "do not show" checkbox so it can read its state
                listener?.onClick(donShow)
            }
        }
    }

    private fun setNeutral(
        text: String?,
        listener: View.OnClickListener?
    ) {
        if (text == null) {
            neutral.visibility = View.GONE
        } else {
            neutral.visibility = View.VISIBLE
            if (!StrUtils.isEmpty(text)) {
                neutral.text = text
            }
        }
        neutral.setOnClickListener {
            close()
            listener?.onClick(neutral)
        }
    }

    private fun setDonShow(show: Boolean) {
        donShow.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "BasePopup"
        var currentPopup: BasePopup? = null
        var isOutsideCancelable = false
        var showButton = true

        /**
         * isShowing is checked before dismiss, so a second close after a dismissal, such as the
         * one from the dismiss listener, only clears the reference. Any exception is swallowed.
         */
        fun close() {
            try {
                Log.d(TAG, "close:$currentPopup")
                if (currentPopup != null) {
                    if (currentPopup!!.isShowing) {
                        currentPopup!!.dismiss()
                    }
                    currentPopup = null
                }
            } catch (ignored: Exception) {
            }
        }

        val isShow: Boolean
            get() = PopupUtils.isWaitingForShow || currentPopup != null && currentPopup!!.isShowing

        fun show(
            activity: Activity,
            title: String?,
            description: String,
            dismissListener: PopupWindow.OnDismissListener?,
            sureText: String?,
            sureListener: View.OnClickListener?,
            cancelText: String?,
            cancelListener: View.OnClickListener?,
            neutralText: String?,
            neutralListener: View.OnClickListener?,
            donShow: Boolean,
            showButton: Boolean,
            desGravity: Int
        ) {
            activity.runOnUiThread {
                BroadcastUtils.showLoading(false)
                if (currentPopup != null) {
                    close()
                }
                currentPopup = BasePopup(activity)
                Companion.showButton = showButton
                isOutsideCancelable = false
                currentPopup!!.setText(
                    title ?: activity.getString(R.string.app_name),
                    description,
                    desGravity
                )
                currentPopup!!.setSure(sureText, sureListener)
                currentPopup!!.setCancel(cancelText, cancelListener)
                currentPopup!!.setNeutral(neutralText, neutralListener)
                currentPopup!!.setDonShow(donShow)
                currentPopup!!.setOnDismissListener {
                    close()
                    if (dismissListener != null) dismissListener.onDismiss()
                }
                currentPopup!!.isOutsideTouchable = false
                currentPopup!!.isFocusable = false
                try {
                    currentPopup!!.showAtLocation(
                        activity.window.decorView, Gravity.CENTER, 0, 0
                    )
                    Log.d(TAG, "show:$currentPopup")
                } catch (e: Exception) {
                    Log.e(TAG, e.message)
                    close()
                }
            }
        }
    }
}
