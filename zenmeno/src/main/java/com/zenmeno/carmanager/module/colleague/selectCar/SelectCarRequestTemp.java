/*
 * Mutable holder for every car-search filter, later wrapped by CoRentDto.SelectCarRequest to
 * produce the car-list query map. Both constructors set the rental dates and the current steward
 * id and fill the remaining filters with defaults: empty strings, vehType "1", pageIndex "0" and
 * pageSize "10". They differ only in where activityScope comes from. Callers change single filters
 * through the setters between requests. Every value is kept as a String, including prices and page
 * numbers.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import com.zenmeno.carmanager.common.GlobalTemp;

public class SelectCarRequestTemp {

  //当前营业网点Id
  public String currentStewardComId;
  //租赁开始时间
  public String rentStartDate;
  //租赁结束时间
  public String rentEndDate;
  //车辆品牌，多个以逗号分隔
  public String vehicleBrand;
  //租赁价格，最小值，最大值
  public String vehRentMinPrice;
  /**
   * Upper bound paired with vehRentMinPrice; both start empty.
   */
  public String vehRentMaxPrice;
  /**
   * Separate from currentStewardComId: it starts empty, while the presenter fills
   * currentStewardComId with a fixed id before each request.
   */
  public String stewardComId;
  //驾驶服务，0不包含司机1包含
  public String drivingServerType;
  //车辆所在地
  public String activityScope;
  //租车类型
  public String vehType;
  //车型，多个逗号分隔
  public String vehicleModel;
  //座位数，多个逗号分隔
  public String vehicleSeatNum;
  //变速箱类型，多个逗号分隔
  public String vehicleGearboxModel;
  //排量，多个逗号分隔
  public String vehEngineType;
  //页码
  public String pageIndex;
  //每页数量
  public String pageSize;

  /**
   * Reads GlobalTemp.CURRENT_CITY once, here; a later change to that global does not update this
   * object.
   */
  public SelectCarRequestTemp(String currentStewardComId, String rentStartDate,
      String rentEndDate) {
    this.currentStewardComId = currentStewardComId;
    this.rentStartDate = rentStartDate;
    this.rentEndDate = rentEndDate;
    this.vehicleBrand = "";
    this.vehRentMinPrice = "";
    this.vehRentMaxPrice = "";
    this.stewardComId = "";
    this.drivingServerType = "";
    // Takes the global current city as the location filter.
    this.activityScope = GlobalTemp.CURRENT_CITY;
    this.vehType = "1";
    this.vehicleModel = "";
    this.vehicleSeatNum = "";
    this.vehicleGearboxModel = "";
    this.vehEngineType = "";
    // Paging starts at "0", so the first page is index zero; with size "10", the third page is
    // pageIndex "2".
    this.pageIndex = "0";
    this.pageSize = "10";
  }

  /**
   * Same defaults as the other constructor, but the location comes from the first argument; note
   * that it precedes the steward id in the parameter list.
   */
  public SelectCarRequestTemp(String activityScope,String currentStewardComId, String rentStartDate,
      String rentEndDate) {
    this.currentStewardComId = currentStewardComId;
    this.rentStartDate = rentStartDate;
    this.rentEndDate = rentEndDate;
    this.vehicleBrand = "";
    this.vehRentMinPrice = "";
    this.vehRentMaxPrice = "";
    this.stewardComId = "";
    this.drivingServerType = "";
    this.activityScope = activityScope;
    this.vehType = "1";
    this.vehicleModel = "";
    this.vehicleSeatNum = "";
    this.vehicleGearboxModel = "";
    this.vehEngineType = "";
    this.pageIndex = "0";
    this.pageSize = "10";
  }

  public String getCurrentStewardComId() {
    return currentStewardComId;
  }

  /**
   * SelectCarPresenter.getCarList calls this with its constant id, so a value set earlier does not
   * reach the request.
   */
  public void setCurrentStewardComId(String currentStewardComId) {
    this.currentStewardComId = currentStewardComId;
  }

  public void setRentStartDate(String rentStartDate) {
    this.rentStartDate = rentStartDate;
  }

  public void setRentEndDate(String rentEndDate) {
    this.rentEndDate = rentEndDate;
  }

  public String getVehicleBrand() {
    return vehicleBrand;
  }

  /**
   * Several brands go in one comma-separated string, for example "A,B"; an empty string is the
   * default.
   */
  public void setVehicleBrand(String vehicleBrand) {
    this.vehicleBrand = vehicleBrand;
  }

  public String getVehRentMinPrice() {
    return vehRentMinPrice;
  }

  public void setVehRentMinPrice(String vehRentMinPrice) {
    this.vehRentMinPrice = vehRentMinPrice;
  }

  public String getVehRentMaxPrice() {
    return vehRentMaxPrice;
  }

  public void setVehRentMaxPrice(String vehRentMaxPrice) {
    this.vehRentMaxPrice = vehRentMaxPrice;
  }

  public String getStewardComId() {
    return stewardComId;
  }

  public void setStewardComId(String stewardComId) {
    this.stewardComId = stewardComId;
  }

  public String getDrivingServerType() {
    return drivingServerType;
  }

  public void setDrivingServerType(String drivingServerType) {
    this.drivingServerType = drivingServerType;
  }

  public String getActivityScope() {
    return activityScope;
  }

  public void setActivityScope(String activityScope) {
    this.activityScope = activityScope;
  }

  public String getVehType() {
    return vehType;
  }

  public void setVehType(String vehType) {
    this.vehType = vehType;
  }

  public String getVehicleModel() {
    return vehicleModel;
  }

  public void setVehicleModel(String vehicleModel) {
    this.vehicleModel = vehicleModel;
  }

  public String getVehicleSeatNum() {
    return vehicleSeatNum;
  }

  public void setVehicleSeatNum(String vehicleSeatNum) {
    this.vehicleSeatNum = vehicleSeatNum;
  }

  public String getVehicleGearboxModel() {
    return vehicleGearboxModel;
  }

  public void setVehicleGearboxModel(String vehicleGearboxModel) {
    this.vehicleGearboxModel = vehicleGearboxModel;
  }

  public String getVehEngineType() {
    return vehEngineType;
  }

  public void setVehEngineType(String vehEngineType) {
    this.vehEngineType = vehEngineType;
  }

  public String getPageIndex() {
    return pageIndex;
  }

  /**
   * Stored as text, so callers moving to the next page must parse it, add one and format it again.
   */
  public void setPageIndex(String pageIndex) {
    this.pageIndex = pageIndex;
  }

  public String getPageSize() {
    return pageSize;
  }

  public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
  }

  public String getRentStartDate() {
    return rentStartDate;
  }

  public String getRentEndDate() {
    return rentEndDate;
  }
}
