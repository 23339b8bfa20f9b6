/*
 * Turns a generic task item into a pickup task detail whose driving-service parameters are parsed
 * from the task's JSON parameter text. toTDPB copies the item's fields by serializing it to JSON
 * and reading that back as this subclass, then parses stewardMissionParam into the nested
 * PickupMissionParam and stores it in pmp. The status constants give the string codes for the
 * pickup steps, while the nested class carries addresses, cost, identities and the time of each
 * step as raw strings.
 */
package com.zenmeno.carmanager.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.io.Serializable;

public class TaskDetailPickupBean extends TaskItem implements Serializable {

    /**
     * Codes are strings, the same type as missionDaijiaStatus, so compare them with equals rather
     * than ==; they run from "1" to "7", ending with completed and canceled.
     */
    public static final String PICKUP_WAITSTART = "1";   //待开始
    public static final String PICKUP_TOPLACE = "2";   //去接车
    public static final String PICKUP_WAIT_GETCAR = "3";   //待提车
    public static final String PICKUP_DOING = "4";   //代驾中
    public static final String PICKUP_WAIT_DELIVER = "5";   //待还车
    public static final String PICKUP_DONE = "6";           //已完成
    public static final String PICKUP_CANCELED = "7";   //订单取消或者车主取消

    /**
     * Null until toTDPB or a caller sets it; toTDPB leaves it null when the source item's
     * parameter text is null or empty.
     */
    private PickupMissionParam pmp;

    public PickupMissionParam getPmp() {
        return pmp;
    }

    public void setPmp(PickupMissionParam pmp) {
        this.pmp = pmp;
    }

    /**
     * Non-static inner class holding only Strings; every time field, per its note, keeps the
     * yyyy-MM-dd HH:mm:ss text and is never parsed here, so comparing or sorting times needs an
     * explicit parse by the caller.
     */
    public class PickupMissionParam implements Serializable{

        private String drivingStartAddress;     // 起点
        private String drivingEndAddress;       // 终点
        private String drivingDriverArriveTime; // 代驾司机到达始发地时间
        /**
         * Cost is kept as text, not a number, so any arithmetic needs the caller to parse it
         * first.
         */
        private String drivingOrderBaseCost;    // 基础费用
        private String drivingOrderType;        // 订单类型
        private String tenantIdentityNo;        // 车管用户身份证id
        private String ownerIdentityNo;         // 车主用户身份证id
        private String drivingOrderVehNo;       // 车牌号，不带-
        private String goloVehId;               //车辆ID
        /**
         * Nothing ties this value to the PICKUP_ codes above; whatever string the JSON holds is
         * stored as is.
         */
        private String missionDaijiaStatus;     //代驾任务状态
        private String missionDaijiaStartTime;//-- 开始时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaEndTime;//-- 结束时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaJdTime;//-- 接单时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaTcTime;//-- 提车时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaJcTime;//-- 接车时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaSkTime;//-- 送客时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaCancelTime;//-- 取消时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaDdBeginTime;//-- 到达起点时间:yyyy-MM-dd HH:mm:ss
        private String missionDaijiaDdEndTime;//-- 到达终点时间:yyyy-MM-dd HH:mm:ss

        public String getMissionDaijiaStatus() {
            return missionDaijiaStatus;
        }

        public void setMissionDaijiaStatus(String missionDaijiaStatus) {
            this.missionDaijiaStatus = missionDaijiaStatus;
        }

        public String getMissionDaijiaStartTime() {
            return missionDaijiaStartTime;
        }

        public void setMissionDaijiaStartTime(String missionDaijiaStartTime) {
            this.missionDaijiaStartTime = missionDaijiaStartTime;
        }

        public String getMissionDaijiaEndTime() {
            return missionDaijiaEndTime;
        }

        public void setMissionDaijiaEndTime(String missionDaijiaEndTime) {
            this.missionDaijiaEndTime = missionDaijiaEndTime;
        }

        public String getMissionDaijiaJdTime() {
            return missionDaijiaJdTime;
        }

        public void setMissionDaijiaJdTime(String missionDaijiaJdTime) {
            this.missionDaijiaJdTime = missionDaijiaJdTime;
        }

        public String getMissionDaijiaTcTime() {
            return missionDaijiaTcTime;
        }

        public void setMissionDaijiaTcTime(String missionDaijiaTcTime) {
            this.missionDaijiaTcTime = missionDaijiaTcTime;
        }

        public String getMissionDaijiaJcTime() {
            return missionDaijiaJcTime;
        }

        public void setMissionDaijiaJcTime(String missionDaijiaJcTime) {
            this.missionDaijiaJcTime = missionDaijiaJcTime;
        }

        public String getMissionDaijiaSkTime() {
            return missionDaijiaSkTime;
        }

        public void setMissionDaijiaSkTime(String missionDaijiaSkTime) {
            this.missionDaijiaSkTime = missionDaijiaSkTime;
        }

        public String getMissionDaijiaCancelTime() {
            return missionDaijiaCancelTime;
        }

        public void setMissionDaijiaCancelTime(String missionDaijiaCancelTime) {
            this.missionDaijiaCancelTime = missionDaijiaCancelTime;
        }

        public String getMissionDaijiaDdBeginTime() {
            return missionDaijiaDdBeginTime;
        }

        public void setMissionDaijiaDdBeginTime(String missionDaijiaDdBeginTime) {
            this.missionDaijiaDdBeginTime = missionDaijiaDdBeginTime;
        }

        public String getMissionDaijiaDdEndTime() {
            return missionDaijiaDdEndTime;
        }

        public void setMissionDaijiaDdEndTime(String missionDaijiaDdEndTime) {
            this.missionDaijiaDdEndTime = missionDaijiaDdEndTime;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public void setGoloVehId(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        public String getDrivingOrderVehNo() {
            return drivingOrderVehNo;
        }

        public void setDrivingOrderVehNo(String drivingOrderVehNo) {
            this.drivingOrderVehNo = drivingOrderVehNo;
        }

        public String getTenantIdentityNo() {
            return tenantIdentityNo;
        }

        public void setTenantIdentityNo(String tenantIdentityNo) {
            this.tenantIdentityNo = tenantIdentityNo;
        }

        public String getOwnerIdentityNo() {
            return ownerIdentityNo;
        }

        public void setOwnerIdentityNo(String ownerIdentityNo) {
            this.ownerIdentityNo = ownerIdentityNo;
        }

        public String getDrivingOrderType() {
            return drivingOrderType;
        }

        public void setDrivingOrderType(String drivingOrderType) {
            this.drivingOrderType = drivingOrderType;
        }

        public String getDrivingOrderBaseCost() {
            return drivingOrderBaseCost;
        }

        public void setDrivingOrderBaseCost(String drivingOrderBaseCost) {
            this.drivingOrderBaseCost = drivingOrderBaseCost;
        }

        public String getDrivingDriverArriveTime() {
            return drivingDriverArriveTime;
        }

        public void setDrivingDriverArriveTime(String drivingDriverArriveTime) {
            this.drivingDriverArriveTime = drivingDriverArriveTime;
        }

        public String getDrivingStartAddress() {
            return drivingStartAddress;
        }

        public void setDrivingStartAddress(String drivingStartAddress) {
            this.drivingStartAddress = drivingStartAddress;
        }

        public String getDrivingEndAddress() {
            return drivingEndAddress;
        }

        public void setDrivingEndAddress(String drivingEndAddress) {
            this.drivingEndAddress = drivingEndAddress;
        }
    }

    /**
     * Requires a non-null item, since getStewardMissionParam is called on it after the copy. Gson
     * serializes by runtime class, so if item is already a subclass its extra fields go into the
     * JSON too, and keys with no matching field here are skipped on the way back.
     */
    public static TaskDetailPickupBean toTDPB(TaskItem item){

        Gson gson = new Gson();
        String json = gson.toJson(item);
        // The JSON round trip builds a fresh object, so later changes to the result do not touch
        // item; inherited fields carry over only where their JSON names match this class's fields.
        TaskDetailPickupBean taskDetailPickupBean = gson.fromJson(json, TaskDetailPickupBean.class);
        // TextUtils.isEmpty is true for both null and "", so either case skips parsing and leaves
        // pmp null.
        if(!TextUtils.isEmpty(item.getStewardMissionParam())){
            // Parses the parameter text as its own JSON object, e.g.
            // {"missionDaijiaStatus":"4","drivingStartAddress":"A"} gives status "4"
            // (PICKUP_DOING) with every other field null; malformed text throws Gson's
            // JsonSyntaxException out of this method.
            PickupMissionParam pmp = gson.fromJson(item.getStewardMissionParam(), PickupMissionParam.class);
            taskDetailPickupBean.setPmp(pmp);
        }
        return taskDetailPickupBean;
    }

}
