/*
 * Orders WnnWord entries for sorting so that higher frequency comes first, with ties broken by
 * updateTime. ProviderDictionary.mergeWords sorts its merged candidate list with it. The static
 * compareWords applies the same ordering without an instance.
 */
package com.googlecode.brinerel.legacy.dictionary;

import com.googlecode.brinerel.legacy.WnnWord;

import java.util.Comparator;

final class FrequencyComparator implements Comparator {

    final ProviderDictionary owner;

    FrequencyComparator(ProviderDictionary dictionary) {
        this.owner = dictionary;
    }

    @Override
    public final int compare(Object first, Object second) {
        WnnWord entry = (WnnWord) first;
        WnnWord otherEntry = (WnnWord) second;
        // A positive difference puts entry after otherEntry: entry 3 and otherEntry 5 give 2, so
        // the more frequent otherEntry sorts first.
        int x = otherEntry.frequency - entry.frequency;
        // On equal frequency, the newer updateTime comes first, and an entry with no time sorts
        // after one that has one.
        if (x == 0) {
            if (entry.updateTime == null) {
                if (otherEntry.updateTime != null)
                    x = 1;
            } else if (otherEntry.updateTime != null) {
                // The arguments are reversed so the later time gives a negative result and sorts
                // first.
                x = otherEntry.updateTime.compareTo(entry.updateTime);
            } else {
                x = -1;
            }
        }
        return x;
    }

    @SuppressWarnings("unused")
    private static int compareWords(WnnWord word1, WnnWord word2) {
        // Same ordering as compare, with word1 and word2 in place of entry and otherEntry.
        int i = word2.frequency - word1.frequency;
        if (i == 0) {
            if (word1.updateTime == null) {
                if (word2.updateTime != null)
                    i = 1;
            } else if (word2.updateTime != null) {
                i = word2.updateTime.compareTo(word1.updateTime);
            } else {
                i = -1;
            }
        }
        return i;
    }
}
