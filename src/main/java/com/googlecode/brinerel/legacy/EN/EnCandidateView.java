/*
 * Builds the candidate strip from a layout, keeps it in the keyboard's firstPopup and refills it
 * with one button per word on each setCandidates call. The suggestions preference is read when the
 * view is constructed, so a change takes effect only with a new view or another setPreferences
 * call. A tapped button goes back to the keyboard as a candidate input, which commits and learns
 * the word.
 */
package com.googlecode.brinerel.legacy.EN;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.altatro.keyboard.dict.util.PreferenceKeys;
import com.altatro.keyboard.resources.ResourceIds;
import com.googlecode.brinerel.legacy.BrineRel;
import com.googlecode.brinerel.legacy.BrineRelEN;
import com.googlecode.brinerel.legacy.CandidateViewButton;
import com.googlecode.brinerel.legacy.CandidatesViewManager;
import com.googlecode.brinerel.legacy.KeyInput;
import com.googlecode.brinerel.legacy.ViewIds;
import com.googlecode.brinerel.legacy.WnnWord;

import java.util.List;

/**
 * The one-line candidate strip, shown in the keyboard's first popup over the keyboard view. Each
 * candidate is a CandidateViewButton whose click hands the word back to the keyboard.
 */
public class EnCandidateView implements CandidatesViewManager, View.OnClickListener
{
    private final BrineRelEN ime;
    private final View keyboardView;
    private View strip;
    private ViewGroup row;
    private boolean suggest;

    public EnCandidateView(BrineRelEN ime, View keyboardView)
    {
        this.ime = ime;
        this.keyboardView = keyboardView;
        // initView runs first so that row and strip exist before any setCandidates or show call;
        // it does not use the screen size passed to it.
        initView(ime, BrineRel.screenWidth, BrineRel.screenHeight);
        setPreferences(PreferenceManager.getDefaultSharedPreferences(ime));
    }

    @Override
    public View initView(BrineRel ime, int width, int height)
    {
        this.strip = ime.getLayoutInflater().inflate(ResourceIds.CANDIDATE_LAYOUT, null);
        this.row = this.strip.findViewById(ViewIds.candidates);
        this.row.setOnTouchListener(this.ime.createTouchListener());
        return this.strip;
    }

    /**
     * The one-line strip, type 0, is the only type.
     */
    @Override
    public void setViewType(int type)
    {
    }

    @Override
    public void setPreferences(SharedPreferences prefs)
    {
        this.suggest = prefs.getBoolean(PreferenceKeys.WORD_SUGGESTIONS, true);
    }

    @Override
    public void show()
    {
        // The popup is made once, on the first show, and reused afterwards; the isShowing check
        // keeps a second showAtLocation off a popup that is already open.
        if (this.ime.firstPopup == null)
            this.ime.firstPopup = new PopupWindow(this.strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!this.ime.firstPopup.isShowing())
            this.ime.firstPopup.showAtLocation(this.keyboardView, Gravity.BOTTOM | Gravity.LEFT, 0, this.keyboardView.getHeight());
    }

    /**
     * Lists the words unless word suggestions are off, and shows the strip again while the
     * keyboard is shown if it had been closed.
     */
    @Override
    public void setCandidates(List<WnnWord> words)
    {
        // The row is cleared even when suggestions are off, so with the preference false every
        // update leaves an empty strip.
        this.row.removeAllViews();
        for (int i = 0; this.suggest && i < words.size(); i++)
        {
            Button button = new CandidateViewButton(this.ime);
            button.setText(label(words.get(i)));
            // The tag carries the word itself, so onClick needs no index into the list.
            button.setTag(words.get(i));
            button.setOnClickListener(this);
            this.row.addView(button);
        }
        // Showing is skipped while the keyboard is hidden, so an update that arrives after it
        // closes does not reopen the popup.
        if (this.ime.isInputViewShown())
            show();
    }

    protected CharSequence label(WnnWord word)
    {
        return word.candidate;
    }

    @Override
    public void onClick(View button)
    {
        this.ime.handleKeyEvent(new KeyInput(KeyInput.TYPE_CANDIDATE, (WnnWord) button.getTag()));
    }
}
