/*
 * Shared support for the server-API tests: reset state, direct calls to the server's /_stub/
 * control paths, a full sign-in and a listener that records what it receives. setUp must run first
 * in each test because it installs the executor that runs AsyncTasks in line and clears the cached
 * version, location, message-list flag, number and session. stub and tag are the low-level pieces
 * that seed and signIn build on, and Heard lets a test read the last response after a request
 * returns synchronously.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.ServerMessageController;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.pref.PrefHelper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/** Test support: the stand-in server's /_stub/ paths, a signed-in number, and a listener that keeps what it hears. */
final class StandIn {
    /**
     * The default number and password that the server accepts for sign-in.
     */
    static final String NUMBER = "94440001", PASSWORD = "pass9444";
    /** AsyncTasks started since setUp: they run at once on the calling thread. */
    static final AtomicInteger tasks = new AtomicInteger();

    /** What each test starts from: no cached results, a fresh message list, tasks run in line. */
    static Context setUp() {
        Context ctx = KingKingApplication.Companion.getContext();
        tasks.set(0);
        // Every AsyncTask is counted and run on the calling thread, so a request's result is ready
        // when request() returns.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            tasks.incrementAndGet();
            r.run();
        });
        // A fresh controller, so no message list loaded by an earlier test is still in memory.
        MobileSipService.getInstance().messageController = new ServerMessageController(ctx);
        CheckVersionApi.Companion.setLastSuccessfulCheckVersionResponse(null);
        CheckLocationApi.reset();
        QueryMessageApi.Companion.setChatListExist(false);
        // Empty number and session mean no one is signed in until a test calls signIn.
        PrefHelper.Companion.putString(PrefHelper.MSISDN, "");
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, "");
        return ctx;
    }

    static String stub(String method, String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Arguments come as key, value pairs, so an even count is needed; only values are
            // URL-encoded, and the first pair opens the query with "?".
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://sip.voip-provider.example/_stub/" + path + q).openConnection();
        c.setRequestMethod(method);
        // Returns the whole body as UTF-8; a non-success status makes getInputStream throw, which
        // fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Seeds a message to the signed-in number; returns its id. */
    static String seed(String text) throws Exception {
        return stub("POST", "message", "sender", "98887777", "receiver", NUMBER, "message", text);
    }

    static String tag(String xml, String name) {
        // Non-greedy and first match only: for "<session_id>ab</session_id>" it returns "ab", and
        // it returns an empty string when the tag is absent.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** Signs the number in as the OTP screen and the login do, keeping what they keep; returns the session. */
    static String signIn(String number, String password) throws Exception {
        Context ctx = KingKingApplication.Companion.getContext();
        String device = ClientStateManager.getEncryptedDeviceId(ctx);
        // Asks the server to issue a code, then reads that code straight back through the stub
        // path.
        HttpUtils.post(Constants.ROAM_SAVE_AUTHEN_URL, "msisdn", number);
        String code = stub("GET", "otp", "msisdn", number);
        // Trades the code for the encrypted IMSI that the login and later device checks expect.
        String imsi = new AuthGetImsiSyncApi(ctx, number, code, device).get().encryptedImsi;
        // Logs in with encrypted set to 1 and the device and IMSI from the previous steps, keeping
        // only session_id from the reply.
        String session = tag(HttpUtils.post(Constants.HTTPS_LOGIN_PATH, "msisdn", number, "password", password,
                "deviceID", device, "imsi", imsi, "encrypted", "1"), "session_id");
        // Stores what the app's own OTP screen and login keep, so later device checks and API
        // calls find matching values.
        ClientStateManager.setRegisteredNumber(ctx, number);
        ClientStateManager.setRegisteredNumberPassword(ctx, password);
        ClientStateManager.setAuthEncryptedPccwImsi(ctx, imsi);
        ClientStateManager.setEncryptedPccwPostpaidOTP(ctx, code);
        PrefHelper.Companion.putString(PrefHelper.MSISDN, number);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, session);
        return session;
    }

    /**
     * Records successes in arrival order and counts failures; tests read them after the
     * synchronous request returns.
     */
    static class Heard implements ApiResponseListener {
        final List<ApiResponse> responses = new ArrayList<>();
        int failures;

        @Override
        public void onResponseSuccess(ApiResponse response) {
            responses.add(response);
        }

        @Override
        public void onResponseFailed() {
            failures++;
        }

        @SuppressWarnings("unchecked")
        <T> T last() {
            // Returns null when nothing was heard; the cast is unchecked, so a wrong target type
            // fails only where the caller uses the result.
            return responses.isEmpty() ? null : (T) responses.get(responses.size() - 1);
        }
    }
}
