/*
 * Tests the start-up checks against the server that StandIn reaches: version check, error-message
 * list, device check, location and prepaid balance. Each test starts from StandIn.setUp(), so
 * cached version results, location and the message controller are fresh. The version result is
 * cached in CheckVersionApi and drives canSkipCheckVersion together with the registered number and
 * the downloaded message list, while device-check errors are looked up in that list and sent out
 * as broadcasts. The private helpers replay the app's own sequences, loading the message list or
 * running a device check, and wait for their callbacks.
 */
package com.obmemex.mobile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.obmemex.mobile.server.response.CheckPrepaidBalanceResponse;
import com.obmemex.mobile.sip.CheckVersionActivity;
import com.obmemex.mobile.sip.EnhancedPrepaidRegistrationActivity;
import com.obmemex.mobile.sip.CheckVersionResponse;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.ServerMessageController;
import com.obmemex.mobile.sip.ServerMessageController.MessageListType;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.util.VersionUtils;
import com.obmemex.pref.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Version check, message list, device check, location and prepaid balance against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CheckApisTest {
    /**
     * The text the message list gives for code 88 of check_device_stat, shared by the splash, list
     * and device-check tests.
     */
    private static final String EXPIRED = "Your session has expired. Please turn on the service again.";
    private Context ctx;

    @Before
    public void setUp() {
        ctx = StandIn.setUp();
    }

    @Test
    public void versionCheckReachesServerAndItsResultIsReusedForTheSkip() {
        StandIn.Heard heard = new StandIn.Heard();
        new CheckVersionApi(ctx, heard).request();
        CheckVersionResponse first = heard.last();
        assertEquals("0", first.resultcode);
        assertTrue(first.msg_url, first.msg_url.startsWith("https://sip.voip-provider.example/"));
        // With no registered number, skipping is allowed at once.
        assertTrue(CheckVersionApi.Companion.canSkipCheckVersion()); // nobody registered yet

        new CheckVersionApi(ctx, heard).request();
        // The second request does not produce a new response object: the listener hears the same
        // cached instance again.
        assertSame(first, heard.last());
        // A registered number may skip only once the message list has come down.
        ClientStateManager.setRegisteredNumber(ctx, StandIn.NUMBER);
        ClientStateManager.setEncryptedPccwPostpaidOTP(ctx, "1234");
        // Once a number and code are stored, skipping needs the message list as well.
        assertFalse(CheckVersionApi.Companion.canSkipCheckVersion());
        loadMessageList();
        assertTrue(CheckVersionApi.Companion.canSkipCheckVersion());
        // A minor server version on the same major line still allows the skip; only a major bump
        // to 7 forces the check.
        first.app_version = "6.9.0";
        assertTrue(CheckVersionApi.Companion.canSkipCheckVersion());
        first.app_version = "7.0.0"; // a newer major release is always checked
        assertFalse(CheckVersionApi.Companion.canSkipCheckVersion());
    }

    @Test
    public void splashChecksLoadsTheMessagesAndOpensTheLoginScreenWhileNoNumberIsRegistered() throws Exception {
        CheckVersionActivity screen = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        Intent next = null;
        // Polls up to 200 times at 50 ms, about 10 seconds, draining the main looper each round
        // until the screen starts its next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(EnhancedPrepaidRegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The splash also loaded the message list into the service's controller, so code 88
        // already resolves.
        assertEquals(EXPIRED, MobileSipService.getInstance().messageController.obtainMessage("check_device_stat", "88"));
    }

    @Test
    public void messageListIsDownloadedKeptAndLookedUp() {
        loadMessageList();
        ServerMessageController controller = MobileSipService.getInstance().messageController;
        assertEquals(EXPIRED, controller.obtainMessage("check_device_stat", "88"));
        // A code that the list lacks gives null rather than a default text.
        assertNull(controller.obtainMessage("check_device_stat", "7"));
        assertFalse(controller.needUpdateErrorMessageListByBrand(MessageListType.TYPE_DEFAULT));
        // Only the default brand's list was loaded, so the CSL 1010 list still needs an update.
        assertTrue(controller.needUpdateErrorMessageListByBrand(MessageListType.TYPE_CSL_1010));
        // The list is kept for the next start.
        assertEquals(EXPIRED, new ServerMessageController(ctx).obtainAutoMessage(ctx, "check_device_stat", "88"));

        // A CSL 1010 user's list comes from the brand's own pair, also in a reply without the generic one.
        CheckVersionResponse reply = CheckVersionApi.Companion.getLastSuccessfulCheckVersionResponse();
        // Clearing the generic version and URL shows that the CSL 1010 load relies only on its
        // brand's own fields in the cached reply.
        reply.msg_version = null;
        reply.msg_url = null;
        loadMessageList(MessageListType.TYPE_CSL_1010);
        assertFalse(controller.needUpdateErrorMessageListByBrand(MessageListType.TYPE_CSL_1010));
    }

    @Test
    public void deviceCheckPassesForTheSignedInDevice() throws Exception {
        // Signs in through the real OTP and login sequence, so the stored number, IMSI and session
        // all match the server.
        StandIn.signIn(StandIn.NUMBER, StandIn.PASSWORD);
        boolean[] result = checkDevice();
        assertTrue(result[0]);
        // A passing device check also stores the KK plus status.
        assertTrue(ClientStateManager.isKKPlusStatus(ctx));
    }

    @Test
    public void deviceCheckErrorsAlertAndFail() throws Exception {
        loadMessageList();
        // Logging in twice makes the first session stale, so putting it back produces the
        // signed-in-elsewhere error.
        String first = StandIn.signIn(StandIn.NUMBER, StandIn.PASSWORD);
        StandIn.signIn(StandIn.NUMBER, StandIn.PASSWORD);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, first); // replaced by the second login
        assertDeviceAlert("Your number has signed in on another device.", -2);
        // A session the server never issued reads as expired, with the same type -2 as the
        // replaced one.
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, "0badc0de");
        assertDeviceAlert(EXPIRED, -2);
        // A different stored IMSI makes the number look registered on another device, type -6.
        ClientStateManager.setAuthEncryptedPccwImsi(ctx, "another");
        assertDeviceAlert("This number has been registered on another device. Please register again.", -6);
        // This number is one the server treats as suspended, giving type -1.
        ClientStateManager.setRegisteredNumber(ctx, "53456789"); // suspended
        assertDeviceAlert("This account has been suspended.", -1);
    }

    @Test
    public void locationCheckTellsElsewhere() {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // An operator code outside those treated as China or Hong Kong, so the location resolves
        // to Overseas.
        shadowOf(tm).setNetworkOperator("50501");
        new CheckLocationApi(new StandIn.Heard()).request();
        assertEquals("Overseas", CheckLocationApi.getCurCountry());
        assertFalse(CheckLocationApi.isInChina() || CheckLocationApi.isInHK());
    }

    @Test
    public void prepaidBalanceIsReadAndItsErrorsComeBack() {
        // The first prepaid number has a 5.50 balance below the threshold; the second is above it.
        CheckPrepaidBalanceResponse low = balance("61234567", "pass6123");
        assertEquals("0", low.resultcode);
        assertEquals("5.50", low.balance);
        assertEquals("true", low.lower_than_threshold);
        assertEquals("false", balance("62345678", "pass6234").lower_than_threshold);
        // A postpaid number is refused with code 12, and a wrong password with code 11.
        assertEquals("12", balance("91234567", "pass1234").resultcode); // postpaid
        assertEquals("11", balance("61234567", "wrong").resultcode);
    }

    @Test
    public void withoutNetworkTheChecksFailAndNothingIsCached() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the checks fail before reaching the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        StandIn.Heard heard = new StandIn.Heard();
        new CheckVersionApi(ctx, heard).request();
        // The version check still reports a response, carrying code 99, and caches nothing.
        assertEquals("99", ((CheckVersionResponse) heard.last()).resultcode);
        assertNull(CheckVersionApi.Companion.getLastSuccessfulCheckVersionResponse());
        new CheckLocationApi(heard).request();
        new CheckPrepaidBalanceApi(heard, ctx).request();
        // Location and balance report through onResponseFailed, so only those two count; the
        // version check does not.
        assertEquals(2, heard.failures);
        // A failed location lookup leaves the country at NONE.
        assertEquals(CheckLocationApi.NONE, CheckLocationApi.getCurCountry());
    }

    /**
     * Stores the number and password that the balance API reads, then returns the last response it
     * heard.
     */
    private CheckPrepaidBalanceResponse balance(String number, String password) {
        ClientStateManager.setRegisteredNumber(ctx, number);
        ClientStateManager.setRegisteredNumberPassword(ctx, password);
        StandIn.Heard heard = new StandIn.Heard();
        new CheckPrepaidBalanceApi(heard, ctx).request();
        return heard.last();
    }

    /** As the turn-on does after the version check; returns {succeeded, failed}. */
    private boolean[] checkDevice() {
        // An array so that the anonymous listener can set the results; index 0 is success, index 1
        // is failure.
        boolean[] result = new boolean[2];
        new CheckDeviceApi(new CheckDeviceApi.IResponseListener() {
            @Override
            public void onResponseSuccess() {
                result[0] = true;
            }

            @Override
            public void onResponseFailed() {
                result[1] = true;
            }
        }, CheckDeviceApi.TYPE_START_APP, false).request();
        // Runs the callbacks posted to the main looper before the flags are read.
        ShadowLooper.idleMainLooper();
        return result;
    }

    private void assertDeviceAlert(String message, int type) {
        Application app = (Application) ctx;
        // Cleared first so that the last broadcast afterwards is the one this device check sent.
        shadowOf(app).clearBroadcastIntents();
        assertTrue(checkDevice()[1]);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent alert = sent.get(sent.size() - 1);
        // The error broadcast carries the looked-up text in MESSAGE and the error type in
        // LOGIN_ERROR_EXTRA_MSG.
        assertEquals("com.obmemex.mobile.sip02.intent.error", alert.getAction());
        assertEquals(message, alert.getStringExtra("MESSAGE"));
        assertEquals(type, alert.getIntExtra("LOGIN_ERROR_EXTRA_MSG", 0));
    }

    private void loadMessageList() {
        loadMessageList(MessageListType.TYPE_DEFAULT);
    }

    /** As the version screen does before opening the main screen. */
    private void loadMessageList(MessageListType type) {
        // The update calls back asynchronously, so the latch blocks until the callback has run.
        CountDownLatch done = new CountDownLatch(1);
        boolean[] ok = new boolean[1];
        VersionUtils.Companion.checkErrorMessageBrandAndUpdate(type, (success, msg) -> {
            ok[0] = success;
            done.countDown();
        });
        try {
            // Fails the test if no callback arrives within 20 seconds.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            // An interrupt while waiting is turned into a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
        assertTrue(ok[0]);
    }
}
