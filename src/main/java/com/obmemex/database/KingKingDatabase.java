/*
 * Opens the app's SQLite file through one shared SQLiteOpenHelper and creates its three tables on
 * first open. getInstance hands out the single helper, tied to the application context, and the
 * private constructor fixes the file name and schema version 1. onCreate runs only when the file
 * does not exist yet.
 */
package com.obmemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one local store: the call log (read through KingKingContentProvider), the chat list
 * (rows of ChatList) and the messages of each chat (rows of MessageItem).
 */
public class KingKingDatabase extends SQLiteOpenHelper {
    /**
     * Table names below must match the CREATE TABLE statements in onCreate.
     */
    public static final String NAME = "kingking.db";
    public static final String TABLE_CALL_LOG = "calllog";
    public static final String TABLE_CHAT_LIST = "chatlist";
    public static final String TABLE_MESSAGE = "messagestore";

    /**
     * Only read and written inside the synchronized getInstance.
     */
    private static KingKingDatabase instance;

    private final Context context;

    /**
     * One helper, so one connection, for the whole application.
     */
    public static synchronized KingKingDatabase getInstance(Context context) {
        // The application context is kept instead of an activity, so the helper does not hold on
        // to a screen after it closes.
        Context appContext = context.getApplicationContext();
        // A new helper is made only on first use or when a different application context is passed
        // in.
        if (instance == null || instance.context != appContext) {
            instance = new KingKingDatabase(appContext);
        }
        return instance;
    }

    private KingKingDatabase(Context context) {
        // No cursor factory; raising this version number is what makes SQLiteOpenHelper call
        // onUpgrade.
        super(context, NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, even after rows are deleted, so an id the provider
        // returns stays unique.
        db.execSQL("CREATE TABLE calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
                + " duration INTEGER, type INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT)");
        db.execSQL("CREATE TABLE chatlist (chatid INTEGER PRIMARY KEY AUTOINCREMENT, chatcontact TEXT,"
                + " messageid INTEGER)");
        // chatid and messageid are plain integer columns with no declared foreign keys, so nothing
        // in the database keeps chatlist and messagestore consistent.
        db.execSQL("CREATE TABLE messagestore (messageid INTEGER PRIMARY KEY AUTOINCREMENT, chatid INTEGER,"
                + " serverid TEXT, sender TEXT, recipient TEXT, localfilepath TEXT, textmessage TEXT,"
                + " direction INTEGER, date INTEGER, messagetype TEXT, status INTEGER, isread TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
