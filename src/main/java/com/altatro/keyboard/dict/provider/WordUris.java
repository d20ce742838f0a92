/*
 * Builds word URIs and MIME types, and converts a candidate string to a word/<candidate> URI and
 * back; WnnWordProvider uses both directions.
 */
package com.altatro.keyboard.dict.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class WordUris implements BaseColumns, WordColumns {
    public static final Uri CONTENT_URI = KeyboardContract.getBaseUri().buildUpon().appendPath("word").build();
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.altatro.keyboard.word";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.altatro.keyboard.word";
    /**
     * The limit clause travels inside the sort order, so a query using it returns at most 20 rows,
     * oldest update_time first.
     */
    public static final String DEFAULT_SORT_ORDER = "update_time ASC limit 20";

    public static Uri buildCandidateUri(String candidate) {
        return CONTENT_URI.buildUpon().appendPath(candidate).build();
    }

    public static String getCandidate(Uri uri) {
        // Segment 0 is "word", so index 1 is the candidate; a URI with fewer than two segments
        // throws IndexOutOfBoundsException.
        return uri.getPathSegments().get(1);
    }
}
