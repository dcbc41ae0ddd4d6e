/*
 * Drives turning the service on and off from the main screen through AppDriver. A test signs a
 * number in, sets the network or preferences, opens the app from its start, taps the prompt it
 * expects, lets the engine's service run, and then waits for the turn-on state, the action-bar
 * toggle and the engine together. openAtHome waits out the start-up location check, turnedOnAtHome
 * adds the turn-on from the off prompt, and awaitOn is the shared closing check.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import com.obmemex.mobile.server.CheckLocationApi;
import com.obmemex.mobile.sip.BaseActivity;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.UserUtils;
import com.obmemex.pref.PrefHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Account;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.RegistrationState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

/** Turning the service on and off from the main screen, against the stand-in server and engine. */
@RunWith(RobolectricTestRunner.class)
public class TurnOnTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static CheckBox toggle(LinphoneActivity a) {
        // The on/off toggle is looked up in the action bar's custom view.
        return a.getSupportActionBar().getCustomView().findViewById(R.id.dialpadBannerOnOffButton);
    }

    private static void awaitOn(LinphoneActivity main) {
        // The state and the checked toggle must hold in the same poll; call readiness is then
        // asserted once, without waiting.
        AppDriver.await("turned on", () -> UserUtils.Companion.isTurnOnSuccess() && toggle(main).isChecked());
        assertTrue(MobileSipService.getInstance().isPhoneCallReady());
    }

    /** Opened at home (no roaming network), the start-up checks end quietly with the service off. */
    private LinphoneActivity openAtHome() throws Exception {
        driver.signedIn("96066006", "pass9606");
        LinphoneActivity main = driver.openFromStart();
        // Waiting for a successful location result means the start-up checks are over before a
        // test taps anything.
        AppDriver.await("location checked", CheckLocationApi::getResultSuccess);
        return main;
    }

    /** The new-message button while off asks to turn on; its "Turn on" runs the turn-on. */
    private LinphoneActivity turnedOnAtHome() throws Exception {
        LinphoneActivity main = openAtHome();
        // While the service is off, the new-message button brings up the off prompt, and its
        // confirm button starts the turn-on; runEngine then runs the engine service that the app
        // asks for.
        main.findViewById(R.id.sms_button).performClick();
        driver.tap(R.string.kk_is_off_title, R.id.btn_sure);
        driver.runEngine();
        awaitOn(main);
        return main;
    }

    @Test
    public void roamingUserTurnsOnFromMainScreenAndIsRegistered() throws Exception {
        // On network 44010 the app opens with the roaming turn-on prompt, which is confirmed with
        // its sure button.
        driver.signedIn("96066006", "pass9606").network("44010");
        PrefHelper.Companion.putString(R.string.pref_prefix_key, "00852"); // the user's dialling prefix
        LinphoneActivity main = driver.openFromStart();
        driver.tap(R.string.turn_on_in_romaing_title, R.id.btn_sure);
        driver.runEngine();
        awaitOn(main);
        assertEquals("00852", SipCore.Companion.getCoreN().getDefaultAccount().getParams().getInternationalPrefix());
        // Login must have left an "apptoken 96066006 " line on the server's state page.
        assertTrue(AppDriver.stub("GET", "state").contains("apptoken 96066006 "));
    }

    @Test
    public void serviceOffPopupTurnsOnAndToggleTurnsOff() throws Exception {
        LinphoneActivity main = turnedOnAtHome();
        // Clicking the checked toggle turns the service off, and stopEngine ends the engine's
        // service; afterwards the core is gone and the session id is the empty string.
        toggle(main).performClick();
        driver.stopEngine();
        AppDriver.await("turned off", () -> UserUtils.Companion.isTurnOff() && !toggle(main).isChecked());
        assertEquals(null, SipCore.Companion.getCoreN());
        assertEquals("", PrefHelper.Companion.getString(PrefHelper.SESSION_ID));
    }

    @Test
    public void firstRunToggleTurnsOnRightAfterTheTerms() throws Exception {
        driver.signedIn("96066006", "pass9606");
        ClientStateManager.setNeedShowTnc(driver.app, true);
        LinphoneActivity main = driver.openFromStart();
        main.findViewById(R.id.accept_button).performClick();
        AppDriver.await("location checked", CheckLocationApi::getResultSuccess);
        // After the terms, the toggle asks the at-home question. Cancel there still turns the
        // service on, while sure on the same prompt in the Hong Kong and mainland test leaves it
        // off.
        toggle(main).performClick();
        driver.tap(R.string.ignore_in_hk_title, R.id.btn_cancel); // at home: turn on all the same
        driver.runEngine();
        awaitOn(main);
    }

    @Test
    public void prepaidUserWithLowBalanceGetsTopUpReminder() throws Exception {
        driver.signedIn("61234567", "pass6123");
        ClientStateManager.setRegisteredPrepaid(driver.app);
        driver.openFromStart();
        // A prepaid number gets an alert whose message names the number, and await holds until
        // that alert is showing.
        AppDriver.await("top-up reminder for the number", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage().toString().contains("61234567");
        });
        // The plan's daily limit comes with the device check, with "don't show again".
        CheckBox dontShow = driver.popupAwait(R.string.app_name).getContentView().findViewById(R.id.cb_do_not_show);
        // The "don't show again" box must be visible; checking it and confirming clears the
        // online-limit tips flag.
        assertTrue(dontShow.isShown());
        dontShow.setChecked(true);
        driver.tap(R.string.app_name, R.id.btn_sure);
        assertFalse(ClientStateManager.showOnlineLimitTips(driver.app));
        AppDriver.await("location checked", CheckLocationApi::getResultSuccess);
    }

    @Test
    public void newerReleaseForcesUpdate() throws Exception {
        driver.signedIn("96066006", "pass9606");
        // The server is set to report version 6.1.0, which must bring up the new-version popup at
        // start. The finally block sets 6.0.12 back even when the popup never shows, so later
        // tests start without it.
        AppDriver.stub("POST", "version?app_version=6.1.0");
        try {
            driver.start(LinphoneActivity.class, null);
            driver.popupAwait(R.string.new_version_alert_title);
        } finally {
            AppDriver.stub("POST", "version?app_version=6.0.12");
        }
    }

    @Test
    public void expiredSessionAtStartTurnsOffWithPopup() throws Exception {
        driver.signedIn("96066006", "pass9606");
        // Left on by an earlier run whose session the server no longer knows.
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, "0123456789abcdef");
        // Opening with the state on and that session id brings up the expired popup, and the state
        // then drops to off.
        driver.openFromStart();
        driver.popupAwait(R.string.kk_is_expired_title);
        AppDriver.await("turned off", UserUtils.Companion::isTurnOff);
    }

    @Test
    public void toggleAsksInHongKongAndInChinaMainland() throws Exception {
        LinphoneActivity main = openAtHome();
        toggle(main).performClick();
        // At home the toggle asks first; confirming leaves the toggle unchecked and the service
        // off.
        driver.tap(R.string.ignore_in_hk_title, R.id.btn_sure);
        assertFalse(toggle(main).isChecked());
        assertTrue(UserUtils.Companion.isTurnOff());

        // On network 46001 the toggle asks the mainland question instead; confirming it turns the
        // service on, and the location check reports mainland China.
        driver.network("46001");
        toggle(main).performClick();
        driver.tap(R.string.ignore_in_china_title, R.id.btn_sure);
        driver.runEngine();
        awaitOn(main);
        assertTrue(CheckLocationApi.isInChina());
    }

    @Test
    public void failedRegistrationRetriesOnceThenTellsUser() throws Exception {
        LinphoneActivity main = openAtHome();
        main.findViewById(R.id.sms_button).performClick();
        driver.tap(R.string.kk_is_off_title, R.id.btn_sure);
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the finally block can bring the shadow back
        // online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network drops once logged in: the engine cannot register.
        AppDriver.await("logged in", () -> UserUtils.Companion.getTurnOnState() == UserUtils.TURN_ON_STATE_CALL_FORWARD_SUCCESS);
        // The drop waits for the call-forward step of login, so the login still succeeds and only
        // registration meets the dead network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        try {
            // The app asks for the engine a second time after the first registration fails; each
            // runEngine waits for one start request, and then the failure popup comes.
            driver.runEngine();
            driver.stopEngine();
            driver.runEngine();
            driver.popupAwait(R.string.regfailed);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        assertFalse(UserUtils.Companion.isTurnOnSuccess());
        assertFalse(MobileSipService.getInstance().isPhoneCallReady());
    }

    @Test
    public void newAddressRechecksLocationAndRegistersAgain() throws Exception {
        LinphoneActivity main = turnedOnAtHome();
        // Only Ok registrations made after the listener is added are counted, so the first
        // turn-on's registration is left out.
        AtomicInteger registered = new AtomicInteger();
        SipCore.Companion.getCore().addListener(new CoreListenerStub() {
            @Override
            public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {
                if (state == RegistrationState.Ok) registered.incrementAndGet();
            }
        });
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // These capabilities describe a validated Wi-Fi network and are passed to every registered
        // network callback.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        // The first address change starts no IP check; the flag is read right after the callbacks
        // return.
        address(cm, network, "10.1.0.2");
        shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onCapabilitiesChanged(network, validated));
        assertFalse(BaseActivity.isIpChecking);

        // After the switch to network 46001, the next address change starts a check at once. await
        // then needs exactly one new Ok registration and the check to be finished.
        driver.network("46001");
        address(cm, network, "10.2.0.7");
        shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onCapabilitiesChanged(network, validated));
        assertTrue(BaseActivity.isIpChecking);
        AppDriver.await("registered again", () -> registered.get() == 1 && !BaseActivity.isIpChecking);
        assertTrue(CheckLocationApi.isInChina());
        assertTrue(UserUtils.Companion.isTurnOnSuccess());
    }

    private static void address(ConnectivityManager cm, Network network, String ip) throws Exception {
        // The network's link properties become this single address with a 24-bit prefix, read back
        // through the connectivity shadow.
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress(ip + "/24"));
        shadowOf(cm).setLinkProperties(network, lp);
    }
}
