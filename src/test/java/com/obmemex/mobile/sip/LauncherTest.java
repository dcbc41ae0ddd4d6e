/*
 * Runs the app's start-up and sign-in screens end to end under Robolectric. Each test launches
 * from the package's launch intent, fills the login form and follows the chain of started
 * activities. It checks popups, saved preferences and client state against the server's replies.
 * Started intents are read from the application shadow and built by open(), which also gives
 * window focus because popups wait for it. waitFor() bridges background network calls by sleeping
 * and advancing the main looper. Every built controller is recorded so tearDown can destroy it,
 * and setUp resets statics and preferences that would otherwise carry over between tests.
 */
package com.obmemex.mobile.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.server.CheckVersionApi;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.util.UserUtils;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The launcher and the registration jobs, as a user goes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Number and password the server accepts on the ordinary path; other tests use numbers the
     * server answers differently.
     */
    private static final String NUMBER = "93456781", PASSWORD = "pass9345";
    /**
     * Preference key holding the wall-clock millisecond at which the resend countdown ends; 0
     * means no countdown.
     */
    private static final String COUNT_DOWN_END = "SMS_COUNT_DOWN_END";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open(), destroyed in tearDown.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        PrefHelper.Companion.putLong(COUNT_DOWN_END, 0); // PrefHelper keeps the first test's prefs
        // A first start: no version checked and no server texts yet (statics outlive a test here).
        CheckVersionApi.Companion.setLastSuccessfulCheckVersionResponse(null);
        // A new message controller, so server texts downloaded in an earlier test are not already
        // present.
        MobileSipService.getInstance().messageController = new ServerMessageController(app);
    }

    @After
    public void tearDown() {
        // A popup left open would otherwise be the next test's current popup.
        BasePopup.Companion.close();
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                // Destroying a screen the app already finished can throw, and that must not hide
                // the test's own result.
                c.destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Test
    public void applicationStartsAndLauncherShowsLoginScreen() throws Exception {
        assertNotNull(KingKingApplication.Companion.getContext());
        // launch() itself asserts that the splash hands over to the login screen.
        Activity activity = launch();

        Button login = activity.findViewById(R.id.enhanced_prepaid_registration_login);
        assertEquals("Login", login.getText().toString());
        TextView forgot = activity.findViewById(R.id.enhanced_prepaid_registration_fogot_pwd);
        assertEquals(activity.getString(R.string.forgot_password), forgot.getText().toString());
    }

    @Test
    public void rightCodeOpensMainScreenAndRegisteredNumberGoesStraightThere() throws Exception {
        register(false);
        assertTrue(ClientStateManager.isClientStateRegistered(app));
        // Completing registration clears the resend countdown end.
        assertEquals(0, PrefHelper.Companion.getLong(COUNT_DOWN_END));

        // A second start with a registered number goes to the main screen without passing the
        // login screen.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertStarts(LinphoneActivity.class);
    }

    @Test
    public void prepaidNumberSignsInAsPrepaid() throws Exception {
        Activity otp = openOtp("61234567", "pass6123").get();
        submit(otp, issuedCode("61234567"));
        assertStarts(LinphoneActivity.class);
        assertTrue(ClientStateManager.isRegisteredPrepaid(app));
        assertTrue(ClientStateManager.isNormalPrepaid(app));
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        Activity otp = openOtp(NUMBER, PASSWORD).get();
        // The issued code plus one, kept to four digits: 0427 becomes 0428 and 9999 wraps to 0000,
        // so it never matches.
        String wrong = String.format("%04d", (Integer.parseInt(issuedCode(NUMBER)) + 1) % 10000);
        submit(otp, wrong);
        waitFor(() -> popup() != null);
        assertEquals("Login failed:The verification code is incorrect.", popup());
        // The OTP screen stays open for another try, and no registration is stored.
        assertFalse(otp.isFinishing());
        assertFalse(ClientStateManager.isClientStateRegistered(app));
    }

    @Test
    public void emptyPasswordShowsPopupAndGoesNowhere() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.enhanced_prepaid_registration_msisdn_input)).setText(NUMBER);
        login.findViewById(R.id.enhanced_prepaid_registration_login).performClick();
        idle();
        assertEquals("Login failed:" + login.getString(R.string.login_empty_message), popup());
        // An empty password starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resendCountdownKeepsItsEndAcrossPauseAndSubmitNeedsFourCharacters() throws Exception {
        ActivityController<? extends Activity> c = openOtp(NUMBER, PASSWORD);
        Activity otp = c.get();
        Button send = otp.findViewById(R.id.otp_registration_send_sms);
        assertEquals("180s", send.getText().toString());
        assertFalse(send.isEnabled());
        // The end is stored as an absolute time 180 seconds ahead; the margin allows for the time
        // spent opening the screen.
        long left = PrefHelper.Companion.getLong(COUNT_DOWN_END) - System.currentTimeMillis();
        assertTrue(left > 170_000 && left <= 180_000);

        EditText code = otp.findViewById(R.id.otp_registration_code_edittext);
        Button submit = otp.findViewById(R.id.otp_registration_submit_button);
        // Submit is enabled only for exactly four characters; three and five both disable it.
        code.setText("123");
        assertFalse(submit.isEnabled());
        code.setText("1234");
        assertTrue(submit.isEnabled());
        code.setText("12345");
        assertFalse(submit.isEnabled());

        c.pause();
        // Rewrites the stored end while paused, 60.5 seconds ahead, so resume rebuilds the
        // countdown from the preference and shows 60s.
        PrefHelper.Companion.putLong(COUNT_DOWN_END, System.currentTimeMillis() + 60_500);
        c.resume();
        idle();
        assertEquals("60s", send.getText().toString());
        // Advancing the main looper by 60 seconds runs the countdown out, which enables the button
        // and shows the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals(otp.getString(R.string.resend_sms), send.getText().toString());

        send.performClick();
        // Resending stores a new end about 180 seconds ahead once the server call returns; the
        // test waits for that before checking the label.
        waitFor(() -> PrefHelper.Companion.getLong(COUNT_DOWN_END) > System.currentTimeMillis() + 170_000);
        idle();
        assertEquals("180s", send.getText().toString());
    }

    @Test
    public void suspendedNumberGetsForceShutdownPopup() throws Exception {
        // The server refuses this number, so openOtp returns as soon as the refusal popup shows
        // instead of a countdown.
        Activity otp = openOtp("53456789", "pass5345").get();
        // genotp refused the number, with the text the splash downloaded on this first start
        assertEquals("Login failed:This account has been suspended. Please call the hotline.", popup());
        submit(otp, "1234");
        // Submitting anyway brings a second popup, titled with the app name.
        waitFor(() -> popup() != null && popup().startsWith(otp.getString(R.string.app_name) + ":"));
        assertTrue(popup().contains("suspended"));
    }

    @Test
    public void unknownNumberIsRefusedOnTheLoginScreen() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.enhanced_prepaid_registration_msisdn_input)).setText("99999999");
        ((EditText) login.findViewById(R.id.enhanced_prepaid_registration_msisdn_input_pwd)).setText("pass9999");
        login.findViewById(R.id.enhanced_prepaid_registration_login).performClick();
        waitFor(() -> popup() != null);
        // The refusal popup is titled with the registration-failed text, and the login screen
        // stays.
        assertEquals(login.getString(R.string.regfailed) + ":This number cannot use the service.", popup());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelReturnsToLoginScreen() throws Exception {
        Activity otp = openOtp(NUMBER, PASSWORD).get();
        otp.findViewById(R.id.otp_registration_cancel_button).performClick();
        // Cancel starts the login screen, finishes the OTP screen and clears the countdown end.
        assertStarts(EnhancedPrepaidRegistrationActivity.class);
        assertTrue(otp.isFinishing());
        assertEquals(0, PrefHelper.Companion.getLong(COUNT_DOWN_END));
    }

    @Test
    public void forgotPasswordOpensChosenBrandPage() throws Exception {
        launch().findViewById(R.id.enhanced_prepaid_registration_fogot_pwd).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgotPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity forgot = open(next).get();

        forgot.findViewById(R.id.btn_sure).performClick();
        // With no brand chosen, confirming starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Tapping one row and then the other leaves only the second chosen, so the first box ends
        // unchecked.
        forgot.findViewById(R.id.ll_1010).performClick();
        forgot.findViewById(R.id.ll_csl).performClick();
        assertFalse(((CheckBox) forgot.findViewById(R.id.cb_1010)).isChecked());
        forgot.findViewById(R.id.btn_sure).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Confirming opens the chosen brand's forgotten-password page in English through an
        // ACTION_VIEW intent.
        assertEquals("https://5g.operator-a.example/5g/forget.html?language=en", page.getDataString());
    }

    @Test
    public void logoutReturnsToLoginScreenKeepingSavedNumber() throws Exception {
        // Registers with the password saved; the login screen later shows the number again.
        register(true);
        Activity main = open(new Intent(app, LinphoneActivity.class)).get();

        // Logging out starts the login screen and finishes the main screen once the main looper
        // runs.
        UserUtils.Companion.logout(false);
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EnhancedPrepaidRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity login = open(next).get();
        // The login screen opened after logout starts nothing further, so it does not skip on to
        // the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(NUMBER, ((EditText) login.findViewById(
                R.id.enhanced_prepaid_registration_msisdn_input)).getText().toString());
    }

    // ----- the user's steps -----

    private void register(boolean savePassword) throws Exception {
        // Completes sign-in with the code the server issued and ends on the main screen, consuming
        // that screen's intent.
        Activity otp = openOtp(NUMBER, PASSWORD, savePassword).get();
        submit(otp, issuedCode(NUMBER));
        assertStarts(LinphoneActivity.class);
    }

    private ActivityController<? extends Activity> openOtp(String number, String password) throws Exception {
        return openOtp(number, password, false);
    }

    /** Logs in on the launcher and opens the OTP screen it starts, once the code was requested. */
    private ActivityController<? extends Activity> openOtp(String number, String password, boolean save)
            throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.enhanced_prepaid_registration_msisdn_input)).setText(number);
        ((EditText) login.findViewById(R.id.enhanced_prepaid_registration_msisdn_input_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_save_pwd)).setChecked(save);
        login.findViewById(R.id.enhanced_prepaid_registration_login).performClick();
        // Peeks instead of taking, so the intent is still there for getNextStartedActivity below.
        assertStarts(OTPRegistrationActivity.class, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(number, next.getStringExtra("msisdn"));
        assertEquals(password, next.getStringExtra("password"));
        // The login screen finishes once it hands off to the OTP screen.
        assertTrue(login.isFinishing());

        ActivityController<? extends Activity> c = open(next);
        // The OTP screen requests a code when opened; either a stored countdown end or a refusal
        // popup shows that the request has returned.
        waitFor(() -> PrefHelper.Companion.getLong(COUNT_DOWN_END) > 0 || popup() != null);
        idle();
        return c;
    }

    private void submit(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_registration_code_edittext)).setText(code);
        otp.findViewById(R.id.otp_registration_submit_button).performClick();
    }

    private void assertStarts(Class<? extends Activity> screen) throws Exception {
        assertStarts(screen, true);
    }

    private void assertStarts(Class<? extends Activity> screen, boolean take) throws Exception {
        // Waits until some activity is started, since screens start the next one only after their
        // network calls finish.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // take consumes the intent; otherwise it is left for the caller to fetch.
        Intent next = take ? shadowOf(app).getNextStartedActivity() : shadowOf(app).peekNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    // ----- the host -----

    /** Starts the app from the launcher: the splash hands over to the login screen. */
    private Activity launch() throws Exception {
        // The launch intent opens the splash, which hands off to the login screen.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertStarts(EnhancedPrepaidRegistrationActivity.class, false);
        return open(shadowOf(app).getNextStartedActivity()).get();
    }

    /** Builds the started screen as the system would, with window focus (the popups wait for it). */
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Loads the class named in the intent's component and builds it as that activity type.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        // Recorded before focus is given, so tearDown destroys it even if a later step fails;
        // focus then goes through the ViewRootImpl shadow.
        controllers.add(c);
        ((ShadowViewRootImpl) Shadow.extract(c.get().getWindow().getDecorView().getViewRootImpl()))
                .callWindowFocusChanged(true);
        idle();
        return c;
    }

    /** The popup's "title:description", or null when none shows. */
    private static String popup() {
        BasePopup p = BasePopup.Companion.getCurrentPopup();
        // A closed popup can still be the current one, so isShowing is checked as well.
        if (p == null || !p.isShowing()) return null;
        return ((TextView) p.getContentView().findViewById(R.id.tv_title)).getText() + ":"
                + ((TextView) p.getContentView().findViewById(R.id.tv_des)).getText();
    }

    private static String issuedCode(String number) throws Exception {
        // Asks the server's _stub endpoint which one-time code it issued for the number; the
        // trimmed reply body is the code.
        URL url = new URL("https://sip.voip-provider.example/_stub/otp?msisdn=" + number);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1200 rounds of 50 ms, about a minute of real time, and the looper also advances
        // 50 ms of virtual time each round.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a popup may wait for focus
        }
        // Fails if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }
}
