/*
 * Drives calls through an engine that stays registered. Each test turns the service on with
 * CallTestHelper, then either has the engine core receive an invite from the caller's SIP address
 * or dials out, opens the call screen that the app started, and presses its buttons. Outcomes are
 * read from the core's current call, the call-log rows, the server's state lines, the audio
 * manager and vibrator shadows, and the notification manager.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.linphone.CallTestHelper.await;
import static org.linphone.CallTestHelper.serverLine;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.AudioUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** Calls through the registered engine: a SIP call rings, is accepted and logged, or missed and notified; a dialled call; the in-call buttons. */
@RunWith(RobolectricTestRunner.class)
public class CallSipTest {
    private static final int MISSED_CALL_ID = 4; // NotificationUtils' id for the missed-call notification
    private final CallTestHelper h = new CallTestHelper();
    /**
     * The number is 30000000 plus nanoTime modulo 10000000, so a remainder of 1234567 gives
     * "31234567", a different leading digit from the push tests' callers.
     */
    private final String caller = String.valueOf(30000000 + System.nanoTime() % 10000000);

    @After
    public void tearDown() {
        // Puts back the ringer mode that the vibrate test changes, before the helper destroys the
        // engine and screens and clears preferences.
        AudioUtils.Companion.getAudioManager().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        h.close();
    }

    /**
     * Returns the core's current call only while it is in the given state, otherwise null, so
     * await keeps polling until the call reaches that state.
     */
    private static Call current(Call.State state) {
        Call c = SipCore.Companion.getCoreN().getCurrentCall();
        return c != null && c.getState() == state ? c : null;
    }

    @Test
    public void sipCallVibratesInSilentRingerModeIsAcceptedAndLogged() throws Exception {
        h.turnOn();
        // In vibrate mode the incoming call must make the default vibrator vibrate instead of only
        // ringing.
        AudioUtils.Companion.getAudioManager().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Vibrator vibrator = ((VibratorManager) h.app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        // The core receives an invite from the caller's address; the app then starts the call
        // screen, which show() picks up and checks for the caller number.
        SipCore.Companion.getCore().receiveInvite("sip:" + caller + "@voip-provider.example");
        InCallScreen screen = h.show(InCallScreen.class);
        assertEquals(caller, screen.getIntent().getStringExtra("callingNo"));
        assertTrue(shadowOf(vibrator).isVibrating());

        screen.findViewById(R.id.pickup_btn).performClick();
        await("answered", () -> current(Call.State.StreamsRunning));
        // Answering stops both the vibration and the ringing.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(AudioUtils.Companion.isRinging());

        screen.findViewById(R.id.clearCallButton).performClick();
        await("screen closed", screen::isFinishing);
        assertEquals(List.of(CallLog.Calls.INCOMING_TYPE), h.callLog(caller));
        // This is the same quality check as in the push test, but the line must be marked
        // SIP_INVITE for a call that came straight to the engine.
        await("quality row", () -> serverLine("quality ", ",in," + caller + ",SIP_INVITE,RemoteEnd,"));
        // An answered call leaves the unread missed count at zero and posts nothing under the
        // missed-call id.
        assertEquals(0, ClientStateManager.getCallUnReadNumber(h.app));
        assertNull(shadowOf(h.app.getSystemService(NotificationManager.class)).getNotification(MISSED_CALL_ID));
    }

    @Test
    public void sipCallThatTheCallerEndsUnansweredIsLoggedAndNotifiedMissed() throws Exception {
        h.turnOn();
        // Headphones in and the music silent: the ringing raises the music stream, and its end puts it back.
        AudioManager audio = AudioUtils.Companion.getAudioManager();
        // Wired headphones are the only output device, and the music stream starts silent.
        shadowOf(audio).setOutputDevices(List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Registers the default ringtone with the media player shadow as 30000 ms long with no
        // preparation delay, so the ringtone can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(h.app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        Call call = SipCore.Companion.getCore().receiveInvite("sip:" + caller + "@voip-provider.example");
        InCallScreen screen = h.show(InCallScreen.class);
        // Polls until ringing has lifted the music volume above zero.
        await("music raised", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        call.terminate(); // the caller hangs up
        await("screen closed", screen::isFinishing);
        // Once the screen has closed, the music volume must be back at zero.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(List.of(CallLog.Calls.MISSED_TYPE), h.callLog(caller));
        await("missed-call notification", () -> ClientStateManager.getCallUnReadNumber(h.app) == 1);
        // The missed call is notified under the fixed id, with the caller as title and the
        // one-call text as body.
        Notification n = shadowOf(h.app.getSystemService(NotificationManager.class)).getNotification(MISSED_CALL_ID);
        assertEquals(caller, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(h.app.getString(R.string.notification_content_miss_call, 1),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void voicemailNumberIsDialledAndLoggedAsOutgoing() throws Exception {
        h.turnOn();
        // The service dials "*988" directly; the screen's extras must mark the call outgoing with
        // that number.
        MobileSipService.getInstance().checkAndCall("*988", false);
        InCallScreen screen = h.show(InCallScreen.class);
        assertEquals("out", screen.getIntent().getStringExtra("callType"));
        assertEquals("*988", screen.getIntent().getStringExtra("callingNo"));
        await("connected", () -> current(Call.State.StreamsRunning));

        screen.findViewById(R.id.clearCallButton).performClick();
        await("screen closed", screen::isFinishing);
        assertEquals(List.of(CallLog.Calls.OUTGOING_TYPE), h.callLog("*988"));
    }

    @Test
    public void padDialledCallSwitchesSpeakerMutesAndSendsKeypadDigits() throws Exception {
        h.turnOn();
        // setup() takes the pad activity through create, start and resume until it is visible.
        DailPadActivity pad = Robolectric.buildActivity(DailPadActivity.class).setup().get();
        // Star, nine, eight, eight and then the call button dial "*988", the same number as in the
        // voicemail test.
        for (int key : new int[]{R.id.star, R.id.nine, R.id.eight, R.id.eight, R.id.VoiceCallBtn}) pad.findViewById(key).performClick();
        InCallScreen screen = h.show(InCallScreen.class);
        Call call = await("connected", () -> current(Call.State.StreamsRunning));
        Core core = SipCore.Companion.getCoreN();

        ToggleButton speaker = screen.findViewById(R.id.speakerButton);
        // Each click flips the core's output device, first to the speaker and then back to the
        // earpiece.
        speaker.performClick();
        assertEquals(AudioDevice.Type.Speaker, core.getOutputAudioDevice().getType());
        speaker.performClick();
        assertEquals(AudioDevice.Type.Earpiece, core.getOutputAudioDevice().getType());
        SipCoreUtils.Companion.routeAudioToSpeaker(); // as the engine re-routes on a device change
        // Idling the main looper lets the screen catch up with the new route, after which the
        // toggle must be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(speaker.isChecked());

        // Each mute click flips the core's microphone, first off and then on.
        screen.findViewById(R.id.muteButton).performClick();
        assertFalse(core.isMicEnabled());
        screen.findViewById(R.id.muteButton).performClick();
        assertTrue(core.isMicEnabled());

        // The dialpad button makes the in-call keypad visible.
        screen.findViewById(R.id.dialpadButton).performClick();
        View keypad = screen.findViewById(R.id.incall_dtmf);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        // The three keys are sent on the call as DTMF "12#" and echoed in the keypad's digits
        // field.
        for (int key : new int[]{R.id.one, R.id.two, R.id.pound}) keypad.findViewById(key).performClick();
        assertEquals("12#", call.getDtmfsSent());
        assertEquals("12#", ((EditText) keypad.findViewById(R.id.digits)).getText().toString());
    }
}
