// Stand-in for the Play services Marker: a marker on a GoogleMap stand-in, which keeps it in a
// list; remove() takes it off that list. No info window is drawn.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final List<Marker> onMap;

    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.onMap = onMap;
    }

    public void remove() {
        onMap.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void hideInfoWindow() {
    }
}
