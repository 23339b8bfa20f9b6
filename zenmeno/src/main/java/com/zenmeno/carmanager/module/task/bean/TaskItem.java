/*
 * Holds one steward task record, plus the values derived from it that the UI shows. After the
 * string fields are filled, type() turns the type code into the numeric taskType. For device and
 * violation tasks, type() also parses the JSON text in stewardMissionParam into a MissionParam,
 * stored in deviceParam or trafficParam. getShowMissionStatus builds the status label, and for
 * violation tasks it reads that parsed trafficParam, so type() has to run before it.
 * setStewardMissionType also sets taskType, but with a smaller mapping that a later type() call
 * replaces.
 */
package com.zenmeno.carmanager.module.task.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.module.task.pickupCar.DaijiaInfoBean;

import java.io.Serializable;

/**
 * Server values arrive as string codes, and the methods below map them to labels and to numeric
 * types; every reference field starts out null until something fills it.
 */
public class TaskItem implements Serializable {

    /**
     * 任务status 1：待接收  2：已接收/进行中 3：已完成/已处理  4：已取消
     */
    public static final String WAITING = "待接收",
                                DOING   = "进行中",
                                DONE    = "已完成",
                                CANCELED= "已取消",
                                URGENT  = "加急",
                                NORMAL  = "普通";

    /**
     * Progress labels for violation handling. For violation tasks, getShowMissionStatus does not
     * pick one of these; it shows the text already carried in trafficParam.
     */
    public static final String TRAFFIC_CONTRACT        = "待沟通",
                               TRAFFIC_WAIT_PAY        = "待收款",
                               TRAFFIC_CONFRIM_TENT    = "租客确认中",
                               TRAFFIC_CONFRIM_SYS     = "系统确认中",
                               TRAFFIC_DOING_TENT      = "租客自办中",
                               TRAFFIC_PAID            = "已收款",
                               TRAFFIC_BREAK           = "已违约";

    /**
     * Numeric task types stored in taskType. They differ from the string type codes: code "3"
     * becomes 31 in type(), not 3.
     */
    public static final int TYPE_DEFAULT         =  0,
    /**
     * 录机
     */
                            TYPE_DEVICE          =  1,
    /**
     * 违章处理
     */
                            TYPE_TRAFFIC         =  2,
    /**
     * 提车
     */
                            TYPE_PICKUP_CAR      = 31,
    /**
     * 还车
     */
                            TYPE_RETURN_CAR      = 33;

    protected String stewardMissionId;
    protected String stewardMissionCode;
    /**
     * Type code string, "1" device, "2" violation, "3" pickup as read by type(). It selects which
     * parse runs and which numeric type applies.
     */
    protected String stewardMissionType;
    protected String stewardMissionTypeDesc;
    protected String stewardMissionName;
    protected String stewardMissionTitle;
    protected String stewardMissionReceiveUser;
    protected String stewardMissionReceiveClient;
    /**
     * Status code "1" to "4" per the Javadoc above. getShowMissionStatus switches on it directly,
     * so it must be non-null when that method runs, because a switch on a null String throws
     * NullPointerException.
     */
    protected String stewardMissionStatus;
    protected String stewardMissionViewStatus;
    /**
     * Only the value "2" is checked; it makes the status label read as urgent whatever the status
     * code says.
     */
    protected String stewardMissionUrgentLevel;
    protected String stewardMissionStartTime;
    /**
     * The end time is the only input remainingTime() passes on to DateUtils.
     */
    protected String stewardMissionEndTime;
    protected String stewardMissionDesc;
    /**
     * Raw JSON text. It is parsed into trafficParam or deviceParam by the transJson methods, and
     * only when it is non-empty.
     */
    protected String stewardMissionParam;
    protected String surplusSecond;
    protected String sysDate;
    protected String taskTime;
    protected String drivingOrderId;
    protected DaijiaInfoBean daijiaInfo;

    private String missionDaijiaStatus;
    private String tenantUserName;
    private String tenantMobile;
    private String ownerUserName;
    private String ownerMobile;
    private String missionDaijiaStartTime;
    private String missionDaijiaEndTime;

    private String missionDaijiaJdTime;
    private String missionDaijiaTcTime;
    private String missionDaijiaJcTime;
    private String missionDaijiaSkTime;
    private String missionDaijiaCancelTime;
    private String missionDaijiaDdBeginTime;
    private String missionDaijiaDdEndTime;


    /**
     * Filled by setStewardMissionType and again by type(). The later call wins, so a pickup task
     * reads 0 after the setter and 31 only after type().
     */
    public int taskType;

    /**
     * Both this and deviceParam hold the same MissionParam shape parsed from the same
     * stewardMissionParam text. Which one is filled depends on the type code.
     */
    protected MissionParam trafficParam;
    protected MissionParam deviceParam;

    /**
     * Gson fills these fields by matching JSON keys to field names, so renaming a field breaks
     * parsing of that key.
     */
    public class MissionParam implements Serializable {
        String vehNo;
        String userName;
        String orderZkydycBeginTime;
        String violationStateDesc;
        String missionCancelTime;
        String missionCancelReason;
        String missionUrgentDesc;
        String mobileAccount;

        public String getMissionUrgentDesc() {
            return missionUrgentDesc;
        }

        public void setMissionUrgentDesc(String missionUrgentDesc) {
            this.missionUrgentDesc = missionUrgentDesc;
        }

        public String getMissionCancelTime() {
            return missionCancelTime;
        }

        public void setMissionCancelTime(String missionCancelTime) {
            this.missionCancelTime = missionCancelTime;
        }

        public String getMissionCancelReason() {
            return missionCancelReason;
        }

        public void setMissionCancelReason(String missionCancelReason) {
            this.missionCancelReason = missionCancelReason;
        }

        public String getOrderZkydycBeginTime() {
            return orderZkydycBeginTime;
        }

        public void setOrderZkydycBeginTime(String orderZkydycBeginTime) {
            this.orderZkydycBeginTime = orderZkydycBeginTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobileAccount() {
            return mobileAccount;
        }

        public void setMobileAccount(String mobileAccount) {
            this.mobileAccount = mobileAccount;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getViolationStateDesc() {
            return violationStateDesc;
        }

        public void setViolationStateDesc(String violationStateDesc) {
            this.violationStateDesc = violationStateDesc;
        }

    }

    /**
     * Precedence: an urgent level of "2" returns the urgent label before the status code is read.
     * Otherwise the status code picks the label, and for type code "2" the violation text replaces
     * it.
     */
    public String getShowMissionStatus(){
        if("2".equals(stewardMissionUrgentLevel)){
            return URGENT;
        }

        String text;
        // Example: status "3" with a non-urgent level and type "1" gives DONE; the same status
        // with type "2" gives trafficParam's violation description instead.
        switch (stewardMissionStatus){
            case "1":
                text = WAITING;
                break;
            case "2":
                text = DOING;
                break;
            case "3":
                text = DONE;
                break;
            case "4":
                text = CANCELED;
                break;
            default:
                // An unknown code is shown as-is, so a status such as "5" displays the raw "5".
                text = stewardMissionStatus;
        }

        // 违章 业务进程状态展示
        if("2".equals(stewardMissionType)){
            // trafficParam is only set by transJsonTrafficTask. If type() has not run, or the
            // param text was empty, this dereferences null.
            text = trafficParam.getViolationStateDesc();
        }
        return text;

    }

    /**
     * Derives taskType from the type code and parses the param JSON for the types that carry one.
     * It must run after stewardMissionType and stewardMissionParam are set, and before
     * getShowMissionStatus is used on violation tasks.
     */
    public void type(){

        // Switching on a null type code throws NullPointerException, so the type must be set
        // first.
        switch (getStewardMissionType()){
            case "1":
                setTaskType(TYPE_DEVICE);
                // 轨迹设备上下线
                transJsonDeviceInstallTask();
                break;
            case "2":
                setTaskType(TYPE_TRAFFIC);
                /*创建违章处理数据*/
                transJsonTrafficTask();
                break;
            // Pickup tasks get the numeric type 31 but no param parsing; daijiaInfo and the daijia
            // fields carry their data instead.
            case "3":
                // 设置自己任务类型
                setTaskType(TYPE_PICKUP_CAR);
                break;
            // Any other code, such as "4", falls back to type 0 and leaves both param objects
            // untouched.
            default:
                setTaskType(TYPE_DEFAULT);
        }
    }

    public String getStewardMissionType() {
        return stewardMissionType;
    }

    /**
     * 处理case: 2-违章
     */
    public void transJsonTrafficTask() {
        // Empty or null text leaves trafficParam as it was, either null or a value from an earlier
        // parse or setter.
        if(TextUtils.isEmpty(stewardMissionParam)) {
            return ;
        }
        // Each call builds a new Gson and replaces trafficParam with a fresh object. Malformed
        // JSON makes fromJson throw rather than return null.
        trafficParam = new Gson().fromJson(stewardMissionParam, MissionParam.class);
    }


    /**
     * Same parse as transJsonTrafficTask, but the result goes into deviceParam, which is read back
     * through getDeviceParam.
     */
    public void transJsonDeviceInstallTask() {
        if(TextUtils.isEmpty(stewardMissionParam)) {
            return ;
        }
        deviceParam = new Gson().fromJson(stewardMissionParam, MissionParam.class);
    }


    /**
     * 返回字串时间剩余。
     */
    public String remainingTime() {
        // The result depends entirely on how DateUtils formats stewardMissionEndTime, including
        // when that value is null.
        return DateUtils.transfromTime(stewardMissionEndTime);
    }

    /**
     * Besides storing the code, this presets taskType: "1" gives 1 and "2" gives 2, matching
     * TYPE_DEVICE and TYPE_TRAFFIC. Every other code, including "3", gives 0 until type() runs.
     */
    public void setStewardMissionType(String stewardMissionType) {
        this.stewardMissionType = stewardMissionType;
        // A null argument throws NullPointerException here, after the field has already been
        // assigned.
        switch (stewardMissionType) {

            case "1":
                // 设备上下线
                taskType = 1;
                break;
            case "2":
                // 违章处理
                taskType = 2;
                break;
            // Unlike type(), there is no case for "3" here, so pickup tasks stay at 0 at this
            // point.
            default:
                taskType = 0;
                break;
        }
    }

    public MissionParam getTrafficParam() {
        return trafficParam;
    }

    public MissionParam getDeviceParam() {
        return deviceParam;
    }


    /**
     * Replaces the parsed device param directly; a later transJsonDeviceInstallTask call
     * overwrites it if the param text is non-empty.
     */
    public void setDeviceParam(MissionParam deviceParam) {
        this.deviceParam = deviceParam;
    }

    /**
     * Setting this lets getShowMissionStatus show a violation label without parsing JSON, as long
     * as type() is not called afterwards with non-empty param text.
     */
    public void setTrafficParam(MissionParam trafficParam) {
        this.trafficParam = trafficParam;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * Changing this does not touch stewardMissionType, so the two can disagree until type() is
     * called again.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getStewardMissionId() {
        return stewardMissionId;
    }

    public void setStewardMissionId(String stewardMissionId) {
        this.stewardMissionId = stewardMissionId;
    }

    public String getStewardMissionCode() {
        return stewardMissionCode;
    }

    public void setStewardMissionCode(String stewardMissionCode) {
        this.stewardMissionCode = stewardMissionCode;
    }

    public String getStewardMissionTypeDesc() {
        return stewardMissionTypeDesc;
    }

    public void setStewardMissionTypeDesc(String stewardMissionTypeDesc) {
        this.stewardMissionTypeDesc = stewardMissionTypeDesc;
    }

    public String getStewardMissionName() {
        return stewardMissionName;
    }

    public void setStewardMissionName(String stewardMissionName) {
        this.stewardMissionName = stewardMissionName;
    }

    public String getStewardMissionTitle() {
        return stewardMissionTitle;
    }

    public void setStewardMissionTitle(String stewardMissionTitle) {
        this.stewardMissionTitle = stewardMissionTitle;
    }

    public String getStewardMissionReceiveUser() {
        return stewardMissionReceiveUser;
    }

    public void setStewardMissionReceiveUser(String stewardMissionReceiveUser) {
        this.stewardMissionReceiveUser = stewardMissionReceiveUser;
    }

    public String getStewardMissionReceiveClient() {
        return stewardMissionReceiveClient;
    }

    public void setStewardMissionReceiveClient(String stewardMissionReceiveClient) {
        this.stewardMissionReceiveClient = stewardMissionReceiveClient;
    }

    public String getStewardMissionStatus() {
        return stewardMissionStatus;
    }

    public void setStewardMissionStatus(String stewardMissionStatus) {
        this.stewardMissionStatus = stewardMissionStatus;
    }

    public String getStewardMissionViewStatus() {
        return stewardMissionViewStatus;
    }

    public void setStewardMissionViewStatus(String stewardMissionViewStatus) {
        this.stewardMissionViewStatus = stewardMissionViewStatus;
    }

    public String getStewardMissionUrgentLevel() {
        return stewardMissionUrgentLevel;
    }

    public void setStewardMissionUrgentLevel(String stewardMissionUrgentLevel) {
        this.stewardMissionUrgentLevel = stewardMissionUrgentLevel;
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

    public String getStewardMissionDesc() {
        return stewardMissionDesc;
    }

    public void setStewardMissionDesc(String stewardMissionDesc) {
        this.stewardMissionDesc = stewardMissionDesc;
    }

    public String getStewardMissionParam() {
        return stewardMissionParam;
    }

    /**
     * Setting new JSON does not reparse it; type() or the transJson methods must be called to
     * refresh the parsed params.
     */
    public void setStewardMissionParam(String stewardMissionParam) {
        this.stewardMissionParam = stewardMissionParam;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    public String getSurplusSecond() {
        return surplusSecond;
    }

    public void setSurplusSecond(String surplusSecond) {
        this.surplusSecond = surplusSecond;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public String getDrivingOrderId() {
        return drivingOrderId;
    }

    public void setDrivingOrderId(String drivingOrderId) {
        this.drivingOrderId = drivingOrderId;
    }

    public DaijiaInfoBean getDaijiaInfo() {
        return daijiaInfo;
    }

    public void setDaijiaInfo(DaijiaInfoBean daijiaInfo) {
        this.daijiaInfo = daijiaInfo;
    }

    public String getMissionDaijiaStatus() {
        return missionDaijiaStatus;
    }

    public void setMissionDaijiaStatus(String missionDaijiaStatus) {
        this.missionDaijiaStatus = missionDaijiaStatus;
    }

    public String getTenantUserName() {
        return tenantUserName;
    }

    public void setTenantUserName(String tenantUserName) {
        this.tenantUserName = tenantUserName;
    }

    public String getTenantMobile() {
        return tenantMobile;
    }

    public void setTenantMobile(String tenantMobile) {
        this.tenantMobile = tenantMobile;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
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

    /**
     * Returns 0, the fallback type that type() and setStewardMissionType assign to codes they do
     * not recognise.
     */
    public static int getTypeDefault() {
        return TYPE_DEFAULT;
    }
}
