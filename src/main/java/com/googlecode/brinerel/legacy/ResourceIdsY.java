/*
 * Holds a single constant whose name spells its value in hexadecimal, 0x7F0A0000.
 */
package com.googlecode.brinerel.legacy;

public final class ResourceIdsY
{
    public static final int ID_7F0A0000 = 2131361792;
}
