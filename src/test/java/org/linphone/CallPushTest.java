/*
 * Drives an incoming call that a push message announces after the engine's service has been
 * destroyed. setUp turns the service on and then kills the engine, so the push, handed to the
 * push-message service as an Intent, is what must bring the engine back. ring() waits for the
 * engine to be call-ready, checks the ringing and the call screen's extras, and returns that
 * screen. Each test then presses the screen's buttons or sends another push, and checks the
 * call-log rows, the server's state lines and the notifications.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.linphone.CallTestHelper.await;
import static org.linphone.CallTestHelper.serverLine;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.service.notification.StatusBarNotification;

import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.AudioUtils;
import com.obmemex.sms.service.FCMMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** A call announced by push while the engine is stopped: ring, call screen, answer or reject, end. */
@RunWith(RobolectricTestRunner.class)
public class CallPushTest {
    private CallTestHelper h;
    /**
     * The number is 20000000 plus nanoTime modulo 10000000, so a remainder of 1234567 gives
     * "21234567". JUnit builds a new instance for each test, so each test has its own caller, and
     * its call-log rows and server lines don't match another test's.
     */
    private final String caller = String.valueOf(20000000 + System.nanoTime() % 10000000);
    private final String callerUri = "sip:" + caller + "@voip-provider.example";

    @Before
    public void setUp() throws Exception {
        h = new CallTestHelper().turnOn();
        // killEngine destroys the running engine and clears h.engine, so the next runEngine needs
        // a fresh start request from the app.
        h.killEngine();
    }

    @After
    public void tearDown() {
        h.close();
    }

    private void push(String type, String callingNumber) {
        // callId is "c" plus the caller, the id that the rejected test finds in the server's
        // declined line.
        Intent push = new Intent().putExtra("type", type).putExtra("appearance", "2")
                .putExtra("callingNumber", callingNumber).putExtra("callId", "c" + caller);
        // create() then startCommand(0, 1) runs the service's start handling for this Intent on
        // the test thread.
        Robolectric.buildService(FCMMessageService.class, push).create().startCommand(0, 1);
    }

    /** The push restarts the engine; once it is registered the call rings and the call screen opens. */
    private InCallScreen ring(String callingNumber) {
        push("NewCall", callingNumber);
        h.runEngine();
        await("engine ready", () -> MobileSipService.getInstance().isPhoneCallReady());
        // Advancing the main looper clock by a second runs the tasks due in that time before
        // ringing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AudioUtils.Companion.isRinging());
        InCallScreen screen = h.show(InCallScreen.class);
        Intent extras = screen.getIntent();
        assertEquals("in", extras.getStringExtra("callType"));
        assertEquals(caller, extras.getStringExtra("callingNo"));
        // The extra is read with a default of true, so it must be present and false.
        assertFalse(extras.getBooleanExtra("CALL_ACTION_STATUS", true));
        return screen;
    }

    @Test
    public void answeredPushCallIsInvitedThenLoggedAndRecordedWhenEnded() throws Exception {
        InCallScreen screen = ring(callerUri);
        screen.findViewById(R.id.pickup_btn).performClick();
        Call call = await("answered", () -> {
            Call c = SipCore.Companion.getCoreN().getCurrentCall();
            return c != null && c.getState() == Call.State.StreamsRunning ? c : null;
        });
        // The answered call's remote user is "#03222", not the caller number that the push and the
        // screen carry.
        assertEquals("#03222", call.getRemoteAddress().getUsername());
        assertFalse(AudioUtils.Companion.isRinging());

        screen.findViewById(R.id.clearCallButton).performClick();
        await("screen closed", screen::isFinishing);
        assertEquals(List.of(CallLog.Calls.INCOMING_TYPE), h.callLog(caller));
        // serverLine returns null until a "quality " line holds this text, so await retries until
        // this caller's line, marked VOIP_PUSH and RemoteEnd, is on the server.
        String row = await("quality row", () -> serverLine("quality ", ",in," + caller + ",VOIP_PUSH,RemoteEnd,"));
        assertFalse(row.contains("location,"));
        assertFalse(CallManager2.Companion.getVqrService().isCreate());
    }

    @Test
    public void rejectedPushCallIsDeclinedAtTheServerAndLoggedMissed() throws Exception {
        InCallScreen screen = ring(caller); // a plain number rings as a SIP address does
        screen.findViewById(R.id.hangup_btn).performClick();
        await("screen closed", screen::isFinishing);
        // This is checked once, not awaited: the decline naming the helper's number, the push's
        // callId and "Busy" must already be on the server when the screen has closed.
        assertNotNull(serverLine("declined ", CallTestHelper.NUMBER + " c" + caller + " Busy"));
        assertEquals(List.of(CallLog.Calls.MISSED_TYPE), h.callLog(caller));
        assertFalse(AudioUtils.Companion.isRinging());
        // The missed call is counted and notified, for the History tab's dots.
        await("missed-call notification", () -> ClientStateManager.getCallUnReadNumber(screen) == 1);
        // The expected body for a count of one, matched together with the caller as title against
        // every active notification.
        String text = screen.getString(R.string.notification_content_miss_call, 1);
        assertTrue(Arrays.stream(screen.getSystemService(NotificationManager.class).getActiveNotifications())
                .map(StatusBarNotification::getNotification).anyMatch(n -> caller.equals(
                        String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    @Test
    public void pushedCallEndsMissedWhenTheCallerHangsUpOrAfterThreeMinutes() {
        InCallScreen screen = ring(callerUri);
        // A "callupd" push for the ringing caller ends the call unanswered.
        push("callupd", callerUri);
        await("screen closed", screen::isFinishing);
        assertEquals(List.of(CallLog.Calls.MISSED_TYPE), h.callLog(caller));

        // The first call's engine is destroyed, so the second push must restart it, as in setUp.
        h.killEngine();
        screen = ring(callerUri);
        // Advancing the main looper clock three minutes lets the ringing time out with no further
        // push, leaving two missed rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        await("screen closed", screen::isFinishing);
        assertEquals(List.of(CallLog.Calls.MISSED_TYPE, CallLog.Calls.MISSED_TYPE), h.callLog(caller));
    }
}
