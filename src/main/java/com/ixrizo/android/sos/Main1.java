/*
 * Map screen like Main, but its hospital markers come straight from the database through
 * LivresBDD, so marker order and the index given to Hopital refer to the same list. onCreate loads
 * listbase, builds one overlay per marker with the user's point first, and centers on that point
 * at zoom 15. A tap stores the item in the static itemsta and, for a hospital, OK passes
 * getindex() to Hopital. onResume reloads listbase from the database each time the screen returns,
 * but does not rebuild the markers.
 */
package com.ixrizo.android.sos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class Main1 extends MapActivity {	
	MapController mc;
	ArrayList<GeoPoint> listgepoint;
	static ArrayList<OverlayItem> liststations;
	ArrayList<OverlayItem> listOverlayItem = liststations;
	ArrayList<HelloItemizedOverlay> liststationshellow;
	static Context context;
	static OverlayItem itemsta;
	static LivresBDD livreBdd;
	/**
	 * Static: getindex reads it and onResume reloads it, so it reflects the table as of the last
	 * resume.
	 */
	static ArrayList<InfoHopital> listbase= new ArrayList<InfoHopital>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		// The static query needs the handle from open; closing right after leaves it closed until
		// onResume opens it again.
		livreBdd = new LivresBDD(this);
		livreBdd.open();
		listbase = livreBdd.getAListOfHopitals();	
		livreBdd.close();

		context = this;
		listgepoint = new ArrayList<GeoPoint>();
		liststations = new ArrayList<OverlayItem>();
		liststationshellow = new ArrayList<HelloItemizedOverlay>();
		
		MapView mapView = (MapView) findViewById(R.id.mapView);

		mapView.setBuiltInZoomControls(true);
		
		List<Overlay> mapOverlays = mapView.getOverlays();
		Drawable drawable1 = this.getResources().getDrawable(R.drawable.epingle);
		Drawable my_pos = this.getResources().getDrawable(R.drawable.userdrawable);
		
		// Microdegrees as in Main: the getaltutude value is the latitude, and 36.75 becomes
		// 36750000.
		listgepoint.add(new GeoPoint((int)(MenuHaupital.laltutude1*1e6),(int)(MenuHaupital.longetude1*1e6)));
		
		liststations.add(new OverlayItem(listgepoint.get(0), "VOUS", "vous \u00eates ici"));
		
		for(int i=0; i < listbase.size(); i++){						
			listgepoint.add(new GeoPoint((int)(listbase.get(i).getaltutude()*1e6),(int)(listbase.get(i).getlongetude()*1e6)));				
			// Hospital i pairs with point i+1 because index 0 holds the user's position.
			liststations.add(new OverlayItem(listgepoint.get(i+1), listbase.get(i).getnom(), listbase.get(i).getadress()));	
		}
		

		liststationshellow.add(new HelloItemizedOverlay(my_pos, this));
		// index 0 is the user's position, followed by one item per hospital
		for(int i=0; i <= listbase.size(); i++){	
			// Overlay i gets item i, so overlay 0, drawn with my_pos, carries the VOUS marker.
			liststationshellow.add(new HelloItemizedOverlay(drawable1, this));
			liststationshellow.get(i).addOverlay(liststations.get(i));
			mapOverlays.add(liststationshellow.get(i));
		}

		mc = mapView.getController();
		// Centers on the user's point at index 0, then sets zoom level 15.
		mc.animateTo(listgepoint.get(0));
		mc.setZoom(15);
		mapView.invalidate();
		
		
		
	}
	
	public class HelloItemizedOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
		private Context mContext;
		AlertDialog.Builder dialog;

		public HelloItemizedOverlay(Drawable defaultMarker, Context context) {
			super(boundCenterBottom(defaultMarker));
			mContext = context;
		}

		public void addOverlay(OverlayItem overlay) {
			mOverlays.add(overlay);
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}

		@Override
		public int size() {
			return mOverlays.size();
		}
		
		
		@Override
        public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
                super.draw(canvas, mapView, shadow);          
                
                return true;
        }
		
		@Override
		protected boolean onTap(int index) {
		  // The tapped item is kept in the static itemsta so the static getindex can find it
		  // later, when OK is pressed.
		  final OverlayItem item = mOverlays.get(index);
		  // A tap on the user's "VOUS" marker shows Annuler only, as in Main: getindex would find no
		  // hospital of that name.
		  itemsta = item;
		    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(item.getSnippet())
			.setCancelable(false)
			.setPositiveButton(item.getTitle().equals("VOUS") ? null : "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The position is stored before the Hopital activity is started.
					Hopital.pos_hopital = getindex();
					Intent monIntent = new Intent(Main1.this, Hopital.class);
					startActivity(monIntent);
 	    		}
			}).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = alt_bld.create();
			// Title for AlertDialog
			alert.setTitle(item.getTitle());
			alert.show();
		 
		  return true;
		}
		 
}
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Returns the index in listbase of the last hospital whose name equals the tapped marker's
	 * title, or 0 if none. Markers were built from listbase in the same order, so this is the
	 * marker's position minus one, unless names repeat or onResume reloaded a changed table.
	 */
	public static int getindex(){
		int index = 0;
		InfoHopital hop = new InfoHopital();
		for(int i=0; i < liststations.size(); i++){	
			if (liststations.get(i).getTitle().equals(itemsta.getTitle())){
				hop.setnom(itemsta.getTitle());
			}
		}
		for(int j=0; j < listbase.size(); j++){	
			if (listbase.get(j).getnom().equals(hop.getnom())){
				index = j;
			}
		}
		
		return index;
	}
	@Override
	public void onResume() {
		super.onResume();
		livreBdd.open();
		listbase = livreBdd.getAListOfHopitals();	
		livreBdd.close();
	}
}
