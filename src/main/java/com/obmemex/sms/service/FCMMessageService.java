/*
 * Intercepts each incoming Firebase push before the library's default handling and routes it by
 * its lower-cased "type" extra. Call pushes drive the SIP engine: a new call restarts the engine
 * and polls until it is ready before ringing, while a call update ends a pending call and stops
 * ringing. SMS pushes become a notification showing the sender's contact name, other pushes with a
 * body become a plain notification, and anything left over goes to the superclass. Token refreshes
 * trigger re-registration, which is retried while turn-on is partly done.
 */
package com.obmemex.sms.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obmemex.mobile.notification.NotificationUtils;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.Contact;
import com.obmemex.mobile.sip.util.ContactsUtils;
import com.obmemex.mobile.util.AudioUtils;
import com.obmemex.mobile.util.BroadcastUtils;
import com.obmemex.mobile.util.HandlerUtils;
import com.obmemex.mobile.util.TokenManager;
import com.obmemex.mobile.util.UserUtils;

import org.apache.commons.lang.StringUtils;
import org.linphone.CallManager2;
import org.linphone.InCallScreen;
import org.linphone.LinphoneActivity;

public class FCMMessageService extends FirebaseMessagingService {

    /**
     * Set when a "newcall" push is accepted; a later "callupd" push ends the call only while this
     * is true.
     */
    public static boolean isNewIncomingCall = false;
    public static String appearance;
    public static String callId;

    /**
     * Bundle keys under which the push's notification title and body arrive in the extras.
     */
    public static String TitleKey = "gcm.notification.title";
    public static String BodyKey = "gcm.notification.body";

    /**
     * Each branch that handles a message returns early, so super.handleIntent runs only when the
     * context or extras are missing or a generic push has an empty body; call pushes are always
     * consumed, even when ignored.
     */
    @Override
    public void handleIntent(Intent message) {
        Bundle extra = message.getExtras();
        Context context = getApplicationContext();

        Log.d("FCMMessageService","handleIntent extras: "+extra);
        Log.d("FCMMessageService","context:" + context);

        if (context != null && extra != null) {
            String type = extra.getString("type", "");
            Log.d("FCMMessageService","type:"+type);

            if (type != null) {
                type = type.toLowerCase();

                if (type.equals("newcall") || type.equals("callupd")) {
                    Log.d("FCMMessageService","LinphoneActivity.isCreate:"+LinphoneActivity.isOnTop);
                    // Call pushes do nothing unless turn-on succeeded and the call activity is not
                    // already in front.
                    if (UserUtils.Companion.isTurnOnSuccess() && !LinphoneActivity.isOnTop) {
                        Log.d("FCMMessageService", "isNewIncomingCall:" + isNewIncomingCall);
                        boolean isPhoneCallReady = MobileSipService.getInstance().isPhoneCallReady();
                        Log.d("FCMMessageService", "isPhoneCallReady: " + isPhoneCallReady);
                        // A "newcall" push that arrives while the engine is already ready matches
                        // neither branch and is dropped.
                        if (type.equals("newcall") && !isPhoneCallReady) {
                            isNewIncomingCall = true;
                            String callingNo = extra.getString("callingNumber", "");

                            // A value such as "sip:12345678@host" yields "12345678", as does a
                            // plain "12345678".
                            callingNo = callingNo.substring(callingNo.indexOf(':') + 1).split("@")[0];
                            appearance = extra.getString("appearance", "");

                            // A blank number or an appearance of "not exist" skips the call
                            // entirely, so the engine is not restarted.
                            if (StringUtils.isNotBlank(callingNo) && !appearance.equals("not exist")) {
                                callId = extra.getString("callId", "");

                                // The engine is restarted first; the polling below then waits for
                                // it to report ready before ringing.
                                MobileSipService.getInstance().restartEngine();
                                Log.d("FCMMessageService", "callingNo:" + callingNo);
                                Log.d("FCMMessageService", "appearance:" + appearance);

                                if (StringUtils.isNotBlank(callingNo) && !appearance.equals("not exist")) {
                                    checkAndStartRinging(callingNo, 0);
                                }
                            }
                        } else if (type.equals("callupd")) {
                            // Uses a broadcast when the in-call screen exists and ends the call
                            // directly otherwise; ringing stops either way.
                            if (isNewIncomingCall) {
                                if (InCallScreen.created) {
                                    BroadcastUtils.Companion.sendBroadCast("com.obmemex.mobile.sip02.intent.end_call");
                                } else {
                                    CallManager2.Companion.endCall();
                                }
                            }

                            AudioUtils.Companion.stopRinging();
                        }
                    }
                    return;
                } else if (type.contains("kk_msg_in")) {
                    String receiveTime = extra.getString("receiveTime", "");
                    String phoneNumber = extra.getString("sender", "");
                    // Strips a leading "852", so "85291234567" is looked up as "91234567".
                    if (phoneNumber.startsWith("852")) {
                        phoneNumber = phoneNumber.substring(3);
                    }
                    Contact info = ContactsUtils.Companion.queryByPhoneNumber(context, phoneNumber);
                    String sender = phoneNumber;
                    // Falls back to the number when no contact matches or its display name is
                    // blank.
                    if (info != null && StringUtils.isNotBlank(info.displayName)){
                        sender = info.displayName;
                    }

                    String msg = extra.getString(BodyKey, "");

                    Log.d("FCMMessageService","SMS,sender:"+sender+"| receiveTime:"+receiveTime +"| msg:"+msg);

                    NotificationUtils.Companion.makeNotification("SMS",sender,NotificationUtils.Companion.getSMSStr(sender,msg,receiveTime));
                    return;
                }
                else {
                    String title = extra.getString(TitleKey, "");
                    String body = extra.getString(BodyKey, "");
                    Log.d("FCMMessageService","notification:title"+title+"| body:"+body);
                    // An empty body falls through to the superclass handling.
                    if (!body.isEmpty()) {
                        NotificationUtils.Companion.makeNotification("Notification", title, body);
                        return;
                    }
                }
            }
        }

        super.handleIntent(message);
    }

    // Polls once a second (up to 16 retries) until the SIP engine is ready, then rings
    private void checkAndStartRinging(String phoneNumber, int count) {
        // Count starts at 0, so retries run for counts 1 to 16; after the last one it rings even
        // if the engine is still not ready.
        if (!MobileSipService.getInstance().isPhoneCallReady() && count <= 15) {
            HandlerUtils.Companion.runOnMain(() -> checkAndStartRinging(phoneNumber, count+1), 1000);
        } else {
            CallManager2.Companion.startIncomingCallRing(phoneNumber, true);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("FCMMessageService","onNewToken:"+token);
        regTokenAuto();
    }

    /**
     * Registers all tokens once turn-on succeeded; while the state is at least
     * TURN_ON_STATE_REG_TOKEN_SUCCESS without success it retries every 3 seconds, and below that
     * it gives up without retrying.
     */
    public void regTokenAuto() {
        if (UserUtils.Companion.isTurnOnSuccess()) {
            TokenManager.Companion.regAll();
        } else if (UserUtils.Companion.getTurnOnState() >= UserUtils.TURN_ON_STATE_REG_TOKEN_SUCCESS) {
            HandlerUtils.Companion.getBackEnd().postDelayed(this::regTokenAuto, 3000);
        }
    }

}
