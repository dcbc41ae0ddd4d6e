/*
 * Builds and shows the app's modal popups on whichever activity is current, and each popup is
 * routed through showBase, which forwards to BasePopup. showBase shows a popup only when the
 * current activity has window focus and is neither finishing nor destroyed. Otherwise it sets
 * isWaitingForShow and reposts itself after 500 ms, repeating until that check passes. The helpers
 * choose the strings and wire the button and dismiss actions: opening Wi-Fi settings, turning on,
 * logging out or exiting the process. showErrorPopup maps an error type code and message text to
 * one of these popups, and showNormalNotification drains a shared queue one popup per dismiss.
 */
package com.obmemex.dialog

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import com.obmemex.mobile.notification.NotificationBean
import com.obmemex.mobile.notification.NotificationBroadcastReceiver
import com.obmemex.mobile.sip.BaseActionBarActivity
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.util.IntentUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.ComponentUtils
import com.obmemex.mobile.util.DialogUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.mobile.util.TurnOnIconHandler
import com.obmemex.mobile.util.UserUtils
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import org.linphone.LinphoneActivity

class PopupUtils private constructor() {
    companion object {
        private const val TAG = "PopupUtils"

        /**
         * Delegates to BasePopup, so it hides whatever popup BasePopup is holding, including one
         * shown by another method here.
         */
        fun close() {
            BasePopup.close()
        }

        /**
         * Sets a static flag on BasePopup that makes the popup dismissable by touching outside it.
         * Nothing in this file ever sets it back to false.
         */
        fun setCancelable() {
            BasePopup.isOutsideCancelable = true
        }

        fun showNoNetwork() {
            showNoNetwork(null)
        }

        fun showNoNetwork(onDismissListener:PopupWindow.OnDismissListener?){
            // When the corporate flag is stored, the Wi-Fi popup is shown with an empty cancel
            // text and the given dismiss listener. Otherwise a titled generic network error with
            // no buttons specified is shown.
            if (ClientStateManager.getCorporate(KingKingApplication.context)) {
                showNoWifiPopup(onDismissListener, "")
            } else {
                val title = KingKingApplication.context
                    .getString(R.string.network_disconnected)
                val description = KingKingApplication.context
                    .getString(R.string.network_error)

                showBase(title, description, onDismissListener)
            }
        }


        /**
         * Clicking the Retry button calls callBack.retry(). The cancel text is empty and the
         * cancel listener is a no-op lambda, so cancelling only closes the popup.
         */
        fun showNoNetworkAndRetry(callBack: RetryCallBack){
            val title = KingKingApplication.context
                .getString(R.string.network_disconnected)
            val description = KingKingApplication.context
                .getString(R.string.network_error)


            showBase(title, description,
                sureText        =  KingKingApplication.context.getString(R.string.retry),
                sureListener    = {_ -> callBack.retry()},
                cancelText     = "",
                cancelListener  = { _ ->
                })
        }


        fun showKKIsOffPopup() {
            showKKIsOffPopup(false)
        }

        /**
         * isSMS only changes which description string is shown; the Turn On action,
         * UserUtils.contTurnOnRS(), is the same for both.
         */
        fun showKKIsOffPopup(isSMS: Boolean) {
            val title = KingKingApplication.context.getString(R.string.kk_is_off_title)
            val description = KingKingApplication.context
                .getString(if (isSMS)R.string.kk_is_off_description_to_send_sms else R.string.kk_is_off_description)

            showBase(title, description,
                sureText        = KingKingApplication.context.getString(R.string.turn_on),
                sureListener    = { UserUtils.contTurnOnRS() },
                cancelText     = "",
            )

        }


        /**
         * The caller supplies what Turn On does; with the default null, the button has no listener
         * of its own.
         */
        fun showRoamingWhenOff(sureListener: View.OnClickListener? = null) {
            val title = KingKingApplication.context.getString(R.string.turn_on_in_romaing_title)
            val description = KingKingApplication.context
                .getString(R.string.turn_on_in_romaing_description)

            showBase(title, description,
                sureText        = KingKingApplication.context.getString(R.string.turn_on),
                sureListener    = sureListener,
                cancelText     = KingKingApplication.context.getString(R.string.cancel),
            )

        }


        private fun showNoWifiPopup(onDismissListener:PopupWindow.OnDismissListener? = null,cancelText:String? = null,cancelListener:View.OnClickListener? = null){
            val description = KingKingApplication.context.getString(R.string.check_wifi)

            // Positional arguments map to title = null, description, dismissListener, sureText and
            // sureListener, followed by cancelText and cancelListener. The sure action starts the
            // system Wi-Fi settings screen from the activity that is current at click time.
            showBase(null, description,onDismissListener,
                KingKingApplication.context.getString(R.string.go_to_wifi_setting),
                { _ ->
                    BaseActivity.getCurActivity().startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                },
                cancelText, cancelListener
            )
        }


        fun showKKIsOff2CallPopup(target: String){
            val title = KingKingApplication.context.getString(R.string.kk_is_off_title)
            val description = KingKingApplication.context.getString(R.string.kk_is_off_description_to_call)
            // target is passed unchanged to TurnOnIconHandler.tryTurnOn when Turn On is clicked.
            showBase(title, description,
                sureText               =    KingKingApplication.context.getString(R.string.turn_on),
                sureListener           =    {
                    TurnOnIconHandler.tryTurnOn(KingKingApplication.context, target)},
                cancelText             =    "" )
        }

        /**
         * On dismiss, returns to the dial screen unless it is already showing.
         */
        private fun showSessionIsExpiredPopup(){

            val title = KingKingApplication.context
                .getString(R.string.kk_is_expired_title)
            val description = KingKingApplication.context
                .getString(R.string.kk_is_expired_description)

            showBase(title, description,
                dismissListener = {
                    val curAct = BaseActivity.getCurActivity()
                    if(curAct!=null&&curAct !is LinphoneActivity) {
                        val intent = IntentUtils.genDialScreenIntent("", curAct)
                        curAct.startActivity(intent)
                        curAct.finish()
                    }
                })

        }


        @JvmOverloads
        fun showBase(title: String? = null,description: String,dismissListener:PopupWindow.OnDismissListener? = null,
                     sureText       : String? = null              ,sureListener    : View.OnClickListener? = null,
                     cancelText     : String? = null              ,cancelListener  : View.OnClickListener? = null,
                     neutralText    : String? = null              ,neutralListener    : View.OnClickListener? = null,
                     showCheck      : Boolean = false             , showButton:Boolean = true,
                     desGravity: Int = Gravity.CENTER ){

            val curAct = BaseActionBarActivity.getCurActivity()


            // All three conditions are needed before showing: window focus means the activity is
            // in front and attached, and a finishing or destroyed activity cannot host a popup
            // window.
            val canShow = curAct.hasWindowFocus()  && !curAct.isFinishing && !curAct.isDestroyed
            Log.d(TAG, "showBase,canShow:$canShow" )
            if(canShow){

                // Cleared here so that code reading isWaitingForShow sees that the deferred show
                // has completed.
                isWaitingForShow = false

                BasePopup.show(
                    curAct,

                    title            ,
                    description      ,
                    dismissListener  ,
                    sureText            ,
                    sureListener        ,
                    cancelText          ,
                    cancelListener      ,
                    neutralText         ,
                    neutralListener     ,
                    showCheck           ,
                    showButton          ,
                    desGravity             )


            }else{

                // Stays true until a later retry finds an activity that can show the popup.
                isWaitingForShow = true

                // The activity is not ready yet, so try again later.
                BroadcastUtils.showLoading(false)
                // The retry repeats with identical arguments every 500 ms until canShow holds.
                // Each attempt looks up the current activity again, so the popup appears on
                // whichever activity is in front at that moment, not necessarily the one current
                // at the first call.
                HandlerUtils.main.postDelayed(Runnable {
                    showBase(title            ,
                        description      ,
                        dismissListener  ,
                        sureText            ,
                        sureListener        ,
                        cancelText          ,
                        cancelListener      ,
                        neutralText         ,
                        neutralListener     ,
                        showCheck           ,
                        showButton          ,
                        desGravity             ) }, 500)



            }

        }

        @JvmOverloads
        fun showWithCheck(title: String? = null,description: String,dismissListener    : PopupWindow.OnDismissListener? = null,
                          sureText              : String? = null,sureListener          : View.OnClickListener? = null,
                          cancelText            : String? = null,cancelListener        : View.OnClickListener? = null
        )    {
            // Same as showBase but with showCheck = true. The neutral button, showButton and
            // gravity keep their defaults.
            showBase(title, description,
                dismissListener,
                sureText,sureListener,cancelText, cancelListener, showCheck = true)

        }



        /**
         * Implemented by callers of showNoNetworkAndRetry; retry() runs when the Retry button is
         * clicked.
         */
        interface RetryCallBack {
            fun retry()
        }


        /**
         * Public flag written only by showBase: true while a deferred show is pending, false once
         * a popup is actually handed to BasePopup.
         */
        var isWaitingForShow = false

        fun showNormalNotification() {
            showNormalNotification(null)

        }

        fun showNormalNotification(listener:PopupWindow.OnDismissListener?) {
            // The shared list works as a queue. For example, with two queued beans, the first is
            // shown, its dismiss shows the second, and that dismiss finds the list empty and calls
            // listener.onDismiss().
            val list = NotificationBroadcastReceiver.showingList
            val activity: BaseActivity? = BaseActivity.getCurActivity()
            if (list.size > 0 && activity != null) {
                // Returns without removing a bean or calling the listener, so the queue is left
                // untouched for a later call.
                if (activity.isFinishing() || activity.isDestroyed()) return;

                val bean: NotificationBean = list.removeAt(0)
                // A bean with an empty title falls back to the app name.
                val title = if (StrUtils.isEmpty(bean.title))
                    KingKingApplication.context
                        .getString(R.string.app_name) else bean.title


                // The dismiss callback calls this method again, which is what advances the queue.
                // The message is start-aligned because notification text is usually longer than a
                // dialog prompt.
                showBase(title, bean.msg, {
                    showNormalNotification(listener)
                    null
                },desGravity = Gravity.START)
            } else {
                if(listener!=null){
                  listener.onDismiss()
                }
            }
        }

        /**
         * force shutdown type error msg
         */
        fun showForceShutdownErrorPopup(msg: String) {
            var title                   : String? = null
            var description             : String = msg
            // The text before the first colon becomes the title. For example, "Error:Disk full"
            // gives title "Error" and description "Disk full". A message with no colon, or one
            // starting with a colon (colonIndex 0), keeps a null title and the full text.
            val colonIndex = msg.indexOf(":")
            if (!StrUtils.isEmpty(msg) && colonIndex > 0) {
                title = msg.substring(0, colonIndex)
                description = msg.substring(colonIndex + 1)
            }
            showBase(title , description,
                {
                    // Dismissing clears the stored force-shutdown message, so a later -4 error
                    // reads an empty string.
                    ClientStateManager.setLoginErrorForceShutdownMsg(KingKingApplication.context, "")
                    null
                },
                null,
                {
                    // The sure button has no text passed, and clicking it ends the process with
                    // System.exit(0).
                    System.exit(0)
                    null
                })

        }

        fun showBackToHK(sureListener    : View.OnClickListener? = null,
                         cancelListener  : View.OnClickListener? = null
        )  {

            val title = KingKingApplication.context.getString(R.string.ignore_in_hk_title)
            val description = KingKingApplication.context
                .getString(R.string.ignore_in_hk_description)

            // The sure button is labelled Turn Off; both actions come from the caller.
            showBase(title, description,
                sureText        =  KingKingApplication.context.getString(R.string.turn_off),
                sureListener    =  sureListener,
                cancelText      =  KingKingApplication.context.getString(R.string.cancel),
                cancelListener  =  cancelListener)
        }


        fun showBackToChinaMainland(sureListener    : View.OnClickListener? = null,
                                    cancelListener  : View.OnClickListener? = null) {

            val title = KingKingApplication.context.getString(R.string.ignore_in_china_title)
            val description = KingKingApplication.context.getString(R.string.ignore_in_china_description)


            // Only listeners are passed; both button texts are null, so the labels depend on
            // BasePopup's handling of null text.
            showBase(title, description,
                dismissListener = null,
                sureText        =  null,
                sureListener    = sureListener,
                cancelText      = null,
                cancelListener  = cancelListener)
        }


        fun showSMSConsumeDialog(sureListener: View.OnClickListener) {
            val title = KingKingApplication.context.getString(R.string.sms_consume_title)
            val description = KingKingApplication.context
                .getString(R.string.consume_sms_warming_alert_message)

            // Arguments map to title, description and no dismiss listener, then the sure button
            // (null text with the lambda), then Close as the cancel text with no cancel listener.
            showWithCheck(title,description,
                null,
                sureText = null, { check ->
                    val cb = check as CheckBox
                    // The listener casts the clicked view to CheckBox, so it relies on BasePopup
                    // passing the check box as the view. A different view would throw
                    // ClassCastException. The preference is stored only when the box is ticked,
                    // but the caller's sureListener runs either way.
                    if (cb.isChecked()) {
                        ClientStateManager.setSMSConsumeWarmingCheckBoxStatus(KingKingApplication.context)
                    }
                    sureListener.onClick(check)
                    null
                },
                KingKingApplication.context.getString(R.string.close),null
                )

        }

        fun showErrorPopup(message: String, extraType: Int, oversea: Boolean = false) {
            // Closes any loading dialog and current popup first, so the error popup replaces them
            // instead of stacking on top.
            DialogUtils.closeLoadingDialog()
            close()

            var dismissListener : PopupWindow.OnDismissListener? = null

            var title : String? = null

            // -2 and -4 show their own popups and return. 0 returns only when the
            // REG_TOKEN_UPDATE_FAIL flag is set; otherwise it continues like an unlisted code. -3
            // only sets a title. -5, -6 and -1 also attach a dismiss listener that calls
            // UserUtils.logout(true).
            when (extraType) {

                -2 ->  { showSessionIsExpiredPopup(); return }
                -4 ->  { val forceMsg = ClientStateManager.getLoginErrorForceShutdownMsg(KingKingApplication.context)
                    // The message argument is ignored here; the text comes from the stored
                    // force-shutdown message.
                    showForceShutdownErrorPopup(forceMsg);return }

                0 -> {
                    if (PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                        // Dismissing this popup exits the process, whether it is closed by OK or
                        // otherwise.
                        showBase(KingKingApplication.context.getString(R.string.app_name),
                            message,
                            dismissListener = {
                                System.exit(0)
                                null
                            },
                            sureText = KingKingApplication.context.getString(R.string.ok))
                        return
                    }
                }

                -3 -> {
                    title = KingKingApplication.context.getString(R.string.token_reg_failed_title)
                }


                -5,-6 -> {
                    // -5, -6 先弹出提示, 关闭后再 logout.
                    dismissListener = PopupWindow.OnDismissListener { UserUtils.logout(true) }
                    title           = KingKingApplication.context.getString(R.string.app_name)
                }

                -1 -> {
                    title           = KingKingApplication.context.getString(R.string.new_login)
                    dismissListener = PopupWindow.OnDismissListener { UserUtils.logout(true) }
                }

            }

            // The default title checks logging out first, then login in progress, then falls back
            // to the app name. This covers 0 without the flag, unlisted codes, and oversea errors
            // with those codes.
            if (title == null) title = KingKingApplication.context.getString(

                if (UserUtils.getLoggingOut()) R.string.logout_failed
                else if (UserUtils.isLoginRunning()) R.string.regfailed
                else R.string.app_name)

            // The message is matched by exact string equality against resources, so a message with
            // any extra text falls through to later branches. This branch passes dismissListener
            // on but ignores the computed title, because showNoNetwork picks its own title.
            if (message == KingKingApplication.context.getString(R.string.network_error)) {

                showNoNetwork(dismissListener)

            } else if (message == KingKingApplication.context.getString(R.string.error_not_pccw_sim)) {

                val description = message
                val sureText    = KingKingApplication.context.getString(R.string.button_text_enter)
                val cancelText  = ""

                // Shows the message alone with an Enter button that opens a fixed web page through
                // ComponentUtils.startActionView; the title and dismissListener are not used.
                showBase(description = description,
                    sureText      = sureText,
                    sureListener  ={ ComponentUtils.startActionView("http://www.carrier.example/app") },

                    cancelText    = cancelText)
            }else if (oversea) {


                val sureText       = KingKingApplication.context.getString(R.string.oversea_message_dialog_callnow_button)
                val neutralText    = KingKingApplication.context.getString(R.string.oversea_message_dialog_dialing_fixedline_button)
                val cancelText     = ""

                // The sure button opens the toll-free confirmation popup and the neutral button
                // opens the hotline web view dialog. No dismiss listener is passed, so only the
                // last branch and the network branch pass one to the popup.
                showBase(title, message,
                    sureText        = sureText   ,
                    sureListener    = {  showCallTollFreePopup() },
                    neutralText     = neutralText,
                    neutralListener = { DialogUtils.showOverseaHotlineWebViewDialog() },
                    cancelText      = cancelText)

            } else {

                val description = message
                val sureText    = KingKingApplication.context.getString(R.string.ok)

                // Uses the title and dismiss listener set above, so -1, -5 and -6 log out when
                // this popup closes.
                showBase(title, description, dismissListener, sureText)
            }
        }

        private fun showCallTollFreePopup() {

            val title           = ""
            val description     = KingKingApplication.context.getString(R.string.toll_free_dialog_message)
            val sureText        = KingKingApplication.context.getString(R.string.toll_free_dialog_ok_button)
            // ACTION_CALL places the call directly instead of opening the dialer. If no activity
            // can handle the intent, the failure is only logged.
            val sureListener = View.OnClickListener { _ ->
                try {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:+85212345678")
                    BaseActivity.getCurActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("showCallHotlineDialog dialing example", "Call failed", e)
                }
            }
            val cancelText      = ""

            // Positional arguments: an empty title, no dismiss listener, and an empty cancel text.
            showBase(title, description, null, sureText,sureListener,cancelText)
        }


        /**
         * 展示登录错误弹窗, title 为空时按登录/登出状态显示默认标题
         * sureText            接受按钮文本
         * sureListener        接受点击事件
         * cancelText          取消按钮文本
         * cancelListener      取消点击事件
         */
        @SuppressLint("ResourceType")
        @JvmOverloads
        fun showLoginErrorPopup(
            title               : String? = null,
            description         : String,
            dismissListener     : PopupWindow.OnDismissListener? = null,
            sureText            : String? = null,
            sureListener        : View.OnClickListener? = null,
            cancelText          : String? = null,
            cancelListener      : View.OnClickListener? = null,
            neutralText         : String? = null,
            neutralListener     : View.OnClickListener? = null
        ) {

            // Unlike showErrorPopup, a null title never falls back to the app name: it is the
            // logout-failed text while logging out, otherwise the registration-failed text.
            showBase(
                if (title == null) KingKingApplication.context
                    .getString(if (!UserUtils.getLoggingOut()) R.string.regfailed else R.string.logout_failed) else title,
                description,dismissListener, sureText,sureListener,cancelText,cancelListener,
                neutralText,neutralListener
            )
            // Runs right after showBase returns. If the show was deferred, the outside-cancel flag
            // is already set before the popup appears.
            setCancelable()
        }



    }
}
