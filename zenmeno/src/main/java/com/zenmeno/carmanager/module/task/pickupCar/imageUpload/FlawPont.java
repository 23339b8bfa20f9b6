/*
 * Describes one defect point: its title, icon, type id and how many photos were uploaded for it,
 * all settable after construction. getIconSelected builds a black-tinted variant of the icon when
 * it is asked for.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.DrawableUtils;

public class FlawPont {
    /**
     * 当前缺陷上传照片的数量
     */
    private int imgsCount;
    /**
     * 当前缺陷的标题
     */
    private String pointName;
    private Drawable icon;
    /**
     * No code in this class assigns iconSelected, so it stays null unless set elsewhere.
     */
    private Drawable iconSelected;
    private String typeId;

    /**
     * The constructor leaves iconSelected unset, so the selected look is derived later from icon.
     */
    public FlawPont(int imgsCount, Drawable icon, String pointName, String typeId) {

        this.imgsCount = imgsCount;
        this.icon = icon;
        this.pointName = pointName;
        this.typeId = typeId;
    }

    public int getImgsCount() {
        return imgsCount;
    }

    /**
     * 设置当前缺陷上传了几张照片
     *
     * @param imgsCount
     */
    public void setImgsCount(int imgsCount) {
        this.imgsCount = imgsCount;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    public Drawable getIconSelected(Context context) {
        if (iconSelected != null) {
            return iconSelected;
        }

        // Tints a new Drawable made from the icon's constant state rather than the icon object
        // itself; a null context, icon or constant state makes the method return null.
        if (context != null && icon != null && icon.getConstantState() != null) {
            Drawable drawable2 = icon.getConstantState().newDrawable();
            drawable2 = DrawableUtils.setTint(context, drawable2, R.color.black);
            return drawable2;
        }
        return null;
    }
}
