/*
 * Static wrappers over JniApi. One fetches a word list for a lowercased prefix from the library
 * opened at BrineRel.dataPath, passing the fixed argument 60. The other hands a word's candidate
 * text to JniApi.learnWord.
 */
package com.googlecode.brinerel.legacy.dictionary;

import com.altatro.keyboard.dict.JniApi;
import com.googlecode.brinerel.legacy.BrineRel;
import com.googlecode.brinerel.legacy.WnnWord;

import java.util.ArrayList;

public final class JniWordHelper {

    @SuppressWarnings("unused")
    private static void noop(){};

    @SuppressWarnings({"unchecked", "unused"})
    private static ArrayList loadWords(String prefix) {
        return JniApi.getWordList(prefix.toLowerCase(),
                JniApi.ptr_DicLib(BrineRel.dataPath),
                60);
    }

    @SuppressWarnings("unused")
    private static void learnWord(WnnWord entry) {
        JniApi.learnWord(entry.candidate);
    }

}
