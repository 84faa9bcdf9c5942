/*
 * Screen for sending an SMS alert: the number field starts with Preference.numtel, and the send
 * button appends the last known coordinates to the typed text, sends it and returns to Acceuill.
 * sendSMS attaches two PendingIntents to the message and registers one receiver for each of them,
 * which shows a toast for the send result and another for the delivery report. The coordinates
 * come from Hopital's static fields, so they are whatever the GPS listener in Beguin or Hopital
 * stored last, or 0.0 before any fix.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AlertCousin extends Activity {
	Button btnSendSMS;
	EditText txtPhoneNo,  txtMessage;
 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertcouzin);        
        btnSendSMS = (Button) findViewById(R.id.send);       
        txtPhoneNo = (EditText) findViewById(R.id.txtPhoneNo);
        txtMessage = (EditText) findViewById(R.id.txMessage);

// Preference.numtel is loaded from the "tel" preference in Beguin.onStart and is an empty string
// when none was saved; the user can still edit it here.
txtPhoneNo.setText(Preference.numtel);       
        btnSendSMS.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View v) {                
                String phoneNo = txtPhoneNo.getText().toString();
                // The coordinates are appended to the message sent, not to the field, so pressing
                // again, for example after an empty number, does not add them twice. They come
                // from Hopital's static fields, which the GPS listeners set at each fix.
                String message = txtMessage.getText()+" \n"+Hopital.laltutude1+" \n" +  Hopital.longetude1;
               
                	// The appended newlines make the message non-empty every time, so the length
                	// of the phone number is what leads to the toast branch.
                	if (phoneNo.length()>0 && message.length()>0)
                	{                
                	sendSMS(phoneNo, message);  
	               
	                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the Acceuill already in
	                // the task, this one included, so the menu is not stacked twice.
	                Intent i = new Intent(getBaseContext(), Acceuill.class);
	                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(i);
                	}
                    else
                {
                    Toast.makeText(getBaseContext(), 
                        "SVP enter le nombre de t\u00e9l\u00e9phone" +
                        " et la message.", 
                        Toast.LENGTH_SHORT).show();
                }
            }
        });        
    }  
    
    //---sends an SMS message to another device---
    private void sendSMS(String phoneNumber, String message)
    {   
        // The action strings are the only link between each PendingIntent and its receiver, so
        // they must match the IntentFilters registered below.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";
 
        // Both PendingIntents broadcast a fixed action; the receivers registered below listen for
        // those actions to report the outcome, then unregister.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
            new Intent(SENT), 0);
 
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
            new Intent(DELIVERED), 0);
 
        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver(){
            public void onReceive(Context arg0, Intent arg1) {
                unregisterReceiver(this);
                // The send result arrives through getResultCode; any code not listed here shows no
                // toast.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                    	
                        Toast.makeText(getBaseContext(), "SMS Envoy\u00e9", 
                                Toast.LENGTH_SHORT).show();
                        break;
                        
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), "\u00c9chec de l'envoi du SMS", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), "pas de service", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), "Null PDU", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), "Radio off", 
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));
 
        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver(){
            public void onReceive(Context arg0, Intent arg1) {
                unregisterReceiver(this);
                // Only RESULT_OK and RESULT_CANCELED are handled for the delivery report; any
                // other code shows nothing.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), "SMS delivered", 
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS not delivered", 
                                Toast.LENGTH_SHORT).show();
                        break;                        
                }
            }
        }, new IntentFilter(DELIVERED));        
 
        SmsManager sms = SmsManager.getDefault();
        // A null service centre address makes the default one be used; the system fires sentPI
        // when the message leaves the device and deliveredPI when it is delivered, which reaches
        // the receivers above.
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);        
    }    
}
