/*
 * Checks that the UDP test client, once started, sends numbered and padded text datagrams to the
 * given host and port, by receiving the first two on a loopback socket opened for the test.
 */
package com.obmemex.mobile.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UDPTestClientTest {

    @Test
    public void numberedPaddedPacketsReachAReceiverOnThisMachine() throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which the client is then given;
        // try-with-resources closes the socket even when an assertion fails.
        try (DatagramSocket receiver = new DatagramSocket(0, local)) {
            // Five seconds bounds each receive, so a client that sends nothing fails the test
            // instead of hanging it.
            receiver.setSoTimeout(5000);
            UDPTestClient client = new UDPTestClient(local.getHostAddress(), receiver.getLocalPort(), "7");
            client.start();
            try {
                // Payload is hello-, the third constructor argument, a dash, a sequence number
                // starting at 1, two spaces and fifty 'a': "hello-7-1  " plus padding is 61 bytes.
                assertEquals("hello-7-1  " + "a".repeat(50), receive(receiver));
                assertEquals("hello-7-2  " + "a".repeat(50), receive(receiver));
            } finally {
                client.stop();
            }
        }
    }

    private static String receive(DatagramSocket socket) throws Exception {
        // The 256-byte buffer holds the 61-byte payload; getLength gives the bytes actually
        // received, so the rest of the buffer is never decoded.
        DatagramPacket packet = new DatagramPacket(new byte[256], 256);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }
}
