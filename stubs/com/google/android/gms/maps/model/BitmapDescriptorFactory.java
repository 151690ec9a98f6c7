// Stand-in for the Play services BitmapDescriptorFactory: makes a BitmapDescriptor from a
// drawable resource id. Nothing is loaded, since the map draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
