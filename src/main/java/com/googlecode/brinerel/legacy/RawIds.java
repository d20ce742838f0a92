package com.googlecode.brinerel.legacy;

public final class RawIds
{
    /**
     * Each value equals the hex in its name. For example, 0x7F050000 is 2131034112, and each
     * following constant adds one.
     */
    public static final int ID_7F050000 = 2131034112;
    public static final int ID_7F050001 = 2131034113;
    public static final int ID_7F050002 = 2131034114;
    /**
     * The dictionaries that copyDictionaries installs, with the values that aapt gives them in R.
     */
    public static final int UTF8_DICTIONARY = R.raw.utf8;
    public static final int INPUT_DICTIONARY = R.raw.input;
}
