/*
 * Turns a generic task item into a traffic-violation task detail whose violation record is parsed
 * from the task's JSON parameter text. toTDTB copies the item by serializing it with Gson and
 * reading the JSON back as this subclass, then, when stewardMissionParam is non-empty, parses that
 * text into the static nested ViolationInfoBean and stores it in violationInfo. The nested bean is
 * a flat holder of String fields with plain getters and setters; flags, amounts, scores and times
 * all stay as text, and nothing here checks or converts them. toString prints the inherited task
 * fields together with the violation record.
 */
package com.zenmeno.carmanager.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.io.Serializable;

/**
 * 违章数据详情bean
 */
public class TaskDetailTrafficBean extends TaskItem implements Serializable {

    /**
     * Null until toTDTB or the setter fills it; it stays null when the source item's parameter
     * text is null or empty, so readers must check it before use.
     */
    private ViolationInfoBean violationInfo;

    public ViolationInfoBean getViolationInfo() {
        return violationInfo;
    }

    public void setViolationInfo(ViolationInfoBean violationInfo) {
        this.violationInfo = violationInfo;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing bean and can be built or
     * parsed on its own. Gson matches JSON keys to these field names exactly, since no field
     * carries a naming annotation, so renaming a field silently leaves it null after parsing.
     */
    public static class ViolationInfoBean implements Serializable{
        /**
         * Kept as raw text like the other times in this class, with no format enforced on set.
         */
        private String cancelTime;      // 取消违章订单的时间
        private String cancelReasons;   // 取消违章订单的原因
        /**
         * The answer is stored as text; this class defines and checks no accepted values for it.
         */
        private String missionCurrentClient;    //车管误把别人车辆放在自己名下，处理完其它的操作后，客户端选择‘是’和‘否’
        private String missionViolationDesc;    //违章任务描述
        private String violationArchiveno;      //违章文书编号
        /**
         * Nothing here keeps this equal to mobileAccount; each is filled from its own JSON key, so
         * code relying on the match must set both.
         */
        private String missionCurrentUser;      //与mobileAccount保持一致
        private String launchPayUser;           //车管缴罚款支出帐户
        private String payeeAlipay;             //支付宝账号
        private String goloVehId;               //车辆ID
        private String violationMissionViewStatus;  //兼容任务列表的查看字段
        private String missionOrderNo;          //任务单号
        private String submitProcessingTime;    //提交处理时间
        /**
         * Separate from the stewardMissionId inherited by the outer task bean; the two may differ,
         * and nothing copies one into the other.
         */
        private String stewardMissionId;        //兼容任务列表
        /**
         * Stored as one string; splitting it into separate codes is left to the reader, and no
         * separator is enforced here.
         */
        private String violationCode;           //违章代码(可用空格隔开，如：13100,16221)
        private String payeeName;               //收款人

        /**
         * These accessors come before tenantCloseTime is declared further down; Java lets methods
         * use a field declared later in the class.
         */
        public String getTenantCloseTime() {
            return tenantCloseTime;
        }

        public void setTenantCloseTime(String tenantCloseTime) {
            this.tenantCloseTime = tenantCloseTime;
        }

        private String handlingVoucher;         //处罚凭证
        private String vehNo;                   //车牌号(不带-)
        private String startProcessingTime;     //开始处理时间
        /**
         * Flag values are the strings "0" and "1", not booleans or ints, so test with
         * "1".equals(value), which also gives false for null.
         */
        private String violationIsPay;          //违章金额是否支付0未支付1支付
        private String mobileAccount;           //车主帐号
        /**
         * Kept as formatted text and never parsed; string order matches time order only while
         * every value uses exactly that fixed-width pattern, otherwise compare after parsing.
         */
        private String violationDate;           //违章时间(格式 : yyyy-MM-dd HH:mm:ss)

        /**
         * surplusSecond is text, so a countdown must parse it, e.g. Integer.parseInt("90") gives
         * 90 seconds, while a null or non-numeric value throws NumberFormatException.
         */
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

        public String getToPlatExpr() {
            return toPlatExpr;
        }

        public void setToPlatExpr(String toPlatExpr) {
            this.toPlatExpr = toPlatExpr;
        }



        /**
         * isShowToPlat is a "0"/"1" string; checking "1".equals(getIsShowToPlat()) treats a
         * missing value as hidden.
         */
        public String getIsShowToPlat() {
            return isShowToPlat;
        }

        public void setIsShowToPlat(String isShowToPlat) {
            this.isShowToPlat = isShowToPlat;
        }

        public String getDefaultTime() {
            return defaultTime;
        }

        public void setDefaultTime(String defaultTime) {
            this.defaultTime = defaultTime;
        }

        private String ownerUserName;       //车主名(别人的车)
        private String id;                  //违章任务单ID
        private String violationWzcity;     //罚款城市
        /**
         * Unlike violationMoney, this amount has no unit note, so confirm its unit before doing
         * arithmetic with it.
         */
        private String earningsMoney;       //应赚取金额
        /**
         * Like the other 0/1 fields, deductingScore and isHandledFine are text; a JSON number such
         * as 1 still lands here, because Gson reads numeric tokens into String fields.
         */
        private String deductingScore;      //是否扣分0不扣分1扣分
        private String agencyPayFlow;       //代缴款去向
        private String isHandledFine;       //是否处理违章罚款0未处理1已处理
        private String updateUser;          //违章任务修改人
        private String violationAct;        //违章信息
        private String agencyTel;           //代缴款联系方式
        private String payeeIdCard;         //支付人身份证
        private String updateTime;          //违章任务修改时间
        private String userName;            //车管户名
        private String violationFen;        //罚款扣分
        private String queryProcessingTime; //兼容客户端接口
        /**
         * The agency fields agencyName, agencyTel and agencyPayFlow sit together but are set
         * independently, and none is required by this class.
         */
        private String agencyName;          //代缴款单位名称
        /**
         * Separate from mobileAccount and missionCurrentUser; each of these is filled only from
         * its own JSON key.
         */
        private String ownerMobileAccount;  //车主帐号(别人的车车主，车管的车车主为空)
        private String violationArea;       //违章事故
        /**
         * violationSole and violationWzcity are separate texts; no rule here ties the attribution
         * place to the fine city.
         */
        private String violationSole;       //违章归属地
        private String missionViolationId;  //车管违章任务单
        /**
         * createTime and updateTime are raw text; no order between them is checked, so an update
         * time earlier than the create time passes through unchanged.
         */
        private String createTime;          //违章任务创建时间
        private String violationUserId;     //车管用户ID
        private String systemQueryTime;     //兼容客户端接口
        private String violationHandled;    //是否已经处理0违章未处理[默认]1已处理
        private String createUser;          //违章任务创建人
        /**
         * Amount is text in fen per its note; showing it in yuan means parsing and dividing by
         * 100, e.g. "20000" becomes 200.00.
         */
        private String violationMoney;      //违章金额(单位分)

        /**
         * These display values come from the same JSON as the violation data and are kept as text
         * without checks.
         */
        private String isShowToPlat;    //车管操作完成后本按钮才显示，操作合并后不显示。0:不显示 1:显示
        private String toPlatExpr;      //操作按钮显示内容
        private String defaultTime;     //默认时间
        /**
         * surplusSecond and taskTime are independent texts; nothing here derives one from the
         * other, so updating one does not update the other.
         */
        private String surplusSecond;   //剩余秒值
        private String taskTime;        //展示在列表上的剩余时间
        private String tenantCloseTime;

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getCancelReasons() {
            return cancelReasons;
        }

        public void setCancelReasons(String cancelReasons) {
            this.cancelReasons = cancelReasons;
        }

        public String getMissionCurrentClient() {
            return missionCurrentClient;
        }

        public void setMissionCurrentClient(String missionCurrentClient) {
            this.missionCurrentClient = missionCurrentClient;
        }

        public String getMissionViolationDesc() {
            return missionViolationDesc;
        }

        public void setMissionViolationDesc(String missionViolationDesc) {
            this.missionViolationDesc = missionViolationDesc;
        }

        public String getViolationArchiveno() {
            return violationArchiveno;
        }

        public void setViolationArchiveno(String violationArchiveno) {
            this.violationArchiveno = violationArchiveno;
        }

        public String getMissionCurrentUser() {
            return missionCurrentUser;
        }

        public void setMissionCurrentUser(String missionCurrentUser) {
            this.missionCurrentUser = missionCurrentUser;
        }

        public String getLaunchPayUser() {
            return launchPayUser;
        }

        public void setLaunchPayUser(String launchPayUser) {
            this.launchPayUser = launchPayUser;
        }

        public String getPayeeAlipay() {
            return payeeAlipay;
        }

        public void setPayeeAlipay(String payeeAlipay) {
            this.payeeAlipay = payeeAlipay;
        }

        public String getGoloVehId() {
            return goloVehId;
        }

        public void setGoloVehId(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        public String getViolationMissionViewStatus() {
            return violationMissionViewStatus;
        }

        public void setViolationMissionViewStatus(String violationMissionViewStatus) {
            this.violationMissionViewStatus = violationMissionViewStatus;
        }

        public String getMissionOrderNo() {
            return missionOrderNo;
        }

        public void setMissionOrderNo(String missionOrderNo) {
            this.missionOrderNo = missionOrderNo;
        }

        public String getSubmitProcessingTime() {
            return submitProcessingTime;
        }

        public void setSubmitProcessingTime(String submitProcessingTime) {
            this.submitProcessingTime = submitProcessingTime;
        }

        public String getStewardMissionId() {
            return stewardMissionId;
        }

        public void setStewardMissionId(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }

        public String getViolationCode() {
            return violationCode;
        }

        public void setViolationCode(String violationCode) {
            this.violationCode = violationCode;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public String getHandlingVoucher() {
            return handlingVoucher;
        }

        public void setHandlingVoucher(String handlingVoucher) {
            this.handlingVoucher = handlingVoucher;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getStartProcessingTime() {
            return startProcessingTime;
        }

        public void setStartProcessingTime(String startProcessingTime) {
            this.startProcessingTime = startProcessingTime;
        }

        public String getViolationIsPay() {
            return violationIsPay;
        }

        public void setViolationIsPay(String violationIsPay) {
            this.violationIsPay = violationIsPay;
        }

        public String getMobileAccount() {
            return mobileAccount;
        }

        public void setMobileAccount(String mobileAccount) {
            this.mobileAccount = mobileAccount;
        }

        public String getViolationDate() {
            return violationDate;
        }

        public void setViolationDate(String violationDate) {
            this.violationDate = violationDate;
        }

        public String getOwnerUserName() {
            return ownerUserName;
        }

        public void setOwnerUserName(String ownerUserName) {
            this.ownerUserName = ownerUserName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getViolationWzcity() {
            return violationWzcity;
        }

        public void setViolationWzcity(String violationWzcity) {
            this.violationWzcity = violationWzcity;
        }

        public String getEarningsMoney() {
            return earningsMoney;
        }

        public void setEarningsMoney(String earningsMoney) {
            this.earningsMoney = earningsMoney;
        }

        public String getDeductingScore() {
            return deductingScore;
        }

        public void setDeductingScore(String deductingScore) {
            this.deductingScore = deductingScore;
        }

        public String getAgencyPayFlow() {
            return agencyPayFlow;
        }

        public void setAgencyPayFlow(String agencyPayFlow) {
            this.agencyPayFlow = agencyPayFlow;
        }

        public String getIsHandledFine() {
            return isHandledFine;
        }

        public void setIsHandledFine(String isHandledFine) {
            this.isHandledFine = isHandledFine;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getViolationAct() {
            return violationAct;
        }

        public void setViolationAct(String violationAct) {
            this.violationAct = violationAct;
        }

        public String getAgencyTel() {
            return agencyTel;
        }

        public void setAgencyTel(String agencyTel) {
            this.agencyTel = agencyTel;
        }

        public String getPayeeIdCard() {
            return payeeIdCard;
        }

        public void setPayeeIdCard(String payeeIdCard) {
            this.payeeIdCard = payeeIdCard;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getViolationFen() {
            return violationFen;
        }

        public void setViolationFen(String violationFen) {
            this.violationFen = violationFen;
        }

        public String getQueryProcessingTime() {
            return queryProcessingTime;
        }

        public void setQueryProcessingTime(String queryProcessingTime) {
            this.queryProcessingTime = queryProcessingTime;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public String getOwnerMobileAccount() {
            return ownerMobileAccount;
        }

        public void setOwnerMobileAccount(String ownerMobileAccount) {
            this.ownerMobileAccount = ownerMobileAccount;
        }

        public String getViolationArea() {
            return violationArea;
        }

        public void setViolationArea(String violationArea) {
            this.violationArea = violationArea;
        }

        public String getViolationSole() {
            return violationSole;
        }

        public void setViolationSole(String violationSole) {
            this.violationSole = violationSole;
        }

        public String getMissionViolationId() {
            return missionViolationId;
        }

        public void setMissionViolationId(String missionViolationId) {
            this.missionViolationId = missionViolationId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getViolationUserId() {
            return violationUserId;
        }

        public void setViolationUserId(String violationUserId) {
            this.violationUserId = violationUserId;
        }

        public String getSystemQueryTime() {
            return systemQueryTime;
        }

        public void setSystemQueryTime(String systemQueryTime) {
            this.systemQueryTime = systemQueryTime;
        }

        public String getViolationHandled() {
            return violationHandled;
        }

        public void setViolationHandled(String violationHandled) {
            this.violationHandled = violationHandled;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getViolationMoney() {
            return violationMoney;
        }

        public void setViolationMoney(String violationMoney) {
            this.violationMoney = violationMoney;
        }
    }

    /**
     * Requires a non-null item, since getStewardMissionParam is called on it after the copy. Gson
     * serializes by the runtime class, so subclass fields of item go into the JSON too, and any
     * key without a matching field here is skipped when reading back.
     */
    public static TaskDetailTrafficBean toTDTB(TaskItem item){

        Gson gson = new Gson();
        String json = gson.toJson(item);
        // The round trip yields a new, separate object with the inherited task fields filled in;
        // fields absent from the JSON stay null.
        TaskDetailTrafficBean taskDetailTrafficBean = gson.fromJson(json, TaskDetailTrafficBean.class);
        // TextUtils.isEmpty is true for null and "", so either case skips parsing and
        // violationInfo stays null.
        if(!TextUtils.isEmpty(item.getStewardMissionParam())){
            // The parameter text is parsed as its own JSON object, e.g.
            // {"vehNo":"X0000","violationMoney":"20000","violationIsPay":"0"} gives a record with
            // those three values and every other field null; malformed text throws Gson's
            // JsonSyntaxException from this method.
            ViolationInfoBean vib = gson.fromJson(item.getStewardMissionParam(), TaskDetailTrafficBean.ViolationInfoBean.class);
            taskDetailTrafficBean.setViolationInfo(vib);
        }
        return taskDetailTrafficBean;
    }

    /**
     * Reads the task fields straight from TaskItem, so they must stay visible to this subclass.
     * violationInfo prints through ViolationInfoBean's toString, which the nested class does not
     * override, so it shows the class name and hash rather than its values, and null prints as
     * null.
     */
    @Override
    public String toString() {
        return "TaskDetailTrafficBean{" +
                "stewardMissionReceiveUser='" + stewardMissionReceiveUser + '\'' +
                ", stewardMissionStatus='" + stewardMissionStatus + '\'' +
                ", stewardMissionViewStatus='" + stewardMissionViewStatus + '\'' +
                ", stewardMissionType='" + stewardMissionType + '\'' +
                ", stewardMissionEndTime='" + stewardMissionEndTime + '\'' +
                ", stewardMissionId='" + stewardMissionId + '\'' +
                ", stewardMissionUrgentLevel='" + stewardMissionUrgentLevel + '\'' +
                ", stewardMissionStartTime='" + stewardMissionStartTime + '\'' +
                ", stewardMissionTypeDesc='" + stewardMissionTypeDesc + '\'' +
                ", stewardMissionReceiveClient='" + stewardMissionReceiveClient + '\'' +
                ", stewardMissionTitle='" + stewardMissionTitle + '\'' +
                ", violationInfo=" + violationInfo +
                ", stewardMissionParam=" + stewardMissionParam +
                ", stewardMissionDesc='" + stewardMissionDesc + '\'' +
                ", stewardMissionName='" + stewardMissionName + '\'' +
                ", stewardMissionCode='" + stewardMissionCode + '\'' +
                '}';
    }
}
