// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

/** Keeps its servers and mode; no tunnel is opened. */
public class Tunnel {
    public enum Mode { Disable, Enable, Auto }

    private final List<TunnelConfig> servers = new ArrayList<>();
    private Mode mode = Mode.Disable;

    public void cleanServers() {
        servers.clear();
    }

    public void addServer(TunnelConfig config) {
        servers.add(config);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
