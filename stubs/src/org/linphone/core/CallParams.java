// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/** The stand-in carries no video. */
public class CallParams {
    public boolean isVideoEnabled() {
        return false;
    }
}
