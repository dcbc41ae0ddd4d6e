// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/** The record of one call: when it started (seconds) and how it ended. */
public class CallLog {
    private final long startDate = System.currentTimeMillis() / 1000;
    private volatile Call.Status status;

    CallLog(Call.Status status) {
        this.status = status;
    }

    public long getStartDate() {
        return startDate;
    }

    public Call.Status getStatus() {
        return status;
    }

    void setStatus(Call.Status status) {
        this.status = status;
    }
}
