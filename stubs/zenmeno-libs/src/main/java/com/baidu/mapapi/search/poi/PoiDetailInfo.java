/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.poi;

public class PoiDetailInfo {
    public String getName() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
