package com.altatro.keyboard.dict.util;

/**
 * Keys of the app's default shared preferences.
 */
public final class PreferenceKeys {
    public static final String DICTIONARY_VERSION = "dictionary_version";
    /**
     * Seconds since the epoch at the keyboard's first start.
     */
    public static final String FIRST_LAUNCH_TIME = "first_launch_time";
    /**
     * The check boxes of the settings screens, read by the candidate views.
     */
    public static final String WORD_SUGGESTIONS = "word_suggestions";
    public static final String EXPLANATIONS = "explanations";
}
