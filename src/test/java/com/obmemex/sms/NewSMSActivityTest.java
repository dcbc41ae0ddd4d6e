package com.obmemex.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.server.QueryMessageApi;
import com.obmemex.mobile.server.response.QueryMessageResponse;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;
import com.obmemex.sms.bean.SMSConstants;
import com.obmemex.sms.service.ChatRecordService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/** The new-message screen: a typed recipient and a text sent through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewSMSActivityTest {
    private static final String ME = "93456781", PASSWORD = "pass9345";
    private static final String TO = "92345678", TO_PASSWORD = "pass2345";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NewSMSActivity> screen;

    @After
    public void tearDown() {
        BasePopup.Companion.close();
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Opens the screen, types the recipient (not added with the add button) and the text, and presses send. */
    private NewSMSActivity send(String recipient, String text) {
        screen = Robolectric.buildActivity(NewSMSActivity.class).setup().windowFocusChanged(true);
        NewSMSActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.txt_add_msg)).setText(recipient);
        ((EditText) activity.findViewById(R.id.txt_send_msg)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        return activity;
    }

    @Test
    public void sentMessageIsInTheSendersChatAndComesInAtTheRecipientsSync() throws Exception {
        signIn(ME, PASSWORD);
        String text = "Hello " + System.nanoTime();
        NewSMSActivity activity = send(TO, text);
        await(activity::isFinishing);

        Matcher held = Pattern.compile("message (\\d+) " + ME + " " + TO + " read=0 deletedBy= " + Pattern.quote(text))
                .matcher(stub("state"));
        assertTrue(held.find());
        try (Cursor chats = new ChatRecordService(app).getAllChatRecordCursor()) {
            assertTrue(chats.moveToFirst());
            assertEquals(TO, chats.getString(chats.getColumnIndexOrThrow("chatnumber")));
            assertEquals(text, chats.getString(chats.getColumnIndexOrThrow("textmessage")));
            assertEquals(SMSConstants.MESSAGE_TYPE_TEXT_OUTBOX, chats.getString(chats.getColumnIndexOrThrow("messagetype")));
            assertEquals(0, chats.getInt(chats.getColumnIndexOrThrow("unreadcount")));
        }

        signIn(TO, TO_PASSWORD);
        QueryMessageResponse inbox = (QueryMessageResponse) new QueryMessageApi(1, 100, null).execute("").get(10, TimeUnit.SECONDS);
        assertNotNull(inbox);
        boolean received = false;
        for (QueryMessageResponse.Message m : inbox.getMsgs()) {
            received |= held.group(1).equals(m.getId()) && ME.equals(m.getSender()) && text.equals(m.getMessage());
        }
        assertTrue(received);
    }

    @Test
    public void refusedRecipientShowsTheServersTextAndStays() throws Exception {
        signIn(ME, PASSWORD);
        NewSMSActivity activity = send("1234", "Hi");
        TextView description = await(() -> BasePopup.Companion.getConstBasePopup() == null ? null
                : BasePopup.Companion.getConstBasePopup().getContentView().findViewById(R.id.tv_des));
        assertEquals("The recipient must be an 8-digit number.", description.getText().toString());
        assertFalse(activity.isFinishing());
    }

    private static <T> T await(Callable<T> found) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.call();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(50);
        }
        fail("timed out");
        return null;
    }

    /** Signs the number in as the app does (one-time code, then login) and keeps its session. */
    private void signIn(String number, String password) throws Exception {
        String device = ClientStateManager.getEncryptedDeviceId(app);
        HttpUtils.post(Constants.ROAM_SAVE_AUTHEN_URL, "msisdn", number);
        String otp = stub("otp?msisdn=" + number);
        String imsi = field(HttpUtils.post(Constants.AUTH_GET_IMSI_URL, "msisdn", number, "password", otp, "encUdid", device), "encryptedImsi");
        ClientStateManager.setRegisteredNumber(app, number);
        PrefHelper.Companion.putString(PrefHelper.MSISDN, number);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, field(HttpUtils.post(Constants.HTTPS_LOGIN_PATH,
                "msisdn", number, "password", password, "deviceID", device, "imsi", imsi), "session_id"));
    }

    private static String field(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)<").matcher(xml);
        assertTrue(xml, m.find());
        return m.group(1);
    }

    private static String stub(String path) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://sip.voip-provider.example/_stub/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
