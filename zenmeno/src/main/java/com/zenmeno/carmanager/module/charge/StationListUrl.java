package com.zenmeno.carmanager.module.charge;

/**
 * The charging-station list page: its URL and the seq the page expects at the end of the user
 * agent.
 */
public class StationListUrl {
    private String url;
    private String seq;

    public String getUrl() {
        return url;
    }

    public String getSeq() {
        return seq;
    }
}
