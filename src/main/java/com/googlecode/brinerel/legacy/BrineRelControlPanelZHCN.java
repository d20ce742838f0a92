package com.googlecode.brinerel.legacy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class BrineRelControlPanelZHCN extends PreferenceActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Creates an BrineRelZHCN instance when none exists yet, before the ZHCN preference screen
    // loads.
    if (BrineRelZHCN.getInstance() == null) {
      new BrineRelZHCN(this);
    }
    addPreferencesFromResource(XmlIds.PREFERENCES_ZHCN);
  }
}
