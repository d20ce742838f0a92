/*
 * Collects int IDs for XML resources in two forms: 37 literals named after their own hexadecimal
 * values, and three names that take their values from R.xml. The literals are fixed in source,
 * while the R-bound names get whatever values R holds when this class is compiled.
 */
package com.googlecode.brinerel.legacy;

/**
 * The literal fields are compile-time constants, so javac copies them into every class that reads
 * them.
 */
public final class XmlIds
{
    /**
     * 0x7F040000 = 0x7F × 16,777,216 + 0x04 × 65,536 = 2,130,706,432 + 262,144 = 2,130,968,576;
     * each later literal adds one.
     */
    public static final int ID_7F040000 = 2130968576;
    public static final int ID_7F040001 = 2130968577;
    public static final int ID_7F040002 = 2130968578;
    public static final int ID_7F040003 = 2130968579;
    public static final int ID_7F040004 = 2130968580;
    public static final int ID_7F040005 = 2130968581;
    public static final int ID_7F040006 = 2130968582;
    public static final int ID_7F040007 = 2130968583;
    public static final int ID_7F040008 = 2130968584;
    public static final int ID_7F040009 = 2130968585;
    public static final int ID_7F04000A = 2130968586;
    public static final int ID_7F04000B = 2130968587;
    public static final int ID_7F04000C = 2130968588;
    public static final int ID_7F04000D = 2130968589;
    public static final int ID_7F04000E = 2130968590;
    public static final int ID_7F04000F = 2130968591;
    public static final int ID_7F040010 = 2130968592;
    public static final int ID_7F040011 = 2130968593;
    public static final int ID_7F040012 = 2130968594;
    public static final int ID_7F040013 = 2130968595;
    public static final int ID_7F040014 = 2130968596;
    public static final int ID_7F040015 = 2130968597;
    public static final int ID_7F040016 = 2130968598;
    public static final int ID_7F040017 = 2130968599;
    public static final int ID_7F040018 = 2130968600;
    public static final int ID_7F040019 = 2130968601;
    public static final int ID_7F04001A = 2130968602;
    public static final int ID_7F04001B = 2130968603;
    public static final int ID_7F04001C = 2130968604;
    public static final int ID_7F04001D = 2130968605;
    public static final int ID_7F04001E = 2130968606;
    public static final int ID_7F04001F = 2130968607;
    public static final int ID_7F040020 = 2130968608;
    public static final int ID_7F040021 = 2130968609;
    public static final int ID_7F040022 = 2130968610;
    public static final int ID_7F040023 = 2130968611;
    /**
     * 0x24 is 36, so this last literal is 2,130,968,576 + 36 = 2,130,968,612, making 37
     * consecutive values with no gaps.
     */
    public static final int ID_7F040024 = 2130968612;
    /**
     * The settings screens and the letters keyboard, with the values that aapt gives them in R.
     */
    public static final int PREFERENCES_EN = R.xml.preferences_en;
    public static final int PREFERENCES_ZHCN = R.xml.preferences_zhcn;
    public static final int KEYBOARD = R.xml.keyboard;
}
