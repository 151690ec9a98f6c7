// Stand-in for the Play services LocationListener: told when the device's location changes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
