/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.map;

/** A labelled place of the base map; this map shows none, so none is ever tapped. */
public class MapPoi {
}
