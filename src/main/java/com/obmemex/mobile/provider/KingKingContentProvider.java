/*
 * Exposes the calllog table through a ContentProvider backed by the shared database helper. Every
 * query, insert, update and delete goes to that one table whatever URI is passed, since the uri
 * argument is never inspected, so selection and selectionArgs alone decide which rows are touched.
 * Each write notifies CALL_LOG_URI, which every returned cursor watches, so readers of the log see
 * changes.
 */
package com.obmemex.mobile.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obmemex.database.KingKingDatabase;

/**
 * The app's call log, in the calllog table of the local store: _id, number, date, duration,
 * type, name, numbertype, numberlabel.
 */
public class KingKingContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.obmemex.mobile.sip02.provider";
    public static final Uri CALL_LOG_URI = Uri.parse("content://" + AUTHORITY + "/" + KingKingDatabase.TABLE_CALL_LOG);

    private KingKingDatabase database;

    @Override
    public boolean onCreate() {
        // Uses the application-wide helper, so the provider and the rest of the app share one
        // connection.
        database = KingKingDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No group-by or having; a null projection returns all columns and a null sortOrder leaves
        // the order to SQLite.
        Cursor cursor = database.getReadableDatabase().query(KingKingDatabase.TABLE_CALL_LOG, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to CALL_LOG_URI so the notifyChange calls in the write methods reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), CALL_LOG_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // A dir MIME type, since the provider serves the table only as a set of rows.
        return "vnd.android.cursor.dir/" + AUTHORITY + "." + KingKingDatabase.TABLE_CALL_LOG;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted; the returned URI then
        // ends in /-1, and observers are notified either way.
        long id = database.getWritableDatabase().insert(KingKingDatabase.TABLE_CALL_LOG, null, values);
        getContext().getContentResolver().notifyChange(CALL_LOG_URI, null);
        return ContentUris.withAppendedId(CALL_LOG_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the log.
        int count = database.getWritableDatabase().delete(KingKingDatabase.TABLE_CALL_LOG, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CALL_LOG_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database.getWritableDatabase().update(KingKingDatabase.TABLE_CALL_LOG, values, selection,
                selectionArgs);
        getContext().getContentResolver().notifyChange(CALL_LOG_URI, null);
        return count;
    }
}
