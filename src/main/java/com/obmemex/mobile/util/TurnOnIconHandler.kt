/*
 * Binds a profile image and a check-box toggle to the service's turn-on state, and drives turning
 * on and off through version, device and location checks with popups along the way. initView
 * stores the views, and configReceiver registers two broadcast receivers that act only while the
 * state manager says its screen is on top. checkUpdateAndTurnOn starts a chain that runs the
 * version check, then checkTurnOn, then the device check, then afterCheckDevice, then
 * checkLocation and finally restart. The toggle's checked, clickable and selected flags form the
 * shared UI state, and the companion's turnOnTarget carries a number to call once turn-on
 * succeeds. Most UI methods return quietly until initView has set the toggle, and each
 * registration should be paired with configReceiver(false, false).
 */
package com.obmemex.mobile.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.server.CheckDeviceApi
import com.obmemex.mobile.server.CheckLocationApi
import com.obmemex.mobile.server.CheckPrepaidBalanceApi
import com.obmemex.mobile.server.CheckVersionApi
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.response.CheckLocationResponse
import com.obmemex.mobile.server.response.CheckPrepaidBalanceResponse
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.CheckVersionResponse
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.VersionUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

import kotlin.system.exitProcess

import org.linphone.DailPadActivity
import org.linphone.InCallScreen
import org.linphone.LinphoneActivity
import org.linphone.LinphoneService

/**
 * The state manager is nullable; while it is null, or while its isOnTop returns false, both
 * receivers drop every broadcast they get.
 */
class TurnOnIconHandler(private var stateManager: IStateManager?) {
    /**
     * Swapped between the plus logo and the plain logo by refreshKKIcon.
     */
    private var profileImg: ImageView? = null
    /**
     * The toggle whose checked state means turned on and whose selected state marks reconnecting;
     * null until initView runs.
     */
    private var mTurnOnStatus: CheckBox? = null
    /**
     * Stays false until the first checkTurnOn call finishes. It picks the device-check type (start
     * app or back to foreground) and lets afterCheckDevice skip location popups when the country
     * has not changed.
     */
    private var hasCreated: Boolean = false
    /**
     * Each receiver field is non-null only while its receiver is registered; it is reset to null
     * when unregistered.
     */
    private var globalReceiver: GlobalReceiver? = null
    private var connectionChangeReceiver: ConnectionChangeReceiver? = null

    /**
     * isOnTop is the only member the receivers call, and it gates every broadcast.
     */
    interface IStateManager {
        val className: String
        fun isOnTop(): Boolean
    }

    /**
     * Called only when the location check returns result code "0", and it passes the response's
     * isHK flag.
     */
    interface ILocationListener {
        fun inHK(inHK: Boolean)
    }

    /**
     * The profile layout gets a click listener that asks for confirmation and then clicks the
     * toggle. The toggle's own listener is not set here; it is attached by
     * setTurnOnStatusClickable, for example through refreshKKIcon.
     */
    fun initView(profile: ImageView, profileLayout: View?, icon: CheckBox) {
        profileImg = profile
        mTurnOnStatus = icon

        profileLayout?.let {
            it.setOnClickListener{
                // With no network, only the no-network popup shows, and the toggle is left
                // untouched.
                if (!MobileSipService.getInstance().isNetworkAvailable(KingKingApplication.context)) {
                    PopupUtils.showNoNetwork()
                    return@setOnClickListener
                }
                // The toggle's current checked state picks between the turn-off texts and the
                // turn-on texts for the popup.
                val on = mTurnOnStatus!!.isChecked
                PopupUtils.showBase(
                    KingKingApplication.context.getString(if (on) R.string.turn_off_title else R.string.turn_on_title),
                    KingKingApplication.context
                        .getString(if (on) R.string.turn_off_description else R.string.turn_on_description),
                    null,
                    KingKingApplication.context
                        .getString(if (on) R.string.turn_off else R.string.turn_on),
                    { v: View? ->
                        if (mTurnOnStatus!!.isClickable) {
                            // On a CheckBox, performClick toggles the checked state before it
                            // calls the click listener. So a box that was unchecked reaches
                            // TurnOnStatusListener as checked, and the turn-on path runs.
                            mTurnOnStatus!!.performClick()
                        }
                    },
                    ""
                )
            }
        }



    }

    /**
     * Each flag registers its receiver when true and unregisters it when false; the two receivers
     * are handled independently.
     */
    fun configReceiver(globalRegister: Boolean, connectRegister: Boolean) {
        globalReceiverConfig(globalRegister)
        connectionChangeReceiverConfig(connectRegister)
    }

    /**
     * Listens for the plus-status, loading, long-toast and error broadcasts. Unregistering only
     * when the field is non-null means a repeated false call does nothing.
     */
    private fun globalReceiverConfig(register: Boolean) {
        if (register) {
            val filter = IntentFilter()
            filter.addAction("com.obmemex.mobile.sip02.intent.kkplusstatus")
            filter.addAction("com.obmemex.mobile.sip02.intent.showloading")
            filter.addAction("com.obmemex.mobile.sip02.intent.toastlong")
            filter.addAction("com.obmemex.mobile.sip02.intent.error")
            filter.addAction("com.obmemex.mobile.sip02.intent.api_error")
            globalReceiver = GlobalReceiver()
            // From API 33 (TIRAMISU) a receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and older versions use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                KingKingApplication.context
                    .registerReceiver(globalReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                KingKingApplication.context.registerReceiver(globalReceiver, filter)
            }
        } else {
            if (globalReceiver != null) {
                KingKingApplication.context.unregisterReceiver(globalReceiver)
            }
            globalReceiver = null
        }
    }

    /**
     * Handles the turn-on-flow broadcasts: try-turn-on, disconnect, login warning, turn-on success
     * and reconnecting.
     */
    private fun connectionChangeReceiverConfig(register: Boolean) {
        if (register) {
            val filter = IntentFilter()
            // This is the action tryTurnOn sends, with its package set to this app so it matches
            // the not-exported registration.
            filter.addAction(INTENT_TRY_TURN_ON)
            filter.addAction("com.obmemex.mobile.sip02.intent.logindisconnectend")
            filter.addAction("com.obmemex.mobile.sip02.intent.logindisconnected")
            filter.addAction("com.obmemex.mobile.sip02.intent.loginwarning")
            filter.addAction("com.obmemex.mobile.sip02.intent.turnonsucceed")
            filter.addAction("com.obmemex.mobile.sip02.intent.reloginprocessing")
            filter.addAction("com.obmemex.mobile.sip02.intent.autologinprocessing")
            connectionChangeReceiver = ConnectionChangeReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                KingKingApplication.context
                    .registerReceiver(connectionChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                KingKingApplication.context
                    .registerReceiver(connectionChangeReceiver, filter)
            }
        } else {
            if (connectionChangeReceiver != null) {
                KingKingApplication.context.unregisterReceiver(connectionChangeReceiver)
            }
            connectionChangeReceiver = null
        }
    }

    /**
     * Picks the logo from the plus status, then re-syncs the toggle to UserUtils.isTurnOnSuccess
     * and makes it clickable. Making it clickable also clears the reconnecting mark and reattaches
     * the listener.
     */
    fun refreshKKIcon() {
        profileImg?.setImageResource(
            if (ClientStateManager.isKKPlusStatus(KingKingApplication.context)) R.drawable.ic_logo_plus else R.drawable.ic_logo
        )
        refreshTurnOnStatusIcon(UserUtils.isTurnOnSuccess(), true)
    }

    /**
     * Enabled and clickable always change together. The listener is attached only when clickable,
     * so a disabled toggle cannot start turn-on logic even if performClick reaches it.
     */
    private fun setTurnOnStatusClickable(clickable: Boolean) {
        mTurnOnStatus?:return
        mTurnOnStatus?.isEnabled = clickable
        mTurnOnStatus?.isClickable = clickable
        // Clearing selected ends the reconnecting look set by setTurnOnStatusReAutoConnecting.
        mTurnOnStatus?.isSelected = false
        mTurnOnStatus?.setOnClickListener(if (clickable) mTurnOnStatusListener else null)
    }

    /**
     * Setting isChecked in code does not fire the OnClickListener, so this updates the look
     * without starting a turn-on or turn-off.
     */
    internal fun setTurnOnStatusCheck(enabled: Boolean) {
        Log.d("PCCW_MOBILE_SIP", "setTurnOnStatusCheck:$enabled")
        mTurnOnStatus?:return
        mTurnOnStatus?.isChecked = enabled
    }

    internal fun refreshTurnOnStatusIcon(enabled: Boolean, clickable: Boolean) {
        setTurnOnStatusCheck(enabled)
        setTurnOnStatusClickable(clickable)
    }

    /**
     * The order matters: refreshTurnOnStatusIcon resets isSelected to false through
     * setTurnOnStatusClickable, so selected has to be set after it.
     */
    private fun setTurnOnStatusReAutoConnecting() {
        mTurnOnStatus?:return
        refreshTurnOnStatusIcon(true, true)
        mTurnOnStatus?.isSelected = true
    }

    /**
     * Disables the toggle first so the user cannot click again during an attempt. It stays
     * disabled until something calls setTurnOnStatusClickable(true), such as
     * refreshTurnOnStatusIcon from a receiver.
     */
    internal fun startFlash() {
        mTurnOnStatus?:return
        setTurnOnStatusClickable(false)
        val background = mTurnOnStatus?.background
        // The animation starts only when the background is a state list whose current state
        // drawable is an AnimationDrawable; any other background gives no flashing.
        if (background is StateListDrawable) {
            if (background.current is AnimationDrawable) {
                (background.current as AnimationDrawable).start()
            }
        }
    }

    /**
     * Result code "92" shows the force-shutdown popup with a message from the message controller,
     * "0" calls the listener, and any other code takes the failure path. A response that is not a
     * CheckLocationResponse is ignored.
     */
    internal fun checkLocation(listener: ILocationListener, ignoreFail: Boolean = false) {
        CheckLocationApi(object : ApiResponseListener {
            override fun onResponseSuccess(response: ApiResponse?) {
                if (response is CheckLocationResponse) {
                    when (response.resultCode) {
                        "92" -> {
                            val msg = MobileSipService.getInstance().messageController.obtainAutoMessage(
                                KingKingApplication.context,
                                "checkLocation",
                                response.resultCode
                            )
                            PopupUtils.showForceShutdownErrorPopup(msg!!)
                        }

                        "0" -> listener.inHK(response.isHK)
                        else -> this.onResponseFailed()
                    }
                }
            }

            override fun onResponseFailed() {
                // When ignoreFail is true a failure is silent and the listener is never called.
                // Otherwise the retry popup calls checkLocation again with the same listener and
                // flag.
                if (!ignoreFail) {
                    PopupUtils.showNoNetworkAndRetry(object : PopupUtils.Companion.RetryCallBack {
                        override fun retry() {
                            checkLocation(listener, ignoreFail)
                        }
                    })
                }
            }
        }).request()
    }

    /**
     * The first step of the turn-on chain. A result code other than "0" takes the failure path,
     * whose retry restarts the whole chain from the version check.
     */
    fun checkUpdateAndTurnOn() {
        CheckVersionApi(KingKingApplication.context, object : ApiResponseListener {
            override fun onResponseSuccess(responseObj: ApiResponse?) {
                val res = responseObj as CheckVersionResponse
                if ("0" == res.resultcode) {
                    // The built-in version string is compared with the server's app_version. A
                    // null server version is replaced by the same string, so the check then
                    // compares the version with itself.
                    if (VersionUtils.needForceUpdate(
                            "6.0.12",
                            if (res.app_version == null) "6.0.12" else res.app_version
                        )
                    ) {
                        // Both buttons end the process with exitProcess(0); Update first opens
                        // app_link. No path from this popup goes on to checkTurnOn.
                        PopupUtils.showBase(
                            KingKingApplication.context.getString(R.string.new_version_alert_title),
                            KingKingApplication.context.getString(R.string.new_version_alert),
                            null,
                            KingKingApplication.context.getString(R.string.update), {
                                ComponentUtils.startActionView(res.app_link)
                                exitProcess(0) }
                            ,KingKingApplication.context.getString(R.string.quit) ,{
                                exitProcess(0)
                            })
                    } else {
                        checkTurnOn()
                    }
                } else {
                    this.onResponseFailed()
                }
            }

            override fun onResponseFailed() {
                PopupUtils.showNoNetworkAndRetry(object : PopupUtils.Companion.RetryCallBack {
                    override fun retry() {
                        checkUpdateAndTurnOn()
                    }
                })
            }
        }).request()
    }

    /**
     * Sends the device check and, for registered prepaid users, the top-up check. The second runs
     * at most once per reset of the service's reminder flag, because the flag is cleared right
     * after.
     */
    private fun checkTurnOn() {
        try {
            // hasCreated is copied before the request because the last statement sets it to true
            // before the asynchronous success callback runs. Without the copy, afterCheckDevice
            // would always see true.
            val hasCreatedNow = hasCreated
            CheckDeviceApi(object : CheckDeviceApi.IResponseListener {
                override fun onResponseSuccess() {
                    // The rest of the chain runs on HandlerUtils.backEnd. A failed device check
                    // does nothing, so the chain stops there.
                    HandlerUtils.backEnd.post {
                        afterCheckDevice(hasCreatedNow)
                    }
                }

                override fun onResponseFailed() {
                }
            }, if (hasCreated) CheckDeviceApi.TYPE_BACK_TO_FOREGROUND else CheckDeviceApi.TYPE_START_APP, !hasCreated, true).request()
            if (ClientStateManager.isRegisteredPrepaid(KingKingApplication.context)) {
                if (MobileSipService.getInstance().isNeedPrepaidTopUpReminderCheck) {
                    Log.d("testing", "checkAndLogin() - prepaid Top up ReminderThread is triggered")
                    checkPrepaidTopUpReminder()
                }
                MobileSipService.getInstance().setNeedPrepaidTopUpReminderCheck(false)
            }
        } catch (e: NullPointerException) {
            Log.e("PCCW_MOBILE_SIP", "Errors in checkAndLogin()")
            e.printStackTrace()
        }
        hasCreated = true
    }

    /**
     * Goes on only when terms need not be shown and the guide has been seen; otherwise it just
     * hides loading. hasCreated here is the value captured when checkTurnOn began.
     */
    private fun afterCheckDevice(hasCreated: Boolean) {
        val hasShowGuide = PrefHelper.getBoolean("has_show_guide")
        if (!ClientStateManager.needShowTnc(KingKingApplication.context) && hasShowGuide) {
            // While a token update has failed, the login message is cleared and turn-on continues
            // at once, skipping token registration and the location check.
            if (PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                UserUtils.clearLinLoginMsg()
                UserUtils.contTurnOnRS()
                return
            }
            // If registration fails and the token-update flag is now set, the user is turned off.
            val regResult = TokenManager.regAll(true)
            if (!regResult && PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                UserUtils.handleOnTurnOff()
                return
            }
            // The last known country is saved before reset() so it can be compared with the fresh
            // result.
            val lastLocation = CheckLocationApi.getCurCountry()
            CheckLocationApi.reset()
            checkLocation(object : ILocationListener {
                override fun inHK(inHK: Boolean) {
                    val curCountry = CheckLocationApi.getCurCountry()
                    // No popup shows only when this is not the first run and the country is
                    // unchanged. For example, coming back to the foreground with the last country
                    // "China" and the current one "China" gives showPopup false, so a turned-on
                    // user goes straight to restart.
                    val showPopup = !(hasCreated && lastLocation == curCountry)
                    val isChina = "China" == curCountry
                    Log.d("PCCW_MOBILE_SIP", "Check Location after Check Device,last:" + lastLocation +
                            " | current:" + curCountry + " ,inHK:" + inHK +
                            " ,show:" + showPopup + " ,alreadyLogin:" + UserUtils.isTurnOnSuccess())
                    // When already on, the toggle is re-checked. In Hong Kong the first popup
                    // callback turns off and the second restarts; for mainland China the callbacks
                    // are the other way round, with restart first.
                    if (UserUtils.isTurnOnSuccess()) {
                        setTurnOnStatusCheck(true)
                        if (showPopup) {
                            if (inHK) {
                                PopupUtils.showBackToHK(
                                    { UserUtils.handleOnTurnOff() },
                                    { this@TurnOnIconHandler.restart() })
                                return
                            } else if (isChina) {
                                PopupUtils.showBackToChinaMainland(
                                    { this@TurnOnIconHandler.restart() },
                                    { UserUtils.handleOnTurnOff() })
                                return
                            }
                        }
                        this@TurnOnIconHandler.restart()
                    } else {
                        // When off, the roaming popup shows only outside Hong Kong and only when a
                        // popup is allowed. Its action flashes the toggle and continues turn-on,
                        // with a mainland-China confirmation first when the country is China.
                        if (!inHK && showPopup) {
                            PopupUtils.showRoamingWhenOff {
                                if (isChina) {
                                    PopupUtils.showBackToChinaMainland({
                                        this@TurnOnIconHandler.startFlash()
                                        UserUtils.contTurnOnRS()
                                    })
                                } else {
                                    this@TurnOnIconHandler.startFlash()
                                    UserUtils.contTurnOnRS()
                                }
                            }
                        }
                        BroadcastUtils.showLoading(false)
                    }
                }
            })
        } else {
            BroadcastUtils.showLoading(false)
        }
    }

    /**
     * Restarts the engine under a loading indicator only if a phone call is not yet possible;
     * otherwise it just hides loading.
     */
    internal fun restart() {
        if (!MobileSipService.getInstance().isPhoneCallReady) {
            BroadcastUtils.showLoading(true)
            MobileSipService.getInstance().restartEngine()
        } else {
            BroadcastUtils.showLoading(false)
        }
    }

    /**
     * Runs only while the dial pad exists. It checks the prepaid balance, then calls the pending
     * target, clearing the dial pad first. If no dial pad exists, turnOnTarget is kept.
     */
    private fun afterTurnOnSuccess() {
        val dailPad = DailPadActivity.getDailPad()
        if (dailPad != null) {
            if (ClientStateManager.isRegisteredPrepaid(KingKingApplication.context)) {
                Log.d("testing", "Going to check balance")
                checkPrepaidTopUpReminder()
            }
            // An empty or null target skips the call, but the target is still cleared below.
            if (!StrUtils.isEmpty(turnOnTarget)) {
                dailPad.clearNumber()
                MobileSipService.getInstance().checkAndCall(turnOnTarget, false)
            }
            turnOnTarget = null
        }
    }

    /**
     * Shows the top-up reminder only for result code "0" with lower_than_threshold exactly equal
     * to the string "true". Any other result code takes the failure path, which only logs.
     */
    private fun checkPrepaidTopUpReminder() {
        CheckPrepaidBalanceApi(object : ApiResponseListener {
            override fun onResponseSuccess(response: ApiResponse) {
                var res = response as CheckPrepaidBalanceResponse
                Log.d("testing", "prepaidTopupReminderThread - API result code=" + res.resultcode)
                if ("0" == res.resultcode) {
                    if ("true" == res.lower_than_threshold) {
                        // The dialog is shown on the main thread and only if a current activity
                        // exists; otherwise the reminder is dropped.
                        HandlerUtils.runOnMain({
                            val activity: BaseActivity? =
                                BaseActivity.getCurActivity()
                            if (activity != null) {
                                DialogUtils.showPrepaidTopUpReminderDialog(activity)
                            }
                        })
                        Log.d(
                            "testing",
                            "prepaidTopupReminderThread - is low than threshold=" + res.lower_than_threshold
                        )
                    }
                } else {
                    onResponseFailed()
                }
            }

            override fun onResponseFailed() {
                Log.e("testing", "prepaidTopupReminderThread - Fail to check balance")
                Log.e("testing", "prepaidTopupReminderThread - fail to call API")
            }
        }, KingKingApplication.context).request()
    }

    /**
     * One listener instance is reused, and it is attached to or detached from the toggle by
     * setTurnOnStatusClickable.
     */
    private val mTurnOnStatusListener: TurnOnStatusListener = TurnOnStatusListener()

    /**
     * Synchronized on the listener instance, so overlapping clicks run one at a time. By the time
     * onClick runs, the CheckBox has already toggled, so isChecked is the state the user asked
     * for.
     */
    inner class TurnOnStatusListener : View.OnClickListener {
        @Synchronized
        override fun onClick(v: View) {
            // Clears the cached location so this click gets a fresh country.
            CheckLocationApi.reset()
            if ((v as CheckBox).isChecked) {
                // The toggle flashes and stays disabled until a popup callback or a later
                // broadcast makes it clickable again.
                startFlash()
                checkLocation(object : ILocationListener {
                    override fun inHK(inHK: Boolean) {
                        if (inHK) {
                            // In Hong Kong the first callback puts the toggle back to unchecked
                            // and clickable, and the second continues turn-on. For mainland China
                            // the order of the two callbacks is reversed.
                            PopupUtils.showBackToHK(
                                { refreshTurnOnStatusIcon(false, true) },
                                {
                                    UserUtils.contTurnOnRS()
                                })
                        } else if (CheckLocationApi.isInChina()) {
                            PopupUtils.showBackToChinaMainland(
                                {
                                    UserUtils.contTurnOnRS()
                                },
                                {
                                    refreshTurnOnStatusIcon(false, true)
                                })
                        } else {
                            UserUtils.contTurnOnRS()
                        }
                    }
                })
            } else {
                UserUtils.handleOnTurnOff()
            }
        }
    }

    /**
     * Reacts to login progress broadcasts and updates the toggle and popups; every action is
     * ignored unless the state manager's screen is on top.
     */
    inner class ConnectionChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (stateManager != null && stateManager!!.isOnTop()) {
                val action = intent.action
                if (action != null) {
                    when (action) {
                        "com.obmemex.mobile.sip02.intent.loginwarning" -> {
                            DialogUtils.closeLoadingDialog()
                            PopupUtils.close()
                            refreshTurnOnStatusIcon(true, true)
                            checkLocation(object : ILocationListener {
                                override fun inHK(inHK: Boolean) {
                                    setTurnOnStatusCheck(true)
                                }
                            }, true)

                            val extras = intent.extras
                            val msg = extras?.getString("MESSAGE")
                            // The target is captured before the popup because the dismiss listener
                            // clears turnOnTarget. The Yes callback writes the captured value back
                            // in case it has already been cleared.
                            val target: String? = turnOnTarget
                            if (msg != null) {
                                PopupUtils.showBase(
                                    KingKingApplication.context
                                        .getString(R.string.callforward_reminder),
                                    msg,
                                    PopupWindow.OnDismissListener {
                                        turnOnTarget = null
                                    }, KingKingApplication.context.getString(R.string.yes),
                                    {
                                        turnOnTarget = target
                                        UserUtils.updateTurnOnState(UserUtils.TURN_ON_STATE_CALL_FORWARD_SUCCESS)
                                        restart()
                                    },
                                    KingKingApplication.context.getString(R.string.no), {
                                        // No closes the service at the login-success state.
                                        MobileSipService.getInstance()
                                            .close(UserUtils.TURN_ON_STATE_LOGIN_SUCCESS, true)
                                    })
                            } else {
                                UserUtils.updateTurnOnState(UserUtils.TURN_ON_STATE_CALL_FORWARD_SUCCESS)
                                restart()
                            }
                        }
                        "com.obmemex.mobile.sip02.intent.turnonsucceed" -> {
                            PrefHelper.putBoolean("REG_TOKEN_UPDATE_FAIL", false)
                            UserUtils.updateTurnOnState(UserUtils.TURN_ON_STATE_ON)

                            DialogUtils.closeLoadingDialog()

                            refreshTurnOnStatusIcon(true, true)
                            checkLocation(object : ILocationListener {
                                override fun inHK(inHK: Boolean) {
                                    setTurnOnStatusCheck(true)
                                }
                            }, true)

                            // Outside mainland China, the service is stopped when the app has
                            // already gone to the background.
                            if (!CheckLocationApi.isInChina() && BaseActivity.stopToBackground) {
                                LinphoneService.stop()
                            }

                            val displayMsg =
                                intent.getStringExtra("LOGIN_LIMITED_SHOW_MESSAGE")
                            // The limit message shows only when it is non-empty and the tips
                            // setting allows it; either way afterTurnOnSuccess runs, either on
                            // dismiss or at once.
                            if (!StrUtils.isEmpty(displayMsg) &&
                                ClientStateManager.showOnlineLimitTips(KingKingApplication.context)
                            ) {
                                PopupUtils.showBase(
                                    null,
                                    displayMsg!!,
                                    { afterTurnOnSuccess() },
                                    null,
                                    {
                                            // This lambda gets the popup's check box, and a ticked
                                            // box turns off future limit tips.
                                            v ->
                                        val cb = v as CheckBox
                                        if (cb.isChecked) {
                                            ClientStateManager.setOnlineLimitTips(KingKingApplication.context, false)
                                        }
                                    },
                                    showCheck = true
                                )
                            } else {
                                afterTurnOnSuccess()
                            }
                        }
                        // A try-turn-on request clicks the toggle only when it is clickable, so it
                        // is ignored during a flash or while the toggle is disabled.
                        INTENT_TRY_TURN_ON -> mTurnOnStatus?.let {
                            if (it.isClickable) {
                                it.performClick()
                            }
                        }
                        "com.obmemex.mobile.sip02.intent.logindisconnectend" -> {
                            DialogUtils.closeLoadingDialog()
                            refreshKKIcon()
                        }
                        "com.obmemex.mobile.sip02.intent.reloginprocessing", "com.obmemex.mobile.sip02.intent.autologinprocessing" -> setTurnOnStatusReAutoConnecting()
                        "com.obmemex.mobile.sip02.intent.logindisconnected" -> {
                            if (PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                                PrefHelper.putBoolean("REG_TOKEN_UPDATE_FAIL", false)
                                PopupUtils.showBase(
                                    null,
                                    KingKingApplication.context
                                        .getString(R.string.please_turn_on_again),
                                    {
                                        if (InCallScreen.created) {
                                            if (!LinphoneActivity.isCreate) {
                                                val activity: BaseActivity? = BaseActivity.getCurActivity()
                                                if (activity != null) {
                                                    activity.startActivity(
                                                        Intent(
                                                            KingKingApplication.context,
                                                            LinphoneActivity::class.java
                                                        )
                                                    )
                                                }
                                            }

                                            InCallScreen.exit()
                                        }
                                    })
                            } else {
                                // Otherwise a disconnected popup is shown, and when it is
                                // dismissed the user is logged out only if a logout is in
                                // progress.
                                PopupUtils.showBase(
                                    "",
                                    KingKingApplication.context.getString(R.string.disconnected),
                                    {
                                        if (UserUtils.getLoggingOut()) {
                                            UserUtils.logout()
                                        }
                                    })
                            }
                            // Runs after either popup is built, so both become cancelable.
                            PopupUtils.setCancelable()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles logo refresh, toasts, the loading dialog and error popups; every action is ignored
     * unless the state manager's screen is on top.
     */
    private inner class GlobalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (stateManager != null && stateManager!!.isOnTop()) {
                val action = intent.action
                if (action != null) {
                    when (action) {
                        "com.obmemex.mobile.sip02.intent.kkplusstatus" -> refreshKKIcon()
                        "com.obmemex.mobile.sip02.intent.error" -> {
                            val extras = intent.extras
                            if (extras != null) {
                                // A missing error type reads as 0, and a missing or empty message
                                // falls back to the network-error text.
                                val errorType = extras.getInt("LOGIN_ERROR_EXTRA_MSG", 0)
                                val msg = extras.getString("MESSAGE")

                                val showMessage =
                                    if (StrUtils.isEmpty(msg)) KingKingApplication.context
                                        .getString(R.string.network_error) else msg

                                // also log out for REG_TOKEN_UPDATE_FAIL
                                var needLogout = errorType != -2 && UserUtils.getTurnOnState() >= UserUtils.TURN_ON_STATE_LOGIN_SUCCESS ||
                                        errorType == 0 &&
                                        PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")

                                // error logout
                                val isForceChangePassword = errorType == -5
                                // Kotlin gives && higher priority than ||, so needLogout above is
                                // (errorType != -2 and state at least login-success) or (errorType
                                // 0 and the token-update flag set).
                                val isForcePowerOnByOtherServer = errorType == -4
                                val isUserTokenError = errorType == -6
                                // for state
                                val isErrorLogout = isUserTokenError || isForceChangePassword

                                // Types -5 and -6 never turn off, and neither does -1. Type -4
                                // turns off only while a login is running, and then skips logout.
                                // Any other type follows the NEED_TURN_OFF extra. For example, -4
                                // during a login closes the service without logging out.
                                val needTurnOff = when {
                                    isErrorLogout -> {
                                        false
                                    }
                                    isForcePowerOnByOtherServer -> {
                                        if (UserUtils.isLoginRunning()) {
                                            needLogout = false
                                            true
                                        } else false
                                    }
                                    errorType != -1 -> {
                                        extras.getBoolean("NEED_TURN_OFF", false)
                                    }
                                    else -> {
                                        false
                                    }
                                }

                                // The popup is hidden only for type 0 while the token-update flag
                                // is set.
                                if (errorType != 0 || !PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                                    PopupUtils.showErrorPopup(showMessage!!, errorType)
                                }

                                if (needTurnOff) {
                                    MobileSipService.getInstance().close(UserUtils.TURN_ON_STATE_LOGIN_SUCCESS, needLogout, false)
                                }
                            }
                        }
                        "com.obmemex.mobile.sip02.intent.toastlong" -> {
                            // A toast shows only when the content extra is present.
                            val content = intent.getStringExtra("com.obmemex.mobile.sip02.intent.toastcontent")
                            content?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                        }
                        "com.obmemex.mobile.sip02.intent.showloading" ->
                            if (intent.getBooleanExtra(
                                    "com.obmemex.mobile.sip02.intent.showloading",
                                    false
                                )
                            ) {
                                // The boolean extra uses the same key as the action; a missing
                                // extra counts as false and closes the dialog.
                                DialogUtils.showLoadingDialog()
                            } else {
                                DialogUtils.closeLoadingDialog()
                            }
                        "com.obmemex.mobile.sip02.intent.api_error" -> {
                            // Maps an API failure onto the same error types as the login errors,
                            // then applies the same turn-off and popup rules.
                            val extras = intent.extras
                            if (extras != null) {
                                var apiKey = extras.getString("com.obmemex.mobile.sip02.intent.api_error_key")
                                // A missing key or code becomes an empty string, so the
                                // comparisons below never see null.
                                if (apiKey == null) {
                                    apiKey = ""
                                }
                                var apiCode = extras.getString("com.obmemex.mobile.sip02.intent.api_error_code")
                                if (apiCode == null) {
                                    apiCode = ""
                                }
                                var msg = extras.getString("com.obmemex.mobile.sip02.intent.api_error_msg")
                                val service = MobileSipService.getInstance()
                                service.checkMessageController()
                                val errorType: Int
                                var needTurnOff = false

                                // While a token update has failed, the state is set to on and the
                                // message shows the raw code; otherwise a message from the
                                // controller replaces the extra when one exists.
                                if (PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL")) {
                                    // showErrorPopup for REG_TOKEN_UPDATE_FAIL
                                    UserUtils.updateTurnOnState(UserUtils.TURN_ON_STATE_ON)
                                    msg = KingKingApplication.context.getString(R.string.encounter_error, apiCode)
                                } else {
                                    val autoMsg =
                                        service.messageController.obtainAutoMessage(
                                            KingKingApplication.context,
                                            apiKey,
                                            apiCode
                                        )
                                    if (autoMsg != null) {
                                        msg = autoMsg
                                    }
                                }
                                if (StrUtils.isEmpty(msg)) {
                                    msg = KingKingApplication.context.getString(R.string.network_error)
                                }

                                // Code "92" becomes type -4 and stores its message as the
                                // force-shutdown message. Forced-logout codes become -6, and
                                // callforward with code "8" becomes -1 with the number-info
                                // message if one exists. Everything else becomes 0.
                                if (apiCode == "92") {
                                    // showErrorPopup for
                                    // <login error="-4">
                                    ClientStateManager.setLoginErrorForceShutdownMsg(
                                        KingKingApplication.context, msg
                                    )
                                    errorType = -4
                                } else if (ApiResponseUtils.needForceLogout(apiKey, apiCode)) {
                                    // showErrorPopup for
                                    // <login error="-6">
                                    errorType = -6
                                } else if (apiKey == "callforward" &&
                                    "8" == apiCode
                                ) {
                                    // showErrorPopup for
                                    // <login error="-1">
                                    val numberInfoMsg = service.messageController.obtainAutoMessage(
                                        KingKingApplication.context,
                                        "get_number_info",
                                        "42"
                                    )
                                    if (!StrUtils.isEmpty(numberInfoMsg)) {
                                        msg = numberInfoMsg
                                    }
                                    errorType = -1
                                } else {
                                    errorType = 0
                                }

                                // Unlike the error broadcast, this needLogout has no token-update
                                // clause.
                                var needLogout =
                                    errorType != -2 && UserUtils.getTurnOnState() >= UserUtils.TURN_ON_STATE_LOGIN_SUCCESS

                                // For example, apiKey "callforward" with code "8" gives type -1,
                                // so needTurnOff is false, the popup always shows and the service
                                // is not closed.
                                when (errorType) {
                                    -6, -5 -> needTurnOff = false
                                    -4 -> if (UserUtils.isLoginRunning()) {
                                        needLogout = false
                                        needTurnOff = true
                                    }
                                    -1 -> needTurnOff = false
                                    else -> {
                                        needTurnOff = extras.getBoolean("NEED_TURN_OFF", false)
                                    }
                                }

                                // for REG_TOKEN_UPDATE_FAIL
                                if (errorType != 0 || !PrefHelper.getBoolean("REG_TOKEN_UPDATE_FAIL") || !needTurnOff) {
                                    PopupUtils.showErrorPopup(msg!!, errorType)
                                }

                                if (needTurnOff) {
                                    service.close(UserUtils.TURN_ON_STATE_LOGIN_SUCCESS, needLogout, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TURN_ON_TARGET = "turnOnTarget"

        /**
         * This action is registered only by ConnectionChangeReceiver.
         */
        private const val INTENT_TRY_TURN_ON = "com.obmemex.mobile.sip02.intent.tryturnon"
        /**
         * Shared by every handler instance. It is set by tryTurnOn and cleared by
         * afterTurnOnSuccess when a dial pad exists, or by the call-forward popup's dismiss.
         */
        private var turnOnTarget: String? = null

        /**
         * The target is stored before the broadcast so it is in place when the turn-on succeeds.
         * If no receiver acts, for example because its screen is not on top or the toggle is not
         * clickable, the target stays set.
         */
        fun tryTurnOn(activity: Context, target: String) {
            val intent = Intent(INTENT_TRY_TURN_ON)
            intent.setPackage("com.obmemex.mobile.sip02")
            this.turnOnTarget = target
            activity.sendBroadcast(intent)
        }
    }
}
