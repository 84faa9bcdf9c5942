/*
 * Prepares an email that carries the device position. The recipient comes from Preference.nummail,
 * and the body gets Hopital's stored latitude and longitude plus a Google Maps query for them. The
 * send button then hands everything to a chooser via ACTION_SEND.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SendMail extends Activity{
	
	private EditText emailTo;
	private EditText emailSubject;
	private EditText emailBody;
	private Button btnSend;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmail);
		emailTo = (EditText) findViewById(R.id.editTxtTo);
		emailSubject = (EditText) findViewById(R.id.editTxtSubject);
		emailBody = (EditText) findViewById(R.id.editTxtBody);
		btnSend = (Button) findViewById(R.id.mailSend);
		emailTo.setText(Preference.nummail);
		// Appends to whatever text the layout already put in the body; the same coordinates fill
		// both the search query and the map centre.
		emailBody.setText( emailBody.getText()+" \n"+ Hopital.laltutude1+" \n"+Hopital.longetude1+" \nVoici ma position  sur Google map \n"
				+" http://maps.google.com/maps?f=q&source=s_q&hl=en&geocode=&q="+Hopital.laltutude1+","+Hopital.longetude1+
				"&sll="
				+Hopital.laltutude1+","+Hopital.longetude1+
				"&sspn=0.004243,0.010568&ie=UTF8&t=h&z=16&num=10");
		btnSend.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (v.getId() == R.id.mailSend){
					sendEmail();
			}
			
		}});
	}
public void onStop(){
	super.onStop();
	// Finishing on stop means returning to this screen recreates it and rebuilds the body.
	finish();
}
protected void sendEmail() {

	// EXTRA_EMAIL expects a String array, hence the one-element wrapper.
	String[] mailto = {emailTo.getText().toString()};
	Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);

	sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);	
	sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,emailSubject.getText().toString());
	sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,emailBody.getText().toString() );
	// The message/rfc822 type narrows the chooser to apps that handle email.
	sendIntent.setType("message/rfc822");
	startActivity(Intent.createChooser(sendIntent, "MySendMail"));
}
}
