/*
 * Builds a candidate list for the current input. lookup clears the list and takes JniApi's words
 * for the lowercased input. It then reads the provider rows whose candidate starts with the input
 * and merges them in. The result is sorted with FrequencyComparator, and getNext walks it one
 * entry at a time. learnWord writes a chosen word back to the provider, updating its row or
 * inserting a new one. The counting, scoring and removal methods return fixed values.
 */
package com.googlecode.brinerel.legacy.dictionary;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.altatro.keyboard.dict.JniApi;
import com.altatro.keyboard.dict.provider.KeyboardContract;
import com.altatro.keyboard.dict.provider.WordUris;
import com.googlecode.brinerel.legacy.CandidateDictionary;
import com.googlecode.brinerel.legacy.InputText;
import com.googlecode.brinerel.legacy.BrineRel;
import com.googlecode.brinerel.legacy.WnnWord;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Candidate source that merges the word list from JniApi with the user words kept in the
 * WnnWordProvider content provider.
 */
public final class ProviderDictionary implements CandidateDictionary {

    private String input;
    private String lowerInput;

    /**
     * The current candidate list. After a lookup with non-empty input it is the same list object
     * that JniApi returned.
     */
    private ArrayList words;
    /**
     * Index of the entry getNext returns next. clearWords resets it to 0.
     */
    private int position;
    private Context context;

    public ProviderDictionary(Context context) {
        this.words = new ArrayList();
        this.wordMap = new HashMap();
        this.position = 0;
        this.lowerInput = null;
        this.context = context;
    }

    private HashMap wordMap;

    @Override
    public final void init() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final int lookup(InputText inputText, int lookupMode) {
        String requestWord;
        ArrayList searchWords;

        // Clearing first means a null or empty input leaves no candidates from the previous
        // lookup.
        clearWords();

        if (inputText == null) {
            return 0;
        } else {
            requestWord = inputText.getText(2);
            searchWords = null;

            // For empty input both sources are skipped, and setInput then makes lookup return 0.
            if (!"".equals(requestWord)) {
                searchWords = JniApi.getWordList(requestWord.toLowerCase(),
                        JniApi.ptr_DicLib(BrineRel.dataPath),
                        60);
                // mergeWords appends to and sorts this same list, so words needs no copy.
                words = searchWords;

                ArrayList providerWords = new ArrayList();

                try {
                    ContentResolver resolver = context.getContentResolver();
                    // Prefix match on the text as typed, with the LIKE pattern built from
                    // requestWord plus the % wildcard. The JniApi call above uses the lowercased
                    // text instead.
                    Cursor cursor = resolver.query(WordUris.CONTENT_URI, null,
                            "candidate like ?", new String[] {
                                    requestWord + "%"
                            }, WordUris.DEFAULT_SORT_ORDER);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                // Columns are read by position: 1 candidate, 2 exp, 3 frequency, 4
                                // update time in milliseconds, and 5 a flag where 1 sets isCg.
                                WnnWord search = new WnnWord();
                                search.candidate = cursor.getString(1);
                                search.exp = cursor.getString(2);
                                search.frequency = cursor.getInt(3);
                                search.updateTime = new Date(cursor.getLong(4));
                                search.isCg = false;
                                if (cursor.getInt(5) == 1)
                                    search.isCg = true;
                                // isLocal marks that a provider row exists, so learnWord later
                                // updates that row instead of inserting another.
                                search.isLocal = true;
                                providerWords.add(search);
                            } while (cursor.moveToNext());
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    mergeWords(searchWords, providerWords);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns 1 for any non-empty input, even when neither source found a word.
            if (!setInput(requestWord)) {

                return 0;

            } else {

                return 1;
            }
        }

    }

    private boolean setInput(String input) {

        if (input.length() == 0) {
            return false;
        } else {
            this.input = input;
            this.lowerInput = input.toLowerCase();
            return true;
        }
    }

    @Override
    public final int countPredictions(InputText inputText) {
        return 0;
    }

    @Override
    public final int getCandidateCount() {
        return 0;
    }

    @Override
    public final int getPredictionCount() {
        return 0;
    }

    @Override
    public final WnnWord getNext() {
        // Returns the entry at position and advances. Once the list is exhausted it returns null:
        // with 3 words, three calls yield them and the fourth gives null.
        try {
            WnnWord entry = null;

            if (position < words.size()) {
                entry = wordAt(position);
                if (entry != null)
                    position++;
            }

            return entry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure from get or the cast is printed and turns into null, which also stops getNext
     * from advancing.
     */
    private WnnWord wordAt(int index) {
        WnnWord entry = null;
        try {
            entry = (WnnWord) words.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            entry = null;
        }
        return entry;
    }

    @Override
    public final WnnWord[] getAllWords() {
        return new WnnWord[0];
    }

    @Override
    public final boolean learnWord(WnnWord entry) {
        try {
            // Words read from the provider in lookup always have both isLocal and updateTime set,
            // so they take this update branch.
            if(entry.isLocal || entry.updateTime != null){
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();

                // Frequency only rises while it is at most 2: 2 becomes 3, but 3 is left out of
                // the update and stays 3.
                if(entry.frequency <= 2) {
                    values.put("frequency", entry.frequency + 1);
                }

                values.put("update_time", System.currentTimeMillis());
                values.put("is_cg", (entry.isCg) ? 1 : 0);

                resolver.update(WordUris.buildCandidateUri(entry.candidate), values, null, null);
            }else{
                // A word without a provider row is inserted as a one-operation batch, with
                // frequency one above the entry's.
                ArrayList<ContentProviderOperation> cleanOperations = new ArrayList<ContentProviderOperation>();
                ContentValues values = new ContentValues();

                values.put("candidate", entry.candidate);
                values.put("exp", entry.exp);
                values.put("frequency", entry.frequency + 1);
                values.put("update_time", System.currentTimeMillis());
                values.put("is_cg", (entry.isCg) ? 1 : 0);

                ContentProviderOperation ops = ContentProviderOperation.newInsert(WordUris.CONTENT_URI).withValues(values).build();

                if (ops != null) {
                    cleanOperations.add(ops);
                }
                // Apply insert operation
                if (cleanOperations.size() != 0) {
                    try {
                        // The two checked exceptions are rethrown as RuntimeException, which the
                        // outer catch prints, so learnWord does not throw from here.
                        context.getContentResolver().applyBatch(KeyboardContract.getAuthority(), cleanOperations);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Problem applying batch operation", e);
                    } catch (OperationApplicationException e1) {
                        throw new RuntimeException("Problem applying batch operation", e1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false whether or not the update or insert succeeded.
        return false;
    }

    @Override
    public final int scoreWord(WnnWord entry) {
        return 0;
    }

    @Override
    public final boolean deleteWord(WnnWord entry) {
        return false;
    }

    @Override
    public final boolean removeAt(int index) {
        return false;
    }

    @Override
    public final int getWordScore(int index) {
        return 0;
    }

    @Override
    public final boolean isAutoLearned(int index) {
        return false;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void reset() {
    }

    /**
     * Clears the list in place, so the list JniApi returned for the previous lookup is emptied.
     */
    private void clearWords() {
        words.clear();
        position = 0;
    }

    private static void noop() {
    }

    /**
     * Merges target into orig. A candidate already in orig keeps the higher frequency of the two
     * and takes target's local flag and update time, and new candidates are appended. Example:
     * orig [a:3] with target [a:5, b:1] gives [a:5, b:1].
     */
    private void mergeWords(ArrayList orig, ArrayList target) {
        String keyWord = null;
        WnnWord findObj = null;
        HashMap filter = new HashMap();

        // Maps each candidate to its index in orig; when a candidate appears twice in orig, its
        // later index wins.
        for (int i = 0; i < orig.size(); i++) {
            keyWord = ((WnnWord) orig.get(i)).candidate;
            filter.put(keyWord, i);
        }

        for (Iterator iterator = target.iterator(); iterator.hasNext();) {
            findObj = (WnnWord) iterator.next();
            keyWord = findObj.candidate;
            if (filter.containsKey(keyWord)) {
                Integer findIndex = (Integer) filter.get(keyWord);
                ((WnnWord) orig.get(findIndex)).frequency = Math.max(((WnnWord) orig.get(findIndex)).frequency, findObj.frequency);
                // The provider's row exists, so learnWord updates it rather than inserting another.
                ((WnnWord) orig.get(findIndex)).isLocal = findObj.isLocal;
                ((WnnWord) orig.get(findIndex)).updateTime = findObj.updateTime;
            } else {
                // Recording the new index makes a later duplicate in target merge into the
                // appended entry instead of being appended again.
                filter.put(keyWord, orig.size());
                orig.add(findObj);
            }
        }

        // filter is empty only when both lists were empty, and then nothing is sorted.
        if (!filter.isEmpty()) {
            Collections.sort(orig, new FrequencyComparator(this));
            // lookup has already set words to orig, so this assignment changes nothing when called
            // from there.
            words = orig;
        }
    }

}
