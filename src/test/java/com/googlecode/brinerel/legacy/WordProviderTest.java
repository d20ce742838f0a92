/*
 * Exercises the word content provider through Robolectric's ContentResolver. Each test installs
 * the host, adds words with Host.learn, then checks insert, query, update, delete and MIME type
 * lookup against the directory URI and single-candidate URIs, mostly through row counts from
 * Host.count.
 */
package com.googlecode.brinerel.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.altatro.keyboard.dict.provider.WordUris;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordProviderTest
{
    private ContentResolver resolver;

    @Before
    public void setUp()
    {
        Host.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void providerInsertsQueriesUpdatesAndDeletesWords()
    {
        // The returned item URI ends with the learned word itself.
        assertEquals(Uri.parse("content://com.googlecode.brinerel.legacy.provider/word/hello"), Host.learn("hello", 3, 1000));
        Host.learn("help", 5, 1000);
        assertEquals(2, Host.count(WordUris.CONTENT_URI, null));
        // A candidate URI narrows the query to the one "help" row.
        try (Cursor cursor = resolver.query(WordUris.buildCandidateUri("help"), null, null, null, null))
        {
            cursor.moveToFirst();
            // Column 1 holds the word and column 3 the frequency, so reordering the provider's
            // columns breaks these indexes.
            assertEquals("help", cursor.getString(1));
            assertEquals(5, cursor.getInt(3));
        }
        ContentValues values = new ContentValues();
        values.put("frequency", 9);
        // Only "hello" is updated, so exactly one row then matches frequency 9.
        assertEquals(1, resolver.update(WordUris.buildCandidateUri("hello"), values, null, null));
        assertEquals(1, Host.count(WordUris.CONTENT_URI, "frequency=?", "9"));
        assertEquals(1, resolver.delete(WordUris.buildCandidateUri("hello"), null, null));
        assertEquals(1, Host.count(WordUris.CONTENT_URI, null));
        assertEquals(WordUris.CONTENT_TYPE_DIR, resolver.getType(WordUris.CONTENT_URI));
        assertEquals(WordUris.CONTENT_TYPE_ITEM, resolver.getType(WordUris.buildCandidateUri("help")));
        // A second segment after the word forms a path the provider does not match, so both query
        // and getType throw.
        Uri unknown = WordUris.CONTENT_URI.buildUpon().appendPath("help").appendPath("x").build();
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.getType(unknown));
    }

    @Test
    public void selectionsAreAndedWithTheCandidateOfTheUri()
    {
        Host.learn("hello", 3, 1000);
        Host.learn("help", 5, 1000);
        // The candidate is ANDed with the selection: "help" has 5 > 4 and counts 1, while "hello"
        // has 3 and counts 0.
        assertEquals(1, Host.count(WordUris.buildCandidateUri("help"), "frequency > ?", "4"));
        assertEquals(0, Host.count(WordUris.buildCandidateUri("hello"), "frequency > ?", "4"));
        // Only the selection applies here: 3 lies between 2 and 4, but 5 does not.
        assertEquals(1, Host.count(WordUris.CONTENT_URI, "frequency > ? AND frequency < ?", "2", "4"));
        // An empty selection adds nothing, so the update reaches every row.
        ContentValues values = new ContentValues();
        values.put("is_cg", 1);
        assertEquals(2, resolver.update(WordUris.CONTENT_URI, values, "", null));
        // A null selection deletes both rows.
        assertEquals(2, resolver.delete(WordUris.CONTENT_URI, null, null));
    }
}
