/*
 * Holds one driving task record as plain strings: mission fields, a raw JSON parameter string and
 * a timestamp for each stage. The nested PickupParam carries the car and order details. It is
 * filled only when transJsonParam parses stewardMissionParam with Gson, or when a caller sets it
 * directly. So set stewardMissionParam, call transJsonParam, then read getPickupParam. Apart from
 * that parse, every member is a plain getter or setter with no checks, so any field may be null.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.text.TextUtils;

import com.google.gson.Gson;

//任务(司机)详情
public class DaijiaInfoBean {

    /**
     * Stage codes are the Strings "1" to "7", not ints, so any comparison with a status value must
     * use equals or TextUtils.equals; == only matches the same String instance.
     */
    public static final String PICKUP_WAITSTART = "1"; //待发车
    public static final String PICKUP_TOPLACE = "2"; //代驾出发
    public static final String PICKUP_WAIT_GETCAR = "3"; //待取车点
    public static final String PICKUP_DOING = "4"; //代驾途中
    public static final String PICKUP_WAIT_DELIVER = "5"; //待送达
    public static final String PICKUP_DONE = "6"; //代驾结束
    public static final String PICKUP_CANCELED = "7"; //代驾取消


    private String stewardMissionDesc; //任务描述
    private String stewardMissionStartTime; //任务开始时间
    private String stewardMissionEndTime; //任务结束时间
    private String stewardMissionCode; //任务代码
    private String drivingOrderNo; //代驾订单号
    /**
     * The only input transJsonParam reads; unlike the private fields it is protected, so this
     * package and subclasses can write it directly.
     */
    protected String stewardMissionParam;  //Json 任务参数
    /**
     * Null until transJsonParam parses a non-empty stewardMissionParam or setPickupParam is
     * called; changing stewardMissionParam later does not update it by itself.
     */
    private PickupParam pickupParam;  //任务参数


    /**
     * Held as a String like the PICKUP_ codes above, so compare it with equals rather than ==.
     */
    private String missionDaijiaStatus;   //任务执行状态
    /**
     * These stage timestamps stay unparsed Strings; this class does no date handling, so
     * formatting and ordering checks fall to callers.
     */
    private String missionDaijiaDdBeginTime;  //预约起始时间
    private String missionDaijiaDdEndTime;  //预约结束时间
    private String missionDaijiaStartTime; //用车开始时间
    private String missionDaijiaEndTime;  //用车结束时间
    private String missionDaijiaJdTime;    //接单时间
    private String missionDaijiaTcTime;    //发车时间
    private String missionDaijiaJcTime;     //到达取车点时间
    private String missionDaijiaSkTime;     //收车时间
    private String missionDaijiaCancelTime; //取消代驾时间

   //解析json
    public void transJsonParam(){
        // Null or empty text returns early and leaves any earlier pickupParam in place, so
        // clearing the parameter string does not clear the parsed object.
        if(TextUtils.isEmpty(stewardMissionParam))
            return;
        // Gson matches JSON keys to PickupParam field names: unknown keys are ignored and absent
        // keys stay null. Malformed JSON throws JsonSyntaxException out of this method, since
        // nothing here catches it.
        PickupParam pickupParams = new Gson().fromJson(stewardMissionParam,
                PickupParam.class);
        // Assigned only after a successful parse, so an exception above leaves the old value
        // untouched.
        pickupParam=pickupParams;

    }
    /**
     * The fields carry no serialized-name annotations, so renaming any of them changes which JSON
     * key it reads and silently leaves it null.
     */
    public class PickupParam{
        private String drivingOrderVehNo; //车牌
        private String tenantIdentityNo; //承租人身份证
        private String ownerIdentityNo; //车主身份证
        private String drivingOrderType; //代驾类型
        private String drivingOrderBaseCost;  //代驾费

        private String drivingDriverArriveTime; //到达取车点时间
        private String drivingStartAddress;    //取车地址
        private String drivingEndAddress;      //送车地址

        private String goloVehId;      //车辆ID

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



    public String getStewardMissionDesc() {
        return stewardMissionDesc;
    }

    public void setStewardMissionDesc(String stewardMissionDesc) {
        this.stewardMissionDesc = stewardMissionDesc;
    }

    public String getStewardMissionStartTime() {
        return stewardMissionStartTime;
    }

    public void setStewardMissionStartTime(String stewardMissionStartTime) {
        this.stewardMissionStartTime = stewardMissionStartTime;
    }


    public String getStewardMissionEndTime() {
        return stewardMissionEndTime;
    }

    public void setStewardMissionEndTime(String stewardMissionEndTime) {
        this.stewardMissionEndTime = stewardMissionEndTime;
    }


    public String getStewardMissionCode() {
        return stewardMissionCode;
    }

    public void setStewardMissionCode(String stewardMissionCode) {
        this.stewardMissionCode = stewardMissionCode;
    }

    public String getDrivingOrderNo() {
        return drivingOrderNo;
    }

    public void setDrivingOrderNo(String drivingOrderNo) {
        this.drivingOrderNo = drivingOrderNo;
    }

    public String getStewardMissionParam() {
        return stewardMissionParam;
    }

    /**
     * Does not re-parse; call transJsonParam after this so getPickupParam reflects the new text.
     */
    public void setStewardMissionParam(String stewardMissionParam) {
        this.stewardMissionParam = stewardMissionParam;
    }



    /**
     * Returns null if no parse or set has happened yet, so callers must check before reading the
     * car fields.
     */
    public PickupParam getPickupParam() {
        return pickupParam;
    }

    /**
     * Replaces the parsed object directly; a later transJsonParam with non-empty text replaces it
     * again.
     */
    public void setPickupParam(PickupParam pickupParam) {
        this.pickupParam = pickupParam;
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

    public String getMissionDaijiaStatus() {
        return missionDaijiaStatus;
    }

    public void setMissionDaijiaStatus(String missionDaijiaStatus) {
        this.missionDaijiaStatus = missionDaijiaStatus;
    }
}
