package com.googlecode.brinerel.legacy;

/**
 * The text being composed, letter by letter, before it is committed.
 */
public final class InputText
{
    private final StringBuilder text = new StringBuilder();

    public void reset()
    {
        text.setLength(0);
    }

    /**
     * Answers the typed text; the layer argument of the dictionaries' call selects nothing else.
     */
    public String getText(int layer)
    {
        return text.toString();
    }

    public void append(char letter)
    {
        text.append(letter);
    }

    /**
     * Removes the last letter. False when there was none.
     */
    public boolean deleteLast()
    {
        if (text.length() == 0)
            return false;
        text.setLength(text.length() - 1);
        return true;
    }
}
