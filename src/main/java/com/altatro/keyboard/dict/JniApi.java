/*
 * The Java implementation that stands for the project's native dictionary library, which is not
 * part of this source tree. It does that library's work on the files that
 * BrineRel.copyDictionaries puts into the data folder: input.bin holds a word and its frequency a
 * line, utf8.bin a word and its UTF-8 explanation a line, each pair split by a tab.
 */
package com.altatro.keyboard.dict;

import com.googlecode.brinerel.legacy.WnnWord;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public final class JniApi {
    /**
     * The loaded dictionaries and their folders. A handle is the index + 1; 0 stands for none.
     */
    private static final ArrayList<String> paths = new ArrayList<String>();
    private static final ArrayList<TreeMap<String, WnnWord>> dictionaries = new ArrayList<TreeMap<String, WnnWord>>();

    /**
     * Loads the dictionary of the folder at the first call and answers its handle. A folder whose
     * files can't be read answers 0, and the next call tries again.
     */
    public static synchronized long ptr_DicLib(String dataPath) {
        int index = paths.indexOf(dataPath);
        if (index >= 0) {
            return index + 1;
        }
        TreeMap<String, WnnWord> words = new TreeMap<String, WnnWord>();
        try {
            for (String[] entry : read(dataPath + "/input.bin")) {
                WnnWord word = new WnnWord();
                word.candidate = entry[0];
                word.frequency = Integer.parseInt(entry[1].trim());
                words.put(word.candidate, word);
            }
            for (String[] entry : read(dataPath + "/utf8.bin")) {
                if (words.containsKey(entry[0])) {
                    words.get(entry[0]).exp = entry[1];
                }
            }
        } catch (IOException e) {
            return 0;
        }
        paths.add(dataPath);
        dictionaries.add(words);
        return paths.size();
    }

    private static ArrayList<String[]> read(String file) throws IOException {
        ArrayList<String[]> entries = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] entry = line.split("\t", 2);
                if (entry.length == 2) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    /**
     * Answers new copies of at most max words that start with the prefix, most frequent first.
     */
    public static synchronized ArrayList<WnnWord> getWordList(String prefix, long handle, int max) {
        ArrayList<WnnWord> result = new ArrayList<WnnWord>();
        if (handle < 1 || handle > dictionaries.size()) {
            return result;
        }
        for (WnnWord word : dictionaries.get((int) handle - 1).subMap(prefix, prefix + Character.MAX_VALUE).values()) {
            WnnWord copy = new WnnWord();
            copy.candidate = word.candidate;
            copy.exp = word.exp;
            copy.frequency = word.frequency;
            result.add(copy);
        }
        Collections.sort(result, (first, second) -> second.frequency - first.frequency);
        return new ArrayList<WnnWord>(result.subList(0, Math.min(max, result.size())));
    }

    /**
     * Raises the word's frequency by one in every loaded dictionary that holds it.
     */
    public static synchronized void learnWord(String candidate) {
        for (TreeMap<String, WnnWord> words : dictionaries) {
            if (words.containsKey(candidate)) {
                words.get(candidate).frequency++;
            }
        }
    }
}
