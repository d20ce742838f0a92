package com.googlecode.brinerel.legacy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class BrineRelControlPanelEN extends PreferenceActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Creates an BrineRelEN instance when none exists yet, before the English preference screen
    // loads.
    if (BrineRelEN.getInstance() == null) {
      new BrineRelEN(this);
    }
    addPreferencesFromResource(XmlIds.PREFERENCES_EN);
  }
}
