package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * One configured menu entry. An empty h5Link means the app handles it by menuName.
 */
public class MenuItems implements Serializable {
    public String iconLink;
    public String menuName;
    public String h5Link;
    public String menuParam;
    public String menuType;
    public String menuOrder;
    /**
     * Badge; null when the entry has none.
     */
    public Tips tips;

    public static class Tips implements Serializable {
        /**
         * "1" = red badge, anything else the solid one.
         */
        public String shape;
        public String text;
    }
}
