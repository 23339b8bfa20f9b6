/*
 * Holds one vehicle's full description: brand and model ids and names, plus attributes such as
 * year, displacement, gear box, seat and door counts, fuel and yes/no flags. Every attribute is
 * kept as a String, numeric codes included, and turning them into display text happens elsewhere,
 * for example in VehicleDataAdapter. It is Serializable, so it can be passed in an Intent or
 * Bundle.
 */
package com.zenmeno.carmanager.module.car.carNew;

import java.io.Serializable;

public class VehicleData implements Serializable {

    /**车品牌id	vehicleBrandId*/
    private String vehicleBrandId;
    /**车品牌名称	vehicleBrandName*/
    private String vehicleBrandName;
    /**车型id	vehicleModelId*/
    private String vehicleModelId;
    /**车型名称	vehicleModelName*/
    private String vehicleModelName;
    /**车辆年款	vehicleProduceYear*/
    private String vehicleProduceYear;
    /**排量	vehicleDisplacement*/
    private String vehicleDisplacement;
    /**变速箱	vehicleGearBox	1手动2自动*/
    private String vehicleGearBox;
    /**座位数	seatNum*/
    private String seatNum;
    /**车门数量	doorNum*/
    private String doorNum;
    /**是否混动 isHybrid	  1:是 0：否*/
    private String isHybrid;
    /**是否进口 isImport	  1:是 0：否*/
    private String isImport;
    /**是否敞篷车 isConvertible	  1:是 0：否 */
    private String isConvertible;
    /**排放标准 veh_engine_type*/
    private String vehEngineType;
    /**燃油型号	vehicleGasolineModel	1:92(93)号汽油，2:95(97)号汽油，3:98号汽油，4:柴油，5:纯电动*/
    private String vehicleGasolineModel;

    /**
     * These accessors only read and write the fields, with no checks, so any string, null
     * included, is stored as given.
     */
    public String getVehicleBrandId() {
        return vehicleBrandId;
    }

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleProduceYear() {
        return vehicleProduceYear;
    }

    public void setVehicleProduceYear(String vehicleProduceYear) {
        this.vehicleProduceYear = vehicleProduceYear;
    }

    public String getVehicleDisplacement() {
        return vehicleDisplacement;
    }

    public void setVehicleDisplacement(String vehicleDisplacement) {
        this.vehicleDisplacement = vehicleDisplacement;
    }

    /**
     * Returns the gear box code, "1" for manual or "2" for automatic, which VehicleDataAdapter
     * shows as 手动挡 or 自动挡.
     */
    public String getVehicleGearBox() {
        return vehicleGearBox;
    }

    public void setVehicleGearBox(String vehicleGearBox) {
        this.vehicleGearBox = vehicleGearBox;
    }

    /**
     * The seat count is a plain number string. VehicleDataAdapter appends 座 to it, so "5" reads
     * 5座.
     */
    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    /**
     * The door count string, which is shown with 门 appended when it is non-empty.
     */
    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    /**
     * isHybrid, isImport and isConvertible are all "1"/"0" flag strings. VehicleDataAdapter shows
     * them as 是 or 否, and as blank otherwise.
     */
    public String getIsHybrid() {
        return isHybrid;
    }

    public void setIsHybrid(String isHybrid) {
        this.isHybrid = isHybrid;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public String getIsConvertible() {
        return isConvertible;
    }

    public void setIsConvertible(String isConvertible) {
        this.isConvertible = isConvertible;
    }

    public String getVehEngineType() {
        return vehEngineType;
    }

    public void setVehEngineType(String vehEngineType) {
        this.vehEngineType = vehEngineType;
    }

    /**
     * The fuel code runs from "1" to "5" as the field's own comment lists, and VehicleDataAdapter
     * maps the same five codes to fuel names.
     */
    public String getVehicleGasolineModel() {
        return vehicleGasolineModel;
    }

    public void setVehicleGasolineModel(String vehicleGasolineModel) {
        this.vehicleGasolineModel = vehicleGasolineModel;
    }
}
