// Stand-in for Google Maps v1's MapActivity (a map renderer, not rebuilt here): a plain activity.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
