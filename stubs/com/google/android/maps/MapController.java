// Stand-in for Google Maps v1's MapController (a map renderer, not rebuilt here): it keeps the
// zoom level and the centre it is given.
package com.google.android.maps;

public class MapController {
	private int zoom;
	private GeoPoint center;

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
