/*
 * Carries the fields for a short car info submission: vehicle info id, color id, seat count, fuel
 * grade, longitude, latitude, address, community name and a seat photo, all held as strings.
 */
package com.zenmeno.carmanager.module.car.more;

public class SimpleCarInfoRequest {
    private String goloVehId;	//车辆信息ID	String
    private String vehicleSeatNum;	//座位数	String
    private String vehicleGasolineModel;	//汽油型号	String
    private String longitude;	//车辆经度	String
    private String latitude;	//车辆纬度	String
    private String address;	//车辆地址	String
    private String activityScope;	//小区名称	String
    private String vehPicSeat;	//汽车照片座位	String
    private String vehColorId;	//颜色ID	String


    /**
     * vehColorId comes second here, right after goloVehId, although it is declared and assigned
     * last, so callers must follow the parameter order, not the field order.
     */
    public SimpleCarInfoRequest(String goloVehId, String vehColorId, String vehicleSeatNum, String vehicleGasolineModel, String longitude, String latitude, String address, String activityScope, String vehPicSeat) {
        this.goloVehId = goloVehId;
        this.vehicleSeatNum = vehicleSeatNum;
        this.vehicleGasolineModel = vehicleGasolineModel;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.activityScope = activityScope;
        this.vehPicSeat = vehPicSeat;
        this.vehColorId = vehColorId;
    }


}
