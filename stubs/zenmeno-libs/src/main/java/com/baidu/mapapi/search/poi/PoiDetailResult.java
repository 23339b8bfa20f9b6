/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** The details of one place; this app asks for none, so none is ever made. */
public class PoiDetailResult extends SearchResult {
    public String getName() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
