// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

import android.content.Context;

/** Makes the stand-in's objects; it keeps the logging settings it is given. */
public class Factory {
    private static final Factory instance = new Factory();
    private final LoggingService loggingService = new LoggingService();
    private String loggerDomain;
    private boolean logcatLogs;

    public static Factory instance() {
        return instance;
    }

    public void setLoggerDomain(String domain) {
        loggerDomain = domain;
    }

    public LoggingService getLoggingService() {
        return loggingService;
    }

    public void enableLogcatLogs(boolean enable) {
        logcatLogs = enable;
    }

    /** The config paths are kept; the stand-in reads no settings from them. */
    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core(configPath, factoryConfigPath, context);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain) {
        return new AuthInfo(username, userid, passwd, ha1, realm, domain);
    }

    public TunnelConfig createTunnelConfig() {
        return new TunnelConfig();
    }
}
