package com.zenmeno.carmanager.data.bean;

/**
 * Posted by the launcher when a tab of the bar is tapped.
 */
public class TabClickedEvent {
    private final int tabIndex;

    public TabClickedEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
