/*
 * Walks the user through setting up this app's input method, using three buttons whose click
 * listeners are built in onCreate with this activity. Each refresh goes through updateState, which
 * reads the system's default input method and the enabled input method list. It then sets the
 * buttons' text, background and clickability. updateState runs on every onResume and after any
 * activity result returns, and also on window focus changes when refreshOnFocus is true.
 */
package com.googlecode.brinerel.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

/**
 *  this acitity serves as the helper for ime settings.
 *
 */
public class SwitchSettingActvity extends Activity {
    
	/**
	 * Starts false, so focus changes trigger no refresh unless it is set to true.
	 */
	boolean refreshOnFocus = false;
	private Button enableButton,selectButton,settingsButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.switchSetting);
		// These lookups must follow setContentView; the fields are later read by updateState,
		// which onResume runs only after onCreate.
		enableButton = this.findViewById(ViewIds.enableButton);
		selectButton = this.findViewById(ViewIds.selectButton);
		settingsButton = this.findViewById(ViewIds.settingsButton);
		
		enableButton.setOnClickListener(new EnableButtonListener(this));
		selectButton.setOnClickListener(new SelectButtonListener(this));
		settingsButton.setOnClickListener(new SettingsButtonListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updateState();
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Exceptions from the refresh are printed and dropped, so a failed check does not escape
		// the focus callback.
		try{
			if(refreshOnFocus)
				updateState();			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void updateState(){
		// True when the default id is not this package followed by the BrineRelZHCN class, for
		// example when another keyboard is default.
		if(!( (getApplicationContext().getPackageName() + "/com.googlecode.brinerel.legacy.BrineRelZHCN")
				.equals(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)))) {
			boolean isEnabled=false;
			InputMethodManager iMM = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			List<InputMethodInfo> mInputMethodProperties = iMM.getEnabledInputMethodList();

	        // With an empty list the loop does nothing and isEnabled stays false, leaving only the
	        // enable button clickable.
	        final int N = mInputMethodProperties.size();
	        for (int i = 0; i < N; i++) {
	            InputMethodInfo imi = mInputMethodProperties.get(i);
	            // Any enabled input method whose package is this app's counts as enabled, not only
	            // BrineRelZHCN.
	            if (imi.getPackageName().toString().equals(this.getPackageName())) {
	            	isEnabled=true;
	            	break;
	            }
	        }
			if(isEnabled){
				enableButton.setText(this.getString(StringIds.imeActive));
				enableButton.setBackgroundResource(DrawableIds.buttonActive);
				selectButton.setBackgroundResource(DrawableIds.buttonInactive);
				
				enableButton.setClickable(false);
				selectButton.setClickable(true);
			}else{
				enableButton.setText(this.getString(StringIds.enableAction));
				enableButton.setBackgroundResource(DrawableIds.buttonInactive);
				selectButton.setText(this.getString(StringIds.selectAction));
				selectButton.setBackgroundResource(DrawableIds.buttonActive);
				
				enableButton.setClickable(true);
				selectButton.setClickable(false);
			}
		}
		else
		{
			// Runs when this app's service is already the default, so each resume shows the toast
			// again and locks both buttons.
			Toast.makeText(this.getApplicationContext(), this.getString(StringIds.toastMessage), Toast.LENGTH_SHORT).show();
			enableButton.setText(this.getString(StringIds.imeActive));
			selectButton.setText(this.getString(StringIds.selectUnavailable));
			
			enableButton.setClickable(false);
			selectButton.setClickable(false);
			
			this.settingsButton.setVisibility(Button.VISIBLE);
			this.settingsButton.setText(this.getString(StringIds.settingsAction));
			this.settingsButton.setBackgroundResource(DrawableIds.buttonInactive);
			enableButton.setBackgroundResource(DrawableIds.buttonActive);
			selectButton.setBackgroundResource(DrawableIds.buttonActive);
		}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code, result code and data are not inspected; the state is simply reread
		// from the system.
		try{
			updateState();
		}catch(Exception e){
		}
	}

}
