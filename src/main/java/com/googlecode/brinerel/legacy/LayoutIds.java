package com.googlecode.brinerel.legacy;

/**
 * Layouts looked up by name, with the values that aapt gives them in R.
 */
public final class LayoutIds
{
    public static final int switchSetting = R.layout.switch_setting;
}
