/*
 * Groups device picture records under one steward mission id and description, holding the records
 * in a list of GpsImgInfo entries. Every value is stored exactly as given through its setter, with
 * no checks, and unset fields stay null or zero. GpsImgInfo is a non-static inner class, so each
 * entry must be created from an existing GpsImgBean and keeps a reference to it.
 */
package com.zenmeno.carmanager.module.task.bean;

import java.util.List;

public class GpsImgBean {

    private String stewardMissionId;
    /**
     * Each GpsImgInfo also has a vehicleDeviceDesc; the two are independent, and nothing copies
     * one to the other.
     */
    private String vehicleDeviceDesc;
    private List<GpsImgInfo> deviceList;

    public String getStewardMissionId() {
        return stewardMissionId;
    }

    public void setStewardMissionId(String stewardMissionId) {
        this.stewardMissionId = stewardMissionId;
    }

    public String getVehicleDeviceDesc() {
        return vehicleDeviceDesc;
    }

    public void setVehicleDeviceDesc(String vehicleDeviceDesc) {
        this.vehicleDeviceDesc = vehicleDeviceDesc;
    }

    public List<GpsImgInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * Keeps the given list by reference rather than copying it, and a null argument leaves
     * getDeviceList returning null.
     */
    public void setDeviceList(List<GpsImgInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public class GpsImgInfo {

        private String devicePicDesc;
        /**
         * sortNo is only stored; the list keeps the order it was given in.
         */
        private int sortNo;
        private String vehicleDeviceDesc;
        private int vehicleDeviceType;
        /**
         * Type, state and sortNo are ints that read 0 until set, so an entry built without them
         * reports 0 for each.
         */
        private int vehicleDeviceState;
        private String stewardMissionId;
        private String vehicleDeviceId;
        private String missionDeviceId;
        private String devicePicId;
        /**
         * The picture URL is held as a plain string and is neither parsed nor checked here.
         */
        private String devicePicUrl;
        private String goloVehId;

        public int getVehicleDeviceState() {
            return vehicleDeviceState;
        }

        public void setVehicleDeviceState(int vehicleDeviceState) {
            this.vehicleDeviceState = vehicleDeviceState;
        }

        public String getVehicleDeviceId() {
            return vehicleDeviceId;
        }

        public void setVehicleDeviceId(String vehicleDeviceId) {
            this.vehicleDeviceId = vehicleDeviceId;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public void setGoloVehId(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        public String getDevicePicDesc() {
            return devicePicDesc;
        }

        public void setDevicePicDesc(String devicePicDesc) {
            this.devicePicDesc = devicePicDesc;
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

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public int getVehicleDeviceType() {
            return vehicleDeviceType;
        }

        public void setVehicleDeviceType(int vehicleDeviceType) {
            this.vehicleDeviceType = vehicleDeviceType;
        }

        public String getDevicePicUrl() {
            return devicePicUrl;
        }

        public void setDevicePicUrl(String devicePicUrl) {
            this.devicePicUrl = devicePicUrl;
        }

        public String getVehicleDeviceDesc() {
            return vehicleDeviceDesc;
        }

        public void setVehicleDeviceDesc(String vehicleDeviceDesc) {
            this.vehicleDeviceDesc = vehicleDeviceDesc;
        }

        public String getDevicePicId() {
            return devicePicId;
        }

        public void setDevicePicId(String devicePicId) {
            this.devicePicId = devicePicId;
        }
    }
}
