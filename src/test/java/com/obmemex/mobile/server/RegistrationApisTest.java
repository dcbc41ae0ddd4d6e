/*
 * Tests the one-time-code flow and the registration confirmation against the server StandIn
 * reaches. A code is requested for the number, read back through the /_stub/otp path, and
 * exchanged once for an encrypted IMSI; the confirmation reports first activation only on its
 * first success.
 */
package com.obmemex.mobile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obmemex.mobile.server.response.ConfirmRegistrationResponse;
import com.obmemex.mobile.server.response.RoamSaveAuthenResponse;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.AuthGetImsiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one-time code (request and check) and the registration's confirmation against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationApisTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = StandIn.setUp();
    }

    @Test
    public void otpRequestSendsACode() throws Exception {
        assertEquals("0", requestOtp(StandIn.NUMBER).resultcode);
        // The issued code is exactly four digits.
        assertTrue(StandIn.stub("GET", "otp", "msisdn", StandIn.NUMBER).matches("\\d{4}"));
    }

    @Test
    public void otpIsTakenOnlyOnce() throws Exception {
        requestOtp(StandIn.NUMBER);
        String code = StandIn.stub("GET", "otp", "msisdn", StandIn.NUMBER);
        String device = ClientStateManager.getEncryptedDeviceId(ctx);
        // The code is sent with the device's encrypted id; a successful exchange returns code 0
        // and a 32-character lowercase hex IMSI.
        AuthGetImsiResponse taken = new AuthGetImsiSyncApi(ctx, StandIn.NUMBER, code, device).get();
        assertEquals("0", taken.resultcode);
        assertTrue(taken.encryptedImsi, taken.encryptedImsi.matches("[0-9a-f]{32}"));
        // The code is used up.
        assertEquals("699", new AuthGetImsiSyncApi(ctx, StandIn.NUMBER, code, device).get().resultcode);
    }

    @Test
    public void registrationIsConfirmedOnceAsFirstTime() {
        ConfirmRegistrationResponse first = confirm(StandIn.PASSWORD);
        assertEquals("0", first.resultcode);
        assertEquals("True", first.activateFirstTime);
        // A second confirmation still succeeds but is no longer the first activation, and a wrong
        // password gives code 11.
        assertEquals("False", confirm(StandIn.PASSWORD).activateFirstTime);
        assertEquals("11", confirm("wrong").resultcode);
    }

    private RoamSaveAuthenResponse requestOtp(String number) {
        StandIn.Heard heard = new StandIn.Heard();
        // Runs as an AsyncTask, which StandIn's executor runs at once on this thread, so the
        // response is in heard when execute returns.
        new RoamSaveAuthenApi(heard, ctx, number).execute("");
        return heard.last();
    }

    private ConfirmRegistrationResponse confirm(String password) {
        StandIn.Heard heard = new StandIn.Heard();
        new NewConfirmRegistrationApi(heard, ctx, StandIn.NUMBER, password).request();
        return heard.last();
    }
}
