/*
 * Shows the hospital menu. It adds an ad banner to the layout, keeps the latest GPS fix in two
 * static coordinates, and offers three buttons that open the nearest hospital, the region list or
 * the map screen. The hospital list lives in the static listHnontrie. It is first taken from
 * Beguin.list_base1 and then replaced from the database on every onResume. Both search methods
 * measure from the stored position through the static distance method, and the nearest-hospital
 * and map buttons run only once the first fix has set that position.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class MenuHaupital extends Activity {
	static Context context;
	static LivresBDD livreBdd;
	/**
	 * Both search methods remove entries from this shared list, so it shrinks until onResume
	 * replaces it.
	 */
	static ArrayList<InfoHopital> listHnontrie = new ArrayList<InfoHopital>();
	/**
	 * After hopital_plus_proche runs, this refers to the same list object as listHnontrie, not to
	 * a copy.
	 */
	static ArrayList<InfoHopital> list_plusproch=new ArrayList<InfoHopital>();
	/**
	 * Stays 0.0 until the first GPS fix arrives, so any distance computed before that is measured
	 * from latitude 0, longitude 0; the nearest-hospital and map buttons wait for a fix.
	 */
	public static double laltutude1 ; 
	public static double longetude1 ;
	double distance;
	int pos_hopitals;//la position de rectangle 
	private LocationManager locationManager;
	private LocationManager lManager;
	private Location location;
	Button haupital_plux_proche,haupitaux_par_regions,localiser;
	private LocationManager lm;
	private LocationListener listener;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_haupital);
		livreBdd = new LivresBDD(this);
		listHnontrie = Beguin.list_base1;
		// Créer la vue.
		AdView adView = new AdView(this, AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_main);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Asks for updates at most every 1000 ms and only after a move of 10 metres. Each fix
		// overwrites the static coordinates, until onDestroy removes the listener.
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, listener = new LocationListener() {

		public void onLocationChanged(Location location) {
			Log.e("GPS", "location changed: " + "lat=" + location.getLatitude() + ", lon=" + location.getLongitude());
			laltutude1 = location.getLatitude();
			longetude1 = location.getLongitude();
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
		
		haupital_plux_proche=(Button)findViewById(R.id.haupital_plux_proche);
		haupitaux_par_regions=(Button)findViewById(R.id.haupitaux_par_regions);
		localiser=(Button)findViewById(R.id.localiser);
		
		haupital_plux_proche.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					if (v == haupital_plux_proche){
						if (positionInconnue())
							return;
						// The index is passed through a static field of Hopital, so it has to be
						// set before startActivity. It is the nearest hospital's position in the
						// list as it stood before hopital_plus_proche removed that entry.
						Hopital.pos_hopital = hopital_plus_proche();
						Intent monIntent = new Intent(MenuHaupital.this, Hopital.class);
	 			     	startActivity(monIntent);
					}
			}
		});
		
		haupitaux_par_regions.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					if (v == haupitaux_par_regions){
						Intent monIntent = new Intent(MenuHaupital.this, Regions.class);
	 			     	startActivity(monIntent);
					}
			}
		});
		 localiser.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					if (v == localiser){
						if (positionInconnue())
							return;
						Intent monIntent = new Intent(MenuHaupital.this, Main.class);
	 			     	startActivity(monIntent);
					}
			}
		});
	}
	
	/**
	 * True, after a toast, while no GPS fix has come yet, so the buttons that measure from the
	 * position wait for one.
	 */
	private boolean positionInconnue() {
		// Exact zero for both coordinates is the unset default, so a real fix at latitude 0,
		// longitude 0 is refused as well.
		if (laltutude1 == 0 && longetude1 == 0) {
			Toast.makeText(this, "Position GPS inconnue, r\u00e9essayez dans un instant", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * Builds the ten nearest hospitals in order by repeated selection. Each pass scans the
	 * remaining list for the smallest distance from the stored position, appends that hospital and
	 * removes it, so the next pass finds the next nearest. The list must hold at least ten
	 * entries, otherwise get(0) throws once it runs empty, and the ten picked entries stay removed
	 * from listHnontrie.
	 */
	public static ArrayList<InfoHopital> hopitauxtrier(){
		ArrayList<InfoHopital> listHtrie = new ArrayList<InfoHopital>();
			int i,j,indexmin = 0;
			double distanceMin;//variable qui contient le minimum des dernieres distances tester
			for (j=0;j<=9;j++){
				indexmin = 0;
				distanceMin=distance(laltutude1,longetude1,listHnontrie.get(0).getaltutude(),listHnontrie.get(0).getlongetude());
				for (i = 1; i<=listHnontrie.size()-1; i++) {
					double d2 = distance(laltutude1,longetude1, listHnontrie.get(i).getaltutude(), listHnontrie.get(i).getlongetude());
					// Because the test is >=, the last one scanned wins among equal distances: two
					// hospitals both 3.2 away at indices 2 and 5 give index 5.
					if (distanceMin >= d2){
						distanceMin = d2;
						indexmin=i;
					}
				}
				listHtrie.add(listHnontrie.get(indexmin));
				listHnontrie.remove(listHnontrie.get(indexmin));
						
			}
		
		return (listHtrie);
	}//fin fonction hopitauxtrier
	
	
	
	/**
	 * Runs the same linear search once over the whole list, and an empty list throws on get(0).
	 * The index is taken before the removal. The chosen hospital is then removed from the shared
	 * list, so a second call before the next onResume finds the next nearest.
	 */
	public int hopital_plus_proche(){//retourne la position de l'hôpital le plus proche dans la liste 
		int i,indexmin = 0;
		double distanceMin;
		ArrayList<InfoHopital> listHtrie = new ArrayList<InfoHopital>();
			
			list_plusproch=listHnontrie;
			
			distanceMin=distance(laltutude1,longetude1,list_plusproch.get(0).getaltutude(),list_plusproch.get(0).getlongetude());
			for (i = 1; i<=list_plusproch.size()-1; i++) {
				double d2 = distance(laltutude1,longetude1, list_plusproch.get(i).getaltutude(), list_plusproch.get(i).getlongetude());
				if (distanceMin >= d2){
					distanceMin = d2;
					indexmin=i;
				}
			}
			
			listHtrie.add(list_plusproch.get(indexmin));
			
			list_plusproch.remove(list_plusproch.get(indexmin));
			
		return indexmin;
		}//fin fonction hopital_plus_proche
	
	/**
	 * Computes great-circle distance by the spherical law of cosines, where t5 is the cosine of
	 * the central angle. The expression atan(-t5/sqrt(1-t5²)) + 2·atan(1) equals acos(t5), since
	 * 2·atan(1) is π/2. For two identical points, t5 = 1, the quotient is -Infinity, atan gives
	 * -π/2 and the angle is 0, so the distance is 0. Points a quarter circle apart give t5 = 0 and
	 * an angle of π/2. The angle is then multiplied by the radius and the two trailing factors.
	 */
	public static double distance(double lat_a, double lon_a, double lat_b, double lon_b) 
    {
    	final double radius=3437.74677;
    	final double lat1 = (Math.PI/180)*lat_a;
    	final double lat2 = (Math.PI/180)*lat_b;
    	final double lon1 = (Math.PI/180)*lon_a;
    	final double lon2 = (Math.PI/180)*lon_b;
    	final double t5 = Math.sin(lat1)*Math.sin(lat2) + Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon1-lon2);
    	double rad_dist = Math.atan( -t5 / Math.sqrt(-t5*t5+1) ) + 2*Math.atan(1);
    	return radius*rad_dist*1.1508*1.6093470878864446;
    }
	
	@Override
	public void onResume() 
	{
		super.onResume();
		livreBdd.open();
		// This also runs right after onCreate, so the Beguin list set there is replaced before any
		// button can be pressed. The read sits between open and close on the same livreBdd.
		listHnontrie=LivresBDD.getAListOfHopitals();
		livreBdd.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, the anonymous listener would keep overwriting the static coordinates after
		// the activity is gone.
		lm.removeUpdates(listener);
	}

}//fin de la classe
