/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.map;

public class UiSettings {
    /** The map here is only panned, never tilted. */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
