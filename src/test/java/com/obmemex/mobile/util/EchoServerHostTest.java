/*
 * Tests how SetEchoServerHost.setEchoServerHost turns the echo server setting in EchoServerPref
 * into two host preferences. From a semicolon-separated list, hosts 1 and 2 get its first two
 * entries in either order, with spaces trimmed, and the third entry is never used. A single entry
 * fills both hosts. When the list is "na" or empty, both hosts take the test host value as it is
 * stored.
 */
package com.obmemex.mobile.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obmemex.pref.EchoServerPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EchoServerHostTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final EchoServerPref pref = new EchoServerPref(ctx);

    @Test
    public void storedListIsSplitIntoTwoHostsInShuffledOrder() {
        pref.setEchoServer("echo-a.example; echo-b.example;echo-c.example");
        Set<String> orders = new HashSet<>();
        // Up to 40 calls, stopping once two orders are seen; the assertion then requires exactly
        // these two pairs, so a third host in either slot, or only one order seen, fails.
        for (int i = 0; i < 40 && orders.size() < 2; i++) {
            SetEchoServerHost.setEchoServerHost(ctx);
            orders.add(pref.getEchoServerHost1() + "," + pref.getEchoServerHost2());
        }
        assertEquals(Set.of("echo-a.example,echo-b.example", "echo-b.example,echo-a.example"), orders);

        // With a single entry before the separator, both hosts come out as that entry.
        pref.setEchoServer("echo-a.example;"); // one host before the separator fills both
        SetEchoServerHost.setEchoServerHost(ctx);
        assertEquals("echo-a.example,echo-a.example", pref.getEchoServerHost1() + "," + pref.getEchoServerHost2());
    }

    @Test
    public void unsetListFallsBackToTheTestHostThenToNone() {
        // Lower-case "na" counts as no list, so the test host is used for both.
        pref.setEchoServer("na");
        pref.setEchoServerTest("echo-t.example");
        SetEchoServerHost.setEchoServerHost(ctx);
        assertEquals("echo-t.example", pref.getEchoServerHost1());
        assertEquals("echo-t.example", pref.getEchoServerHost2());

        pref.setEchoServer("");
        // Upper-case "NA" in the test host is copied through unchanged rather than being treated
        // as unset.
        pref.setEchoServerTest("NA");
        SetEchoServerHost.setEchoServerHost(ctx);
        assertEquals("NA", pref.getEchoServerHost1());
        assertEquals("NA", pref.getEchoServerHost2());
    }
}
