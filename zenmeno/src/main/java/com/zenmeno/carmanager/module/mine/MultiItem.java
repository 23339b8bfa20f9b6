package com.zenmeno.carmanager.module.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenmeno.carmanager.module.mine.bean.MenuItems;

import java.util.List;

/**
 * One row of the mine menu: 1 a menu row, 2 a grid (mineMenuList), 3 a divider, 4 a section title.
 */
public class MultiItem implements MultiItemEntity {
    private final int itemType;

    public String titleName;
    public String categoryId;
    public String iconLink;
    public String menuName;
    public String h5Link;
    public String menuParam;
    public String menuType;
    public String menuOrder;
    public MenuItems.Tips tips;
    public List<MineMenu> mineMenuList;

    public MultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
