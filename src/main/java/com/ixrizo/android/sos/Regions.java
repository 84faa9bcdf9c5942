/*
 * Shows a fixed list of 24 region names and, when one is tapped, collects the names of every
 * hospital in Beguin.list_base1 whose region equals that name. The click listener stores the
 * tapped row index. getlisthaupitaux maps that index to its region literal, counts the matches,
 * builds an array of exactly that size, and leaves it in the static list_filter_temp. Only then
 * does it start List_haupitaux. No Intent extras are set, so the static field is what carries the
 * result.
 */
package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Regions extends Activity {

	
	/**
	 * Row order here is the index scheme used by getlisthaupitaux: position 0 is Ariana, 11 is
	 * Kef, 23 is Zaghouan. The same spellings, accents included, must appear as region values in
	 * the hospital list, because matching uses exact String.equals.
	 */
	static String[] region = {"Ariana", "Béja", "Ben Arous", "Bizerte", "Gabès",
		"Gafsa", "Jendouba", "Kairouan", "Kasserine", "Kebili",
		"La Manouba", "Kef", "Mahdia", "Medenine", "Monastir","Nabeul",
		"Sfax", "Sidi Bouzid", "Siliana", "Sousse", "Tataouine",
		"Tozeur","Tunis", "Zaghouan"};

	 /**
	  * Holds the hospital names for the most recently tapped region; being static, it is shared
	  * across instances and overwritten on every tap.
	  */
	 static String[] list_filter_temp;
	
int b=0;
int j=0;	
/**
 * Index of the last tapped row, written by the click listener just before getlisthaupitaux reads
 * it.
 */
int positionreion;

	/**
	 * Copies the reference, not the list, when the activity is constructed. If Beguin.list_base1
	 * is still null then, both counting methods throw NullPointerException on size().
	 */
	ArrayList<InfoHopital> listHnontrie = Beguin.list_base1;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.region);
      
        final PersonneAdapter adapter = new PersonneAdapter(this,region);
        ListView  list_region =(ListView)findViewById(R.id.list_region);
        list_region.setAdapter(adapter);
        
        list_region .setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int  position, long id) {
				// position runs 0 to 23, matching the indices of the region array.
				positionreion = position;
				
				getlisthaupitaux();
				
					}
			});	
}
    
    /**
     * Counts entries whose getregion() equals the given name in one linear scan; returns 0 when
     * none match or the list is empty. A null region on any entry throws, since equals is called
     * on it.
     */
    public int return_nombre_list_hopitaux(String non_ville){
    	
     	
        int d=0;
     	
     	
     	for( int i =0 ;i < listHnontrie.size(); i ++){
    		if(listHnontrie.get(i).getregion().equals(non_ville)){
    			d++;
    		}
    	}
     	
     	return d;
     }
     
     public String [] return_list_hopitaux(String non_ville){
     	
            // Local j shadows the field j and marks the next free slot in the result.
            int j=0;
     	
     	// The array is sized by a separate counting pass with the same equality test, so the fill
     	// loop below writes exactly that many slots, in list order. Example: with entries in
     	// regions Sfax, Tunis, Sfax, querying Sfax gives length 2 holding the first and third
     	// names.
     	String[] list_filter_temp1 = new String[return_nombre_list_hopitaux(non_ville)];
     	
     	
     	for( int i =0 ;i < listHnontrie.size();i++){
    		if(listHnontrie.get(i).getregion().equals(non_ville)){
    			list_filter_temp1[j]=listHnontrie.get(i).getnom();
    			j++;
    		}
    	}
     	
     	return list_filter_temp1;
     }
     /**
      * Dispatches on positionreion with one independent if per region; each branch passes the
      * literal at the same index in region, so a name change there must be mirrored here. An index
      * outside 0 to 23 matches no branch and nothing is launched.
      */
     public void getlisthaupitaux(){
    	if(positionreion==0){
    		
    		
    		
        	
    		// The next line replaces this array with the filled one from return_list_hopitaux,
    		// which does its own count.
    		list_filter_temp = new String[return_nombre_list_hopitaux("Ariana")];
    		list_filter_temp = return_list_hopitaux("Ariana");
    	    // list_filter_temp is assigned before startActivity, so it already holds this region's
    	    // names when List_haupitaux is launched.
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
        	
    		
		}
    	if(positionreion==1){
    		
    		list_filter_temp = new String[return_nombre_list_hopitaux("Béja")];
    		list_filter_temp = return_list_hopitaux("Béja");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}
    	if(positionreion==2){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Ben Arous")];
    		list_filter_temp = return_list_hopitaux("Ben Arous");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}
    	if(positionreion==3){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Bizerte")];
    		list_filter_temp = return_list_hopitaux("Bizerte");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	

		}
    	if(positionreion==4){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Gabès")];
    		list_filter_temp = return_list_hopitaux("Gabès");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}
    	if(positionreion==5){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Gafsa")];
    		list_filter_temp = return_list_hopitaux("Gafsa");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}
    	if(positionreion==6){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Jendouba")];
    		list_filter_temp = return_list_hopitaux("Jendouba");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}if(positionreion==7){
			list_filter_temp = new String[return_nombre_list_hopitaux("Kairouan")];
			list_filter_temp = return_list_hopitaux("Kairouan");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
       	    }
    	if(positionreion==8){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Kasserine")];
    		list_filter_temp = return_list_hopitaux("Kasserine");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}if(positionreion==9){
			list_filter_temp = new String[return_nombre_list_hopitaux("Kebili")];
			list_filter_temp = return_list_hopitaux("Kebili");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
       		    }
    	// Index 10 is La Manouba and 11 is Kef because that is their order in region; swapping
    	// either literal would send the wrong hospitals.
    	if(positionreion==10){
    		list_filter_temp = new String[return_nombre_list_hopitaux("La Manouba")];
    		list_filter_temp = return_list_hopitaux("La Manouba");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
       		
		}if(positionreion==11){
			list_filter_temp = new String[return_nombre_list_hopitaux("Kef")];
			list_filter_temp = return_list_hopitaux("Kef");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
		}
    	if(positionreion==12){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Mahdia")];
    		list_filter_temp = return_list_hopitaux("Mahdia");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
		}if(positionreion==13){
			list_filter_temp = new String[return_nombre_list_hopitaux("Medenine")];
			list_filter_temp = return_list_hopitaux("Medenine");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
       	}if(positionreion==14){
				list_filter_temp = new String[return_nombre_list_hopitaux("Monastir")];
				list_filter_temp = return_list_hopitaux("Monastir");
				Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
				startActivity(monIntent);	
	   		}if(positionreion==15){
	    		list_filter_temp = new String[return_nombre_list_hopitaux("Nabeul")];
	    		list_filter_temp = return_list_hopitaux("Nabeul");
	    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
	            startActivity(monIntent);	
	       		
		}if(positionreion==16){
			list_filter_temp = new String[return_nombre_list_hopitaux("Sfax")];
			list_filter_temp = return_list_hopitaux("Sfax");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
		}
    	if(positionreion==17){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Sidi Bouzid")];
    		list_filter_temp = return_list_hopitaux("Sidi Bouzid");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
		}if(positionreion==18){
			list_filter_temp = new String[return_nombre_list_hopitaux("Siliana")];
			list_filter_temp = return_list_hopitaux("Siliana");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
       	}if(positionreion==19){
				list_filter_temp = new String[return_nombre_list_hopitaux("Sousse")];
				list_filter_temp = return_list_hopitaux("Sousse");
				Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
				startActivity(monIntent);	
	   		}if(positionreion==20){
	    		list_filter_temp = new String[return_nombre_list_hopitaux("Tataouine")];
	    		list_filter_temp = return_list_hopitaux("Tataouine");
	    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
	            startActivity(monIntent);	
	    		
	       		}if(positionreion==21){
	    		list_filter_temp = new String[return_nombre_list_hopitaux("Tozeur")];
	    		list_filter_temp = return_list_hopitaux("Tozeur");
	    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
	            startActivity(monIntent);	
       		}if(positionreion==22){
    		list_filter_temp = new String[return_nombre_list_hopitaux("Tunis")];
    		list_filter_temp = return_list_hopitaux("Tunis");
    	    Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
            startActivity(monIntent);	
		}if(positionreion==23){
			// Index 23 is the last region entry; no fallback branch follows it.
			list_filter_temp = new String[return_nombre_list_hopitaux("Zaghouan")];
			list_filter_temp = return_list_hopitaux("Zaghouan");
			Intent monIntent = new Intent(Regions.this, List_haupitaux.class);
			startActivity(monIntent);	
       		    }
    	
    	
   }
    
    /**
     * Inflates list_layout rows and puts a region name in the suggestionlist TextView. Row count
     * comes from the array passed in, while row text is read from the outer static region array,
     * so the passed array must not be longer than region or getView goes out of bounds.
     */
    public class PersonneAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;
		private String[] mListP;

		public PersonneAdapter(Context context, String[] aListP) {
			mContext = context;
			mListP = aListP;
			mInflater = LayoutInflater.from(mContext);

		}

		public int getCount() {
			return mListP.length;
		}

		public Object getItem(int position) {
			return mListP[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layoutItem;

			// A recycled row is reused as is; only when none is offered is a new one inflated,
			// with attachToRoot false because the ListView attaches it itself.
			if (convertView == null) {
				layoutItem = (LinearLayout) mInflater.inflate(
						R.layout.list_layout, parent, false);

			} else {
				layoutItem = (LinearLayout) convertView;
			}
			TextView suggestion = (TextView) layoutItem
					.findViewById(R.id.suggestionlist);
			suggestion.setText(region[position]);
			return layoutItem;
		}
   }
}
