/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Reverse-geocode answer; getBusinessCircle here always gives an empty string, where the Baidu SDK
 * returns the server's business circle.
 */
public class ReverseGeoCodeResult extends SearchResult {
    String address;
    LatLng location;
    List<PoiInfo> poiList;
    final AddressComponent addressDetail = new AddressComponent();

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getBusinessCircle() {
        return "";
    }
}
