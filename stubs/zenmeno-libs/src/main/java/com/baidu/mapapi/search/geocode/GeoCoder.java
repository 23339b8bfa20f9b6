/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.DerivedPlaces;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Geocoding answered from the query (see DerivedPlaces): an address becomes the point of that
 * place in its city, a point becomes a street address with the places around it. Results arrive
 * later on the main thread, as from a server.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        if (TextUtils.isEmpty(option.address)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = DerivedPlaces.locate(option.city, option.address);
            String city = option.city == null ? "" : option.city;
            result.address = option.address.startsWith(city) ? option.address : city + option.address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String city = DerivedPlaces.cityAt(option.location);
            result.location = option.location;
            result.address = DerivedPlaces.addressAt(city, option.location);
            result.poiList = DerivedPlaces.around(option.location);
            result.addressDetail.city = city;
            result.addressDetail.street = result.address.substring(city.length());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
