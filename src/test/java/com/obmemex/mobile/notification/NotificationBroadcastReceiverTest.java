/*
 * Checks that the decline action of the incoming-call notification, sent as a broadcast to
 * NotificationBroadcastReceiver, rejects a ringing call: the helper turns the SIP core on, an
 * invite arrives, and once audio rings the broadcast goes out with a call-action status of false;
 * the test then waits for one missed call-log entry, a Declined status and silent ringing.
 */
package com.obmemex.mobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.linphone.CallTestHelper.await;

import android.content.Intent;
import android.provider.CallLog;

import com.obmemex.mobile.util.AudioUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.CallTestHelper;
import org.linphone.SipCore;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The incoming-call notification's decline, as its PendingIntent delivers it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {
    /**
     * Owns the SIP core and application for the test and is closed after each one.
     */
    private final CallTestHelper h = new CallTestHelper();

    @After
    public void tearDown() {
        h.close();
    }

    @Test
    public void declineRejectsTheRingingCall() throws Exception {
        h.turnOn();
        Call call = SipCore.Companion.getCore().receiveInvite("sip:24681357@voip-provider.example");
        await("ringing", AudioUtils.Companion::isRinging);

        // The false status selects decline rather than answer.
        h.app.sendBroadcast(new Intent(h.app, NotificationBroadcastReceiver.class)
                .putExtra(NotificationUtils.TYPE_NAME, NotificationUtils.TYPE_CALL_ACTION)
                .putExtra(NotificationUtils.TYPE_CALL_ACTION_STATUS, false));
        // await keeps polling while the lambda returns null, so an empty log is mapped to null and
        // the list is returned only once an entry has been written.
        List<Integer> log = await("call logged", () -> h.callLog("24681357").isEmpty() ? null : h.callLog("24681357"));
        assertEquals(List.of(CallLog.Calls.MISSED_TYPE), log);
        assertEquals(Call.Status.Declined, call.getCallLog().getStatus());
        assertFalse(AudioUtils.Companion.isRinging());
    }
}
