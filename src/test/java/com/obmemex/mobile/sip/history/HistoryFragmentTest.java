/*
 * Checks the History tab of the main screen against the local database and the server: call-log
 * rows and their taps, chats synced from the server, reading and deleting chats, the new-message
 * screen and the unread dots. Tests build the main activity with window focus through open() or
 * openChats(). They fill the database directly through the services or post messages to the
 * server's _stub endpoints, then poll with await(), which runs the main looper between checks
 * because loading happens off the main thread. Tests that talk to the server first run signIn(),
 * which makes the same one-time-code, IMSI and login calls as the app and stores their results.
 * setUp restores the values a new install holds, and tearDown closes any popup and destroys the
 * main activity.
 */
package com.obmemex.mobile.sip.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.notification.NotificationUtils;
import com.obmemex.mobile.server.QueryMessageApi;
import com.obmemex.mobile.server.response.QueryMessageResponse;
import com.obmemex.mobile.sip.CallLogGroupedActivity;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.BroadcastUtils;
import com.obmemex.mobile.util.UserUtils;
import com.obmemex.pref.PrefHelper;
import com.obmemex.sms.ChatPageActivity;
import com.obmemex.sms.NewSMSActivity;
import com.obmemex.sms.bean.MessageItem;
import com.obmemex.sms.bean.SMSConstants;
import com.obmemex.sms.service.CallLogIMService;
import com.obmemex.sms.service.ChatRecordService;
import com.obmemex.sms.service.CreateChatService;
import com.obmemex.sms.service.MessageItemService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/** The History tab of the main screen: call log, chats synced from the server, their taps and red dots. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    /**
     * The signed-in number; messages addressed to it are what the sync fetches.
     */
    private static final String ME = "94561234";
    private static final String PASSWORD = "pass9456";
    private Application app;
    /**
     * Set by open(); tearDown pauses, stops and destroys it.
     */
    private ActivityController<LinphoneActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Contacts permission is granted by default so the call log loads without a request; one
        // test denies it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ClientStateManager.setNeedShowTnc(app, false);
        // What a fresh install holds (PrefHelper's values and the API's flag outlive a test); without
        // the guide the turn-on checks stop after the device check.
        PrefHelper.Companion.putBoolean(PrefHelper.HAS_SHOW_GUIDE, false);
        // The service starts off; sync tests turn it on after signIn().
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_OFF);
        QueryMessageApi.Companion.setChatListExist(false);
    }

    @After
    public void tearDown() {
        BasePopup.Companion.close();
        if (main != null) main.pause().stop().destroy();
    }

    private LinphoneActivity open() {
        // setup() and then window focus, which popups need before they show.
        main = Robolectric.buildActivity(LinphoneActivity.class).setup().windowFocusChanged(true);
        return main.get();
    }

    private LinphoneActivity openChats() {
        LinphoneActivity activity = open();
        // Switches the History tab to its chats list.
        activity.findViewById(R.id.sms_textview).performClick();
        return activity;
    }

    private static <T> T await(Callable<T> found) throws Exception {
        // Up to 400 rounds of 50 ms, about 20 seconds.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.call();
            // null and Boolean.FALSE both mean not yet, so the same helper can wait for a view, a
            // string or a condition.
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(50);
        }
        // fail throws, so the return after it is never reached.
        fail("timed out");
        return null;
    }

    /** Waits for the list to show count rows (loads run on the back-end looper). */
    private RecyclerView rows(LinphoneActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        return await(() -> {
            // The list is measured and laid out by hand each round, so its children reflect the
            // adapter's latest data.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == count ? list : null;
        });
    }

    /** Waits for the row with this title and unread count. */
    private View row(LinphoneActivity activity, String title, String unread) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        return await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Title and unread count must both match, so waiting for "2" also waits for the
                // second message to be stored.
                if (title.equals(text(row, R.id.ttv_title)) && unread.equals(text(row, R.id.tv_unread_msg_number))) return row;
            }
            return null;
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        // The resource id the drawable was created from, compared against R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** One chat with the given number holding two unread received messages, as the sync stores them. */
    private int storeChat(String number) {
        // Creates the chat and yields its id; the sync tests call createSingleChat again to look
        // up the id of an existing chat.
        int chatId = new CreateChatService(app).createSingleChat(number);
        MessageItemService messages = new MessageItemService(app);
        for (String text : new String[]{"Hello", "Bye"}) {
            // Each is stored as a received inbox text from the number to ME, dated now.
            messages.addMessageItem(number, ME, new MessageItem(chatId, "", number, text, 0, new Date(),
                    SMSConstants.MESSAGE_TYPE_TEXT_INBOX, SMSConstants.MESSAGE_STATUS_RECEIVE, "N"));
        }
        // Points the chat's list entry at its last message, which the row shows as its preview.
        new ChatRecordService(app).updateMessageIdForChatList(chatId, messages.getLastMessage(chatId).getMessageId());
        return chatId;
    }

    @Test
    public void callLogShowsBothCallsNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // Two calls, two hours and one hour ago; the newer outgoing one must be the first row.
        new CallLogIMService(app).addCallLog("23456789", now - 7_200_000, 60_000, CallLog.Calls.INCOMING_TYPE);
        new CallLogIMService(app).addCallLog("34567890", now - 3_600_000, 30_000, CallLog.Calls.OUTGOING_TYPE);
        RecyclerView list = rows(open(), 2);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("34567890", text(first, R.id.ttv_title));
        assertEquals(app.getString(R.string.call_log_grouped_outgoing_call), text(first, R.id.ttv_detail_msg));
        assertEquals(R.drawable.ic_outgoing_call, icon(first, R.id.iv_status));
        assertEquals("23456789", text(second, R.id.ttv_title));
        assertEquals(app.getString(R.string.call_log_grouped_incoming_call), text(second, R.id.ttv_detail_msg));
        assertEquals(R.drawable.ic_incoming_call, icon(second, R.id.iv_status));
    }

    @Test
    public void mainScreenAsksForContactsAndThenListsTheCallLog() throws Exception {
        // With contacts denied, the activity asks for the permission and shows no rows until it is
        // granted.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        new CallLogIMService(app).addCallLog("23456789", System.currentTimeMillis(), 42, CallLog.Calls.OUTGOING_TYPE);
        LinphoneActivity activity = open();
        rows(activity, 0);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS); // the user allows it
        // 0 is PackageManager.PERMISSION_GRANTED; the result goes back with the request code the
        // activity used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        assertEquals("23456789", text(rows(activity, 1).getChildAt(0), R.id.ttv_title));
    }

    @Test
    public void tapOnCallOpensItsNumbersCalls() throws Exception {
        long now = System.currentTimeMillis();
        CallLogIMService calls = new CallLogIMService(app);
        calls.addCallLog("23456789", now - 7_200_000, 60_000, CallLog.Calls.INCOMING_TYPE);
        // A missed call between the two calls with 23456789 keeps the rows separate, three in all.
        calls.addCallLog("34567890", now - 5_400_000, 0, CallLog.Calls.MISSED_TYPE);
        calls.addCallLog("23456789", now - 3_600_000, 30_000, CallLog.Calls.OUTGOING_TYPE);
        LinphoneActivity activity = open();
        // The first row is the newest call, the outgoing one to 23456789.
        rows(activity, 3).getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallLogGroupedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("23456789", intent.getStringExtra("contactNumber"));
        // With no contact for the number, both extras carry the number itself.
        assertEquals("23456789", intent.getStringExtra("contactName"));
        CallLogGroupedActivity grouped = Robolectric.buildActivity(CallLogGroupedActivity.class, intent).setup().get();
        // The grouped screen lists the two calls with that number and not the missed call from the
        // other.
        assertEquals(2, ((ListView) grouped.findViewById(R.id.calllog_grouped_list)).getAdapter().getCount());
    }

    @Test
    public void serverSyncStoresTwoMessagesAndShowsTheChat() throws Exception {
        signIn();
        // The sync runs only with the service turned on.
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        String sender = newNumber();
        // Posts two messages from a new sender to the server; sender, receiver, text and time are
        // query parameters.
        stub("message?sender=" + sender + "&receiver=" + ME + "&message=Hello&date=202401010900");
        stub("message?sender=" + sender + "&receiver=" + ME + "&message=Bye&date=202401010930");
        LinphoneActivity activity = openChats();

        // The row appears once both messages are stored: unread 2, preview the later text.
        View row = row(activity, sender, "2");
        assertEquals("Bye", text(row, R.id.etv_detail_msg));
        assertEquals(R.drawable.msg_profile_small, icon(row, R.id.iv_photo));
        int chatId = new CreateChatService(app).createSingleChat(sender);
        // The chat holds exactly the two server messages.
        assertEquals(2, new MessageItemService(app).getMessageList(chatId).size());
        await(() -> activity.findViewById(R.id.sms_unread_dot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void syncPagesToTheTotalKeysSentMessagesByTheOtherPartyAndLaterAddsOnlyNewOnes() throws Exception {
        signIn();
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        String other = newNumber();
        // Twenty incoming messages, In10 to In29, so the sync has to page on until it reaches the
        // total.
        for (int i = 10; i < 30; i++) {
            stub("message?sender=" + other + "&receiver=" + ME + "&message=In" + i + "&date=2024010109" + i);
        }
        // One message sent by ME to the other party; it joins the same chat but does not count as
        // unread.
        stub("message?sender=" + ME + "&receiver=" + other + "&message=Out&date=202401010930");
        LinphoneActivity activity = openChats();
        // Unread 20 counts only the incoming messages; the preview is Out, the latest.
        assertEquals("Out", text(row(activity, other, "20"), R.id.etv_detail_msg));

        // A new message is announced (as a push does); the next sync stores only that one.
        stub("message?sender=" + other + "&receiver=" + ME + "&message=Late&date=202401010940");
        // The broadcast a push sends, which starts another sync.
        BroadcastUtils.Companion.refreshSMS();
        assertEquals("Late", text(row(activity, other, "21"), R.id.etv_detail_msg));
        int chatId = new CreateChatService(app).createSingleChat(other);
        // 20 incoming, 1 outgoing and 1 late make 22, so nothing from the first sync was stored
        // twice.
        assertEquals(22, new MessageItemService(app).getMessageList(chatId).size());
    }

    @Test
    public void chatsReadAndDeletedOnThePhoneAreMarkedOnTheServerAndTheSyncBringsNeitherBack() throws Exception {
        signIn();
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        // Three fresh numbers: one chat to read, one to delete, and one that arrives only in the
        // later sync.
        String reader = newNumber(), deleted = newNumber(), late = newNumber();
        String readId = stub("message?sender=" + reader + "&receiver=" + ME + "&message=Hello&date=202401010900");
        String deletedId = stub("message?sender=" + deleted + "&receiver=" + ME + "&message=Spam&date=202401010910");
        LinphoneActivity activity = openChats();
        row(activity, reader, "1").performClick();
        // Opening the chat page is what marks the chat read.
        Robolectric.buildActivity(ChatPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        row(activity, deleted, "1").performLongClick();
        // Deletes the chat through the long-press menu.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SMSConstants.CALL_LOG_DELETE_CHAT);
        // The server's state lists each message with id, sender, receiver, read flag and
        // deletedBy; the read one must show read=1, and the deleted one must show deletedBy ME.
        await(() -> stub("state").contains("message " + readId + " " + reader + " " + ME + " read=1 ")
                && stub("state").contains("message " + deletedId + " " + deleted + " " + ME + " read=0 deletedBy=" + ME + " "));

        // The next sync (a new message announced, as a push does) stores the new one alone.
        stub("message?sender=" + late + "&receiver=" + ME + "&message=Late&date=202401010920");
        BroadcastUtils.Companion.refreshSMS();
        row(activity, late, "1");
        // After the next sync the read chat still shows unread 0, and the deleted chat's messages
        // are not stored again.
        row(activity, reader, "0");
        assertTrue(new MessageItemService(app).getMessageList(new CreateChatService(app).createSingleChat(deleted)).isEmpty());
    }

    @Test
    public void newMessageReachesTheServerShowsInTheChatsAndComesInAtTheRecipientsSync() throws Exception {
        signIn();
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        // Marks the SMS charge warning as ticked, so the new-message button opens the screen
        // directly.
        ClientStateManager.setSMSConsumeWarmingCheckBoxStatus(app);
        LinphoneActivity activity = openChats();
        activity.findViewById(R.id.sms_button).performClick();
        String text = "Hello " + System.nanoTime();
        // A typed recipient and a unique text, so the server state can be matched without earlier
        // runs getting in the way.
        NewSMSActivity screen = send(shadowOf(activity).getNextStartedActivity(), "92345678", text);
        await(screen::isFinishing);
        main.pause().resume(); // back on the chats tab
        assertEquals(text, text(row(activity, "92345678", "0"), R.id.etv_detail_msg));
        // Finds the sent message in the server's state, unread and not deleted, and captures its
        // id.
        Matcher held = Pattern.compile("message (\\d+) " + ME + " 92345678 read=0 deletedBy= " + Pattern.quote(text))
                .matcher(stub("state"));
        assertTrue(held.find());

        // Switches the stored sign-in to the recipient and queries its messages through
        // QueryMessageApi; the message must arrive with the same id and text.
        signIn("92345678", "pass2345");
        QueryMessageResponse inbox = (QueryMessageResponse) new QueryMessageApi(1, 100, null).execute("").get(10, TimeUnit.SECONDS);
        assertTrue(inbox.getMsgs().stream().anyMatch(m -> held.group(1).equals(m.getId()) && text.equals(m.getMessage())));
    }

    @Test
    public void newMessageToARefusedRecipientShowsTheServersTextAndStays() throws Exception {
        signIn();
        // No intent, as when the screen opens on its own; the server refuses the four-digit
        // recipient.
        NewSMSActivity screen = send(null, "1234", "Hi");
        TextView description = await(() -> BasePopup.Companion.getCurrentPopup() == null ? null
                : BasePopup.Companion.getCurrentPopup().getContentView().findViewById(R.id.tv_des));
        // The popup shows the server's own text, and the screen stays open.
        assertEquals("The recipient must be an 8-digit number.", description.getText().toString());
        assertFalse(screen.isFinishing());
    }

    /** The new-message screen with a typed recipient (not added with the add button) and a text, sent. */
    private static NewSMSActivity send(Intent intent, String recipient, String text) {
        // Built with focus so the refusal popup can show.
        NewSMSActivity screen = Robolectric.buildActivity(NewSMSActivity.class, intent).setup().windowFocusChanged(true).get();
        ((EditText) screen.findViewById(R.id.txt_add_msg)).setText(recipient);
        ((EditText) screen.findViewById(R.id.txt_send_msg)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        return screen;
    }

    @Test
    public void tapOnChatOpensTheChatPage() throws Exception {
        // The chat is stored locally only, so listing it needs no sign-in.
        int chatId = storeChat("23456789");
        LinphoneActivity activity = openChats();
        rows(activity, 1).getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatPageActivity.class.getName(), intent.getComponent().getClassName());
        // The chat page is told which chat to show by its id.
        assertEquals(chatId, intent.getIntExtra(ChatPageActivity.EXTRA_CHAT_ID, 0));
        ChatPageActivity page = Robolectric.buildActivity(ChatPageActivity.class, intent).setup().get();
        // Both stored messages are listed on the page.
        assertEquals(2, ((ListView) page.findViewById(R.id.listview_msg)).getAdapter().getCount());
    }

    @Test
    public void readingTheChatClearsTheRedDotAndTheNotification() throws Exception {
        signIn();
        storeChat("23456789");
        LinphoneActivity activity = openChats();
        View dot = activity.findViewById(R.id.sms_unread_dot);
        // Unread messages light the SMS tab's dot.
        await(() -> dot.getVisibility() == View.VISIBLE);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posts an SMS notification for the number, to check that reading the chat clears it.
        NotificationUtils.Companion.makeNotification(NotificationUtils.TYPE_SMS, "23456789", "Bye");
        await(() -> notifications.getActiveNotifications().length > 0);

        rows(activity, 1).getChildAt(0).performClick();
        Robolectric.buildActivity(ChatPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Returning to the main screen refreshes the unread count.
        main.pause().resume();
        await(() -> dot.getVisibility() == View.GONE);
        assertEquals(0, ClientStateManager.getSmsUnReadNumber(app));
        // Reading clears both the stored unread count and the SMS notification.
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void callRedDotShowsMissedCallsUntilTheCallLogIsSeen() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        LinphoneActivity activity = openChats();
        // The call tab's dot and the main tab's dot.
        View dot = activity.findViewById(R.id.call_log_unread_dot), mainDot = activity.findViewById(R.id.main_tap_unread_dot);
        NotificationUtils.Companion.makeNotification(NotificationUtils.TYPE_CALL, "23456789", "Missed call");
        // A missed-call notification raises the stored call unread count to 1 and shows both dots.
        await(() -> ClientStateManager.getCallUnReadNumber(app) == 1 && dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mainDot.getVisibility());

        activity.findViewById(R.id.call_log_textview).performClick();
        // Seen: the call tab clears the count, and the dots and the notification go at once.
        await(() -> ClientStateManager.getCallUnReadNumber(app) == 0 && dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, mainDot.getVisibility());
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void longPressDeletesTheChat() throws Exception {
        int chatId = storeChat("23456789");
        LinphoneActivity activity = openChats();
        // Long press opens the chat's menu dialog.
        rows(activity, 1).getChildAt(0).performLongClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(SMSConstants.CALL_LOG_DELETE_CHAT);
        // Deleting the only chat leaves no chat list and no messages for it.
        assertFalse(new ChatRecordService(app).isChatListExist());
        assertTrue(new MessageItemService(app).getMessageList(chatId).isEmpty());
        // The main screen is started again after the deletion.
        assertEquals(LinphoneActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newMessageButtonAsksToTurnOnWhenOff() throws Exception {
        signIn();
        LinphoneActivity activity = open();
        View button = activity.findViewById(R.id.sms_button);
        // With the service off, the button only shows the turn-on popup.
        button.performClick();
        assertPopup(R.string.kk_is_off_title);

        // On: the SMS charge warning until "don't show again" is ticked, then the new-message screen.
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        button.performClick();
        assertPopup(R.string.sms_consume_title);
        ClientStateManager.setSMSConsumeWarmingCheckBoxStatus(app);
        button.performClick();
        assertEquals(NewSMSActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without a network only the no-network popup.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the no-network popup shows even though the service is on and the
        // warning is ticked.
        button.performClick();
        assertPopup(R.string.network_disconnected);
    }

    private void assertPopup(int title) {
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the current popup's title, then closes it so the next click starts with no popup.
        BasePopup popup = BasePopup.Companion.getCurrentPopup();
        assertNotNull(popup);
        assertEquals(app.getString(title),
                ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        BasePopup.Companion.close();
    }

    /** A number no earlier run has written to (the stand-in server keeps its messages while it runs). */
    private static String newNumber() {
        // Example: nanoTime 12,345,678,901 mod 9,000,000 is 6,678,901, plus 1,000,000 gives
        // 7,678,901, so the number is 27678901, eight digits starting with 2.
        return "2" + (System.nanoTime() % 9_000_000 + 1_000_000);
    }

    /** Signs in as the app does (one-time code, then login) and stores what the sign-in keeps; service off. */
    private void signIn() throws Exception {
        signIn(ME, PASSWORD);
    }

    private void signIn(String number, String password) throws Exception {
        // The encrypted device id the server expects with the IMSI request and the login.
        String device = ClientStateManager.getEncryptedDeviceId(app);
        // Asks the server to issue a one-time code for the number.
        HttpUtils.post(Constants.ROAM_SAVE_AUTHEN_URL, "msisdn", number);
        // Reads the code back from the _stub endpoint, where a user would read it from the SMS.
        String otp = stub("otp?msisdn=" + number);
        // The code serves as the password of the IMSI request, whose reply carries encryptedImsi.
        String imsi = field(HttpUtils.post(Constants.AUTH_GET_IMSI_URL, "msisdn", number, "password", otp, "encUdid", device), "encryptedImsi");
        // Logging in with the real password and that IMSI returns the session id.
        String session = field(HttpUtils.post(Constants.HTTPS_LOGIN_PATH, "msisdn", number, "password", password,
                "deviceID", device, "imsi", imsi), "session_id");
        // Stores the number, code, password, IMSI, service status and session as the app's sign-in
        // keeps them.
        ClientStateManager.setRegisteredNumber(app, number);
        PrefHelper.Companion.putString(PrefHelper.MSISDN, number); // the same store, but PrefHelper keeps the first test's
        ClientStateManager.setEncryptedPccwPostpaidOTP(app, otp);
        ClientStateManager.setRegisteredNumberPassword(app, password);
        ClientStateManager.setAuthEncryptedPccwImsi(app, imsi);
        ClientStateManager.setKKPlusStatus(app, true);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, session);
    }

    private static String field(String xml, String name) {
        // Takes the text of the first element with that name; when the element is missing,
        // assertTrue fails and reports the whole reply.
        Matcher m = Pattern.compile("<" + name + ">([^<]*)<").matcher(xml);
        assertTrue(xml, m.find());
        return m.group(1);
    }

    private static String stub(String path) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://sip.voip-provider.example/_stub/" + path).openConnection();
        // message paths post to the server and every other path is a plain GET; either way the
        // trimmed body is returned.
        c.setRequestMethod(path.startsWith("message") ? "POST" : "GET");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
