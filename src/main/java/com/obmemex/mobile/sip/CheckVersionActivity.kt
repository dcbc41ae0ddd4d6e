/*
 * Decides where the app goes after it starts. gotoNextActivityTask may first ask the version
 * service, then refreshes the server's message list, then starts the main screen or the login
 * screen and closes the others. Each failure ends in a popup whose retry reruns the whole chain
 * from its first test, as often as the user asks. A required newer version stops the chain with a
 * popup that either opens the download link or quits the process.
 */
package com.obmemex.mobile.sip

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.server.CheckVersionApi
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.sip.util.VersionUtils
import com.obmemex.mobile.sip02.BuildConfig
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.SplashScreenBinding
import com.obmemex.mobile.util.ComponentUtils
import com.obmemex.mobile.util.DialogUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.VersionUtils as MessageVersionUtils
import org.linphone.LinphoneActivity
import kotlin.system.exitProcess

/**
 * The splash, the app's launcher: it checks the version and downloads the server's texts, then
 * opens the main screen for a registered number, else the login screen. Registration runs the
 * same check before the main screen.
 */
class CheckVersionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashScreenBinding.inflate(LayoutInflater.from(this)).root)
        // The splash only shows its layout, and all navigation happens in the callbacks started
        // here.
        gotoNextActivityTask(this)
    }

    companion object {

        /**
         * Checks the version (unless CheckVersionApi allows skipping it), refreshes the server's
         * message list for the brand, then opens the main screen (the login screen while no number
         * is registered) and closes the others. A forced update shows the update popup instead.
         */
        @JvmStatic
        fun gotoNextActivityTask(activity: Activity) {
            // When the check may be skipped, no loading dialog is shown and the message refresh
            // starts at once.
            if (CheckVersionApi.canSkipCheckVersion()) {
                updateMessagesAndGo(activity)
                return
            }
            DialogUtils.showLoadingDialog()
            CheckVersionApi(activity, object : ApiResponseListener {
                override fun onResponseSuccess(response: ApiResponse?) {
                    DialogUtils.closeLoadingDialog()
                    val res = response as? CheckVersionResponse
                    // A reply of another type, or any resultcode other than 0, is handled exactly
                    // like a network failure and gets the retry popup.
                    if (res == null || "0" != res.resultcode) {
                        onResponseFailed()
                    } else if (VersionUtils.needForceUpdate(BuildConfig.VERSION_NAME,
                            res.app_version ?: BuildConfig.VERSION_NAME)) {
                        PopupUtils.showBase(
                            activity.getString(R.string.new_version_alert_title),
                            activity.getString(R.string.new_version_alert),
                            null,
                            activity.getString(R.string.update), {
                                ComponentUtils.startActionView(res.app_link)
                                // Both buttons end the process, so the app cannot go on at the
                                // older version.
                                exitProcess(0)
                            },
                            activity.getString(R.string.quit), { exitProcess(0) })
                    } else {
                        updateMessagesAndGo(activity)
                    }
                }

                override fun onResponseFailed() {
                    DialogUtils.closeLoadingDialog()
                    PopupUtils.showNoNetworkAndRetry(object : PopupUtils.Companion.RetryCallBack {
                        override fun retry() {
                            // A retry starts again from the skip test, so if the check may be
                            // skipped by then, the retry goes straight to the message refresh.
                            gotoNextActivityTask(activity)
                        }
                    })
                }
            }).request()
        }

        private fun updateMessagesAndGo(activity: Activity) {
            MessageVersionUtils.checkErrorMessageBrandAndUpdate(
                ServerMessageController.getMessageListType(activity),
                object : MessageVersionUtils.CheckingCallBack {
                    override fun afterChecking(success: Boolean, msg: String?) {
                        // Whatever thread the refresh calls back on, the activity start or popup
                        // runs on the main thread.
                        HandlerUtils.runOnMain({
                            if (success) {
                                // The registration state is read only after the refresh, so the
                                // screen chosen matches the state at that moment.
                                BaseActivity.startAndDestroyElse(
                                    if (ClientStateManager.isClientStateRegistered(activity)) LinphoneActivity::class.java
                                    else EnhancedPrepaidRegistrationActivity::class.java)
                            } else {
                                PopupUtils.showBase(null,
                                    msg ?: activity.getString(R.string.network_error), null,
                                    activity.getString(R.string.retry), { gotoNextActivityTask(activity) })
                            }
                        })
                    }
                })
        }
    }
}
