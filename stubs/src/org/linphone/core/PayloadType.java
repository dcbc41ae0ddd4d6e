// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

public class PayloadType {
    private final String mimeType;
    private final int clockRate;
    private boolean enabled = true;

    PayloadType(String mimeType, int clockRate) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
    }

    public String getMimeType() { return mimeType; }
    public int getClockRate() { return clockRate; }

    public int enable(boolean enable) {
        enabled = enable;
        return 0;
    }
}
