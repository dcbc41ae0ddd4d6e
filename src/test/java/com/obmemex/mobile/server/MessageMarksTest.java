/*
 * Checks that marking messages read and deleting them are split into batches, using 25 messages
 * seeded for a freshly logged-in number. Each batch reaches the listener as one response, and the
 * test reads the success counts and then checks the server's state dump for every id. It also
 * confirms that deleted messages drop out of the message query and that an unknown id comes back
 * as the failed id.
 */
package com.obmemex.mobile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.response.MarkReadMessageResponse;
import com.obmemex.mobile.server.response.QueryMessageResponse;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.pref.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageMarksTest {
    /**
     * A number separate from StandIn.NUMBER, so this test's messages do not mix with the ones
     * other tests seed.
     */
    private static final String NUMBER = "96669009";

    @Test
    public void marksAndDeletionsGoOutInBatchesOfTwenty() throws Exception {
        StandIn.setUp();
        // Logs in by posting directly and pulls session_id out of the XML reply with StandIn.tag.
        String session = StandIn.tag(HttpUtils.post(Constants.HTTPS_LOGIN_PATH,
                "msisdn", NUMBER, "password", "pass9669"), "session_id");
        PrefHelper.Companion.putString(PrefHelper.MSISDN, NUMBER);
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, session);
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Each POST returns the new message id; trim() drops surrounding whitespace so the ids
            // match the state lines.
            ids.add(StandIn.stub("POST", "message", "sender", "98880009", "receiver", NUMBER, "message", "m" + i).trim());
        }

        StandIn.Heard heard = new StandIn.Heard();
        MarkReadMessageApi.Companion.markRun(heard, ids);
        // 25 ids split into batches of at most 20, giving one response for 20 and one for the
        // remaining 5.
        assertEquals(List.of(20, 5), successes(heard));
        String state = StandIn.stub("GET", "state");
        // The state dump lists each message as id, sender, receiver and flags, and read=1 shows it
        // was marked.
        for (String id : ids) assertTrue(state.contains("message " + id + " 98880009 " + NUMBER + " read=1 "));

        heard = new StandIn.Heard();
        MarkDelMessageApi.Companion.deleteRun(heard, ids);
        assertEquals(List.of(20, 5), successes(heard));
        state = StandIn.stub("GET", "state");
        // Deletion adds deletedBy with the number that deleted it after the read flag.
        for (String id : ids) assertTrue(state.contains("message " + id + " 98880009 " + NUMBER + " read=1 deletedBy=" + NUMBER + " "));
        heard = new StandIn.Heard();
        // A page of 1000 is large enough to list every remaining message in one response.
        new QueryMessageApi(1, 1000, heard).request(); // deleted messages are no longer listed
        for (QueryMessageResponse.Message m : ((QueryMessageResponse) heard.last()).getMsgs()) assertFalse(ids.contains(m.getId()));

        heard = new StandIn.Heard(); // an unknown id comes back as failed
        MarkReadMessageApi.Companion.markRun(heard, new ArrayList<>(List.of("999999")));
        assertEquals("999999", ((MarkReadMessageResponse) heard.last()).getFailedMsgId());
    }

    /**
     * Each listener response is one batch; getSuccess is how many ids in it succeeded.
     */
    private static List<Integer> successes(StandIn.Heard heard) {
        List<Integer> counts = new ArrayList<>();
        for (ApiResponse r : heard.responses) counts.add(((MarkReadMessageResponse) r).getSuccess());
        return counts;
    }
}
