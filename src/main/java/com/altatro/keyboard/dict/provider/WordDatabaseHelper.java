package com.altatro.keyboard.dict.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of learned words. ProviderDictionary reads the columns 1 to 5 of the word
 * table by index, so their order stays: candidate, exp, frequency, update_time, is_cg.
 */
final class WordDatabaseHelper extends SQLiteOpenHelper {

    WordDatabaseHelper(Context context) {
        super(context, "words.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE word (_id INTEGER PRIMARY KEY AUTOINCREMENT, candidate TEXT,"
                + " exp TEXT, frequency INTEGER, update_time INTEGER, is_cg INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version so far.
    }
}
