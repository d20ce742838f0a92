/*
 * Carries one input event as a type code plus whichever payload its constructor fills: a KeyEvent,
 * a word, a char array, strings, a map or an index. The fields are public and mutable, so the type
 * code is the only sign of which payload is set.
 */
package com.googlecode.brinerel.legacy;

import android.view.KeyEvent;

import java.util.HashMap;

public final class KeyInput
{
    /**
     * TYPE_MASK is 0xFF000000; each non-zero TYPE_ value is 0xF0000000 plus a distinct number from
     * 1 to 32, so masking any of them yields 0xF0000000 and masking TYPE_NONE yields 0.
     */
    public static final int TYPE_MASK = -16777216;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SOFT_KEY = -268435455;
    public static final int TYPE_FUNCTION = -268435453;
    public static final int TYPE_CANDIDATE = -268435454;
    public static final int TYPE_KEY_DOWN = -268435449;
    public static final int TYPE_KEY_UP = -268435425;
    public static final int TYPE_KEY_REPEAT = -268435424;
    public static final int TYPE_WORD = -268435447;
    public static final int TYPE_HALF = -268435446;
    public static final int TYPE_KANA = -268435445;
    public static final int TYPE_SPACE = -268435448;
    public static final int TYPE_MOVE = -268435452;
    public static final int TYPE_ENTER = -268435451;
    public static final int TYPE_CHAR = -268435450;
    public static final int TYPE_SHIFT = -268435434;
    public static final int TYPE_TOGGLE = -268435433;
    public static final int TYPE_LANGUAGE = -268435432;
    public static final int TYPE_CONVERT = -268435429;
    public static final int TYPE_INSERT = -268435428;
    public static final int TYPE_NEWLINE = -268435427;
    public static final int TYPE_PREVIOUS = -268435431;
    public static final int TYPE_NEXT = -268435430;
    public static final int TYPE_REPLACE = -268435435;
    public static final int TYPE_EXPAND = -268435438;
    public static final int TYPE_CLOSE = -268435437;
    public static final int TYPE_CANCEL = -268435436;
    public static final int TYPE_ALTERNATIVE = -268435441;
    public static final int TYPE_PREDICTION = -268435440;
    public static final int TYPE_SYMBOL = -268435439;
    public static final int TYPE_COMMIT = -268435444;
    public static final int TYPE_DELETE = -268435443;
    public static final int TYPE_KEY_EVENT = -268435442;
    /**
     * Starts at TYPE_NONE, but every constructor overwrites it.
     */
    public int type = 0;
    public int index = 0;
    public int modifiers = 0;
    public char[] chars = null;
    public KeyEvent keyEvent = null;
    public String[] strings = null;
    public HashMap map = null;
    public WnnWord word = null;
    /**
     * No constructor sets flags, so it is 0 until a caller assigns it.
     */
    public int flags;

    /**
     * A null event throws NullPointerException, because getAction is called on it.
     */
    public KeyInput(KeyEvent keyEvent)
    {
        // Any action other than ACTION_UP, including ACTION_MULTIPLE, is recorded as TYPE_KEY_DOWN.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP)
            this.type = TYPE_KEY_DOWN;
        else
            this.type = TYPE_KEY_UP;
        this.keyEvent = keyEvent;
    }

    private KeyInput(int type, HashMap map)
    {
        this.type = type;
        this.map = map;
    }

    public KeyInput(int type, WnnWord word)
    {
        this.type = type;
        this.word = word;
    }

    // The byte parameter only selects this overload.
    public KeyInput(int type, WnnWord word, byte variant)
    {
        this.type = type;
        // Only this constructor sets modifiers, to 2; all others leave it 0.
        this.modifiers = 2;
        this.word = word;
    }

    private KeyInput(int type, String[] strings)
    {
        this.type = type;
        this.strings = strings;
    }

    public KeyInput(int type)
    {
        this.type = type;
    }

    private KeyInput(int type, char[] chars)
    {
        this.type = type;
        this.chars = chars;
    }

    /**
     * Wraps the char in a new one-element array so single characters use the same chars field as
     * arrays.
     */
    public KeyInput(char ch)
    {
        this.type = TYPE_CHAR;
        this.chars = new char[1];
        this.chars[0] = ch;
    }

    // The byte parameter only selects this overload.
    public KeyInput(KeyEvent keyEvent, byte variant)
    {
        // Unlike the one-argument KeyEvent constructor, this one never reads the event, so it
        // accepts null and tags it TYPE_KEY_EVENT whatever the action.
        this.type = TYPE_KEY_EVENT;
        this.keyEvent = keyEvent;
    }

    // The byte parameter only selects this overload.
    public KeyInput(int index, byte variant)
    {
        // Only this constructor sets index; all others leave it 0.
        this.type = TYPE_ALTERNATIVE;
        this.index = index;
    }
}
