/*
 * Serves one SQLite table named word through the Android content provider interface. A URI names
 * either the whole table (word) or one entry by its candidate text (word/<candidate>). For query,
 * update and delete, that URI becomes a SelectionBuilder on the table, filtered by candidate in
 * the single-entry form, and the caller's own selection is then added. Insert accepts only the
 * table form. The static URI matcher is built in onCreate, so every request relies on onCreate
 * having run first, and every write notifies observers of the URI it was given.
 */
package com.altatro.keyboard.dict.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class WnnWordProvider extends ContentProvider {
    private static final int WORDS = 100;
    private static final int WORD_ID = 101;
    private static final String TAG = WnnWordProvider.class.getSimpleName();
    private WordDatabaseHelper dbHelper;
    /**
     * Shared by all instances and read by the static buildWordQuery; it stays null until onCreate
     * assigns it.
     */
    private static UriMatcher uriMatcher;

    private static UriMatcher createUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = KeyboardContract.getAuthority();
        matcher.addURI(authority, "word", WORDS);
        // The star matches exactly one path segment. So word/hello resolves to WORD_ID with
        // candidate "hello", while word/a/b matches nothing and is rejected with an exception.
        matcher.addURI(authority, "word/*", WORD_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        // The contract receives the context before createUriMatcher reads its authority.
        KeyboardContract.init(getContext());
        uriMatcher = createUriMatcher();
        this.dbHelper = new WordDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        int uriMatch = uriMatcher.match(uri);
        SelectionBuilder builder;
        // Only the two matched forms are served; any other URI throws
        // UnsupportedOperationException rather than returning a null cursor.
        switch (uriMatch) {
            case WORDS:
                builder = new SelectionBuilder().table("word");
                break;
            case WORD_ID:
                String candidate = WordUris.getCandidate(uri);
                // The candidate is passed as a bound argument, so its text never becomes part of
                // the SQL string.
                builder = new SelectionBuilder().table("word").where("candidate=?", candidate);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // The caller's selection and arguments are added after the URI filter, and the projection
        // and sort order go straight to the query.
        return builder.where(selection, selectionArgs).query(db, projection, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int uriMatch = uriMatcher.match(uri);
        String type;
        switch (uriMatch) {
            case WORDS:
                type = WordUris.CONTENT_TYPE_DIR;
                break;
            case WORD_ID:
                type = WordUris.CONTENT_TYPE_ITEM;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case WORDS:
                // insertOrThrow raises an exception when the insert fails, so observers are
                // notified only after a row was written.
                db.insertOrThrow("word", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                String candidate = values.getAsString("candidate");
                // The new row is addressed by its candidate value, in the word/<candidate> form
                // that query and getType accept, not by a row id.
                return WordUris.buildCandidateUri(candidate);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Update and delete both resolve the URI through buildWordQuery, so they accept and reject
        // the same URI forms as query.
        int rowCount = buildWordQuery(uri).where(selection, selectionArgs).update(db, values);
        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null, false);
        return rowCount;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int rowCount = buildWordQuery(uri).where(selection, selectionArgs).delete(db);
        getContext().getContentResolver().notifyChange(uri, null, false);
        return rowCount;
    }

    private static SelectionBuilder buildWordQuery(Uri uri) {
        SelectionBuilder result;
        int uriMatch = uriMatcher.match(uri);
        SelectionBuilder builder = new SelectionBuilder();
        switch (uriMatch) {
            case WORDS:
                result = builder.table("word");
                break;
            case WORD_ID:
                String candidate = WordUris.getCandidate(uri);
                result = builder.table("word").where("candidate=?", candidate);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return result;
    }

    private static SelectionBuilder buildWordQueryForCode(Uri uri, int uriMatch) {
        SelectionBuilder result;
        SelectionBuilder builder = new SelectionBuilder();
        switch (uriMatch) {
            case WORDS:
                result = builder.table("word");
                break;
            case WORD_ID:
                String candidate = WordUris.getCandidate(uri);
                result = builder.table("word").where("candidate=?", candidate);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return result;
    }
}
