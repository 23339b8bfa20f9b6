/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * How the searches here answer without a server: a named place lies at a point worked out from
 * its city and name (a place in the device's city, from the settings carmanager.lat, carmanager.lng
 * and carmanager.city, lies near the device), and each point handed out remembers its city, so a
 * reverse look-up names the city of the nearest place met so far (else the device's city).
 */
public final class DerivedPlaces {
    private static final Map<LatLng, String> cities = new HashMap<>();

    private DerivedPlaces() {
    }

    public static double deviceLatitude() {
        return Double.parseDouble(System.getProperty("carmanager.lat", "22.543099"));
    }

    public static double deviceLongitude() {
        return Double.parseDouble(System.getProperty("carmanager.lng", "114.057868"));
    }

    public static String deviceCity() {
        return System.getProperty("carmanager.city", "深圳市");
    }

    /** The point of a named place in a city; the same names always give the same point. */
    public static synchronized LatLng locate(String city, String name) {
        double lat, lng;
        if (city == null || city.equals(deviceCity())) {
            lat = deviceLatitude();
            lng = deviceLongitude();
        } else {
            int h = city.hashCode();
            lat = 22 + Math.floorMod(h, 2000) / 100.0;
            lng = 103 + Math.floorMod(h / 2000, 2000) / 100.0;
        }
        int n = name == null ? 0 : name.hashCode();
        LatLng point = new LatLng(lat + Math.floorMod(n, 600) / 10000.0 - 0.03, lng + Math.floorMod(n / 600, 600) / 10000.0 - 0.03);
        cities.put(point, city == null ? deviceCity() : city);
        return point;
    }

    /** The city of the nearest place handed out so far, or the device's city. */
    public static synchronized String cityAt(LatLng point) {
        String city = deviceCity();
        double best = 0.5;
        for (Map.Entry<LatLng, String> e : cities.entrySet()) {
            double d = Math.abs(e.getKey().latitude - point.latitude) + Math.abs(e.getKey().longitude - point.longitude);
            if (d < best) {
                best = d;
                city = e.getValue();
            }
        }
        return city;
    }

    /** A street address for a point of a city. */
    public static String addressAt(String city, LatLng point) {
        int street = Math.floorMod((int) Math.round(point.latitude * 1000), 90) + 1;
        int number = Math.floorMod((int) Math.round(point.longitude * 1000), 300) + 1;
        return String.format(Locale.ROOT, "%s第%d街%d号", city, street, number);
    }

    /** Places named after a keyword (the keyword itself first), in a city. */
    public static List<PoiInfo> named(String city, String keyword) {
        String[] suffixes = {"", "东门", "西门", "南门", "北门", "停车场"};
        List<PoiInfo> list = new ArrayList<>();
        for (String suffix : suffixes) {
            list.add(poi(city, suffix.isEmpty() ? keyword : keyword + suffix));
        }
        return list;
    }

    /** Places around a point, in the city found there. */
    public static List<PoiInfo> around(LatLng point) {
        String city = cityAt(point);
        String[] kinds = {"大厦", "广场", "花园", "中心", "公寓"};
        List<PoiInfo> list = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            PoiInfo info = new PoiInfo();
            info.city = city;
            info.location = new LatLng(point.latitude + (i - 2) * 0.0008, point.longitude + ((i * 3) % 5 - 2) * 0.0008);
            info.address = addressAt(city, info.location);
            int street = Math.floorMod((int) Math.round(info.location.latitude * 1000), 90) + 1;
            info.name = "第" + street + "街" + kinds[i];
            info.postCode = "";
            synchronized (DerivedPlaces.class) {
                cities.put(info.location, city);
            }
            list.add(info);
        }
        return list;
    }

    private static PoiInfo poi(String city, String name) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.city = city;
        info.location = locate(city, name);
        info.address = addressAt(city, info.location);
        info.postCode = "";
        return info;
    }
}
