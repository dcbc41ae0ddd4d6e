package org.linphone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.mobile.provider.KingKingContentProvider;
import com.obmemex.mobile.server.AuthGetImsiSyncApi;
import com.obmemex.mobile.server.RoamSaveAuthenApi;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.util.UserUtils;
import com.obmemex.pref.PrefHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** For the call and push tests: signs the test number in and runs the engine as the host would; undoes it. */
public final class CallTestHelper {
    public static final String NUMBER = "93456789";
    public final Application app = (Application) KingKingApplication.Companion.getContext();
    public ServiceController<LinphoneService> engine;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** OTP check, login (token registration, call-forward check), then the engine registers: the service is on. */
    public CallTestHelper turnOn() throws Exception {
        new RoamSaveAuthenApi(null, app, NUMBER).requestAndParse();
        String otp = stub("otp?msisdn=" + NUMBER);
        String imsi = new AuthGetImsiSyncApi(app, NUMBER, otp, ClientStateManager.getEncryptedDeviceId(app)).get().encryptedImsi;
        ClientStateManager.setRegisteredNumber(app, NUMBER);
        // PrefHelper keeps the first test's preferences, ClientStateManager this test's: token APIs read the number there.
        PrefHelper.Companion.putString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY", NUMBER, false);
        ClientStateManager.setRegisteredNumberPassword(app, "pass9345");
        ClientStateManager.setAuthEncryptedPccwImsi(app, imsi);
        MobileSipService.getInstance().httpsLogin();
        runEngine();
        await("service on", UserUtils.Companion::isTurnOnSuccess);
        return this;
    }

    /** The host starts the engine's service when asked to. */
    public void runEngine() {
        Intent start = await("engine started", () -> {
            Intent i = shadowOf(app).getNextStartedService();
            return i != null && i.getComponent() != null
                    && LinphoneService.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        engine = Robolectric.buildService(LinphoneService.class, start).create().startCommand(0, 1);
    }

    /** The host ends the engine's service (as when the app was put away). */
    public void killEngine() {
        engine.destroy();
        engine = null;
    }

    /** The next screen the app started, shown. */
    public <T extends Activity> T show(Class<T> type) {
        Intent intent = await("screen started", () -> shadowOf(app).getNextStartedActivity());
        if (!type.getName().equals(intent.getComponent().getClassName())) fail("started " + intent);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The types of the call-log rows of a number. */
    public List<Integer> callLog(String number) {
        List<Integer> types = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(KingKingContentProvider.CALL_LOG_URI,
                new String[]{"type"}, "number = ?", new String[]{number}, null)) {
            while (c.moveToNext()) types.add(c.getInt(0));
        }
        return types;
    }

    /** The stand-in server's line that starts with the prefix and holds the text; null while there is none. */
    public static String serverLine(String prefix, String text) throws Exception {
        for (String line : stub("state").split("\n")) {
            if (line.startsWith(prefix) && line.contains(text)) return line;
        }
        return null;
    }

    public static String stub(String path) throws Exception {
        try (InputStream in = new URL("https://sip.voip-provider.example/_stub/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main thread until the value is there (not null, not false). */
    public static <T> T await(String what, Callable<T> value) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                T t = value.call();
                if (t != null && !Boolean.FALSE.equals(t)) return t;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    public void close() {
        if (engine != null) engine.destroy();
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        PrefHelper.Companion.getPref().edit().clear().commit(); // the app keeps one preferences object for all tests
    }
}
