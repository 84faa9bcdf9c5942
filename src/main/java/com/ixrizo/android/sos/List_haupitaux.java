package com.ixrizo.android.sos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the names that Regions put in list_filter_temp; a tap opens Hopital for that hospital.
 */
public class List_haupitaux extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_haupitaux);
		ListView listHaupitaux = (ListView) findViewById(R.id.listHaupitaux);
		listHaupitaux.setAdapter(new ArrayAdapter<String>(this, R.layout.listhaupitaux, Regions.list_filter_temp));
		listHaupitaux.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hopital reads Beguin.list_base1, so its position there is found by name.
				for (int i = 0; i < Beguin.list_base1.size(); i++) {
					if (Beguin.list_base1.get(i).getnom().equals(Regions.list_filter_temp[position])) {
						Hopital.pos_hopital = i;
					}
				}
				Intent monIntent = new Intent(List_haupitaux.this, Hopital.class);
				startActivity(monIntent);
			}
		});
	}
}
