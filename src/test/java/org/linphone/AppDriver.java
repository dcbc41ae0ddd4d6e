package org.linphone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.server.CheckLocationApi;
import com.obmemex.mobile.server.CheckVersionApi;
import com.obmemex.mobile.sip.BaseActivity;
import com.obmemex.mobile.sip.CheckVersionActivity;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plays the user, the host and the SIM for the main-screen tests; undoes what it started. */
final class AppDriver {
    final Application app = (Application) KingKingApplication.Companion.getContext();
    private final List<ActivityController<?>> activities = new ArrayList<>();
    ServiceController<LinphoneService> engine;

    AppDriver() {
        // Statics outlive a test in the sandbox; the app's one process starts with them clear.
        PrefHelper.Companion.getPref().edit().clear().commit();
        LinphoneService.isDestroying = false;
        SipCore.Companion.setBeenSuccess(false);
        BaseActivity.isIpChecking = false;
        CheckVersionApi.Companion.setLastSuccessfulCheckVersionResponse(null);
        CheckLocationApi.reset();
        MobileSipService.getInstance().setNeedPrepaidTopUpReminderCheck(true);
        SipCore.Companion.setSipRegRetryCount(0);
    }

    /** A number that signed in on this device (the IMSI as the server gave it at sign-in), T&C and guide done. */
    AppDriver signedIn(String number, String password) throws Exception {
        ClientStateManager.setRegisteredNumber(app, number);
        // PrefHelper keeps the preferences of the sandbox's first application; in the app's one
        // process both are the same store.
        PrefHelper.Companion.putString(PrefHelper.MSISDN, number);
        ClientStateManager.setRegisteredNumberPassword(app, password);
        byte[] d = MessageDigest.getInstance("SHA-256").digest(("imsi:" + number + ":"
                + ClientStateManager.getEncryptedDeviceId(app)).getBytes(StandardCharsets.UTF_8));
        StringBuilder imsi = new StringBuilder();
        for (int i = 0; i < 16; i++) imsi.append(String.format("%02x", d[i]));
        ClientStateManager.setAuthEncryptedPccwImsi(app, imsi.toString());
        ClientStateManager.setNeedShowTnc(app, false);
        PrefHelper.Companion.putBoolean(PrefHelper.HAS_SHOW_GUIDE, true);
        return this;
    }

    /** The mobile network's MCC+MNC, as the SIM reports it. */
    AppDriver network(String mccMnc) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(mccMnc);
        return this;
    }

    /** Opens the main screen as the app does after sign-in: the version check screen hands over to it. */
    LinphoneActivity openFromStart() {
        start(CheckVersionActivity.class, null);
        Intent next = await("main screen started", () -> shadowOf(app).getNextStartedActivity());
        return start(LinphoneActivity.class, next);
    }

    <T extends BaseActivity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        c.windowFocusChanged(true);
        activities.add(c);
        return c.get();
    }

    /** The host starts the engine's service when asked to. */
    void runEngine() {
        Intent start = await("engine started", () -> {
            Intent i = shadowOf(app).getNextStartedService();
            return i != null && i.getComponent() != null
                    && LinphoneService.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        engine = Robolectric.buildService(LinphoneService.class, start).create().startCommand(0, 1);
    }

    /** The host destroys the engine's service when asked to stop it. */
    void stopEngine() {
        await("engine stopped", () -> shadowOf(app).getNextStoppedService());
        engine.destroy();
        engine = null;
    }

    /** The popup on screen with the given title; null while there is none. */
    BasePopup popup(int title) {
        BasePopup p = BasePopup.Companion.getCurrentPopup();
        if (p == null || !p.isShowing()) return null;
        TextView t = p.getContentView().findViewById(R.id.tv_title);
        return app.getString(title).contentEquals(t.getText()) ? p : null;
    }

    BasePopup popupAwait(int title) {
        return await(app.getString(title) + " popup", () -> popup(title));
    }

    void tap(int title, int button) {
        popupAwait(title).getContentView().findViewById(button).performClick();
    }

    static <T> T await(String what, Getter<T> getter) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                T t = getter.get();
                if (t != null && !Boolean.FALSE.equals(t)) return t;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    interface Getter<T> {
        T get();
    }

    /** A test-only path of the stand-in server. */
    static String stub(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://sip.voip-provider.example/_stub/" + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    void close() {
        BasePopup.Companion.close();
        if (engine != null) engine.destroy();
        for (ActivityController<?> c : activities) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
