/*
 * Tracks the device position as a started service and sends every fix through saveLocation, which
 * writes the shared Global fields and the default preferences. onStartCommand first checks the
 * fine-location permission and clears the listener's earlier registration. It then seeds the
 * stored values with the newest last known fix and registers the one listener with each provider
 * that exists. onDestroy unregisters the listener, and the startup fix and later updates use the
 * same write path.
 */
package ca.drasavik.admin.kuaicheuser;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Started location service. Keeps the device position in Global.latitude/longitude and in the
 * default SharedPreferences keys "latitude"/"longitude" (as Strings): first the last known fix,
 * then the updates of the GPS and network providers.
 */
public class MyService extends Service {

    /**
     * Set only after the permission check passes, so it stays null when the first start stops at
     * once; onDestroy tests for that.
     */
    private LocationManager locationManager;

    /**
     * One listener object for the whole life of the service, which lets a single removeUpdates
     * call drop all of its registrations.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            saveLocation(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service runs only while started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can come after the permission was taken back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Drops the registrations of an earlier start, since repeated and sticky restarts run this
        // method again.
        locationManager.removeUpdates(locationListener);
        List<String> providers = locationManager.getAllProviders();
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Skips a provider the device does not offer, so neither call below is made for it.
            if (!providers.contains(provider)) continue;
            Location fix = locationManager.getLastKnownLocation(provider);
            // Keeps the newer fix by time: a GPS fix at 5000 ms and a network fix at 9000 ms leave
            // the network one.
            if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
            // Every 10 s or 10 m at most.
            locationManager.requestLocationUpdates(provider, 10000, 10, locationListener);
        }
        // Null when neither provider has a fix yet; the stored values then wait for the first
        // update.
        if (last != null) saveLocation(last);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    private void saveLocation(Location location) {
        Global.latitude = String.valueOf(location.getLatitude());
        Global.longitude = String.valueOf(location.getLongitude());
        // Global is set before the preferences, and apply writes them in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("latitude", Global.latitude)
                .putString("longitude", Global.longitude)
                .apply();
    }
}
