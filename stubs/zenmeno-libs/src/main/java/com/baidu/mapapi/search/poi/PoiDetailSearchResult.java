/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** The details of places; this app asks for none, so none is ever made. */
public class PoiDetailSearchResult extends SearchResult {
    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return new ArrayList<>();
    }
}
