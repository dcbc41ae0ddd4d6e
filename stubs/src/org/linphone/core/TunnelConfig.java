// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

public class TunnelConfig {
    private String host;
    private int port, remoteUdpMirrorPort, delay;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getRemoteUdpMirrorPort() { return remoteUdpMirrorPort; }
    public void setRemoteUdpMirrorPort(int port) { remoteUdpMirrorPort = port; }
    public int getDelay() { return delay; }
    public void setDelay(int delay) { this.delay = delay; }
}
