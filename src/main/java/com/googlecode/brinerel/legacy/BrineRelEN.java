package com.googlecode.brinerel.legacy;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import com.googlecode.brinerel.legacy.EN.EnViewProvider;
import com.googlecode.brinerel.legacy.dictionary.ProviderDictionary;

import java.util.ArrayList;

/**
 * English keyboard: composes the typed letters, lists the dictionary's candidates over the
 * keyboard, and commits and learns the chosen one. Its handler builds the candidate view once the
 * keyboard shows (code 1), runs the deferred candidate update (code 0) and closes the popups when
 * the keyboard goes (code 2).
 */
public class BrineRelEN extends BrineRel
{
    private static BrineRelEN instance;

    public PopupWindow firstPopup;
    public PopupWindow secondPopup;
    InputViewManager viewProvider;
    private Handler handler;

    public BrineRelEN()
    {
        instance = this;
    }

    /**
     * For a settings screen that finds no keyboard yet: attaches the screen's context.
     */
    public BrineRelEN(Context context)
    {
        this();
        attachBaseContext(context);
    }

    public static BrineRelEN getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        this.dictionaryManager = new ProviderDictionary(this);
        this.sessionManager = new InputText();
        this.inputView = this.viewProvider = createViewProvider();
        this.handler = createHandler();
        super.onCreate();
    }

    InputViewManager createViewProvider()
    {
        return new EnViewProvider();
    }

    Handler createHandler()
    {
        return new ImeMessageHandler(this);
    }

    /**
     * The listener that the candidate strip's row takes.
     */
    public View.OnTouchListener createTouchListener()
    {
        return new ImeTouchListener(this);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting)
    {
        super.onStartInputView(info, restarting);
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFinishInputView(boolean finishingInput)
    {
        super.onFinishInputView(finishingInput);
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Handles a letter (a soft key's char or a key down), delete, space and enter (soft or hard
     * key events) and a chosen candidate. Any other input answers false.
     */
    @Override
    public boolean handleKeyEvent(KeyInput ki)
    {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null)
            return false;
        char letter = (ki.type == KeyInput.TYPE_CHAR) ? ki.chars[0] : 0;
        int keyCode = 0;
        if (ki.type == KeyInput.TYPE_KEY_DOWN || ki.type == KeyInput.TYPE_KEY_EVENT)
        {
            letter = (char) ki.keyEvent.getUnicodeChar();
            keyCode = ki.keyEvent.getKeyCode();
        }
        if (ki.type == KeyInput.TYPE_CANDIDATE)
        {
            ic.commitText(ki.word.candidate, 1);
            this.dictionaryManager.learnWord(ki.word);
            this.sessionManager.reset();
        }
        else if (Character.isLetter(letter))
        {
            this.sessionManager.append(letter);
            ic.setComposingText(this.sessionManager.getText(2), 1);
        }
        else if (keyCode == KeyEvent.KEYCODE_DEL && this.sessionManager.deleteLast())
            ic.setComposingText(this.sessionManager.getText(2), 1);
        else if (keyCode == KeyEvent.KEYCODE_DEL)
            ic.deleteSurroundingText(1, 0);
        else if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER)
        {
            ic.finishComposingText();
            this.sessionManager.reset();
            sendKeyChar(keyCode == KeyEvent.KEYCODE_SPACE ? ' ' : '\n');
        }
        else
            return false;
        // The candidates follow the text in a deferred update; a newer key replaces a pending one.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessage(0);
        return true;
    }

    /**
     * Lists the dictionary's words for the composed text; none when nothing is composed.
     */
    void handleDeferredMessage()
    {
        if (this.candidateView == null)
            return;
        ArrayList<WnnWord> words = new ArrayList<WnnWord>();
        this.dictionaryManager.lookup(this.sessionManager, 0);
        for (WnnWord word = this.dictionaryManager.getNext(); word != null; word = this.dictionaryManager.getNext())
            words.add(word);
        this.candidateView.setCandidates(words);
    }
}
