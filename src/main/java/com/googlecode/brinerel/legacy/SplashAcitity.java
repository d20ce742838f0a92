package com.googlecode.brinerel.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 *  this acitity serves as the splash screen
 *  and will let the default control panel/setting panel to be displayed later.
 *
 */
public class SplashAcitity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The default input method id has the form package/class; the control panel opens only
		// when it names this app's BrineRelZHCN service, otherwise the helper.
		if( !(getApplicationContext().getPackageName()+"/com.googlecode.brinerel.legacy.BrineRelZHCN").equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
			this.startActivity( new Intent(this,SwitchSettingActvity.class));
			this.finish();
		}
		else
		{
			this.startActivity( new Intent(this,BrineRelControlPanelZHCN.class));
			this.finish();
		}
			
	}
}
