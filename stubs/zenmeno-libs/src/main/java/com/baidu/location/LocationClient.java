/* Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members this app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reports the device position from the settings carmanager.lat and carmanager.lng (a point in
 * Shenzhen when unset) and carmanager.city (深圳市). start gives one fix, a moment later on the
 * main thread, to every registered listener; with a scan span above 0 it repeats until stop.
 */
public class LocationClient {
    private static boolean agreePrivacy;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Without the user's agreement set first (setAgreePrivacy(true)) the SDK refuses to start. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("The user has not agreed to the privacy policy: call LocationClient.setAgreePrivacy(true) first");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** The H5 location assistant: pages in the web view would get fixes from here; the stand-in keeps no page link. */
    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            double lat = Double.parseDouble(System.getProperty("carmanager.lat", "22.543099"));
            double lng = Double.parseDouble(System.getProperty("carmanager.lng", "114.057868"));
            String city = System.getProperty("carmanager.city", "深圳市");
            String address = option.isNeedAddress ? String.format(Locale.ROOT, "%s(%.5f,%.5f)", city, lat, lng) : null;
            BDLocation location = new BDLocation(lat, lng, 30f, option.isNeedAddress ? city : null, address);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };
}
