package com.googlecode.brinerel.legacy;

/**
 * A source of candidates for the typed text. lookup starts a search, and getNext answers its
 * words one by one and null after the last.
 */
public interface CandidateDictionary
{
    void init();

    void close();

    int lookup(InputText inputText, int lookupMode);

    int countPredictions(InputText inputText);

    int getCandidateCount();

    int getPredictionCount();

    WnnWord getNext();

    WnnWord[] getAllWords();

    boolean learnWord(WnnWord entry);

    int scoreWord(WnnWord entry);

    boolean deleteWord(WnnWord entry);

    boolean removeAt(int index);

    int getWordScore(int index);

    boolean isAutoLearned(int index);

    void flush();

    void reset();
}
