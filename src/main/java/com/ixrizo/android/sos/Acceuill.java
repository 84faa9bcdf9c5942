/*
 * Main menu of the app: each button either opens another screen, asks for confirmation and then
 * places a call, or refreshes the stored hospital list. The update button fetches rows through
 * InfoHopital.getoption, writes them into the LivresBDD database and republishes them in
 * Beguin.list_base1 for the hospital screens. All the call buttons go through dialoger, whose OK
 * button hands the number to appeler. The static context is set in onCreate and is used by the
 * static create_dialog_eror and by the toasts, so those need onCreate to have run first.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class Acceuill  extends Activity {

   /**
    * Static so that the static create_dialog_eror can build its dialog on it; it holds the most
    * recently created instance of this screen.
    */
   static Context context;
   public static boolean bouttoninfo;
 
   int i = 0;
   /**
    * Holds the last result of InfoHopital.getoption taken by the update button.
    */
   ArrayList<InfoHopital> list_base1 = new ArrayList<InfoHopital>();
   
   
   
  public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.main);
   context = this;
   final LivresBDD eco_telsBdd = new LivresBDD(context);
   eco_telsBdd.open();
   // The update opens it again when it needs it.
   eco_telsBdd.close();
   
   ImageButton miseajour = (ImageButton) findViewById(R.id.miseajour);
   ImageButton map = (ImageButton) findViewById(R.id.map);
   ImageButton hopital = (ImageButton) findViewById(R.id.btnhopital);
   ImageButton localiser = (ImageButton) findViewById(R.id.btnmelocaliser);
   ImageButton samu = (ImageButton) findViewById(R.id.btnsamu);
   ImageButton police = (ImageButton) findViewById(R.id.btnpolice);
   ImageButton remorquage = (ImageButton) findViewById(R.id.btnremorquage);
   ImageButton pompier = (ImageButton) findViewById(R.id.bntprotectioncivile);
   ImageButton mail = (ImageButton) findViewById(R.id.iconinfo);
   
	   // Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    LinearLayout layout = (LinearLayout)findViewById(R.id.layout_main);
	    // Add the adView to it
	    layout.addView(adView);
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());   
  

   miseajour.setOnClickListener(new View.OnClickListener() {

   public void onClick(View v) {
  
    if(v == miseajour)
    {
     // The fetched list is written only when InfoHopital.test_connexion is 0 after the call; any
     // other value shows the connection error dialog, and the database is not touched.
     list_base1 = InfoHopital.getoption();
			  

			if (InfoHopital.test_connexion==0)
			{  eco_telsBdd.open();
			eco_telsBdd.suprimer();
			

			for (int i = 0; i < list_base1.size(); i++) {
				eco_telsBdd.insertLivre(list_base1.get(i));
			}
			// Hopital, Regions and List_haupitaux read Beguin.list_base1, so it takes the new rows.
			Beguin.list_base1 = eco_telsBdd.getAListOfHopitals();
			eco_telsBdd.close();
			Toast.makeText(context, "Mise \u00e0 jour Termine\u00e9", Toast.LENGTH_LONG).show();
			}
			else
			{
				create_dialog_eror();
			}	
			}
      }
   
  });

   map.setOnClickListener(new View.OnClickListener() {

   public void onClick(View v) {
  
    if(v == map)
    {
     Intent monIntent = new Intent(Acceuill.this, Main1.class);
     startActivity(monIntent);
    }
      }
   
  });
   // The emergency buttons differ only in the number, message and title they pass to dialoger; no
   // call is placed until the user presses OK in that dialog.
   samu.setOnClickListener(new View.OnClickListener() {

	   public void onClick(View v) {
	   
	    if(v == samu)
	    { String tel="190";
	    	String mesg="Etre-vous sur de vouloir appeler le Samu?";
	    	String titre="Appel SAMU..";
	    	dialoger(mesg, titre,tel);
	     
	    }
	      }
	   
	  });
   pompier.setOnClickListener(new View.OnClickListener() {

	   public void onClick(View v) {
	   
	    if(v == pompier)
	    { String tel="198";
	    	String mesg="Etes-vous sur de vouloir appeler la protection civile?";
	    	String titre="Appel protection civile...";
	    	dialoger(mesg, titre,tel);
	     
	    }
	      }
	   
	  });   
   
   
   
   
   police.setOnClickListener(new View.OnClickListener() {

	   public void onClick(View v) {
	   
	    if(v == police)
	    { String tel="197";
	    	String mesg="Etes-vous sur de vouloir appeler la police?";
	    	String titre="Appel Police...";
	    	dialoger(mesg, titre,tel);
	    	
	    }
	      }
	   
	  });

   remorquage.setOnClickListener(new View.OnClickListener() {

	   public void onClick(View v) {
	   
	    if(v == remorquage)
	    { String tel="71799999";
	    	String mesg="Etes-vous sur de vouloir appeler le service de remorquage?";
	    	String titre="Appel Remorquage...";
	    	dialoger(mesg, titre,tel);
	     
	    }
	      }
	   
	  });


   
  
    hopital.setOnClickListener(new View.OnClickListener() {

   public void onClick(View v) {
  
    if(v == hopital)
    {
     Intent monIntent = new Intent(Acceuill.this, MenuHaupital.class);
     startActivity(monIntent);
    }
      }
   
  });
   
   
   
   mail.setOnClickListener(new View.OnClickListener() {

	   public void onClick(View v) {
	  
	    if(v == mail)
	    {
	     Intent monIntent = new Intent(Acceuill.this, Preference.class);
	     startActivity(monIntent);
	    }
	      }
	   
	  });
   
  
   
   
	   localiser.setOnClickListener(new View.OnClickListener() {

		   public void onClick(View v) {
		  
		    if(v == localiser)
		    {
					    	
		    	// The sending mode comes from the Preference statics that Beguin.onStart loads
		    	// from shared preferences. SMS is checked first, so with both modes turned on the
		    	// SMS screen opens; with neither, only the toast shows.
		    	if (Preference.btnsms)
					{
						Intent monIntent = new Intent(Acceuill.this,
								AlertCousin.class);
						startActivity(monIntent);
					}
					else if (Preference.btnmail)
					{
						Intent monIntent = new Intent(Acceuill.this,
								SendMail.class);
						startActivity(monIntent);
					}
					

					else
						{
						Toast.makeText( context,"s\u00e9l\u00e9ctionnez un mode d'envoi par sms ou mail dans l'\u00e9cran de p\u00e9f\u00e9rence",Toast.LENGTH_LONG).show();
						}
				}
		      
		     }
		   
		  
	   });
	   
	   
   
   
  }
  
  /**
   * setCancelable(false) stops the back key from closing the dialog, so it ends only through OK,
   * which passes tel to appeler, or Annuler, which cancels it.
   */
  public void dialoger(String mesg,String titre,String tel){
		// < set the message
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(mesg)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								appeler(tel);
							
							}
						})
				.setNegativeButton("Annuler",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(titre);
		alert.show();
	  
  }
  
  public void appeler(String tel) {
	    // --- start the phone call ---
	    TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
 
		// Only an absent SIM is turned away with the toast; every other SIM state goes on to the
		// call.
		int simState = telMgr.getSimState();
		if (simState == TelephonyManager.SIM_STATE_ABSENT) {
	            Toast.makeText( context,"pas de service",Toast.LENGTH_LONG).show();
		} else {
	    // ACTION_CALL places the call at once instead of opening the dialer, for example tel:190
	    // for the SAMU button.
	    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
	    startActivity(intent);  

		}
	  }
  /**
   * Static so it can be called without an instance; it builds on the static context, which
   * onCreate must already have set. The OK handler is empty because pressing a dialog button
   * already closes the dialog.
   */
  public static void create_dialog_eror()
  { 
		// < set the message
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
		alt_bld.setMessage("Pas de donn\u00e9es trouv\u00e9s."+"Veuillez v\u00e9rifier votre connexion internet.")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
			
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Erreur de connexion");
		alert.show();
	  }
}
