/*
 * Turns Linphone core callbacks into app behaviour: registration results, call state changes,
 * audio device list changes and core shutdown. Registration results update the shared SIP state
 * and either report success to MobileSipService or drive a counter of engine restarts that ends in
 * an error alert or closing the service. Call state changes control ringing, video deferral,
 * device rotation, call quality monitoring and call log entries, and each non-null state is
 * broadcast at the end. The listener keeps the previous call state and the call it is ringing for,
 * so callbacks for several calls share that state.
 */
package org.linphone

import android.provider.CallLog
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.NetworkUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.AudioUtils
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.UserUtils
import com.obmemex.pref.PrefHelper
import com.obmemex.sms.service.CallLogIMService
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import org.linphone.core.Account
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Call.State
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.GlobalState
import org.linphone.core.Reason
import org.linphone.core.RegistrationState

class SipCoreListener : CoreListenerStub() {
    /**
     * State from the previous non-null onCallStateChanged of any call, read before it is
     * overwritten to decide whether to stop ringing.
     */
    private var mLastCallState: State? = null
    /**
     * The incoming call whose ringtone was started, remembered so that its next state change can
     * stop the ringing.
     */
    private var ringingCall: Call? = null
    override fun onGlobalStateChanged(
        core: Core,
        state: GlobalState?,
        message: String
    ) {
        super.onGlobalStateChanged(core, state, message)
        Log.i(TAG, "new global state [$state], message [$message]")
        // When the core is fully off, the pending destroy reset is cancelled and isDestroying
        // cleared, which lets a later registration success reach handleSipRegisterSuccess.
        if (state == GlobalState.Off) {
            HandlerUtils.backEnd.removeCallbacks(LinphoneService.resetDestroyR)
            LinphoneService.isDestroying = false
        }
    }

    override fun onAccountRegistrationStateChanged(
        core: Core,
        account: Account,
        state: RegistrationState?,
        message: String
    ) {
        super.onAccountRegistrationStateChanged(core, account, state, message)
        val isRegistered = account.params.isRegisterEnabled
        Log.i(
            TAG, "new registration state [$state], message [$message]"
                    + ", isRegistered() = " + isRegistered
        )
        // Domain and state text are stored before branching; regState becomes null when state is
        // null.
        val sipState = SipCoreUtils.getSipState()
        sipState.domain = account.params.domain
        sipState.regState = state?.toString()
        val service = MobileSipService.getInstance()
        when (state) {
            RegistrationState.Ok -> {
                Log.d(TAG, "handleSipRegisterSuccess()")
                // A success clears both the retry state and the failure counter, so a later
                // failure round starts from zero.
                SipCore.failRetryState = SipCore.RetryState.NoNeed
                SipCore.sipRegRetryCount = 0

                BaseActivity.stopIpChecking()
                // Success is passed on only after turn-on reached call-forward success and while
                // the service is not being torn down.
                if (UserUtils.getTurnOnState() >= UserUtils.TURN_ON_STATE_CALL_FORWARD_SUCCESS
                    && !LinphoneService.isDestroying
                ) {
                    service.handleSipRegisterSuccess()
                }
            }
            RegistrationState.Failed -> {
                val tunnel = core.tunnel
                // Tunnel mode, or -1 when there is no tunnel, used only in the log line.
                val sipTunnelState: Any = tunnel?.mode ?: -1
                Log.d(
                    TAG,
                    (("handleSipRegisterFailed:" + SipCore.sipRegRetryCount) + ",tunnelMode:"
                            + sipTunnelState)
                )
                // Failures are acted on only when turned on beyond off; a negative
                // MAX_SIP_FAIL_ATTEMPTS skips all retry handling.
                if (UserUtils.getTurnOnState() > UserUtils.TURN_ON_STATE_OFF
                    && Constants.MAX_SIP_FAIL_ATTEMPTS >= 0
                ) {
                    // With MAX_SIP_FAIL_ATTEMPTS = 3, failures seen at counts 0, 1 and 2 each
                    // increment and restart the engine; the next failure, at count 3, takes this
                    // branch.
                    if (SipCore.sipRegRetryCount >= Constants.MAX_SIP_FAIL_ATTEMPTS) {
                        // retry limit reached
                        if (SipCore.failRetryState == SipCore.RetryState.NoNeed) {
                            // With retry state NoNeed the listener gives up: it resets the counter
                            // and either closes the service when the REG_TOKEN_UPDATE_FAIL
                            // preference is true or shows a server error.
                            BaseActivity.stopIpChecking()
                            SipCore.sipRegRetryCount = 0
                            if (PrefHelper.getBoolean(
                                    "REG_TOKEN_UPDATE_FAIL"
                                )
                            ) {
                                service.close()
                            } else {
                                // The third argument is true only when the network is up, turn-on
                                // has not succeeded and no registration has succeeded before.
                                BroadcastUtils.alertError(
                                    KingKingApplication.context
                                        .getString(R.string.server_error), 0,
                                    (NetworkUtils.isNetworkAvailable(
                                        KingKingApplication.context
                                    )
                                            && !UserUtils.isTurnOnSuccess()
                                            && !SipCore.isBeenSuccess)
                                )
                            }
                        } else {
                            // Any other retry state starts another round: counter reset and engine
                            // restarted.
                            SipCore.sipRegRetryCount = 0
                            LinphoneService.stop()
                            service.restartEngine()
                        }
                    } else {
                        SipCore.sipRegRetryCount++
                        LinphoneService.stop()
                        service.restartEngine()
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCallStateChanged(
        core: Core, call: Call,
        state: State?, message: String
    ) {
        super.onCallStateChanged(core, call, state, message)
        // A null state returns early, so nothing is broadcast for it.
        if (state == null) {
            return
        }
        Log.i(TAG, "new call state [$state], message [$message]")
        val service = MobileSipService.getInstance()
        val callNumber = service.getPhoneNumber(call)
        val remoteVideo = call.remoteParams?.isVideoEnabled == true
        val localVideo = call.currentParams.isVideoEnabled
        val currentCall = core.currentCall
        // Checks the core's current call, which can be this same call.
        val existOtherVideo = currentCall?.currentParams?.isVideoEnabled == true
        // Ringing stops only for the remembered call and only when the previous event, for any
        // call, was IncomingReceived.
        if (call === ringingCall && AudioUtils.isRinging
            && mLastCallState == Call.State.IncomingReceived
        ) {
            //when we got an outgoing call, ringingCall is null
            ringingCall = null
            AudioUtils.stopRinging()
        }
        // Written after the check above, so that check always sees the prior event's state.
        mLastCallState = state

        when (state) {
            State.UpdatedByRemote -> {
                if (BandwidthManager.isRoamSaveVideoEnable()) {
                    Log.d(
                        "VideoCall",
                        "<LinphoneService> =callState= remoteVideo=$remoteVideo localVideo=$localVideo"
                    )
                    // remote wants video while local video is off: hold back the update
                    if (remoteVideo && !localVideo) {
                        // The remote update is left pending; nothing in this listener accepts it
                        // later.
                        call.deferUpdate()
                    }
                }
            }
            State.OutgoingInit, State.IncomingReceived -> {
                LinphoneService.ShowVideoSlidingTab = remoteVideo
                if (BandwidthManager.isRoamSaveVideoEnable()) {
                    var rearCameraOrientation = SipCoreUtils.getRearCameraOrientation()
                    Log.v(
                        "VideoCall",
                        "<LinphoneService> =InOut= rearCameraOrientation=$rearCameraOrientation"
                    )
                    // Orientation mode is looked up for the core's current call rather than for
                    // this call.
                    if (MobileSipService.shouldUseOrientationMode(
                            MobileSipService.getInstance().getPhoneNumber(core.currentCall)
                        ) == 1
                    ) {
                        // A quarter turn back, kept in 0..359: 0 gives 270 and 90 gives 0.
                        rearCameraOrientation += 270
                        core.deviceRotation = rearCameraOrientation % 360
                    } else {
                        core.deviceRotation = rearCameraOrientation % 360
                    }
                }
                if (state == State.IncomingReceived) {
                    // Only a lone incoming call rings; callNumber must be non-null here or the !!
                    // throws.
                    val isLoneCall = core.callsNb == 1
                    if (isLoneCall) {
                        CallManager2.startIncomingCallRing(callNumber!!)
                        ringingCall = call
                    } else if (core.callsNb > 1 && existOtherVideo) {
                        call.decline(Reason.Busy)
                    }
                } else {
                    // Outgoing calls started through VOIP skip startOutGoingCall.
                    if (!CallManager2.fromVOIP) {
                        CallManager2.startOutGoingCall(callNumber!!)
                    }
                }
            }
            State.OutgoingProgress -> {
                SipCoreUtils.resetAudioRoute()
            }
            State.Connected -> {
                CallManager2.vqrService.start()
                // Quality monitoring starts on every connect; the audio route is reset only for
                // the "in" call type.
                if ("in" == CallManager2.callType) {
                    SipCoreUtils.resetAudioRoute()
                }
            }
            State.Error -> {
                CallManager2.vqrService.end("errorEnd:$message")
                // The error toast is shown only when the in-call screen was never created.
                if (!InCallScreen.created) {
                    BroadcastUtils.toast(
                        KingKingApplication.context
                            .getString(R.string.call_error, message)
                    )
                }
            }
            State.Released -> {
                var duration: Long = 0
                // The call log start date is in seconds and is converted to milliseconds; duration
                // runs up to release and stays 0 unless the status is Success.
                val startDate: Long = call.callLog.startDate * 1000
                if (Call.Status.Success == call.callLog.status) {
                    duration = System.currentTimeMillis() - startDate
                }
                var callType = CallLog.Calls.INCOMING_TYPE //呼入
                // VOIP or incoming calls are logged as incoming on success and missed otherwise;
                // all other calls are outgoing. A declined incoming call, for example, has a
                // non-Success status and becomes MISSED_TYPE.
                if (CallManager2.fromVOIP || call.dir == Call.Dir.Incoming) {
                    if (Call.Status.Success != call.callLog.status) {
                        callType = CallLog.Calls.MISSED_TYPE //未接来电
                    }
                } else {
                    callType = CallLog.Calls.OUTGOING_TYPE //呼出
                }
                Log.d(
                    TAG, "callLog.isFromVoip = " + CallManager2.fromVOIP
                            + "|direction = " + call.dir
                            + "|status = " + call.callLog.status
                            + "|duration = " + duration
                )
                // VOIP calls are logged under CallManager2.callingNo, others under the number read
                // from the call.
                CallLogIMService(KingKingApplication.context).addCallLog(
                    if (CallManager2.fromVOIP) CallManager2.callingNo else callNumber, startDate,
                    duration, callType
                )
                // Only missed calls raise a notification, with an empty string when the number is
                // null.
                if (callType == CallLog.Calls.MISSED_TYPE) CallManager2.notifyMissedCall(
                    if (CallManager2.fromVOIP) CallManager2.callingNo else callNumber.orEmpty()
                )
            }
            else -> {}
        }

        // Every non-null state, handled above or not, is broadcast by name with the core's
        // message.
        BroadcastUtils.updateCallState(state.name, message)
    }

    override fun onAudioDevicesListUpdated(core: Core) {
        super.onAudioDevicesListUpdated(core)
        // Routing is adjusted only during a call. An external player gets Bluetooth when available
        // and the receiver otherwise; without one, speaker output is kept and everything else goes
        // to the receiver.
        if (SipCoreUtils.isInCall()) {
            SipCoreUtils.logAllAudioDevice()
            SipCoreUtils.logUsingDevice()

            if (SipCoreUtils.haveExternalPlayer()) {
                if (SipCoreUtils.haveBlueToothPlayer()) {
                    SipCoreUtils.routeAudioToBluetooth()
                } else {
                    SipCoreUtils.routeAudioToReceiver()
                }
            } else {
                // When getCoreN() or its output device is null, the type is null and audio goes to
                // the receiver.
                if (AudioDevice.Type.Speaker == SipCore.getCoreN()?.outputAudioDevice?.type) {
                    SipCoreUtils.routeAudioToSpeaker()
                } else {
                    SipCoreUtils.routeAudioToReceiver()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SipCoreListener"
    }
}
