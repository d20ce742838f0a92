package com.googlecode.brinerel.legacy.ZH.CN;

import android.content.SharedPreferences;
import android.view.View;

import com.altatro.keyboard.dict.util.PreferenceKeys;
import com.googlecode.brinerel.legacy.BrineRelZHCN;
import com.googlecode.brinerel.legacy.EN.EnCandidateView;
import com.googlecode.brinerel.legacy.WnnWord;

/**
 * BrineRelZHCN's candidate strip: each word shows with its explanation while the explanations
 * preference is on.
 */
public class ZhcnCandidateView extends EnCandidateView
{
    // No initialiser: the super constructor already sets it through setPreferences.
    private boolean explain;

    public ZhcnCandidateView(BrineRelZHCN ime, View keyboardView)
    {
        super(ime, keyboardView);
    }

    @Override
    public void setPreferences(SharedPreferences prefs)
    {
        super.setPreferences(prefs);
        this.explain = prefs.getBoolean(PreferenceKeys.EXPLANATIONS, true);
    }

    @Override
    protected CharSequence label(WnnWord word)
    {
        return (this.explain && word.exp != null) ? word.candidate + "\n" + word.exp : word.candidate;
    }
}
