/*
 * Runs the app end to end under Robolectric and prints what a user would see. The launcher intent
 * starts the splash activity, and the activity the splash starts next is built as the first
 * screen, whose buttons are printed. The Chinese keyboard is then started on a text field, the
 * letters are typed, the first candidate is tapped and the field's text is printed. Host.install
 * runs first so the data folder, the default-keyboard setting and the word provider exist before
 * any of the app starts.
 */
package com.googlecode.brinerel.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app with Robolectric as the phone: mvn -q test -Dtest=AppStart [-Dletters=hel]
 * (the name keeps it out of the normal test run). Host does the phone's part at install and at
 * process start; everything else is the app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception
    {
        Host.install();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(Host.PACKAGE);
        Activity splash = Robolectric.buildActivity(SplashAcitity.class, launcher).setup().get();
        // The splash's choice of screen is read back from its shadow. The intent names that class
        // only as a string, so the class is loaded by name and built with the same intent, hence
        // the unchecked cast.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        System.out.println("Screen: " + screen.getTitle());
        printButtons(screen.getWindow().getDecorView());

        BrineRelZHCN ime = Robolectric.buildService(BrineRelZHCN.class).create().get();
        BaseInputConnection field = Host.start(ime);
        // The letters come from -Dletters and default to hel.
        String letters = System.getProperty("letters", "hel");
        Host.type(ime, letters);
        System.out.println("Typed " + letters + ", candidates:");
        List<Button> candidates = Host.candidates(ime);
        // Newlines in a label become spaces, so a word and its explanation print on one line.
        for (Button candidate : candidates)
            System.out.println("  " + candidate.getText().toString().replace('\n', ' '));
        // With no candidates nothing is clicked and the field keeps the typed letters.
        if (!candidates.isEmpty())
            candidates.get(0).performClick();
        // Runs the main looper so work posted by the click reaches the field before it is printed.
        Host.idle();
        System.out.println("Text field: " + field.getEditable());
    }

    /**
     * Walks the view tree depth first and prints each visible button's text. Only the button's own
     * visibility is checked, so a visible button inside a hidden group still prints.
     */
    private static void printButtons(View view)
    {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE)
            System.out.println("  [" + ((Button) view).getText() + "]");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            printButtons(((ViewGroup) view).getChildAt(i));
    }
}
