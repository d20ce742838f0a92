package com.googlecode.brinerel.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.altatro.keyboard.dict.provider.WnnWordProvider;
import com.altatro.keyboard.dict.provider.WordUris;
import com.googlecode.brinerel.legacy.EN.EnViewProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the part of the Android host that Robolectric leaves undone, as a phone would, and drives
 * the keyboards as their users do.
 */
final class Host
{
    static final String PACKAGE = "com.googlecode.brinerel.legacy";
    static final File DATA = new File("/data/data/" + PACKAGE);

    /**
     * A fresh install: an empty data folder, another keyboard as the default, and the provider
     * created at process start. The dictionary copy task runs at once.
     */
    static void install()
    {
        DATA.mkdirs();
        for (File file : DATA.listFiles())
            file.delete();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.Keyboard");
        Robolectric.setupContentProvider(WnnWordProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Creates the keyboard service, starts input on a text field and shows the keyboard. Answers
     * the field's connection; its getEditable() is the field's text.
     */
    static BaseInputConnection start(BrineRelEN ime)
    {
        BaseInputConnection field = new BaseInputConnection(new View(ime), true);
        ime.onCreateInputMethodInterface().startInput(field, new EditorInfo());
        try
        {
            ime.showWindow(true);
        }
        catch (IllegalStateException e)
        {
            // Robolectric gives an input method window no token ("Window token is not set yet");
            // the framework's show flow has run by then.
        }
        idle();
        return field;
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps keys on the keyboard view: letters, or minus a KeyEvent code for delete, space, enter.
     */
    static void tap(BrineRelEN ime, int... codes)
    {
        // The provider is the listener that the keyboard view hands its keys to.
        EnViewProvider keyboard = (EnViewProvider) ime.viewProvider;
        for (int code : codes)
            keyboard.onKey(code, new int[] {code});
        idle();
    }

    static void type(BrineRelEN ime, String letters)
    {
        tap(ime, letters.chars().toArray());
    }

    /**
     * Inserts a learned word through the provider, as ProviderDictionary.learnWord does.
     */
    static Uri learn(String candidate, int frequency, long updateTime)
    {
        ContentValues values = new ContentValues();
        values.put("candidate", candidate);
        values.put("exp", "x");
        values.put("frequency", frequency);
        values.put("update_time", updateTime);
        values.put("is_cg", 0);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(WordUris.CONTENT_URI, values);
    }

    /**
     * The number of the provider's rows at the URI that match the selection.
     */
    static int count(Uri uri, String selection, String... args)
    {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, args, null))
        {
            return cursor.getCount();
        }
    }

    /**
     * The buttons of the candidate strip in the keyboard's first popup.
     */
    static List<Button> candidates(BrineRelEN ime)
    {
        ViewGroup row = ime.firstPopup.getContentView().findViewById(ViewIds.candidates);
        List<Button> buttons = new ArrayList<Button>();
        for (int i = 0; i < row.getChildCount(); i++)
            buttons.add((Button) row.getChildAt(i));
        return buttons;
    }
}
