package com.googlecode.brinerel.legacy;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's input method settings; their result refreshes the helper's state.
 */
final class EnableButtonListener implements View.OnClickListener
{
    private final SwitchSettingActvity activity;

    EnableButtonListener(SwitchSettingActvity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }
}
