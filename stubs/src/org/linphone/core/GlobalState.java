// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

public enum GlobalState {
    Off, Startup, Configuring, On, Shutdown, Ready
}
