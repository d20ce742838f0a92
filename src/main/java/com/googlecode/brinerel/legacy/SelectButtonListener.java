package com.googlecode.brinerel.legacy;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the input method picker; the helper refreshes its state when the focus comes back.
 */
final class SelectButtonListener implements View.OnClickListener
{
    private final SwitchSettingActvity activity;

    SelectButtonListener(SwitchSettingActvity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        activity.refreshOnFocus = true;
    }
}
