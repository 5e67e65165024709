package app.io.com.nickoftime.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Reads the device position from the GPS provider, or the network one when GPS is off. Without a
 * known position latitude and longitude stay 0.0 and an update is asked for, so a later tracker
 * finds it.
 */
public class GPSTracker implements LocationListener {

    /**
     * Both stay 0.0 until a fix is known, and are written from onLocationChanged.
     */
    public double latitude;
    public double longitude;
    private boolean isGPSTrackingEnabled;
    private LocationManager locationManager;

    // Callers check the location permission before making a tracker.
    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // GPS comes first. The network provider is used only when GPS is off, and with neither on
        // the tracker stays disabled.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        isGPSTrackingEnabled = provider != null;
        if (isGPSTrackingEnabled) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationChanged(location);
            } else {
                // A minimum time and distance of 0 ask for the first fix as soon as possible. The
                // callback comes on this thread's Looper.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        }
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Stops updates after the first fix, so the values stay as that fix left them.
        locationManager.removeUpdates(this);
    }
}
