package com.googlecode.brinerel.legacy;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;

/**
 * The keyboard view of an input method.
 */
public interface InputViewManager
{
    View initView(BrineRel ime, int width, int height);

    void setPreferences(SharedPreferences prefs, EditorInfo info);
}
