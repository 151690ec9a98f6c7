/*
 * Follows the device position through LocationManager. getLocation, which the constructor also
 * runs, registers this listener with each enabled provider (network first, then GPS). It seeds
 * location from the last known fix, with GPS taking precedence, and copies it into latitude and
 * longitude through onLocationChanged. Later updates overwrite the same fields, so the getters
 * return the latest fix, or 0 while none has arrived. canGetLocation only says that a provider is
 * enabled; stopUsingGPS unregisters the listener.
 */
package bc001.Ui.Mapa;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Posicion del dispositivo por LocationManager: la ultima conocida del GPS o de la red,
 * mantenida al dia con las actualizaciones mientras no se llame stopUsingGPS.
 */
public class GPSTracker implements LocationListener {

	/**
	 * Both providers are asked for updates with a minimum interval of 60 000 ms (one minute) and a
	 * minimum movement of 10 metres.
	 */
	private static final long MIN_TIEMPO_ACTUALIZACION = 1000 * 60;
	private static final float MIN_DISTANCIA_ACTUALIZACION = 10;

	private final Context mContext;
	private LocationManager locationManager;
	private Location location;
	public boolean canGetLocation = false;
	public double latitude, longitude;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	public Location getLocation() {
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsActivo = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean redActiva = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// True as soon as either provider is enabled, even when neither has a last known fix yet.
		canGetLocation = gpsActivo || redActiva;
		if (redActiva) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					MIN_TIEMPO_ACTUALIZACION, MIN_DISTANCIA_ACTUALIZACION, this);
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (gpsActivo) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					MIN_TIEMPO_ACTUALIZACION, MIN_DISTANCIA_ACTUALIZACION, this);
			Location ultimaGps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// A null GPS fix leaves the network fix in place.
			if (ultimaGps != null) location = ultimaGps;
		}
		// Routing the seed through onLocationChanged keeps location and both coordinates in step,
		// the same way later updates do.
		if (location != null) onLocationChanged(location);
		return location;
	}

	public void stopUsingGPS() {
		if (locationManager != null) locationManager.removeUpdates(this);
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location nueva) {
		location = nueva;
		latitude = nueva.getLatitude();
		longitude = nueva.getLongitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
