/*
 * Checks the app's screens against two settings that the tests set directly: the default keyboard
 * in Settings.Secure and the enabled keyboards in the InputMethodManager shadow. The tests cover
 * whether the splash opens the helper or the control panel, and the helper's buttons before and
 * after the keyboard is enabled and picked. They also cover the two settings screens' check boxes,
 * and that unticked preferences reach the Chinese keyboard when its input starts again.
 * Host.install makes another keyboard the default, so each test begins with this keyboard neither
 * enabled nor default.
 */
package com.googlecode.brinerel.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.altatro.keyboard.dict.util.PreferenceKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    /**
     * The value DEFAULT_INPUT_METHOD holds when the Chinese keyboard is the default: the package,
     * a slash, then the class name.
     */
    private static final String ZHCN_ID = Host.PACKAGE + "/" + BrineRelZHCN.class.getName();
    private Context app;

    @Before
    public void setUp()
    {
        Host.install();
        app = RuntimeEnvironment.getApplication();
    }

    private void setDefaultKeyboard(String id)
    {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    private void enableKeyboard()
    {
        // Makes the Chinese keyboard the only enabled input method in the manager's shadow.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(Host.PACKAGE, BrineRelZHCN.class.getName(), "BrineRel", null)));
    }

    /**
     * Builds the splash from the launcher intent, asserts that it finishes itself, and answers the
     * class name of the activity it started.
     */
    private String launch()
    {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(Host.PACKAGE);
        Activity splash = Robolectric.buildActivity(SplashAcitity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static Button button(Activity activity, int id)
    {
        return activity.findViewById(id);
    }

    @Test
    public void launcherOpensTheHelperUntilTheKeyboardIsDefault()
    {
        // Until the Chinese keyboard is the default the launcher opens the helper; after that it
        // opens the Chinese control panel.
        assertEquals(SwitchSettingActvity.class.getName(), launch());
        setDefaultKeyboard(ZHCN_ID);
        assertEquals(BrineRelControlPanelZHCN.class.getName(), launch());
    }

    @Test
    public void helperOffersEnableThenRefreshesOnTheSettingsResult()
    {
        SwitchSettingActvity helper = Robolectric.buildActivity(SwitchSettingActvity.class).setup().get();
        Button enable = button(helper, ViewIds.enableButton);
        Button select = button(helper, ViewIds.selectButton);
        // On a fresh install only enable is clickable, and the settings button is gone.
        assertTrue(enable.isClickable());
        assertFalse(select.isClickable());
        assertEquals(View.GONE, button(helper, ViewIds.settingsButton).getVisibility());
        enable.performClick();
        // Enable starts the system's input method settings for a result. The keyboard is enabled
        // before that result arrives, and the result makes the helper read the state again.
        ShadowActivity.IntentForResult settings = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        enableKeyboard();
        shadowOf(helper).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Enable is now inert and shows the imeActive text, while select becomes clickable.
        assertFalse(enable.isClickable());
        assertTrue(select.isClickable());
        assertEquals(app.getString(StringIds.imeActive), enable.getText().toString());
    }

    @Test
    public void helperOffersThePickerThenTheSettingsOnceDefault()
    {
        enableKeyboard();
        SwitchSettingActvity helper = Robolectric.buildActivity(SwitchSettingActvity.class).setup().get();
        Button select = button(helper, ViewIds.selectButton);
        assertTrue(select.isClickable());
        select.performClick();
        // Clicking select sets refreshOnFocus, so the helper checks the default again when its
        // window regains focus.
        assertTrue(helper.refreshOnFocus);
        setDefaultKeyboard(ZHCN_ID);
        helper.onWindowFocusChanged(true);
        // Once this keyboard is the default, the toast shows, both buttons go inert, and the
        // settings button appears and leads to the Chinese control panel.
        assertEquals(app.getString(StringIds.toastMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isClickable());
        assertFalse(button(helper, ViewIds.enableButton).isClickable());
        Button settings = button(helper, ViewIds.settingsButton);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertEquals(BrineRelControlPanelZHCN.class.getName(), shadowOf(helper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsScreensShowTheirCheckBoxes()
    {
        PreferenceScreen en = Robolectric.buildActivity(BrineRelControlPanelEN.class).setup().get().getPreferenceScreen();
        // The English screen has a single preference, the word suggestions box.
        assertEquals(1, en.getPreferenceCount());
        assertEquals("Word suggestions", en.getPreference(0).getTitle().toString());
        PreferenceScreen zhcn = Robolectric.buildActivity(BrineRelControlPanelZHCN.class).setup().get().getPreferenceScreen();
        // The Chinese screen has two, with the explanations box second.
        assertEquals(2, zhcn.getPreferenceCount());
        assertEquals("Chinese explanations", zhcn.getPreference(1).getTitle().toString());
    }

    @Test
    public void untickedPreferencesApplyAtTheNextInputStart()
    {
        BrineRelZHCN ime = Robolectric.buildService(BrineRelZHCN.class).create().get();
        Host.start(ime);
        BrineRelControlPanelZHCN panel = Robolectric.buildActivity(BrineRelControlPanelZHCN.class).setup().get();
        ((CheckBoxPreference) panel.findPreference(PreferenceKeys.EXPLANATIONS)).setChecked(false);
        // Unticking explanations takes effect at the next onStartInputView, after which help shows
        // without its explanation.
        ime.onStartInputView(new EditorInfo(), true);
        Host.type(ime, "hel");
        assertEquals("help", Host.candidates(ime).get(0).getText().toString());
        ((CheckBoxPreference) panel.findPreference(PreferenceKeys.WORD_SUGGESTIONS)).setChecked(false);
        // After unticking word suggestions and starting input again, the next typed letter leaves
        // the strip empty.
        ime.onStartInputView(new EditorInfo(), true);
        Host.type(ime, "l");
        assertTrue(Host.candidates(ime).isEmpty());
    }
}
