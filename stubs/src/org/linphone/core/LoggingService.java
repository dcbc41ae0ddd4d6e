// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

public class LoggingService {
    private LogLevel logLevel = LogLevel.Message;

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
