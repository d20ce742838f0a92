/*
 * Drives the English and Chinese keyboards through Host as a user would, checking the text field,
 * the candidate strip and the provider after each step. A shared helper types a prefix, picks
 * hello and types the prefix again, so each keyboard's test can check the learned order. Other
 * tests cover delete, space and hardware keys, the reuse of one candidate view when input starts
 * again, and the pressed look of a candidate button. The last test covers BrineRel's list
 * stepping, insets and hiding. Host.install before each test gives every keyboard a fresh data
 * folder and provider.
 */
package com.googlecode.brinerel.legacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.altatro.keyboard.dict.provider.WordUris;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest
{
    /**
     * Host.tap takes a non-letter key as a negated KeyEvent code, which keeps it apart from the
     * positive letter codes.
     */
    private static final int DELETE = -KeyEvent.KEYCODE_DEL;
    private static final int SPACE = -KeyEvent.KEYCODE_SPACE;

    @Before
    public void setUp()
    {
        Host.install();
    }

    /**
     * Types "hel", picks "hello" and types "hel" again; answers the candidates of that second try.
     */
    private List<Button> typePickAndTypeAgain(BrineRelEN ime, String helloLabel)
    {
        // While composing, the typed letters are in the field with a composing span from 0, and
        // the candidates show in the first popup.
        BaseInputConnection field = Host.start(ime);
        Host.type(ime, "hel");
        assertEquals("hel", field.getEditable().toString());
        assertEquals(0, BaseInputConnection.getComposingSpanStart(field.getEditable()));
        assertTrue(ime.firstPopup.isShowing());
        List<Button> buttons = Host.candidates(ime);
        Button hello = null;
        // helloLabel is the exact text to pick, since the Chinese strip adds an explanation after
        // a newline. If no button matches, hello stays null and performClick fails the test.
        for (Button button : buttons)
        {
            assertTrue(button.getText().toString().startsWith("hel"));
            if (button.getText().toString().equals(helloLabel))
                hello = button;
        }
        hello.performClick();
        Host.idle();
        // Picking commits the word, empties the strip and leaves exactly one provider row for
        // hello.
        assertEquals("hello", field.getEditable().toString());
        assertTrue(Host.candidates(ime).isEmpty());
        assertEquals(1, Host.count(WordUris.buildCandidateUri("hello"), null));
        Host.type(ime, "hel");
        return Host.candidates(ime);
    }

    @Test
    public void englishKeyboardComposesListsCommitsAndLearns()
    {
        BrineRelEN ime = Robolectric.buildService(BrineRelEN.class).create().get();
        List<Button> again = typePickAndTypeAgain(ime, "hello");
        // help 62 first, then hello at its learned 40 + 1.
        assertEquals("help", again.get(0).getText().toString());
        assertEquals("hello", again.get(1).getText().toString());
        // The button's tag holds the WnnWord it shows, so the learned frequency can be read from
        // it.
        assertEquals(41, ((WnnWord) again.get(1).getTag()).frequency);
    }

    @Test
    public void chineseKeyboardShowsExplanations()
    {
        BrineRelZHCN ime = Robolectric.buildService(BrineRelZHCN.class).create().get();
        List<Button> again = typePickAndTypeAgain(ime, "hello\n你好");
        // The Chinese label holds the word, a newline, then its explanation.
        assertEquals("help\n帮助", again.get(0).getText().toString());
        assertEquals(41, ((WnnWord) again.get(1).getTag()).frequency);
        // Finishing the input view hides the candidate popup.
        ime.onFinishInputView(true);
        Host.idle();
        assertFalse(ime.firstPopup.isShowing());
    }

    @Test
    public void deleteSpaceEnterAndHardwareKeys()
    {
        BrineRelEN ime = Robolectric.buildService(BrineRelEN.class).create().get();
        BaseInputConnection field = Host.start(ime);
        Host.type(ime, "hel");
        // Delete while composing trims the composition, and the strip follows the shorter prefix
        // he.
        Host.tap(ime, DELETE);
        assertEquals("he", field.getEditable().toString());
        assertEquals("he", Host.candidates(ime).get(0).getText().toString());
        // Space commits the composition and ends it, so no composing span remains.
        Host.tap(ime, SPACE);
        assertEquals("he ", field.getEditable().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(field.getEditable()));
        // Nothing composed: delete removes the field's last character.
        Host.tap(ime, DELETE);
        assertEquals("he", field.getEditable().toString());
        // Both the hardware down and up events for A are consumed, and the letter is appended to
        // the field.
        long now = SystemClock.uptimeMillis();
        assertTrue(ime.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0)));
        assertTrue(ime.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0)));
        assertEquals("hea", field.getEditable().toString());
        // A key that is no letter, delete, space or enter goes on to the framework.
        assertFalse(ime.handleKeyEvent(new KeyInput(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))));
        assertFalse(ime.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1, 0)));
        // The ignored key leaves the field unchanged.
        assertEquals("hea", field.getEditable().toString());
    }

    @Test
    public void codeOneBuildsOneCandidateViewAndCodeTwoClosesIt()
    {
        BrineRelEN ime = Robolectric.buildService(BrineRelEN.class).create().get();
        Host.start(ime);
        // Keeps the candidate view from the first start to compare after input starts again.
        CandidatesViewManager view = ime.candidateView;
        ime.onStartInputView(new EditorInfo(), true);
        Host.idle();
        // The same object comes back, so a second start reuses the view instead of building
        // another.
        assertSame(view, ime.candidateView);
        ime.onFinishInputView(true);
        Host.idle();
        assertFalse(ime.firstPopup.isShowing());
        // After the finish hid the popup, one typed letter shows it again.
        Host.type(ime, "h");
        assertTrue(ime.firstPopup.isShowing());
    }

    @Test
    public void candidateButtonLooksPressedAndTheRowConsumesOtherTouches()
    {
        BrineRelEN ime = Robolectric.buildService(BrineRelEN.class).create().get();
        Host.start(ime);
        Host.type(ime, "he");
        Button button = Host.candidates(ime).get(0);
        // The background's drawable state shows the press: a down at (1, 1) adds state_pressed,
        // and a move to (2, 2) returns the state to what it was before.
        Drawable background = button.getBackground();
        int[] before = background.getState();
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(Arrays.stream(background.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertArrayEquals(before, background.getState());
        // The row's touch listener consumes a touch that misses every candidate.
        ViewGroup row = (ViewGroup) button.getParent();
        // The point (-5, -5) lies outside every button, yet the row still reports the touch
        // consumed.
        assertTrue(row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -5, -5, 0)));
    }

    @Test
    public void adjacentItemsWrapAndInsetsCoverTheVisibleArea()
    {
        // Passing true steps back through the list and wraps, so a gives c and b gives a. Passing
        // false steps forward and wraps, so c gives a. An item not in the list gives null.
        String[] list = {"a", "b", "c"};
        assertEquals("c", BrineRel.findAdjacentItem("a", list, true));
        assertEquals("a", BrineRel.findAdjacentItem("b", list, true));
        assertEquals("a", BrineRel.findAdjacentItem("c", list, false));
        assertNull(BrineRel.findAdjacentItem("d", list, false));
        BrineRel ime = Robolectric.buildService(BrineRel.class).create().get();
        InputMethodService.Insets insets = new InputMethodService.Insets();
        ime.onComputeInsets(insets);
        // After computing, the content top inset equals the visible top inset.
        assertEquals(insets.visibleTopInsets, insets.contentTopInsets);
        ime.hideWindow();
        // Hiding the window sets noInputConnection.
        assertTrue(ime.noInputConnection);
    }
}
