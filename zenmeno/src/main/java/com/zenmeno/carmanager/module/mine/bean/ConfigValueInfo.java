package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The configured "mine" menu: categories, each shown as rows (displayModeType 1) or as a grid.
 */
public class ConfigValueInfo implements Serializable {
    public List<MenuCategory> menuCategories;

    public static class MenuCategory implements Serializable {
        public String categoryId;
        public String categoryName;
        public int displayModeType;
        public List<MenuItems> menuItems;
    }
}
