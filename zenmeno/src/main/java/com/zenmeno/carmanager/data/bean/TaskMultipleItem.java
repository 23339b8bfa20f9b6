/*
 * Tags a list entry for a multi-type adapter with a view type fixed at construction; the
 * constructor does not restrict it to the two codes.
 */
package com.zenmeno.carmanager.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

 public class TaskMultipleItem implements MultiItemEntity {
     public static final int TASKViolation   = 1;
     public static final int TASKInstallDevice   = 2;

    private int itemType;

    public TaskMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
