// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/** The Core's callbacks, each doing nothing until overridden. */
public class CoreListenerStub {
    public void onGlobalStateChanged(Core core, GlobalState state, String message) {
    }

    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {
    }

    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onAudioDevicesListUpdated(Core core) {
    }
}
