/*
 * Builds and shows the app's AlertDialogs: branded builders, a delete-chat chooser, a loading
 * dialog, a prepaid top-up reminder and a web page dialog. The only shared state is two companion
 * fields, holding the current loading dialog and the current top-up reminder. Each of their show
 * methods closes the previous one first, so one of each is tracked. The loading and web dialogs
 * attach to BaseActivity's current activity rather than to a passed context. The delete actions
 * call the storage services in turn and then restart LinphoneActivity so the message list is
 * rebuilt.
 */
package com.obmemex.mobile.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.Button

import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.server.MarkDelMessageApi
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip02.R
import com.obmemex.sms.bean.SMSConstants
import com.obmemex.sms.service.ChatRecordService
import com.obmemex.sms.service.ClearGroupService
import com.obmemex.sms.service.MessageItemService
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

import org.linphone.LinphoneActivity

class DialogUtils {

    companion object {

        /**
         * Set by showLoadingDialog and reset to null by closeLoadingDialog; isLoadingShowing reads
         * only this reference.
         */
        private var loadingDialog : AlertDialog? = null

        /**
         * closeTopUpReminder dismisses this dialog but keeps the reference, so a repeated close
         * does nothing because of the isShowing check.
         */
        private var prepaidTopUpReminder : AlertDialog?=null

        private fun createDialogBuilder(context: Context, title : String, iconId : Int, cancelable : Boolean, msg : String) : AlertDialog.Builder{
            return AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(iconId)
                .setMessage(msg)
                .setCancelable(cancelable)
        }

        /**
         * Every dialog built this way has the app name as its title and the logo as its icon.
         */
        private fun createBaseDialogBuilder(context: Context, cancelable: Boolean, msg: String) : AlertDialog.Builder {
            return createDialogBuilder(context, context.getString(R.string.app_name), R.drawable.ic_logo, cancelable, msg)
        }

        /**
         * The title follows UserUtils' logging-out flag, so one builder serves both a failed
         * logout and a failed registration; the message is left empty for the caller to set.
         */
        fun createLoginErrDialogBuilder(context : Context) : AlertDialog.Builder{
            val titleId = if(UserUtils.getLoggingOut()) R.string.logout_failed else R.string.regfailed
            return createDialogBuilder(context, context.getString(titleId), R.drawable.ic_logo, true, "")
        }

        /**
         * A chatType of "individual" deletes the chat with id crChatid; any other value clears the
         * group named by contactGroupId. NEW_TASK lets the refresh start from a context that is
         * not an activity, and CLEAR_TOP closes activities stacked above LinphoneActivity.
         */
        fun popupChatSelection(context: Context, chatType:String, contactGroupId:String, crChatid:String?) {

            val items =  arrayOf<String>(context.resources.getString(R.string.call_log_popup_individual_delete_chat))
            val adapter = ArrayAdapter<String>(context, R.layout.custom_select_dialog_item, items)

            val builder = AlertDialog.Builder(context)
            builder.setCancelable(true)
            builder.setAdapter(adapter) { dialogInterface, i ->
                if (chatType == "individual") {
                    // The list has one entry, so i is 0 here, and the branch runs only when
                    // SMSConstants.CALL_LOG_DELETE_CHAT equals that index. A null crChatid reads
                    // the message list for id 0, and blank or null server ids are left out of the
                    // delete request.
                    if (i == SMSConstants.CALL_LOG_DELETE_CHAT) {
                        Log.d("KKIM", "Individual Delete Chat - Delete MessageStore")
                        // Deleted on the server too, so that the next sync does not bring them back.
                        MarkDelMessageApi.deleteRun(null, MessageItemService(context).getMessageList(crChatid?.toInt() ?: 0)
                            .mapNotNullTo(ArrayList()) { it.serverId?.ifEmpty { null } })
                        // Local rows are deleted only after the server ids have been read from
                        // them; if the order were swapped, the delete request would get an empty
                        // list.
                        MessageItemService(context).deleteChatByChatId(crChatid)
                        Log.d("KKIM", "Individual Delete Chat - Delete ChatList")
                        ChatRecordService(context).deleteChatByChatId(crChatid)
                        // refresh msg list
                        val intent = Intent(context, LinphoneActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
                else {
                    if (i == SMSConstants.CALL_LOG_DELETE_CHAT) {
                        Log.d("KKIM", "Group Delete Chat")
                        ClearGroupService(context).clearGroupInfo(contactGroupId)

                        // refresh msg list
                        val intent = Intent(context, LinphoneActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        /**
         * Nothing is shown without a current activity, and the field then stays null. If show()
         * throws, the error is swallowed but the dialog is still stored, so isLoadingShowing
         * reports false while closeLoadingDialog still clears the reference.
         */
        fun showLoadingDialog() {
            closeLoadingDialog()
            val curActivity = BaseActivity.getCurActivity()
            if(curActivity != null) {
                var dialog = createBaseDialogBuilder(curActivity, false, KingKingApplication.context.getString(R.string.loading)).create()
                // The dialog cannot be cancelled by the user or by an outside touch, so only
                // closeLoadingDialog removes it.
                dialog.setCanceledOnTouchOutside(false)
                try {
                    dialog.show()
                }catch (e : Exception) {
                }
                loadingDialog = dialog
            }
        }

        fun closeLoadingDialog() {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isShowing()) {
                        loadingDialog!!.dismiss()
                    }
                    loadingDialog = null
                }
            } catch (ignore: Exception) {
            }
        }

        fun isLoadingShowing() : Boolean{
            if(loadingDialog == null || !loadingDialog!!.isShowing() ){
                return false
            }
            return true
        }

        /**
         * The inflated layout has calling, cancel and online buttons, and each of them dismisses
         * the reminder before it does anything else.
         */
        fun showPrepaidTopUpReminderDialog(activity :Activity){
            closeTopUpReminder()
            val builder = AlertDialog.Builder(activity);
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.prepaid_topup_button_layout, null);

            // MSISDN_VALUE is replaced by the registered number; the !! makes a null number throw
            // here, before anything is shown.
            val customizedMsg = activity.getString(R.string.prepaid_topup_reminder_message).replace(Regex("MSISDN_VALUE"), ClientStateManager.getRegisteredNumber(activity)!!)
                .replace(Regex("BALANCE_VALUE"),"10")
            builder.setMessage(customizedMsg)
                    .setIcon(R.drawable.ic_logo)
                    .setTitle(R.string.app_name)
            builder.setView(dialogView)

            val prepaidTopUpCalling = dialogView.findViewById<Button>(R.id.prepaid_topup_calling)
            // The label on the calling button is checked in the order CSL, then Hello, falling
            // back to the normal-prepaid text.
            if(ClientStateManager.isCSLPrepaid(activity)){
                prepaidTopUpCalling.setText(activity.getString(R.string.prepaid_topup_button_text_calling_csl_prepaid));
            }else if(ClientStateManager.isHelloPrepaid(activity)){
                prepaidTopUpCalling.setText(activity.getString(R.string.prepaid_topup_button_text_calling_hello_prepaid));
            }else{
                prepaidTopUpCalling.setText(activity.getString(R.string.prepaid_topup_button_text_calling_normal_prepaid));
            }

            val prepaidTopUpCancel = dialogView.findViewById<Button>(R.id.prepaid_topup_cancel)
            val prepaidTopUpOnline = dialogView.findViewById<Button>(R.id.prepaid_topup_online)

            prepaidTopUpCalling.setOnClickListener{
                closeTopUpReminder()

                // The number is chosen by the plan checks in the order Hello, normal, CSL; if none
                // of them matches, an empty string is passed to checkAndCall.
                val callingNumber : String
                if(ClientStateManager.isHelloPrepaid(activity)){
                    callingNumber ="1800123";
                }else if(ClientStateManager.isNormalPrepaid(activity)){
                    callingNumber ="1800124";
                }else if(ClientStateManager.isCSLPrepaid(activity)){
                    callingNumber ="100200"
                }else{
                    callingNumber =""
                }
                MobileSipService.getInstance().checkAndCall(callingNumber, false)
            }

            prepaidTopUpCancel.setOnClickListener{
                closeTopUpReminder()
            }

            prepaidTopUpOnline.setOnClickListener{
                closeTopUpReminder()
                // Without a network the no-network popup is shown instead of the browser; the
                // reminder has already been dismissed in both cases.
                if(!MobileSipService.getInstance().isNetworkAvailable(activity)){
                    PopupUtils.showNoNetwork()
                    return@setOnClickListener
                }
                val topupURL = MobileSipService.getInstance().generateTopupURL(activity)
                ComponentUtils.startActionView(topupURL)
            }

            prepaidTopUpReminder = builder.create()
            prepaidTopUpReminder?.show()
        }

        private fun closeTopUpReminder(){
            if (prepaidTopUpReminder != null && prepaidTopUpReminder!!.isShowing()) {
                prepaidTopUpReminder!!.dismiss();
            }
        }

        /**
         * The page shown depends on the system_current_language resource: "zh" picks the Chinese
         * page and any other value picks the English one.
         */
        fun showOverseaHotlineWebViewDialog(){
            // Built on the activity under the popup, whose window the dialog needs.
            val activity = BaseActivity.getCurActivity()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.fixed_line_webview_title)
            var fixedLineWebView = WebView(activity)

            val urlForWebView = if(KingKingApplication.context.getString(R.string.system_current_language) == "zh") "https://voip.carrier.example/voip03/message/toll_free_numbers_ch.html" else "https://voip.carrier.example/voip03/message/toll_free_numbers_en.html"
            fixedLineWebView.loadUrl(urlForWebView)
            builder.setView(fixedLineWebView)
            // An empty handler is enough here, because AlertDialog buttons dismiss the dialog
            // themselves after the listener runs.
            builder.setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, i: Int -> }
            builder.show()
        }
    }
}
