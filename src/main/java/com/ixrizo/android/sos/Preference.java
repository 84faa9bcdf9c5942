/*
 * Shows the settings screen from R.xml.preferences and mirrors the mail and SMS checkbox states
 * into public static fields for other classes to read. The static values are refreshed from the
 * checkboxes in onCreate and again on start, restart, pause, destroy, menu creation and save.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

public class Preference extends PreferenceActivity {
	public static boolean btnmail;

	public static boolean btnsms;
	public static String numtel;
	public static String nummail;
	public static  CheckBoxPreference mail;
	public static CheckBoxPreference sms , smsprefe;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		btnmail= prefs.getBoolean("mailpref",false);
		btnsms=prefs.getBoolean("smspref",false);
		// These are read only once per onCreate, with an empty string when the key is unset. Later
		// edits on this screen do not reach them until the next onCreate.
		numtel=prefs.getString("tel","");
		nummail=prefs.getString("adresse","");
		mail=(CheckBoxPreference)findPreference("mailpref");
		sms=(CheckBoxPreference)findPreference("smspref");	
		// These overwrite the values just read from the stored preferences with the checkbox
		// state.
		btnmail=mail.isChecked();
		btnsms=sms.isChecked();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menupref, menu);
		btnmail=mail.isChecked();
		btnsms=sms.isChecked();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.itemSauver) {
			// Saving reports RESULT_OK to the caller and closes the screen.
			setResult(Activity.RESULT_OK);
			btnmail=mail.isChecked();
			btnsms=sms.isChecked();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onRestart(){
		super.onRestart();
		btnmail=mail.isChecked();
		btnsms=sms.isChecked();
	}
	@Override
	public void onPause(){
		super.onPause();
		// Only the mail state is refreshed here.
		btnmail=mail.isChecked();
	}

	@Override
	public void onStart(){
		super.onStart();
		btnmail=mail.isChecked();
		btnsms=sms.isChecked();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		btnmail=mail.isChecked();
		btnsms=sms.isChecked();
	}
}
