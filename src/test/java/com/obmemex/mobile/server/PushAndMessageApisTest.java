/*
 * Tests push-token registration, the voice-quality log upload and the message APIs against the
 * server StandIn reaches. Each test signs StandIn.NUMBER in first, so the APIs read the stored
 * number and session from preferences, and the session is also kept for the SMS calls that take it
 * as an argument. Results are checked both through the parsed responses and through the server's
 * state dump. The last test swaps in an unknown session to check that each API comes back with
 * code 88.
 */
package com.obmemex.mobile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmemex.mobile.server.response.MarkReadMessageResponse;
import com.obmemex.mobile.server.response.QueryMessageResponse;
import com.obmemex.mobile.server.response.TokenActionResponse;
import com.obmemex.mobile.util.TokenManager;
import com.obmemex.sms.SMSNotification;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Push tokens, quality-log upload and the message APIs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushAndMessageApisTest {
    private String session;

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
        // Kept because the SMS register and unregister calls take the session as an argument
        // instead of reading it from preferences.
        session = StandIn.signIn(StandIn.NUMBER, StandIn.PASSWORD);
    }

    @Test
    public void appTokenIsRegisteredAndDeleted() throws Exception {
        // The state line the server keeps for this number's app token; its presence shows
        // registration and its absence shows deletion.
        String line = "apptoken " + StandIn.NUMBER + " " + TokenManager.Companion.getToken();
        TokenActionResponse added = (TokenActionResponse) new TokenActionApi().requestAndParse();
        assertEquals("0", added.getResultcode());
        assertTrue(StandIn.stub("GET", "state").contains(line));
        // The DELETE type removes the token that the no-argument constructor registered.
        TokenActionResponse deleted = (TokenActionResponse) new TokenActionApi(TokenActionApi.Type.DELETE, null).requestAndParse();
        assertEquals("0", deleted.getResultcode());
        assertFalse(StandIn.stub("GET", "state").contains(line));
    }

    @Test
    public void smsTokenIsRegisteredAndUnregistered() throws Exception {
        // nanoTime makes the token unique, so the state checks cannot match a token left over from
        // an earlier test.
        String token = "sms" + System.nanoTime();
        assertEquals("0", new JSONObject(SMSNotification.Companion.register(token, StandIn.NUMBER, session)).getString("code"));
        assertTrue(StandIn.stub("GET", "state").contains("smstoken " + StandIn.NUMBER + " " + token));
        assertEquals("0", new JSONObject(SMSNotification.Companion.unregister(token, StandIn.NUMBER, session)).getString("code"));
        assertFalse(StandIn.stub("GET", "state").contains(token));
    }

    @Test
    public void qualityLogIsUploadedAndARefusedOneRetried() throws Exception {
        String row = "row" + System.nanoTime();
        // One upload runs as one AsyncTask, counted by the executor StandIn installs.
        new VoiceQualityRecordApi(row, 3).request();
        assertEquals(1, StandIn.tasks.get());
        assertTrue(StandIn.stub("GET", "state").contains("quality " + row));
        StandIn.tasks.set(0);
        // An empty row is refused, and the API tries once and then retries three times: 1 + 3 = 4
        // tasks.
        new VoiceQualityRecordApi("", 3).request(); // refused: tried once and retried three times
        assertEquals(4, StandIn.tasks.get());
    }

    @Test
    public void messagesComeAPageAtATime() throws Exception {
        String last = "third" + System.nanoTime();
        StandIn.seed("first");
        StandIn.seed("second");
        StandIn.seed(last);
        QueryMessageResponse page1 = query(1);
        assertEquals("0", page1.getCode());
        // Pages of 2, rounded up: for example, total 3 gives (3 + 1) / 2 = 2 pages.
        int total = page1.getTotal(), pages = (total + 1) / 2;
        assertTrue(total >= 3);
        assertEquals(2, page1.getMsgs().size());
        QueryMessageResponse end = query(pages);
        // The last page holds what the full pages leave: with total 3 and 2 pages, 3 - 2 × 1 = 1
        // message.
        assertEquals(total - 2 * (pages - 1), end.getAmount());
        QueryMessageResponse.Message newest = end.getMsgs().get(end.getMsgs().size() - 1);
        // Messages are ordered oldest first, so the one seeded last is at the end of the last
        // page.
        assertEquals(last, newest.getMessage());
        assertEquals("0", newest.getRead());
        assertEquals("INBOX", newest.getMessageType());
    }

    @Test
    public void expiredSessionAndUnknownNumberAreRefused() throws Exception {
        // A session the server never issued, written under the same key that PrefHelper.SESSION_ID
        // names elsewhere.
        com.obmemex.pref.PrefHelper.Companion.putString("SESSION_ID", "0badc0de");
        assertEquals("88", query(1).getCode());
        assertEquals("88", ((TokenActionResponse) new TokenActionApi().requestAndParse()).getResultcode());
        StandIn.Heard heard = new StandIn.Heard();
        MarkReadMessageApi.Companion.markRun(heard, new ArrayList<>(Arrays.asList("1")));
        assertEquals("88", ((MarkReadMessageResponse) heard.last()).getCode());
        // The session is valid, but the number is not the signed-in one, so register answers code
        // 1 rather than 88.
        assertEquals("1", new JSONObject(SMSNotification.Companion.register("t", "90000000", session)).getString("code"));
    }

    /**
     * A page size of 2 keeps the paging test small while still needing more than one page.
     */
    private QueryMessageResponse query(int page) {
        StandIn.Heard heard = new StandIn.Heard();
        new QueryMessageApi(page, 2, heard).request();
        return heard.last();
    }
}
