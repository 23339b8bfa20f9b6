/*
 * Holds one vehicle color entry from the colors response: sort position, display name, RGB value
 * (six hex digits in the sample), English name and system color id, all kept as strings with
 * read-only getters.
 */
package com.zenmeno.carmanager.module.car.more;

public class ColorBean {
    private String sortNo;//": "1",
    private String colorName;//": "黑色",
    private String colorRgbValue;//": "000000",
    private String colorEnglishName;//": "Black",
    private String sysColorId;//": "编号"

    public String getSortNo() {
        return sortNo;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorRgbValue() {
        return colorRgbValue;
    }

    public String getColorEnglishName() {
        return colorEnglishName;
    }

    public String getSysColorId() {
        return sysColorId;
    }

}
