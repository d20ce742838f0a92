/*
 * Each click starts BrineRelControlPanelZHCN from the helper activity with an explicit Intent, as
 * a plain start that awaits no result, unlike EnableButtonListener.
 */
package com.googlecode.brinerel.legacy;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settings of BrineRelZHCN.
 */
final class SettingsButtonListener implements View.OnClickListener
{
    private final SwitchSettingActvity activity;

    SettingsButtonListener(SwitchSettingActvity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, BrineRelControlPanelZHCN.class));
    }
}
