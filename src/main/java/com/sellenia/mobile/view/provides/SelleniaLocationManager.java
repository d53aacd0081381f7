/*
 * Wraps the system LocationManager to collect fixes from the GPS and network providers, keep the
 * best one seen, and forward it to one optional listener. startLocationUpdates registers this
 * object with the providers its permissions allow and immediately feeds in the newest last-known
 * fix. Each incoming fix passes through isBetterLocation, and only a winning fix replaces
 * currentLocation and reaches the listener set by setLocationListener. Status and provider on/off
 * events pass straight through to the listener. stopLocationUpdates unregisters both providers in
 * one call, and isLocationEnabled separately reports from system settings whether GPS-grade
 * location is switched on.
 */
package com.sellenia.mobile.view.provides;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.sellenia.mobile.util.Logger;

public class SelleniaLocationManager implements LocationListener{

    /**
     * Minimum movement in meters between updates requested from the providers. isBetterLocation
     * also uses it as the radius within which a fix that is not two minutes newer gets rejected.
     */
    private static final float DISTANCE_INTERVAL = 50;
    /**
     * Minimum time between provider updates, in milliseconds: one second.
     */
    private static final int UPDATE_INTERVAL = 1000;
    /**
     * Two minutes in milliseconds, the same unit as Location.getTime.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    private Context context;
    private LocationManager locationManager;
    /**
     * Best fix accepted so far. It is null until the first fix arrives and is never cleared, so it
     * survives a stop and restart of updates.
     */
    private Location currentLocation;

    /**
     * Single downstream receiver. When it is null, fixes are still tracked in currentLocation but
     * not forwarded.
     */
    private LocationListener locationListener;

    /**
     * Only stores the context and looks up the system service; no updates start until
     * startLocationUpdates runs.
     */
    public SelleniaLocationManager(Context context){
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }


    public void startLocationUpdates() {
        Logger.w("LocationManager", "start LocationUpdate");
        // Registration can throw at runtime, for example an IllegalArgumentException for a
        // provider the device lacks or a SecurityException. If the GPS request throws, the network
        // request is skipped. Such failures are only logged, and the void return gives the caller
        // no signal.
        try {
            // Either permission is enough for the network provider; GPS needs fine permission.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, DISTANCE_INTERVAL, this);
                }
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL, DISTANCE_INTERVAL, this);
                // Seeds currentLocation right away from the newest cached fix instead of waiting
                // for the first update, using the same comparison and listener path as live fixes.
                Location location = getLastKnownLocation();
                if (location != null) {
                    onLocationChanged(location);
                }
            }
        }catch (RuntimeException runtimeEx){
            Logger.w("LocationManager", "start LocationUpdate failed: " + runtimeEx);
        }
    }

    /**
     * removeUpdates(this) drops both provider registrations at once; without either permission
     * nothing is removed.
     */
    public void stopLocationUpdates(){
        Logger.w("LocationManager", "stop LocationUpdate");
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Picks the more recent of the two providers' cached fixes by getTime and ignores accuracy. If
     * only one exists it is returned; it returns null if neither exists or no location permission
     * is granted. For example, network at 1000 ms and GPS at 5000 ms returns the GPS fix, and
     * equal times return the network fix.
     */
    public Location getLastKnownLocation() {
        Location bestLocation = null;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (networkLocation != null && gpsLocation != null) {
                bestLocation = (gpsLocation.getTime() > networkLocation.getTime()) ? gpsLocation : networkLocation;
            } else if (gpsLocation == null) {
                if (networkLocation != null) {
                    bestLocation = networkLocation;
                }
            } else {
                bestLocation = gpsLocation;
            }
        }

        return bestLocation;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }


    /**
     * Called both by the system providers and directly from startLocationUpdates. A rejected fix
     * is dropped without reaching the listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (isBetterLocation(location, currentLocation)) {
            currentLocation = location;
            if (locationListener != null) {
                locationListener.onLocationChanged(location);
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (locationListener != null) {
            locationListener.onStatusChanged(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (locationListener != null) {
            locationListener.onProviderEnabled(provider);
        }
    }

    /**
     * Returns true only when settings show GPS in use. A missing setting is printed and gives
     * false, as do battery-saving mode and location being off.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isLocationEnabled(){
        boolean result = false;
        // LOCATION_MODE exists only from API 19. Earlier versions check whether the
        // comma-separated allowed-providers string contains "gps" as a substring.
        if(Build.VERSION.SDK_INT < 19){
            String locationProvider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if(!TextUtils.isEmpty(locationProvider)){
                result = locationProvider.contains(LocationManager.GPS_PROVIDER);
            }
        } else {
            try{
                int locationMode = android.provider.Settings.Secure.getInt(context.getContentResolver(),
                        android.provider.Settings.Secure.LOCATION_MODE);
                switch (locationMode) {
                    case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                        result = true;
                        break;
                    default:
                        break;
                }

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (locationListener != null) {
            locationListener.onProviderDisabled(provider);
        }
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        boolean result = false;
        // The first fix ever seen, including the one from getLastKnownLocation, is accepted
        // without any comparison.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            result = true;
        } else {

            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // For example, with the current fix at 0 ms and a new one at 150000 ms, the delta of
            // 150000 exceeds 120000, so the new fix wins with no distance or accuracy check. A
            // delta of -150000 loses the same way.
            final boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
            final boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
            final boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location, use the new location
            // because the user has likely moved
            if (isSignificantlyNewer) {
                result = true;
                // If the new location is more than two minutes older, it must be worse
            } else if (isSignificantlyOlder) {
                result = false;
            } else {

                // Check whether the new location fix is more or less accurate
                int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                // Accuracy is a radius in meters, so a larger value is worse. The difference is
                // truncated to int, so 10.9 m against 10.0 m gives 0 and counts as neither more
                // nor less accurate.
                boolean isLessAccurate = accuracyDelta > 0;
                final boolean isMoreAccurate = accuracyDelta < 0;
                // Being more than 200 meters worse matters only for the same-provider rule below.
                final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                final boolean isFromSameProvider = isSameProvider(location.getProvider(),
                        currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                boolean isConsiderableDistance = location.distanceTo(currentBestLocation) <= DISTANCE_INTERVAL;

                // Within the two-minute window, a fix 50 meters or less from the current one is
                // rejected even if it is more accurate. For example, a fix 30 m away with 5 m
                // accuracy against a 20 m current fix is rejected, while the same fix 80 m away is
                // accepted as more accurate.
                if (isConsiderableDistance) {
                    result = false;
                } else if (isMoreAccurate) {
                    result = true;
                } else if (isNewer && !isLessAccurate) {
                    result = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    result = true;
                }

            }
        }

        return result;
    }


    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null provider names count as equal; a null against a non-null name does not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
