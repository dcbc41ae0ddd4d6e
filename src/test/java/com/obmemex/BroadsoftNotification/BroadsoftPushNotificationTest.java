/*
 * Robolectric tests that sign a number in over HTTP and store the SIP user, domain and bw_password
 * from the reply in preferences. They then run BroadsoftPushNotification's push registration
 * against the server. Each test checks the returned HTTP codes and reads a state page from the
 * server to confirm a push record was added or removed.
 */
package com.obmemex.BroadsoftNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BroadsoftPushNotificationTest {
    /**
     * The same number signs in and appears in the expected push record.
     */
    private static final String NUMBER = "96669009";
    private final Context ctx = KingKingApplication.Companion.getContext();

    /** Logs the number in and keeps what the login keeps for the XSI requests. */
    @Before
    public void signIn() throws Exception {
        // A live request to the login path; its XML reply feeds the three preferences below.
        String reply = HttpUtils.post(com.obmemex.mobile.sip.Constants.HTTPS_LOGIN_PATH,
                "msisdn", NUMBER, "password", "pass9669");
        // tag gives an empty string when the reply lacks the element.
        PrefHelper.Companion.putString(R.string.pref_username_key, tag(reply, "sip_number"));
        PrefHelper.Companion.putString(R.string.pref_domain_key, tag(reply, "sip_domain"));
        PrefHelper.Companion.putString(R.string.bw_password, tag(reply, "bw_password"));
    }

    @Test
    public void pushIsRegisteredAndUnregistered() throws Exception {
        assertEquals(201, BroadsoftPushNotification.pushNotificationRegister(ctx, "token-t9"));
        // The state page must hold the record built from the number, the token and the application
        // id.
        assertTrue(state().contains("push " + NUMBER + "kingking " + NUMBER + " token-t9 YOUR_PUSH_APPLICATION_ID"));

        assertEquals(201, unregister());
        // After unregistering, no record for this number remains.
        assertFalse(state().contains("push " + NUMBER + "kingking "));
    }

    @Test
    public void staleCredentialIsRefusedAndTheRetriedRegistrationReported() {
        // Overwrites the password signIn stored, so the server refuses the request.
        PrefHelper.Companion.putString(R.string.bw_password, "stale");
        int registered = BroadsoftPushNotification.pushNotificationRegister(ctx, "token-t9");
        // getStatusEnum maps the returned code to E401.
        assertEquals(Constants.XSPStatusEnum.E401, BroadsoftPushNotification.getStatusEnum(registered));
        assertEquals(401, unregister());
    }

    private int unregister() {
        return BroadsoftPushNotification.pushNotificationUnregister(ctx, "token-t9", true);
    }

    private static String tag(String xml, String name) {
        // The lazy group stops at the first closing tag; e.g. "<sip_domain>d</sip_domain>" gives
        // "d".
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String state() throws Exception {
        // try-with-resources closes the stream after the whole body is read.
        try (InputStream in = new URL("https://sip.voip-provider.example/_stub/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
