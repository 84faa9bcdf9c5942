/*
 * Detail screen for the hospital at index pos_hopital of Beguin.list_base1. It shows the
 * hospital's name, address and phone number and the distance from the current position, and offers
 * buttons to call it or to open directions in Google Maps. Its own GPS listener keeps the static
 * laltutude1 and longetude1 current and rewrites the distance at each fix; those statics are
 * shared with Beguin's listener and with AlertCousin. pos_hopital must be a valid index in that
 * list, since every field is read through it, and the listener is removed in onDestroy.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class Hopital extends Activity {
	private LocationManager locationManager;
	double distance;
	Button itinirere;
	private LocationManager lm;
	private LocationListener listener;
	static Context context;
	ArrayList<InfoHopital> listHnontrie = new ArrayList<InfoHopital>();
	/**
	 * Static, so it keeps its last value between openings; it indexes listHnontrie.
	 */
	static int pos_hopital;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hopital);
		listHnontrie = Beguin.list_base1;
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_main);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,
				listener = new LocationListener() {

					public void onLocationChanged(Location location) {
						String lat = String.valueOf(location.getLatitude());
						String lon = String.valueOf(location.getLongitude());
						Log.e("GPS", "location changed: lat=" + lat + ", lon="
								+ lon);
						laltutude1 = location.getLatitude();
						longetude1 = location.getLongitude();
						// The distance follows each fix, so it shows once the first one comes.
						((EditText) findViewById(R.id.edistance)).setText(new DecimalFormat(".###").format(distance(laltutude1, longetude1,
								listHnontrie.get(pos_hopital).getaltutude(), listHnontrie.get(pos_hopital).getlongetude())) + " Km");
					}

					public void onProviderDisabled(String provider) {
						Log.e("GPS", "provider disabled " + provider);
					}

					public void onProviderEnabled(String provider) {
						Log.e("GPS", "provider enabled " + provider);
					}

					public void onStatusChanged(String provider, int status,
							Bundle extras) {
						Log.e("GPS", "status changed to " + provider + "-"
								+ status + "-");
					}
				});
		EditText nomHopital = (EditText) findViewById(R.id.enomhopital);
		EditText adressHopital = (EditText) findViewById(R.id.eadress);
		EditText telHopital = (EditText) findViewById(R.id.enombretel);
		EditText distance1 = (EditText) findViewById(R.id.edistance);
		

		// Computed from the last stored fix and again at each new one; before any fix both
		// coordinates are 0.0 and no distance is shown.
		double distance = distance(laltutude1, longetude1,
				listHnontrie.get(pos_hopital).getaltutude(), listHnontrie
						.get(pos_hopital).getlongetude());


		String distanceText = String.valueOf(distance);

		nomHopital.setText(listHnontrie.get(pos_hopital).getnom());
		adressHopital.setText(listHnontrie.get(pos_hopital).getadress());
		telHopital.setText(listHnontrie.get(pos_hopital).gettelone());
		final String tel = listHnontrie.get(pos_hopital).gettelone();
		// on transform string en float
		float distanceFloat = Float.parseFloat(distanceText);
		// on formate la distence avec au plus 3 chiffres aprés la virgule
		NumberFormat formater3 = new DecimalFormat(".###");
		distanceText = formater3.format(distanceFloat);
		if (laltutude1 != 0 || longetude1 != 0)
			distance1.setText(distanceText+" Km");
		Button appeler = (Button) findViewById(R.id.send);
		itinirere = (Button) findViewById(R.id.itinirere);

		appeler.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (v == appeler) {

					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + tel));
					startActivity(intent);

				}
			}

		});

		final double laltutude = listHnontrie.get(pos_hopital).getaltutude();
		final double longetude = listHnontrie.get(pos_hopital).getlongetude();

		itinirere.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (v == itinirere) {

					// The route starts at the stored fix read at click time and ends at the
					// hospital coordinates captured in onCreate; before any fix the start is 0,0.
					Uri uri = Uri.parse("http://maps.google.com/maps?saddr="
							+ laltutude1 + "," + longetude1 + "&daddr="
							+ laltutude + "," + longetude
							+ "&dirflg=c%22");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);

				}
			}

		});

	}

	/**
	 * Great-circle distance by the spherical law of cosines. With x the cosine of the central
	 * angle, 2*atan(1) + atan(-x/sqrt(1-x*x)) equals pi/2 - asin(x), which is acos(x) in radians.
	 * The three factors multiply to about 6366.8 and turn radians into the kilometres shown. From
	 * 0,0 to 0,90, x is 0 and the result is about 10001 km. For identical points x is 1, the
	 * division gives minus infinity, atan gives -pi/2, and the distance is 0.
	 */
	public double distance(double lat_a, double lon_a, double lat_b,
			double lon_b) {
		double deg_to_rad = Math.PI / 180;
		lat_a *= deg_to_rad;
		lat_b *= deg_to_rad;
		lon_a *= deg_to_rad;
		lon_b *= deg_to_rad;

		double rad_dist = 2 * Math.atan(1)
				+ Math.atan(-(Math.cos(lat_a) * Math.cos(lat_b)
						* Math.cos(lon_a - lon_b) + Math.sin(lat_a)
						* Math.sin(lat_b))
						/ Math.sqrt(-(Math.cos(lat_a) * Math.cos(lat_b)
								* Math.cos(lon_a - lon_b) + Math.sin(lat_a)
								* Math.sin(lat_b))
								* (Math.cos(lat_a) * Math.cos(lat_b)
										* Math.cos(lon_a - lon_b) + Math
										.sin(lat_a) * Math.sin(lat_b)) + 1));

		return (3437.74677 * rad_dist * 1.1508 * 1.6093470878864446);

	}

	public static double laltutude1;
	public static double longetude1;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the updates keeps the listener, which writes to this screen's distance field,
		// from being called after the screen is gone.
		lm.removeUpdates(listener);
	}

	public void cleanscrean() {

	}

	public void adWhirlGeneric() {

	}

}
