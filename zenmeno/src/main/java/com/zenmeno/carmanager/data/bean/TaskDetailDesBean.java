/*
 * Extends the shared task item with one nested device record, so a task-detail view gets device
 * and owner data alongside the inherited task fields. The device record is a plain holder with
 * getters and setters and no checks, and the outer bean only stores the reference, which stays
 * null until set.
 */
package com.zenmeno.carmanager.data.bean;

import com.zenmeno.carmanager.module.task.bean.TaskItem;

public class TaskDetailDesBean extends TaskItem {

    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TaskDetailDesBean; creating
     * one directly needs an outer instance, as in bean.new DeviceInfo().
     */
    public class DeviceInfo {
        /**
         * Fields have no access modifier, so code in this package can read and write them directly
         * as well as through the accessors below.
         */
        String ownerUserName;       //用户名
        String ownerMobileAccount;  //用户帐号
        String goloVehId;           //车辆ID
        /**
         * Held as an int, so when left unset it is 0, which is the same as the unconfirmed code in
         * the note.
         */
        int missionDeviceStatus;    //0：后台未确认 1：后台确认
        /**
         * Both counts are plain ints with no range or sign check; they read 0 until set.
         */
        int missionDeviceGoloNum;
        int missionDeviceGpsNum;
        String missionDeviceId;     //设备id
        String missionDeviceCode;   //设备编码
        String missionDeviceName;   //设备名称
        String missionDeviceDesc;   //设备安装描述

        public int getMissionDeviceStatus() {
            return missionDeviceStatus;
        }

        public void setMissionDeviceStatus(int missionDeviceStatus) {
            this.missionDeviceStatus = missionDeviceStatus;
        }

        public int getMissionDeviceGoloNum() {
            return missionDeviceGoloNum;
        }

        public void setMissionDeviceGoloNum(int missionDeviceGoloNum) {
            this.missionDeviceGoloNum = missionDeviceGoloNum;
        }

        public int getMissionDeviceGpsNum() {
            return missionDeviceGpsNum;
        }

        public void setMissionDeviceGpsNum(int missionDeviceGpsNum) {
            this.missionDeviceGpsNum = missionDeviceGpsNum;
        }

        public String getMissionDeviceId() {
            return missionDeviceId;
        }

        public void setMissionDeviceId(String missionDeviceId) {
            this.missionDeviceId = missionDeviceId;
        }

        public String getMissionDeviceCode() {
            return missionDeviceCode;
        }

        public void setMissionDeviceCode(String missionDeviceCode) {
            this.missionDeviceCode = missionDeviceCode;
        }

        public String getMissionDeviceName() {
            return missionDeviceName;
        }

        public void setMissionDeviceName(String missionDeviceName) {
            this.missionDeviceName = missionDeviceName;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public void setGoloVehId(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        public String getMissionDeviceDesc() {
            return missionDeviceDesc;
        }

        public void setMissionDeviceDesc(String missionDeviceDesc) {
            this.missionDeviceDesc = missionDeviceDesc;
        }

        public String getOwnerUserName() {
            return ownerUserName;
        }

        public void setOwnerUserName(String ownerUserName) {
            this.ownerUserName = ownerUserName;
        }

        public String getOwnerMobileAccount() {
            return ownerMobileAccount;
        }

        public void setOwnerMobileAccount(String ownerMobileAccount) {
            this.ownerMobileAccount = ownerMobileAccount;
        }
    }
}
