/*
 * Inflates a KeyboardView, gives it the keyboard from XmlIds.KEYBOARD and registers itself as its
 * action listener; onKey is the only callback that does anything, turning each key code into a
 * KeyInput for handleKeyEvent.
 */
package com.googlecode.brinerel.legacy.EN;

import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.altatro.keyboard.resources.ResourceIds;
import com.googlecode.brinerel.legacy.BrineRel;
import com.googlecode.brinerel.legacy.InputViewManager;
import com.googlecode.brinerel.legacy.KeyInput;
import com.googlecode.brinerel.legacy.XmlIds;

/**
 * The letters keyboard. A letter key goes to the keyboard service as a char; delete, space and
 * enter, whose codes are minus their KeyEvent codes, go as key events.
 */
public class EnViewProvider implements InputViewManager, KeyboardView.OnKeyboardActionListener
{
    private BrineRel ime;
    private KeyboardView view;

    @Override
    public View initView(BrineRel ime, int width, int height)
    {
        this.ime = ime;
        this.view = (KeyboardView) ime.getLayoutInflater().inflate(ResourceIds.INPUT_LAYOUT, null);
        this.view.setKeyboard(new Keyboard(ime, XmlIds.KEYBOARD));
        this.view.setOnKeyboardActionListener(this);
        return this.view;
    }

    /**
     * Answers null until initView has run.
     */
    public View getView()
    {
        return this.view;
    }

    /**
     * The letters keyboard has no settings.
     */
    @Override
    public void setPreferences(SharedPreferences prefs, EditorInfo info)
    {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes)
    {
        // For example, a key code of -67 becomes a key down event with code 67,
        // KeyEvent.KEYCODE_DEL, while 97 becomes the char 'a'; a code of 0 goes as char 0, which
        // is no letter, so BrineRelEN.handleKeyEvent answers false for it.
        this.ime.handleKeyEvent(primaryCode < 0
                ? new KeyInput(new KeyEvent(KeyEvent.ACTION_DOWN, -primaryCode), (byte) 0)
                : new KeyInput((char) primaryCode));
    }

    /**
     * Presses, releases, text and swipes are ignored, so only onKey reaches the keyboard.
     */
    @Override
    public void onPress(int primaryCode)
    {
    }

    @Override
    public void onRelease(int primaryCode)
    {
    }

    @Override
    public void onText(CharSequence text)
    {
    }

    @Override
    public void swipeLeft()
    {
    }

    @Override
    public void swipeRight()
    {
    }

    @Override
    public void swipeDown()
    {
    }

    @Override
    public void swipeUp()
    {
    }
}
