/*
 * Tests FCMMessageService by building it around an intent shaped like a delivered push and running
 * one start command, as the host does for each push. The results are read from posted
 * notifications, server lines through CallTestHelper.serverLine, and the services the app starts.
 * A fresh CallTestHelper is made for each test and closed in tearDown, which also clears the
 * static LinphoneActivity.isOnTop flag. Contacts is a minimal provider registered under the
 * contacts authority, so a message push can resolve its sender to a name.
 */
package com.obmemex.sms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.linphone.CallTestHelper.await;
import static org.linphone.CallTestHelper.serverLine;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obmemex.mobile.util.TokenManager;
import com.obmemex.mobile.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.CallTestHelper;
import org.linphone.LinphoneActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pushes as the host delivers them to FCMMessageService, and its new tokens. */
@RunWith(RobolectricTestRunner.class)
public class FCMMessageServiceTest {
    private final CallTestHelper h = new CallTestHelper();

    @After
    public void tearDown() {
        // A static set by one test would otherwise make the main screen look on top in the next.
        LinphoneActivity.isOnTop = false;
        h.close();
    }

    private void push(Intent push) {
        // create() then startCommand hands the push to the service as its start intent, with flags
        // 0 and start id 1 as for a first start.
        Robolectric.buildService(FCMMessageService.class, push).create().startCommand(0, 1);
    }

    /**
     * Returns the first posted notification whose title matches, or null so await keeps polling;
     * String.valueOf turns a missing title into "null", which matches no real title.
     */
    private Notification notification(String title) {
        NotificationManager nm = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    /** The phone's contacts, holding one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows are positional, so the caller's projection must have five columns in this order;
         * MatrixCursor.addRow throws IllegalArgumentException when the lengths differ.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // The push's sender has 852 in front; the name only shows if the service looks up the
            // remaining eight digits.
            if (uri.getPath().contains("phone_lookup") && "23456789".equals(uri.getLastPathSegment())) {
                c.addRow(new Object[]{1, "Alice Chan", 0, null, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            }
            return c;
        }

        /**
         * onCreate returns true so the provider counts as loaded; writes are no-ops, since the
         * tests only query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void messagePushShowsTheSendersContactName() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registering under ContactsContract.AUTHORITY sends the app's contacts queries to this
        // provider, and the permission is granted so those reads are allowed.
        Robolectric.buildContentProvider(Contacts.class).create(info);
        shadowOf(h.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // receiveTime reads as year, month, day, hour, minute, second, and its hour and minute
        // give the 03:04 in the expected text.
        push(new Intent().putExtra("type", "kk_msg_in").putExtra("sender", "85223456789")
                .putExtra("receiveTime", "20240102030405").putExtra(FCMMessageService.BodyKey, "See you"));
        Notification n = await("notification", () -> notification("Alice Chan"));
        assertEquals("You have a message \"See you\" from Alice Chan at 03:04",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noticePushShowsItsTitleAndBody_butNotWithoutABody() {
        // The notice without a body is pushed first, then a full one.
        push(new Intent().putExtra("type", "notice").putExtra(FCMMessageService.TitleKey, "Empty"));
        push(new Intent().putExtra("type", "notice").putExtra(FCMMessageService.TitleKey, "Maintenance")
                .putExtra(FCMMessageService.BodyKey, "Tonight at 2am"));
        Notification n = await("notification", () -> notification("Maintenance"));
        assertEquals("Tonight at 2am", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notification("Empty")); // it would have been shown first
    }

    @Test
    public void newTokenIsRegisteredAtTheServer() throws Exception {
        h.turnOn();
        String token = TokenManager.Companion.getToken();
        // Both handlers are called with false flags; the two nulls right after show that neither
        // call registered the current token.
        TokenManager.Companion.handleBroadSoft(false, false);
        TokenManager.Companion.handleSMS(false);
        assertNull(serverLine("apptoken " + CallTestHelper.NUMBER, token));
        assertNull(serverLine("smstoken " + CallTestHelper.NUMBER, token));

        // The push carries only the new-token extra, and both registrations are checked right
        // after it, without waiting.
        push(new Intent().putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        assertNotNull(serverLine("apptoken " + CallTestHelper.NUMBER, token));
        assertNotNull(serverLine("smstoken " + CallTestHelper.NUMBER, token));
    }

    @Test
    public void callPushIsIgnoredWhenTheServiceIsOffOrTheMainScreenIsOnTop() {
        // The same call push is sent twice: once with the service state off, and once with it on
        // but the main screen flagged on top.
        Intent call = new Intent().putExtra("type", "newcall").putExtra("appearance", "2")
                .putExtra("callingNumber", "sip:23456789@voip-provider.example");
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_OFF);
        push(call);
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        LinphoneActivity.isOnTop = true;
        push(call);
        // Two seconds of looper time let any delayed work from either push run before checking
        // that no service started and no incoming call was flagged.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(h.app).getNextStartedService());
        assertFalse(FCMMessageService.isNewIncomingCall);
    }
}
