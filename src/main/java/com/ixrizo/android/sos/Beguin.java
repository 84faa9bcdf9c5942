/*
 * Splash screen that starts the GPS listener and loads the stored hospital list. On a first run
 * with an empty database, it fills the database from InfoHopital.getoption on a background thread
 * before opening Acceuill. Beguin.list_base1 is the shared copy that the other screens read; it is
 * read at start and again in onStop, which runs once Acceuill covers this screen, so rows inserted
 * by the thread reach it there. onStart copies the saved preferences into Preference's statics for
 * the menu and the SMS screen.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

public class Beguin extends Activity    {

	private LocationManager lm;  
    private ProgressDialog progressDialog;
  
	Context context;
    static LivresBDD livreBdd;
    static ArrayList<InfoHopital> list_base1 = new ArrayList<InfoHopital>();
    /**
     * Holds the rows fetched on a first run until the thread inserts them.
     */
    static ArrayList<InfoHopital> list_base = new ArrayList<InfoHopital>();
   
    private LocationManager locationManager;
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	 setContentView(R.layout.beguin);
    	 context = this;  
    	 lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    	    // Each fix is kept in Hopital's statics, which AlertCousin, SendMail and Hopital read, and in
    	    // MenuHaupital's, which the nearest-hospital search and the maps read. It stays registered
    	    // after the splash closes, since the alerts and the map of all hospitals rest on it.
    	    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new LocationListener() {

    	      public void onLocationChanged(Location location) {
    	        String lat = String.valueOf(location.getLatitude());
    	        String lon = String.valueOf(location.getLongitude());
    	        Log.e("GPS", "location changed: lat=" + lat + ", lon=" + lon);
    	        Hopital.laltutude1 = location.getLatitude();
    	        Hopital.longetude1 = location.getLongitude();
    	        MenuHaupital.laltutude1 = location.getLatitude();
    	        MenuHaupital.longetude1 = location.getLongitude();
    	      }

    	      public void onProviderDisabled(String provider) {
    	        Log.e("GPS", "provider disabled " + provider);
    	      }

    	      public void onProviderEnabled(String provider) {
    	        Log.e("GPS", "provider enabled " + provider);
    	      }

    	      public void onStatusChanged(String provider, int status, Bundle extras) {
    	        Log.e("GPS", "status changed to " + provider + "-" + status + "-");
    	      }
    	     
    	    });
		   
		    progressDialog = new ProgressDialog(this);
		    
		    context = this;
		    livreBdd =new LivresBDD(this);
		    
		    traitementDesDonnees(); 
    	  }
    

 @Override
public void onStop() {
	super.onStop();
	
	livreBdd.open();
	list_base1 = livreBdd.getAListOfHopitals();
    livreBdd.close();
    // finish takes the splash out of the back stack, so pressing back in Acceuill does not return
    // here.
    finish();
	
}
 
 
 private void traitementDesDonnees()
 {  
	 livreBdd.open();
	 list_base1 =livreBdd.getAListOfHopitals();
	 livreBdd.close();
	 
       
	 progressDialog.setMessage("SOS Tn est une application qui vous permet, d'un simple geste, d'avoir tous les contacts d'urgence regroup\u00e9s dans un seul endroit.");
   
	progressDialog.show();
	 new Thread(new Runnable(){

	 @Override
	 public void run() {
	       
	    final LivresBDD eco_telsBdd = new LivresBDD(context);
	    eco_telsBdd.open(); 
	    
	    // A download happens only when the database had no rows at start; with stored rows nothing
	    // is fetched.
	    if (list_base1.size() == 0)
		  {
			 list_base=InfoHopital.getoption();
		  }  
	    
		 // The waits add up to 2 s when test_connexion is 0, 6 s when it is 1 and 4 s for any
		 // other value, which keeps the splash message on screen.
		 try {
			 Thread.sleep(2000);
	    if (InfoHopital.test_connexion==1)
		  { Thread.sleep(2000); }
	     if (InfoHopital.test_connexion==0)
		  {
			 // Inserting needs both a successful fetch and an empty database, so rows already
			 // stored are kept as they are at start.
			 if (list_base1.size() == 0)
			  {   eco_telsBdd.suprimer();
				 
				for (int i = 0; i < list_base.size(); i++) 
				{
					  eco_telsBdd.insertLivre(list_base.get(i));
					  Thread.sleep(0);
				}
			  }  
		  }
		 else
		 {
			 Thread.sleep(2000);
		 }
		  
			    } catch (InterruptedException e) {
				e.printStackTrace();
			} 
	    eco_telsBdd.close();
	    
	    progressDialog.dismiss();
        Intent monIntent = new Intent(Beguin.this, Acceuill.class);
    	startActivity(monIntent);
	 }
	}).start();	
	
}

@Override
	public void onStart() {
	super.onStart();
	// The defaults are false for both modes and empty strings for the number and the address, so
	// on a first run no sending mode is set and Acceuill's locate button shows its toast.
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	Preference.btnmail = prefs.getBoolean("mailpref",false);
	Preference.btnsms = prefs.getBoolean("smspref",false);
	Preference.numtel=prefs.getString("tel","");
	Preference.nummail=prefs.getString("adresse","");
	
	}  
}
