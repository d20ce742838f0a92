/*
 * Holds six int constants whose names spell their hexadecimal values, 0x7F090000 through
 * 0x7F090005.
 */
package com.googlecode.brinerel.legacy;

public final class ImeResourceIdsS
{
    public static final int ID_7F090005;
    public static final int ID_7F090003 = 2131296259;
    public static final int ID_7F090004;
    public static final int ID_7F090002 = 2131296258;
    public static final int ID_7F090000 = 2131296256;
    public static final int ID_7F090001 = 2131296257;

    /**
     * Fields assigned here rather than at declaration are not compile-time constants, so readers
     * load them at run time instead of inlining them.
     */
    static
    {
        ID_7F090005 = 2131296261;
        ID_7F090004 = 2131296260;
    }
}
