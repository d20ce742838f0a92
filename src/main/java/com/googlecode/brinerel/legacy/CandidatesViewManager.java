package com.googlecode.brinerel.legacy;

import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

/**
 * The view that lists a keyboard's candidates.
 */
public interface CandidatesViewManager
{
    View initView(BrineRel ime, int width, int height);

    void setViewType(int type);

    void setPreferences(SharedPreferences prefs);

    void show();

    /**
     * Lists these words, replacing the ones listed before.
     */
    void setCandidates(List<WnnWord> words);
}
