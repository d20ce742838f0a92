package com.googlecode.brinerel.legacy;

public final class LayoutIds
{
    /**
     * Each value equals the hex in its name. For example, 0x7F060000 is 2131099648.
     */
    public static final int ID_7F060000 = 2131099648;
    public static final int ID_7F060001 = 2131099649;
    /**
     * The setup helper's layout, with the value that aapt gives it in R.
     */
    public static final int switchSetting = R.layout.switch_setting;
}
