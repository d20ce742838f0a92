package com.googlecode.brinerel.legacy;

/**
 * Views looked up in the layouts, with the values that aapt gives them in R.
 */
public final class ViewIds
{
    public static final int enableButton = R.id.enable_button;
    public static final int selectButton = R.id.select_button;
    public static final int settingsButton = R.id.settings_button;
    /**
     * The row of the candidate strip that holds one button a candidate.
     */
    public static final int candidates = R.id.candidates;
}
