/*
 * Describes one rentable car model: display fields plus a list of the steward companies that stock
 * it. Except for getVehicleGearboxModelStr, which turns the gearbox code into a label, every
 * method is a plain getter. There are no setters, so the code here never changes a bean's values.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import java.util.List;

public class SelectCarBean {

    // 品牌
    private String vehicleBrand;
    // 车型
    private String vehicleModel;
    // 车座
    private String vehicleSeatNum;
    // 变速箱
    private String vehicleGearboxModel;
    // 排量
    private String carDisplacement;
    // 车辆图片
    private String picPath;
    // 管家车辆列表
    private List<StewardData> stewardVehList;

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }
    public String getVehicleSeatNum() {
        return vehicleSeatNum;
    }

    public String getVehicleGearboxModel() {
        return vehicleGearboxModel;
    }

    /**
     * Only the exact string "2" means automatic. Any other value, including null or empty, is
     * shown as manual; for example "1" gives 手动挡.
     */
    public String getVehicleGearboxModelStr() {
        if ("2".equals(vehicleGearboxModel))
            return "自动挡";
        return "手动挡";
    }

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * Returned as held, not copied; SelectCarAdapter hands this same list to the nested steward
     * adapter.
     */
    public List<StewardData> getStewardVehList() {
        return stewardVehList;
    }

    /**
     * One steward company's offer for this car: ids, name, stock count, daily rent and rating
     * fields. All are kept as strings and are never parsed in this class.
     */
    public static class StewardData {

        private String goloVehId;
        private String stewardComId;
        private String stewardComName;
        private String vehCount;
        private String vehDayRent;
        private String compositeScore;  //综合评分
        private String labelCounts; //评分标签个数
        private String vehId;

        public String getVehId() {
            return vehId;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public String getStewardComId() {
            return stewardComId;
        }

        public String getStewardComName() {
            return stewardComName;
        }

        public String getVehCount() {
            return vehCount;
        }

        public String getVehDayRent() {
            return vehDayRent;
        }

        public String getCompositeScore() {
            return compositeScore;
        }

        public String getLabelCounts() {
            return labelCounts;
        }
    }
}
