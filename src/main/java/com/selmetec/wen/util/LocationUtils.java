/*
 * Asks for location permission through RxPermissions and, once a grant arrives while GPS or
 * network location is switched on, reads the last known position and registers for updates every
 * five minutes. The immediate position and every later update from the shared listener both end in
 * transformAddress. That method stores the coordinates as strings through ShardPreUtils and
 * reverse-geocodes them into province and city. All methods share one lazily created static
 * LocationManager, and on the permission path isOpenLocation creates it before getLngAndLat runs.
 */
package com.selmetec.wen.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.util.ShardPreUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressLint("MissingPermission")
public class LocationUtils {

    /**
     * Created from the context returned by Utils.getContext(); it stays in a static field, so
     * every later call reuses the same instance.
     */
    private static LocationManager locationManager;
    private static final long UPDATE_TIME = 1000 * 60 * 5;//间隔刷新时间
    /**
     * One listener instance is passed to every requestLocationUpdates call; only onLocationChanged
     * does any work.
     */
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            transformAddress(location.getLatitude(), location.getLongitude());
        }
    };

    /**
     * 初始化定位
     */
    @SuppressLint("CheckResult")
    public static void initLocation(Activity activity) {
        // requestEach emits one Permission per requested permission, so accept can run twice and
        // start the lookup twice when both are granted.
        new RxPermissions(activity)
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denied permission or both providers switched off end the flow here,
                        // with no lookup and no stored location.
                        if (permission.granted && isOpenLocation()) {
                            getLngAndLat();
                        }
                    }
                });
    }

    /**
     * 判断是否开启了GPS或网络定位开关
     */
    private static boolean isOpenLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) Utils.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        //获取GPS状态
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //获取network状态
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //只要有一个开启了就返回true
        return gps || network;
    }

    /**
     * 得到经纬度
     */

    private static void getLngAndLat() {
        // When the manager is still null it is only created here, and the lookup branch runs only
        // when it already exists.
        if (locationManager == null) {
            locationManager = (LocationManager) Utils.getContext().getSystemService(Context.LOCATION_SERVICE);
        } else {
            //使用gps获取
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS is preferred, but GPS updates are registered only when a cached GPS fix
                // exists; without one the network path is used instead.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    // minTime is UPDATE_TIME (1000 * 60 * 5 = 300000 ms) and minDistance is 0, so
                    // movement alone never triggers an earlier update.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_TIME, 0,
                            locationListener);
                    transformAddress(location.getLatitude(), location.getLongitude());
                } else {
                    getLngAndLatWithNetwork();
                }
            } else {
                //使用network获取

                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_TIME, 0,
                        locationListener);
                // Updates are registered before the cache is read, so even with no cached fix a
                // later update still reaches transformAddress through the listener.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    transformAddress(location.getLatitude(), location.getLongitude());
                }
            }

        }
    }

    /**
     * 网络获取经纬度
     */
    private static void getLngAndLatWithNetwork() {

        // Same order as the network branch in getLngAndLat: register first, then use the cached
        // fix if there is one.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_TIME, 0,
                locationListener);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            transformAddress(location.getLatitude(), location.getLongitude());

        }
    }

    /**
     * 逆地理编码获取到位置信息
     */
    private static void transformAddress(double latitude, double longitude) {
        //经纬度转地址
        Geocoder geocoder = new Geocoder(Utils.getContext(), Locale.CHINA);
        // Coordinates are saved before geocoding, so they persist even when getFromLocation throws
        // or finds no address.
        ShardPreUtils.saveLatitude(String.valueOf(latitude));
        ShardPreUtils.saveLongitude(String.valueOf(longitude));
        try {
            // Asks for at most one result; Geocoder.getFromLocation runs synchronously on the
            // calling thread.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // getAdminArea and getLocality can each be null, and the value is passed on as is.
                ShardPreUtils.saveProvince(address.getAdminArea());
                ShardPreUtils.saveCity(address.getLocality());
            }

        } catch (IOException e) {
            // On IOException the province and city are not written, so whatever was saved earlier
            // stays.
            e.printStackTrace();
        }
    }
}
