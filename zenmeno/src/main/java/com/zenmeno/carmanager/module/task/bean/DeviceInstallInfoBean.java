/*
 * Carries one mission device's details for a vehicle, together with a list of per-device entries,
 * as plain mutable fields behind getters and setters. Every field starts as null or zero and stays
 * that way until its setter is called. No setter validates, trims or converts its argument. Device
 * entries are instances of the non-static inner class Device, so each entry needs an enclosing
 * DeviceInstallInfoBean to be created and keeps a hidden reference to that instance.
 */
package com.zenmeno.carmanager.module.task.bean;

import java.util.List;

public class DeviceInstallInfoBean {

    private String missionDeviceId;
    private String missionDeviceName;
    /**
     * Start and end times are kept as text with no format or ordering check, so an end time
     * earlier than the start time is stored unchanged.
     */
    private String stewardMissionEndTime;
    private String stewardMissionId;
    private String missionDeviceDesc;
    private String stewardMissionStartTime;
    private String missionDeviceCode;
    /**
     * The Num and NumNow values are strings, so no numeric range is enforced here, and comparing
     * them numerically means parsing them first.
     */
    private String missionDeviceGoloNum;
    private String missionDeviceGpsNum;
    private String missionDeviceStatus;
    /**
     * Null until setDeviceList runs; no empty list is put in its place.
     */
    private List<Device> deviceList;
    private String missionDeviceGpsNumNow;
    private String missionDeviceGoloNumNow;
    private String goloVehId;
    private String vehNo;
    private String deviceNumNow;
    private String deviceNum;

    /**
     * deviceNum and deviceNumNow are separate strings with no link between them, so setting one
     * leaves the other as it was.
     */
    public String getDeviceNumNow() {
        return deviceNumNow;
    }

    public void setDeviceNumNow(String deviceNumNow) {
        this.deviceNumNow = deviceNumNow;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes the caller
     * makes to that list show through getDeviceList, and changes made through getDeviceList reach
     * the caller's list.
     */
    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public String getMissionDeviceGpsNumNow() {
        return missionDeviceGpsNumNow;
    }

    public void setMissionDeviceGpsNumNow(String missionDeviceGpsNumNow) {
        this.missionDeviceGpsNumNow = missionDeviceGpsNumNow;
    }

    public String getMissionDeviceGoloNumNow() {
        return missionDeviceGoloNumNow;
    }

    public void setMissionDeviceGoloNumNow(String missionDeviceGoloNumNow) {
        this.missionDeviceGoloNumNow = missionDeviceGoloNumNow;
    }

    public String getGoloVehId() {
        return goloVehId;
    }

    public void setGoloVehId(String goloVehId) {
        this.goloVehId = goloVehId;
    }

    public String getMissionDeviceGpsNum() {
        return missionDeviceGpsNum;
    }

    public void setMissionDeviceGpsNum(String missionDeviceGpsNum) {
        this.missionDeviceGpsNum = missionDeviceGpsNum;
    }

    public String getMissionDeviceStatus() {
        return missionDeviceStatus;
    }

    public void setMissionDeviceStatus(String missionDeviceStatus) {
        this.missionDeviceStatus = missionDeviceStatus;
    }

    public String getMissionDeviceId() {
        return missionDeviceId;
    }

    public void setMissionDeviceId(String missionDeviceId) {
        this.missionDeviceId = missionDeviceId;
    }


    public String getMissionDeviceName() {
        return missionDeviceName;
    }

    public void setMissionDeviceName(String missionDeviceName) {
        this.missionDeviceName = missionDeviceName;
    }

    public String getStewardMissionEndTime() {
        return stewardMissionEndTime;
    }

    public void setStewardMissionEndTime(String stewardMissionEndTime) {
        this.stewardMissionEndTime = stewardMissionEndTime;
    }

    public String getStewardMissionId() {
        return stewardMissionId;
    }

    public void setStewardMissionId(String stewardMissionId) {
        this.stewardMissionId = stewardMissionId;
    }

    public String getMissionDeviceDesc() {
        return missionDeviceDesc;
    }

    public void setMissionDeviceDesc(String missionDeviceDesc) {
        this.missionDeviceDesc = missionDeviceDesc;
    }

    public String getStewardMissionStartTime() {
        return stewardMissionStartTime;
    }

    public void setStewardMissionStartTime(String stewardMissionStartTime) {
        this.stewardMissionStartTime = stewardMissionStartTime;
    }

    public String getMissionDeviceCode() {
        return missionDeviceCode;
    }

    public void setMissionDeviceCode(String missionDeviceCode) {
        this.missionDeviceCode = missionDeviceCode;
    }

    public String getMissionDeviceGoloNum() {
        return missionDeviceGoloNum;
    }

    public void setMissionDeviceGoloNum(String missionDeviceGoloNum) {
        this.missionDeviceGoloNum = missionDeviceGoloNum;
    }



    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    /**
     * Non-static inner class: code outside this bean creates an entry as outer.new Device(), and
     * the entry holds a reference to that outer instance. Its missionDeviceId, stewardMissionId
     * and goloVehId fields are separate copies, and nothing here keeps them equal to the outer
     * bean's fields of the same names.
     */
    public class Device {

        private String vehicleDeviceId;
        private String missionDeviceId;
        private String stewardMissionId;
        private String goloVehId;
        /**
         * The int fields default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int vehicleDeviceType;
        private int vehicleDeviceState;
        private String vehicleDeviceDesc;
        /**
         * sortNo is only stored; nothing here reorders deviceList by it, so entries keep the order
         * in which the list was built.
         */
        private int sortNo;

        public String getVehicleDeviceId() {
            return vehicleDeviceId;
        }

        public void setVehicleDeviceId(String vehicleDeviceId) {
            this.vehicleDeviceId = vehicleDeviceId;
        }

        public String getMissionDeviceId() {
            return missionDeviceId;
        }

        public void setMissionDeviceId(String missionDeviceId) {
            this.missionDeviceId = missionDeviceId;
        }

        public String getStewardMissionId() {
            return stewardMissionId;
        }

        public void setStewardMissionId(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public void setGoloVehId(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        public int getVehicleDeviceType() {
            return vehicleDeviceType;
        }

        public void setVehicleDeviceType(int vehicleDeviceType) {
            this.vehicleDeviceType = vehicleDeviceType;
        }

        public int getVehicleDeviceState() {
            return vehicleDeviceState;
        }

        public void setVehicleDeviceState(int vehicleDeviceState) {
            this.vehicleDeviceState = vehicleDeviceState;
        }

        public String getVehicleDeviceDesc() {
            return vehicleDeviceDesc;
        }

        public void setVehicleDeviceDesc(String vehicleDeviceDesc) {
            this.vehicleDeviceDesc = vehicleDeviceDesc;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

    }


}
