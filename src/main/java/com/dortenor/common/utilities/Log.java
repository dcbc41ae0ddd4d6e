/*
 * Static wrappers that hand each message to Logger under a tag, with the one-argument d and e
 * falling back to DEFAULT_TAG. Every method passes msg through String.valueOf, so a null message
 * is logged as the text "null" instead of reaching Logger as null.
 */
package com.dortenor.common.utilities;

import com.orhanobut.logger.Logger;

/**
 * The app's log: every message goes through Logger, which KingKingApplication sets up (and leaves
 * silent when the logger is disabled).
 */
public final class Log {

    /**
     * Tag used by the one-argument d and e.
     */
    private static final String DEFAULT_TAG = "KingKing";

    /**
     * Private so the class is only used through its static methods.
     */
    private Log() {
    }

    public static void v(String tag, String msg) {
        Logger.t(tag).v(String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Logger.t(tag).d(String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Logger.t(tag).i(String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Logger.t(tag).w(String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        // The throwable is passed to Logger separately so it is reported together with the
        // message.
        Logger.t(tag).e(tr, String.valueOf(msg));
    }
}
