// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/** A SIP address "sip:user@domain:port", parsed from its text. */
public class Address {
    private final String username;
    private final String domain;
    private final int port;

    Address(String username, String domain, int port) {
        this.username = username;
        this.domain = domain;
        this.port = port;
    }

    /** Null when the text is no SIP address (no domain). */
    static Address parse(String uri) {
        if (uri == null) return null;
        String s = uri.trim();
        if (s.startsWith("sip:")) s = s.substring(4);
        int at = s.lastIndexOf('@');
        String user = at >= 0 ? s.substring(0, at) : null;
        String host = s.substring(at + 1);
        int port = 0;
        int colon = host.lastIndexOf(':');
        if (colon >= 0) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
            } catch (NumberFormatException e) {
                return null;
            }
            host = host.substring(0, colon);
        }
        return host.isEmpty() ? null : new Address(user, host, port);
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String asStringUriOnly() {
        return "sip:" + (username != null ? username + "@" : "") + domain + (port > 0 ? ":" + port : "");
    }

    @Override
    public String toString() {
        return asStringUriOnly();
    }
}
