/*
 * Holds one vehicle's record as a flat Serializable bean: scalar text fields, plus four lists of
 * the nested IMG picture record, each read and written through public getters and setters. Every
 * scalar is a String, including identifiers, prices, flags, coordinates, dates and counts, and
 * nothing here parses, validates or defaults it, so a value stays null until a setter or a
 * deserializer fills it and callers convert types themselves. No accessor touches any field but
 * its own, so calls can come in any order. The IMG lists are stored and returned as the exact
 * references callers pass, and IMG is Serializable too, so the pictures travel with the outer
 * object. Neither class declares a serialVersionUID, so the runtime derives one from the class
 * shape, and adding, removing or retyping a field changes it for data written under the earlier
 * shape.
 */
package com.zenmeno.carmanager.module.car.carNew;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆侧-车辆的基本信息
 */

public class VehicleInfo implements Serializable {

    /**
     * One of several separate identifier fields, along with goloVehId, vehDlId, vehDeviceId and
     * snId; nothing here links or cross-checks them, so code that matches two vehicles must
     * compare the same field on both sides.
     */
    private String vehId;
    private String goloVehId;
    /**
     * Set independently of stewardComName further down, so changing the id through its setter
     * leaves the stored name as it was.
     */
    private String stewardComId;
    /**
     * Kept apart from shopName and shopPhone, which have their own setters; whoever fills this
     * object must write all three for a shop's details to agree.
     */
    private String shopId;
    private String vehDlId;
    /**
     * The owner's display fields (vehOwnerUserName, vehOwnerNickName, vehOwnerMobileAccount) are
     * separate fields, and none of them is looked up from this id here.
     */
    private String vehOwnerId;
    /**
     * A status code held as text with no allowed set enforced; compare it with equals, since
     * deserialized Strings are distinct objects and == would fail even when the characters match.
     */
    private String vehRentStatus;
    private String vehNo;
    //品牌
    private String vehicleBrand;
    //车型
    private String vehicleModel;
    //生产年份
    private String carProducingYear;
    //实际排量
    private String carDisplacement;
    /**
     * The gearbox, seat and door values are text, so a caller needing a number parses it, e.g.
     * Integer.parseInt("5") gives 5, while an empty string or null makes parseInt throw
     * NumberFormatException.
     */
    private String vehicleGearboxModel;
    private String vehicleSeatNum;
    private String vehicleDoorNum;
    /**
     * The is-prefixed flags are Strings, not booleans, so null, empty and arbitrary text can all
     * be stored; a constant-first check such as someConst.equals(isHybrid) yields false for null
     * instead of throwing.
     */
    private String isHybrid;
    private String isImport;
    private String isConvertible;
    //发动机类型
    private String vehEngineType;
    /**
     * Stands beside gasolineModelName further down; both are plain fields with separate setters,
     * so setting one does not fill the other.
     */
    private String vehicleGasolineModel;
    private String vehResourceType;
    /**
     * Paired by name with vehColorName, but the two are stored independently and can disagree
     * unless the code that sets them keeps them in step.
     */
    private String vehColorId;
    /**
     * Not tied to carExtendVin or vehEngineNo; each is set on its own and none is checked for
     * length or format here.
     */
    private String vehFrameNo;
    private String vehEngineNo;
    private String vehicleBelongTo;
    //行驶证注册日期
    private String drivingRegisterDate;
    //行驶证有效日期
    private String drivingExpireDate;
    //营运性质
    private String vehicleOperationType;
    private String activityScope;
    //取车地址
    private String pickupAddress;
    /**
     * Coordinates kept as text with no range check; arithmetic needs parsing, e.g.
     * Double.parseDouble("116.4") gives 116.4, while an empty value throws NumberFormatException.
     */
    private String pickupLongitude;
    private String pickupLatitude;
    //还车地址
    private String returnAddress;
    /**
     * Written separately from the pickup pair; when a vehicle is returned where it was picked up,
     * both pairs still have to be set, because nothing copies one to the other.
     */
    private String returnLongitude;
    private String returnLatitude;
    /**
     * Save state and verify state are separate text codes; changing one through its setter leaves
     * the other as it was.
     */
    private String vehSaveState;
    private String vehVerifyState;
    //车辆退役时间
    private String vehicleQuitTime;
    //请注明颜色、车内干净程度、车辆配置等有助于吸引租客的信息
    private String userRemark;
    private String companyVehtypeId;
    private String vehBuyDate;
    /**
     * Distinct from vehTotalMileage further down; both are stored values and neither is computed
     * from the other.
     */
    private String vehKm;
    //车辆价格
    private String vehPrice;
    //购置税
    private String vehPurchaseTax;
    /**
     * A device identifier with no link to the other id fields; null simply means it was never set
     * on this instance.
     */
    private String vehDeviceId;
    private String vehSource;
    private String vehMemo;
    /**
     * The credit and driving requirements are free text here; any rule they express has to be
     * applied by code that reads them.
     */
    private String creditRequire;
    private String drivingRequire;
    private String isShareFriendOnly;
    /**
     * Exists alongside automaticStatus, whose own comment defines its 0/1 meaning; the two are
     * separate fields and neither setter updates the other.
     */
    private String isOwnerAutoReceipt;
    /**
     * gaodeId and gaodeIdB are two independent fields; neither is derived from or checked against
     * the other.
     */
    private String gaodeId;
    private String gaodeIdB;
    /**
     * A price kept as text; parsing with new BigDecimal("0.10") keeps the exact decimal, whereas
     * Double.parseDouble may not, which matters when amounts are multiplied by many minutes.
     */
    private String pricePerMinute;
    /**
     * Holds whatever text was last set; it is not cleared when the verify state changes, since the
     * two setters are unrelated.
     */
    private String vehRejectReason;
    //交强险到期日期
    private String strongExpireDate;
    //商业保险到期日期
    private String commercialExpireDate;
    private String vehTotalMileage;
    private String vehAscription;
    /**
     * The audit and verify times are text with no imposed format, so raw string comparison orders
     * them correctly only when every value uses the same fixed-width pattern; otherwise parse them
     * first.
     */
    private String firstVerifyTime;
    private String vehicleAuditSumitTime;
    private String vehicleAuditPassTime;
    private String vehicleFirstAuditSumitTime;
    /**
     * The two Dzwl warning flags and the Dzwl area code and name are four unrelated setters;
     * turning a warning flag on does not fill in an area.
     */
    private String isWarnOutDzwl;
    private String isWarnInDzwl;
    private String areaCodeDzwl;
    private String areaNameDzwl;
    /**
     * Read alongside the Fraternity price and discount fields declared further down; nothing here
     * requires those prices to be set when this flag is.
     */
    private String isFraternityRent;
    private String firstBindingTime;
    private String belongSaasComId;
    /**
     * The smart-price flag and the three price fields after it are stored, not computed:
     * totalCostPrice is not derived from costPrice, so the two can disagree unless their writer
     * keeps them consistent.
     */
    private String isSmartPrice;
    private String basicsPrice;
    private String costPrice;
    private String totalCostPrice;
    /**
     * Audit fields for the vehicle record itself; each IMG carries its own createTime and
     * updateTime, which are independent of these.
     */
    private String createUser;
    private String createTime;
    private String updateUser;
    private String updateTime;
    /**
     * The brand and model ids sit beside the vehicleBrand and vehicleModel text and the public
     * modelId field; nothing here resolves a name from an id or keeps them matched.
     */
    private String vehicleBrandId;
    private String vehicleModelId;
    /**
     * Stored as given and not calculated from the insurance or driving-licence expiry dates held
     * elsewhere in this object.
     */
    private String certificateExpireDesc;
    //车主后台信息
    private String vehOwnerUserName;
    private String vehOwnerNickName;
    private String vehOwnerMobileAccount;
    /**
     * A single text value, separate from the carIMG list; filling one does not populate the other.
     */
    private String vehPic;
    /**
     * Plain week and month discount values, distinct from weekFraternityDiscount and
     * monthFraternityDiscount; their scale (percentage or fraction) is not fixed here.
     */
    private String weekDiscount;
    private String monthDiscount;
    //维保人员
    private String servicerMobileAccount;
    /**
     * The servicer id, name and mobile are set separately, so replacing the servicer means writing
     * all three.
     */
    private String servicerUserId;
    private String servicerName;
    //车管家提现账号
    private String stewardAlipayUserName;
    private String stewardAlipayAccount;
    /**
     * Area and company name for the steward are independent text fields, matched to stewardComId
     * only by whoever populates them.
     */
    private String stewardServicerArea;
    private String stewardComName;
    /**
     * The submit-is-update flag and the two last-time fields are stored independently; nothing
     * here sets a time when the flag changes.
     */
    private String vehicleSumitIsUpdate;
    private String vehicleUpdateLastTime;
    private String vehicleSumitLastTime;
    private String vehColorName;
    /**
     * Kept separately from vehicleIncrementServiceCost; a state value does not imply a cost has
     * been set.
     */
    private String vehicleIncrementServiceState;
    //增值服务费用
    private String vehicleIncrementServiceCost;
    //车辆标识码
    private String snId;
    //车辆建议售价
    private String salePrice;
    //车辆原价
    private String originPrice;
    //门店名称
    private String shopName;
    //门店电话
    private String shopPhone;
    //平台管理费
    private String vehServiceFee;
    //月租价格
    private String leasePrice;
    //月租价格单位
    private String leasePriceUnit;
    //月租小时价格单位
    private String leaseHourPriceUnit;

    //工作日和周末价格相关
    private String springSetPrice;
    /**
     * Paired with springSetPrice above but independent of springFraternityPrice and
     * weekendFraternityPrice, which hold a second set of prices.
     */
    private String weekendSetPrice;
    //设置假期价格
    private String isSetHolidayPrice;
    /**
     * Flag for the holiday price in the Fraternity set; holidayFraternityPrice is a separate
     * field, so setting this flag leaves that price null unless it is written too.
     */
    private String isSetFraternityHolidayPrice;
    /**
     * A support flag stored as text like the other is-prefixed fields, with no allowed values
     * enforced.
     */
    private String isControlSupport;
    //车辆扩展VIN
    private String carExtendVin;
    //平台保障费单价
    private String platformGuaranteeFee;
    //平台保障费总保障天数
    private String allGuaranteeFeeDay;
    //汽油类型名称
    private String gasolineModelName;
    //每个时间段长度单位min
    private String rentTimeSplitMin;
    /**
     * These Fraternity accessors appear before their fields; Java resolves instance fields across
     * the whole class body, so the order has no effect on behaviour.
     */
    public String getGeneralFraternityPrice() {
        return generalFraternityPrice;
    }

    public void setGeneralFraternityPrice(String generalFraternityPrice) {
        this.generalFraternityPrice = generalFraternityPrice;
    }

    public String getHolidayFraternityPrice() {
        return holidayFraternityPrice;
    }

    public void setHolidayFraternityPrice(String holidayFraternityPrice) {
        this.holidayFraternityPrice = holidayFraternityPrice;
    }

    public String getSpringFraternityPrice() {
        return springFraternityPrice;
    }

    public void setSpringFraternityPrice(String springFraternityPrice) {
        this.springFraternityPrice = springFraternityPrice;
    }

    public String getWeekendFraternityPrice() {
        return weekendFraternityPrice;
    }

    public void setWeekendFraternityPrice(String weekendFraternityPrice) {
        this.weekendFraternityPrice = weekendFraternityPrice;
    }

    public String getMonthFraternityDiscount() {
        return monthFraternityDiscount;
    }

    public void setMonthFraternityDiscount(String monthFraternityDiscount) {
        this.monthFraternityDiscount = monthFraternityDiscount;
    }

    public String getWeekFraternityDiscount() {
        return weekFraternityDiscount;
    }

    public void setWeekFraternityDiscount(String weekFraternityDiscount) {
        this.weekFraternityDiscount = weekFraternityDiscount;
    }

    /**
     * The Fraternity price and discount set, each a String stored and returned unchanged, with no
     * link to the plain price or discount fields of the same kind.
     */
    private String springFraternityPrice;
    private String weekendFraternityPrice;
    private String holidayFraternityPrice;
    private String generalFraternityPrice;
    private String monthFraternityDiscount;
    private String weekFraternityDiscount;
    //自动接单状态 0：自动，1手动
    private String automaticStatus;


    //预约租赁：是否设置新增日期不可租用  0：不可用，1：可用
    //默认新增车辆此字段是可用状态（1），编辑修改不可租用的时间段后，此字段改为 不可用（0）
    private String isSetNotUseDates;
    /**
     * Public and without a getter or setter, so code reads and writes it directly; tools that look
     * only at get/set methods will not see it, while field-based serializers will.
     */
    public String modelId;

    /**
     * No constructor or initializer assigns any field, so this and every other getter returns null
     * until the matching setter, or a deserializer, has run.
     */
    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getGoloVehId() {
        return goloVehId;
    }

    public void setGoloVehId(String goloVehId) {
        this.goloVehId = goloVehId;
    }

    public String getStewardComId() {
        return stewardComId;
    }

    public void setStewardComId(String stewardComId) {
        this.stewardComId = stewardComId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getVehDlId() {
        return vehDlId;
    }

    public void setVehDlId(String vehDlId) {
        this.vehDlId = vehDlId;
    }

    public String getVehOwnerId() {
        return vehOwnerId;
    }

    public void setVehOwnerId(String vehOwnerId) {
        this.vehOwnerId = vehOwnerId;
    }

    public String getVehRentStatus() {
        return vehRentStatus;
    }

    public void setVehRentStatus(String vehRentStatus) {
        this.vehRentStatus = vehRentStatus;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getCarProducingYear() {
        return carProducingYear;
    }

    public void setCarProducingYear(String carProducingYear) {
        this.carProducingYear = carProducingYear;
    }

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public void setCarDisplacement(String carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    public String getVehicleGearboxModel() {
        return vehicleGearboxModel;
    }

    public void setVehicleGearboxModel(String vehicleGearboxModel) {
        this.vehicleGearboxModel = vehicleGearboxModel;
    }

    public String getVehicleSeatNum() {
        return vehicleSeatNum;
    }

    public void setVehicleSeatNum(String vehicleSeatNum) {
        this.vehicleSeatNum = vehicleSeatNum;
    }

    public String getVehicleDoorNum() {
        return vehicleDoorNum;
    }

    public void setVehicleDoorNum(String vehicleDoorNum) {
        this.vehicleDoorNum = vehicleDoorNum;
    }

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

    public String getVehicleGasolineModel() {
        return vehicleGasolineModel;
    }

    public void setVehicleGasolineModel(String vehicleGasolineModel) {
        this.vehicleGasolineModel = vehicleGasolineModel;
    }

    public String getVehResourceType() {
        return vehResourceType;
    }

    public void setVehResourceType(String vehResourceType) {
        this.vehResourceType = vehResourceType;
    }

    public String getVehColorId() {
        return vehColorId;
    }

    public void setVehColorId(String vehColorId) {
        this.vehColorId = vehColorId;
    }

    public String getVehFrameNo() {
        return vehFrameNo;
    }

    public void setVehFrameNo(String vehFrameNo) {
        this.vehFrameNo = vehFrameNo;
    }

    public String getVehEngineNo() {
        return vehEngineNo;
    }

    public void setVehEngineNo(String vehEngineNo) {
        this.vehEngineNo = vehEngineNo;
    }

    public String getVehicleBelongTo() {
        return vehicleBelongTo;
    }

    public void setVehicleBelongTo(String vehicleBelongTo) {
        this.vehicleBelongTo = vehicleBelongTo;
    }

    public String getDrivingRegisterDate() {
        return drivingRegisterDate;
    }

    public void setDrivingRegisterDate(String drivingRegisterDate) {
        this.drivingRegisterDate = drivingRegisterDate;
    }

    public String getDrivingExpireDate() {
        return drivingExpireDate;
    }

    public void setDrivingExpireDate(String drivingExpireDate) {
        this.drivingExpireDate = drivingExpireDate;
    }

    public String getVehicleOperationType() {
        return vehicleOperationType;
    }

    public void setVehicleOperationType(String vehicleOperationType) {
        this.vehicleOperationType = vehicleOperationType;
    }

    public String getActivityScope() {
        return activityScope;
    }

    public void setActivityScope(String activityScope) {
        this.activityScope = activityScope;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupLongitude() {
        return pickupLongitude;
    }

    public void setPickupLongitude(String pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public String getPickupLatitude() {
        return pickupLatitude;
    }

    public void setPickupLatitude(String pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getReturnLongitude() {
        return returnLongitude;
    }

    public void setReturnLongitude(String returnLongitude) {
        this.returnLongitude = returnLongitude;
    }

    public String getReturnLatitude() {
        return returnLatitude;
    }

    public void setReturnLatitude(String returnLatitude) {
        this.returnLatitude = returnLatitude;
    }

    public String getVehSaveState() {
        return vehSaveState;
    }

    public void setVehSaveState(String vehSaveState) {
        this.vehSaveState = vehSaveState;
    }

    public String getVehVerifyState() {
        return vehVerifyState;
    }

    public void setVehVerifyState(String vehVerifyState) {
        this.vehVerifyState = vehVerifyState;
    }

    public String getVehicleQuitTime() {
        return vehicleQuitTime;
    }

    public void setVehicleQuitTime(String vehicleQuitTime) {
        this.vehicleQuitTime = vehicleQuitTime;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getCompanyVehtypeId() {
        return companyVehtypeId;
    }

    public void setCompanyVehtypeId(String companyVehtypeId) {
        this.companyVehtypeId = companyVehtypeId;
    }

    public String getVehBuyDate() {
        return vehBuyDate;
    }

    public void setVehBuyDate(String vehBuyDate) {
        this.vehBuyDate = vehBuyDate;
    }

    public String getVehKm() {
        return vehKm;
    }

    public void setVehKm(String vehKm) {
        this.vehKm = vehKm;
    }

    public String getVehPrice() {
        return vehPrice;
    }

    public void setVehPrice(String vehPrice) {
        this.vehPrice = vehPrice;
    }

    public String getVehPurchaseTax() {
        return vehPurchaseTax;
    }

    public void setVehPurchaseTax(String vehPurchaseTax) {
        this.vehPurchaseTax = vehPurchaseTax;
    }

    public String getVehDeviceId() {
        return vehDeviceId;
    }

    public void setVehDeviceId(String vehDeviceId) {
        this.vehDeviceId = vehDeviceId;
    }

    public String getVehSource() {
        return vehSource;
    }

    public void setVehSource(String vehSource) {
        this.vehSource = vehSource;
    }

    public String getVehMemo() {
        return vehMemo;
    }

    public void setVehMemo(String vehMemo) {
        this.vehMemo = vehMemo;
    }

    public String getCreditRequire() {
        return creditRequire;
    }

    public void setCreditRequire(String creditRequire) {
        this.creditRequire = creditRequire;
    }

    public String getDrivingRequire() {
        return drivingRequire;
    }

    public void setDrivingRequire(String drivingRequire) {
        this.drivingRequire = drivingRequire;
    }

    public String getIsShareFriendOnly() {
        return isShareFriendOnly;
    }

    public void setIsShareFriendOnly(String isShareFriendOnly) {
        this.isShareFriendOnly = isShareFriendOnly;
    }

    public String getIsOwnerAutoReceipt() {
        return isOwnerAutoReceipt;
    }

    public void setIsOwnerAutoReceipt(String isOwnerAutoReceipt) {
        this.isOwnerAutoReceipt = isOwnerAutoReceipt;
    }

    public String getGaodeId() {
        return gaodeId;
    }

    public void setGaodeId(String gaodeId) {
        this.gaodeId = gaodeId;
    }

    public String getGaodeIdB() {
        return gaodeIdB;
    }

    public void setGaodeIdB(String gaodeIdB) {
        this.gaodeIdB = gaodeIdB;
    }

    public String getPricePerMinute() {
        return pricePerMinute;
    }

    public void setPricePerMinute(String pricePerMinute) {
        this.pricePerMinute = pricePerMinute;
    }

    public String getVehRejectReason() {
        return vehRejectReason;
    }

    public void setVehRejectReason(String vehRejectReason) {
        this.vehRejectReason = vehRejectReason;
    }

    public String getStrongExpireDate() {
        return strongExpireDate;
    }

    public void setStrongExpireDate(String strongExpireDate) {
        this.strongExpireDate = strongExpireDate;
    }

    public String getCommercialExpireDate() {
        return commercialExpireDate;
    }

    public void setCommercialExpireDate(String commercialExpireDate) {
        this.commercialExpireDate = commercialExpireDate;
    }

    public String getVehTotalMileage() {
        return vehTotalMileage;
    }

    public void setVehTotalMileage(String vehTotalMileage) {
        this.vehTotalMileage = vehTotalMileage;
    }

    public String getVehAscription() {
        return vehAscription;
    }

    public void setVehAscription(String vehAscription) {
        this.vehAscription = vehAscription;
    }

    public String getFirstVerifyTime() {
        return firstVerifyTime;
    }

    public void setFirstVerifyTime(String firstVerifyTime) {
        this.firstVerifyTime = firstVerifyTime;
    }

    public String getVehicleAuditSumitTime() {
        return vehicleAuditSumitTime;
    }

    public void setVehicleAuditSumitTime(String vehicleAuditSumitTime) {
        this.vehicleAuditSumitTime = vehicleAuditSumitTime;
    }

    public String getVehicleAuditPassTime() {
        return vehicleAuditPassTime;
    }

    public void setVehicleAuditPassTime(String vehicleAuditPassTime) {
        this.vehicleAuditPassTime = vehicleAuditPassTime;
    }

    public String getVehicleFirstAuditSumitTime() {
        return vehicleFirstAuditSumitTime;
    }

    public void setVehicleFirstAuditSumitTime(String vehicleFirstAuditSumitTime) {
        this.vehicleFirstAuditSumitTime = vehicleFirstAuditSumitTime;
    }

    public String getIsWarnOutDzwl() {
        return isWarnOutDzwl;
    }

    public void setIsWarnOutDzwl(String isWarnOutDzwl) {
        this.isWarnOutDzwl = isWarnOutDzwl;
    }

    public String getIsWarnInDzwl() {
        return isWarnInDzwl;
    }

    public void setIsWarnInDzwl(String isWarnInDzwl) {
        this.isWarnInDzwl = isWarnInDzwl;
    }

    public String getAreaCodeDzwl() {
        return areaCodeDzwl;
    }

    public void setAreaCodeDzwl(String areaCodeDzwl) {
        this.areaCodeDzwl = areaCodeDzwl;
    }

    public String getAreaNameDzwl() {
        return areaNameDzwl;
    }

    public void setAreaNameDzwl(String areaNameDzwl) {
        this.areaNameDzwl = areaNameDzwl;
    }

    public String getIsFraternityRent() {
        return isFraternityRent;
    }

    public void setIsFraternityRent(String isFraternityRent) {
        this.isFraternityRent = isFraternityRent;
    }

    public String getFirstBindingTime() {
        return firstBindingTime;
    }

    public void setFirstBindingTime(String firstBindingTime) {
        this.firstBindingTime = firstBindingTime;
    }

    public String getBelongSaasComId() {
        return belongSaasComId;
    }

    public void setBelongSaasComId(String belongSaasComId) {
        this.belongSaasComId = belongSaasComId;
    }

    public String getIsSmartPrice() {
        return isSmartPrice;
    }

    public void setIsSmartPrice(String isSmartPrice) {
        this.isSmartPrice = isSmartPrice;
    }

    public String getBasicsPrice() {
        return basicsPrice;
    }

    public void setBasicsPrice(String basicsPrice) {
        this.basicsPrice = basicsPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(String totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVehicleBrandId() {
        return vehicleBrandId;
    }

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getCertificateExpireDesc() {
        return certificateExpireDesc;
    }

    public void setCertificateExpireDesc(String certificateExpireDesc) {
        this.certificateExpireDesc = certificateExpireDesc;
    }

    public String getVehOwnerUserName() {
        return vehOwnerUserName;
    }

    public void setVehOwnerUserName(String vehOwnerUserName) {
        this.vehOwnerUserName = vehOwnerUserName;
    }

    public String getVehOwnerNickName() {
        return vehOwnerNickName;
    }

    public void setVehOwnerNickName(String vehOwnerNickName) {
        this.vehOwnerNickName = vehOwnerNickName;
    }

    public String getVehOwnerMobileAccount() {
        return vehOwnerMobileAccount;
    }

    public void setVehOwnerMobileAccount(String vehOwnerMobileAccount) {
        this.vehOwnerMobileAccount = vehOwnerMobileAccount;
    }

    public String getVehPic() {
        return vehPic;
    }

    public void setVehPic(String vehPic) {
        this.vehPic = vehPic;
    }

    public String getWeekDiscount() {
        return weekDiscount;
    }

    public void setWeekDiscount(String weekDiscount) {
        this.weekDiscount = weekDiscount;
    }

    public String getMonthDiscount() {
        return monthDiscount;
    }

    public void setMonthDiscount(String monthDiscount) {
        this.monthDiscount = monthDiscount;
    }

    public String getServicerMobileAccount() {
        return servicerMobileAccount;
    }

    public void setServicerMobileAccount(String servicerMobileAccount) {
        this.servicerMobileAccount = servicerMobileAccount;
    }

    public String getServicerUserId() {
        return servicerUserId;
    }

    public void setServicerUserId(String servicerUserId) {
        this.servicerUserId = servicerUserId;
    }

    public String getServicerName() {
        return servicerName;
    }

    public void setServicerName(String servicerName) {
        this.servicerName = servicerName;
    }

    public String getStewardAlipayUserName() {
        return stewardAlipayUserName;
    }

    public void setStewardAlipayUserName(String stewardAlipayUserName) {
        this.stewardAlipayUserName = stewardAlipayUserName;
    }

    public String getStewardAlipayAccount() {
        return stewardAlipayAccount;
    }

    public void setStewardAlipayAccount(String stewardAlipayAccount) {
        this.stewardAlipayAccount = stewardAlipayAccount;
    }

    public String getStewardServicerArea() {
        return stewardServicerArea;
    }

    public void setStewardServicerArea(String stewardServicerArea) {
        this.stewardServicerArea = stewardServicerArea;
    }

    public String getStewardComName() {
        return stewardComName;
    }

    public void setStewardComName(String stewardComName) {
        this.stewardComName = stewardComName;
    }

    public String getVehicleSumitIsUpdate() {
        return vehicleSumitIsUpdate;
    }

    public void setVehicleSumitIsUpdate(String vehicleSumitIsUpdate) {
        this.vehicleSumitIsUpdate = vehicleSumitIsUpdate;
    }

    public String getVehicleUpdateLastTime() {
        return vehicleUpdateLastTime;
    }

    public void setVehicleUpdateLastTime(String vehicleUpdateLastTime) {
        this.vehicleUpdateLastTime = vehicleUpdateLastTime;
    }

    public String getVehicleSumitLastTime() {
        return vehicleSumitLastTime;
    }

    public void setVehicleSumitLastTime(String vehicleSumitLastTime) {
        this.vehicleSumitLastTime = vehicleSumitLastTime;
    }

    public String getVehColorName() {
        return vehColorName;
    }

    public void setVehColorName(String vehColorName) {
        this.vehColorName = vehColorName;
    }

    public String getVehicleIncrementServiceState() {
        return vehicleIncrementServiceState;
    }

    public void setVehicleIncrementServiceState(String vehicleIncrementServiceState) {
        this.vehicleIncrementServiceState = vehicleIncrementServiceState;
    }

    public String getVehicleIncrementServiceCost() {
        return vehicleIncrementServiceCost;
    }

    public void setVehicleIncrementServiceCost(String vehicleIncrementServiceCost) {
        this.vehicleIncrementServiceCost = vehicleIncrementServiceCost;
    }

    public String getSnId() {
        return snId;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getVehServiceFee() {
        return vehServiceFee;
    }

    public void setVehServiceFee(String vehServiceFee) {
        this.vehServiceFee = vehServiceFee;
    }

    public String getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(String leasePrice) {
        this.leasePrice = leasePrice;
    }

    public String getLeasePriceUnit() {
        return leasePriceUnit;
    }

    public void setLeasePriceUnit(String leasePriceUnit) {
        this.leasePriceUnit = leasePriceUnit;
    }

    public String getLeaseHourPriceUnit() {
        return leaseHourPriceUnit;
    }

    public void setLeaseHourPriceUnit(String leaseHourPriceUnit) {
        this.leaseHourPriceUnit = leaseHourPriceUnit;
    }

    public String getSpringSetPrice() {
        return springSetPrice;
    }

    public void setSpringSetPrice(String springSetPrice) {
        this.springSetPrice = springSetPrice;
    }

    public String getWeekendSetPrice() {
        return weekendSetPrice;
    }

    public void setWeekendSetPrice(String weekendSetPrice) {
        this.weekendSetPrice = weekendSetPrice;
    }

    public String getIsSetHolidayPrice() {
        return isSetHolidayPrice;
    }

    public void setIsSetHolidayPrice(String isSetHolidayPrice) {
        this.isSetHolidayPrice = isSetHolidayPrice;
    }

    public String getIsSetFraternityHolidayPrice() {
        return isSetFraternityHolidayPrice;
    }

    public void setIsSetFraternityHolidayPrice(String isSetFraternityHolidayPrice) {
        this.isSetFraternityHolidayPrice = isSetFraternityHolidayPrice;
    }

    public String getIsControlSupport() {
        return isControlSupport;
    }

    public void setIsControlSupport(String isControlSupport) {
        this.isControlSupport = isControlSupport;
    }

    public String getCarExtendVin() {
        return carExtendVin;
    }

    public void setCarExtendVin(String carExtendVin) {
        this.carExtendVin = carExtendVin;
    }

    public String getPlatformGuaranteeFee() {
        return platformGuaranteeFee;
    }

    public void setPlatformGuaranteeFee(String platformGuaranteeFee) {
        this.platformGuaranteeFee = platformGuaranteeFee;
    }

    public String getAllGuaranteeFeeDay() {
        return allGuaranteeFeeDay;
    }

    public void setAllGuaranteeFeeDay(String allGuaranteeFeeDay) {
        this.allGuaranteeFeeDay = allGuaranteeFeeDay;
    }

    public String getGasolineModelName() {
        return gasolineModelName;
    }

    public void setGasolineModelName(String gasolineModelName) {
        this.gasolineModelName = gasolineModelName;
    }

    public String getRentTimeSplitMin() {
        return rentTimeSplitMin;
    }

    public void setRentTimeSplitMin(String rentTimeSplitMin) {
        this.rentTimeSplitMin = rentTimeSplitMin;
    }

    /**
     * Returns the stored text unchanged; reading it as the auto/manual code needs a check such as
     * "0".equals(getAutomaticStatus()), which is false for null.
     */
    public String getAutomaticStatus() {
        return automaticStatus;
    }

    /**
     * Stores any String, not only the documented 0 or 1; checking the value is left to the caller.
     */
    public void setAutomaticStatus(String automaticStatus) {
        this.automaticStatus = automaticStatus;
    }

    /**
     * The field itself starts null; the "1" noted for new vehicles has to be written by whoever
     * builds the record, since nothing here assigns it.
     */
    public String getIsSetNotUseDates() {
        return isSetNotUseDates;
    }

    public void setIsSetNotUseDates(String isSetNotUseDates) {
        this.isSetNotUseDates = isSetNotUseDates;
    }

    /**
     * A count held as text; Integer.parseInt("12") gives 12, while null or "" throws, so callers
     * guard before parsing.
     */
    public String getVosCounts() {
        return vosCounts;
    }

    public void setVosCounts(String vosCounts) {
        this.vosCounts = vosCounts;
    }

    /**
     * A score held as text; Double.parseDouble("4.5") gives 4.5 for sorting or display, and an
     * empty value throws NumberFormatException.
     */
    public String getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(String compositeScore) {
        this.compositeScore = compositeScore;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object; the
     * result is null if no list was ever set. IMG is package-private, so code outside this package
     * can call this getter but cannot declare a variable of the element type.
     */
    public List<IMG> getCarIMG() {
        return carIMG;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getCarIMG; for serialization the list's implementation must be Serializable as well,
     * as ArrayList is.
     */
    public void setCarIMG(List<IMG> carIMG) {
        this.carIMG = carIMG;
    }

    /**
     * Same sharing rule as the car pictures: the caller gets the live list, or null if it was
     * never set.
     */
    public List<IMG> getDrivingIMG() {
        return drivingIMG;
    }

    /**
     * Stores the given reference; passing null clears the driving pictures without error.
     */
    public void setDrivingIMG(List<IMG> drivingIMG) {
        this.drivingIMG = drivingIMG;
    }

    /**
     * Returns the live list of safe pictures; callers that only read should not modify it.
     */
    public List<IMG> getSafeIMG() {
        return safeIMG;
    }

    /**
     * Takes the list as passed; nothing checks that its entries carry a picType matching this
     * group.
     */
    public void setSafeIMG(List<IMG> safeIMG) {
        this.safeIMG = safeIMG;
    }

    /**
     * Returns the escrow picture list by reference, or null if unset.
     */
    public List<IMG> getEscrowIMG() {
        return escrowIMG;
    }

    /**
     * Stores the reference as given, so the caller and this object share the same list afterwards.
     */
    public void setEscrowIMG(List<IMG> escrowIMG) {
        this.escrowIMG = escrowIMG;
    }

    /**
     * Declared after its accessors; as with the Fraternity fields, placement in the class body
     * does not change behaviour.
     */
    private String vosCounts;
    //评分：车辆的评分
    private String compositeScore;

    //车辆相关图片
    private List<IMG> carIMG;
    /**
     * All four picture groups use the same IMG type; the list a picture sits in and its own
     * picType are separate, and nothing keeps them consistent.
     */
    private List<IMG> drivingIMG;
    private List<IMG> safeIMG;
    private List<IMG> escrowIMG;


    //车辆的相关图片
    static class IMG implements Serializable {

        /**
         * IMG is a static nested class, so its instances hold no reference to an enclosing
         * VehicleInfo and serialize on their own; like the outer class it declares no
         * serialVersionUID.
         */
        private String id;
        /**
         * Not checked against the owning VehicleInfo's vehId; an IMG placed in a vehicle's list
         * can carry any value here.
         */
        private String vehicleId;
        /**
         * Text type code for the picture; its allowed values are not defined or checked in this
         * class.
         */
        private String picType;
        private String fileId;
        /**
         * Kept apart from fileId; one can be set without the other, so display code should handle
         * either being null.
         */
        private String picPath;
        /**
         * An order key stored as text, so sorting the raw strings puts "10" before "2"; parse with
         * Integer.parseInt to order 2 before 10 numerically.
         */
        private String sortNo;
        /**
         * Free-text remark for a single picture, independent of the vehicle-level userRemark and
         * vehMemo.
         */
        private String vehPicRemark;
        /**
         * The picture's own timestamps, separate from the vehicle's createTime and updateTime, and
         * kept as unformatted text.
         */
        private String createTime;
        private String updateTime;

        /**
         * Like the outer accessors, each IMG getter returns null until its setter has been called.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        /**
         * Returns the file id exactly as stored; no lookup of the file happens here.
         */
        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        /**
         * Returns the stored path text; it is not resolved or checked against fileId.
         */
        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        /**
         * Returns text, not a number; callers ordering pictures must parse it as noted on the
         * field.
         */
        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getVehPicRemark() {
            return vehPicRemark;
        }

        public void setVehPicRemark(String vehPicRemark) {
            this.vehPicRemark = vehPicRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Overwrites only this picture's update time; the owning vehicle's updateTime is not
         * touched.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
