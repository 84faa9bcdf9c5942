/*
 * Shows a map with one marker for the user's position and one per hospital from
 * MenuHaupital.hopitauxtrier(), and opens the Hopital screen for a tapped hospital. onCreate also
 * loads the database list into listHnontrie. Markers come from the first list, but the index
 * handed to Hopital is looked up by name in the second. Each marker lives in its own
 * HelloItemizedOverlay; a tap stores the item in the static itemsta, which getindex reads when OK
 * is pressed.
 */
package com.ixrizo.android.sos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class Main extends MapActivity {	
	static ArrayList<InfoHopital> listbase;
	MapController mc;
	ArrayList<GeoPoint> listgepoint;
	static ArrayList<OverlayItem> liststations;
	ArrayList<OverlayItem> listOverlayItem = liststations;
	ArrayList<HelloItemizedOverlay> liststationshellow;
	HelloItemizedOverlay stationshellow;
	static Context context;
	Drawable drawable,my_pos;
	static OverlayItem itemsta;
	static LivresBDD livreBdd;
	/**
	 * Static and refilled from the database in onCreate; getindex searches it, so the index given
	 * to Hopital follows database order.
	 */
	static ArrayList<InfoHopital> listHnontrie = new ArrayList<InfoHopital>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		context = this;
		listbase = MenuHaupital.hopitauxtrier();
		  livreBdd = new LivresBDD(this);
		  // The order open, read, close matters: getAListOfHopitals uses the static handle that
		  // open sets.
		  livreBdd.open();
		  listHnontrie = livreBdd.getAListOfHopitals();	
		  livreBdd.close();
		listgepoint = new ArrayList<GeoPoint>();
		liststations = new ArrayList<OverlayItem>();
		liststationshellow = new ArrayList<HelloItemizedOverlay>();
		
		MapView mapView = (MapView) findViewById(R.id.mapView);

		LinearLayout zoomLayout = (LinearLayout) findViewById(R.id.zoom);
		View zoomView = mapView.getZoomControls();

		// The map's own zoom controls are placed in the zoom layout; setBuiltInZoomControls is
		// also switched on below.
		zoomLayout.addView(zoomView, 
		    new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT, 
		        LinearLayout.LayoutParams.WRAP_CONTENT));
		mapView.displayZoomControls(true);
		
		List<Overlay> mapOverlays = mapView.getOverlays();
		drawable = this.getResources().getDrawable(R.drawable.epingle);
		my_pos = this.getResources().getDrawable(R.drawable.userdrawable);
		
		// GeoPoint takes integer microdegrees, so 36.75 times 1e6 becomes 36750000 and the cast
		// drops any further fraction. The getaltutude value goes in as latitude and getlongetude
		// as longitude.
		listgepoint.add(new GeoPoint((int)(MenuHaupital.laltutude1*1e6),(int)(MenuHaupital.longetude1*1e6)));
		
		liststations.add(new OverlayItem(listgepoint.get(0), "VOUS", "vous \u00eates ici"));
		
		for(int i=0; i < listbase.size(); i++){						
			listgepoint.add(new GeoPoint((int)(listbase.get(i).getaltutude()*1e6),(int)(listbase.get(i).getlongetude()*1e6)));				
			// listgepoint.get(i+1) skips the user's point at index 0, so hospital i pairs with
			// marker i+1.
			liststations.add(new OverlayItem(listgepoint.get(i+1), listbase.get(i).getnom(), listbase.get(i).getadress()));	
		}
		
		liststationshellow.add(new HelloItemizedOverlay(my_pos, this));
		// index 0 is the user's position, followed by one item per hospital
		for(int i=0; i <= listbase.size(); i++){	
			// Each pass appends an overlay and fills overlay i with item i, so overlay 0 (my_pos)
			// shows the user and overlays 1 to n show the hospitals.
			liststationshellow.add(new HelloItemizedOverlay(drawable, this));
			liststationshellow.get(i).addOverlay(liststations.get(i));
			mapOverlays.add(liststationshellow.get(i));
		}

		mapView.setBuiltInZoomControls(true);

		mc = mapView.getController();
		mc.setZoom(11);    
		mapView.invalidate();
		// Centers the map on the user's point at index 0 after zoom level 11 is set.
		mc.animateTo(listgepoint.get(0));
		mapView.invalidate();
		
		
		
	}
	
	/**
	 * Holds the markers of one overlay; on this screen each instance gets a single item.
	 */
	public class HelloItemizedOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
		private Context mContext;
		AlertDialog.Builder dialog;

		public HelloItemizedOverlay(Drawable defaultMarker, Context context) {
			// boundCenterBottom anchors the marker image so its bottom centre sits on the point.
			super(boundCenterBottom(defaultMarker));
			mContext = context;
		}

		public void addOverlay(OverlayItem overlay) {
			mOverlays.add(overlay);
			// populate() must follow each add so that ItemizedOverlay re-reads size() and
			// createItem().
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
                // Draws through the three-argument draw; returning true asks the map to draw this
                // overlay again right away.
                super.draw(canvas, mapView, shadow);          
                
                return true;
        }
		
		@Override
		protected boolean onTap(int index) {
		  final OverlayItem item = mOverlays.get(index);
		  // Kept static so that getindex, run later in the OK handler, knows which marker was
		  // tapped.
		  Main.itemsta = item;
		  // The user's marker is recognised by its VOUS title and gets only an Annuler button.
		  if (Main.itemsta.getTitle().equals("VOUS")){
			    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
	    			alt_bld.setMessage(item.getSnippet())
	    			.setCancelable(false)
	    			.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int id) {
	    					dialog.cancel();
	    				}
	    			});
	    			AlertDialog alert = alt_bld.create();
	    			// Title for AlertDialog
	    			alert.setTitle(item.getTitle());
	    			alert.show();
		  }else{
		    AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(item.getSnippet())
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The position is stored in the static field before the Hopital activity is
					// started.
					Hopital.pos_hopital = getindex();
					Intent monIntent = new Intent(Main.this, Hopital.class);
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
		  }
		  return true;
		}
		 
}
	/**
	 * MapActivity requires this method; false means the map shows no route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Returns the index in listHnontrie of the last hospital whose name equals the tapped marker's
	 * title, or 0 when none matches. With names A, B, B and a tap on B, it returns 2.
	 */
	public static int getindex(){
		int index = 0;
		InfoHopital hop = new InfoHopital();
		for(int i=0; i < liststations.size(); i++){	
			if (liststations.get(i).getTitle().equals(itemsta.getTitle())){
				hop.setnom(itemsta.getTitle());
			}
		}
		for(int j=0; j < listHnontrie.size(); j++){	
			if (listHnontrie.get(j).getnom().equals(hop.getnom())){
				index = j;
			}
		}
		
		return index;
	}
}
