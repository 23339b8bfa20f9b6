/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Only walking routes are searched in this app; this kind of result is never made. */
public class TransitRouteResult extends SearchResult {
}
