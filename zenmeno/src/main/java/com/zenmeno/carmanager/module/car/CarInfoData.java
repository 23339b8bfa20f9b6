/*
 * Holds one vehicle record as a flat set of mostly String fields that carry raw codes, prices,
 * dates and paths, plus three lists of sorted image entries. Values come in through setters or,
 * for some fields, by direct public assignment, and nothing in the class checks or converts them
 * when they are written. A few read-only helpers turn stored codes into Chinese display labels,
 * split a semicolon-joined path string, or resolve the rent-status flag into the nested CarStatu
 * enum. These helpers only read fields, so they can be called in any order and any number of
 * times. The class and each nested image bean implement Serializable, so a whole record, image
 * lists included, can go through Java serialization.
 */
package com.zenmeno.carmanager.module.car;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a record reaches the carIMG, drivingIMG and safeIMG elements. It can
 * succeed only because CarIMGBean, DrivingIMGBean and SafeIMGBean each implement Serializable too.
 */
public class CarInfoData implements Serializable {

    /**
     * Public and preset to an empty string, so on a freshly constructed instance it reads as ""
     * while the other String fields read as null.
     */
    public String modelId = "";

    private String vehicleModelYearDisplacement;

    private String vehicleDoorNum;//车门数

    public String getVehicleDoorNum() {
        return vehicleDoorNum;
    }

    public void setVehicleDoorNum(String vehicleDoorNum) {
        this.vehicleDoorNum = vehicleDoorNum;
    }


    /**
     * Stores a raw code, not text. getIsEntranceStr turns "1" into 是 (yes) and "2" into 否 (no).
     */
    private String isEntrance;//是否入门

    /**
     * Logs the raw code at debug level on every call, then checks for "1" and "2". Null, an empty
     * string, or any other value such as "0" passes neither check and returns "", so the label is
     * blank instead of a wrong yes or no.
     */
    public String getIsEntranceStr() {
        LogUtils.d("isEntrance=" + isEntrance);
        if (!TextUtils.isEmpty(isEntrance)) {
            if ("1".equals(isEntrance)) {
                return "是";
            } else if ("2".equals(isEntrance)) {
                return "否";
            }
        }
        return "";
    }

    public String getIsEntrance() {
        return isEntrance;
    }

    private String isRoadster;//是否跑车

    public String getIsRoadster() {
        return isRoadster;
    }

    /**
     * Same mapping as getIsEntranceStr, applied to isRoadster: "1" gives 是, "2" gives 否, and null,
     * empty or any other code gives "". It also logs the raw value on every call.
     */
    public String getIsRoadsterStr() {
        LogUtils.d("isRoadster=" + isRoadster);
        if (!TextUtils.isEmpty(isRoadster)) {
            if ("1".equals(isRoadster)) {
                return "是";
            } else if ("2".equals(isRoadster)) {
                return "否";
            }
        }
        return "";
    }

    public String getVehicleModelYearDisplacement() {
        return vehicleModelYearDisplacement;
    }

    public void setVehicleModelYearDisplacement(String vehicleModelYearDisplacement) {
        this.vehicleModelYearDisplacement = vehicleModelYearDisplacement;
    }

    /**
     * A primitive float, so it reads 0.0 when never set, and a reader cannot tell a missing value
     * from a real zero difference.
     */
    private float differencePrice;//车牌照购置费差价

    public float getDifferencePrice() {
        return differencePrice;
    }


    //引擎类型（1:燃油;3:纯电动;4:混动）
    private String vehEngineType;

    public String getVehEngineType() {
        return vehEngineType;
    }

    /**
     * The null check must come first, because a switch on a null String throws
     * NullPointerException. Only "1", "3" and "4" have cases. "2", or any other value, matches
     * nothing and falls through to the empty string.
     */
    public String getVehEngineTypeName() {
        if (vehEngineType != null) {
            switch (vehEngineType) {
                case "1":
                    return "燃油";
                case "3":
                    return "纯电动";
                case "4":
                    return "混动";


            }
        }
        return "";
    }

    //车辆归属地
    private String vehicleBelongTo;

    public String getVehicleBelongTo() {
        return vehicleBelongTo;
    }

    //车辆运营类型（1:网约车;2:直播车;3:租赁车;4:私家车）
    private String vehicleOperationType;

    public String getVehicleOperationType() {
        return vehicleOperationType;
    }

    private String drivingRegisterDate;//车辆登记日期

    public String getDrivingRegisterDate() {
        return drivingRegisterDate;
    }

    private String drivingExpireDate;//车辆有效期

    public String getDrivingExpireDate() {
        return drivingExpireDate;
    }

    public String getVehOwnerUserName() {
        return vehOwnerUserName;
    }

    private String vehicleIncrementServiceState;//是否开通增值服务

    public String getVehicleIncrementServiceState() {
        return vehicleIncrementServiceState;
    }

    private String vehicleIncrementServiceCost;//增值服务收费（元）

    public String getVehicleIncrementServiceCost() {
        return vehicleIncrementServiceCost;
    }

    /**
     * Null until setCarIMG is called. getCarIMG hands back this same list object, so a caller that
     * changes the returned list changes this record's list.
     */
    private List<CarIMGBean> carIMG;

    /**
     * Sets the same field as setVehId(Integer). A call with an int argument binds to this
     * overload, because an exact primitive match is chosen before boxing.
     */
    public void setVehId(int vehId) {
        this.vehId = vehId;
    }

    /**
     * Sets the same int field as setVehOwnerId(Integer). An int argument selects this overload
     * without boxing.
     */
    public void setVehOwnerId(int vehOwnerId) {
        this.vehOwnerId = vehOwnerId;
    }

    /**
     * Writes ownerUserName, which is a different field from vehOwnerUserName. Setting one never
     * updates the other.
     */
    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    //店铺名字
    private String shopName;

    //店铺名字
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    //店铺ID
    private String shopId;

    //店铺UUID
    public String shopUuid;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private String vehColorName;

    public String getVehColorName() {
        return vehColorName;
    }

    public void setVehColorName(String vehColorName) {
        this.vehColorName = vehColorName;
    }

    private String vehColorId;

    public String getVehColorId() {
        return vehColorId;
    }

    public void setVehColorId(String vehColorId) {
        this.vehColorId = vehColorId;
    }


    //是否开通兄弟车商业务（0：否；1：是）
    public String isFraternityRent;


    //兄弟车库一般日期价格
    public String generalFraternityPrice;

    //兄弟车库周末日期价格
    public String weekendFraternityPrice;

    //兄弟车库特殊日期价格
    public String holidayFraternityPrice;

    //兄弟车周租折扣（百分百）
    public String weekFraternityDiscount;
    //兄弟车月租折扣（百分百）
    public String monthFraternityDiscount;

    //兄弟车节假日期最短租期（小时）
    public String holidayFraternityRentMin;

    //兄弟车库淡季日期最短租期（小时）
    public String springFraternityRentMin;

    //兄弟车库淡季日期价格
    public String springFraternityPrice;

    /**
     * The fraternity fields are public and also have getters and setters. Direct assignment and
     * the accessors read and write the same field, and neither path validates the value.
     */
    public String getIsFraternityRent() {
        return isFraternityRent;
    }

    public String getGeneralFraternityPrice() {
        return generalFraternityPrice;
    }

    public String getWeekendFraternityPrice() {
        return weekendFraternityPrice;
    }

    public String getHolidayFraternityPrice() {
        return holidayFraternityPrice;
    }

    public String getWeekFraternityDiscount() {
        return weekFraternityDiscount;
    }

    public String getMonthFraternityDiscount() {
        return monthFraternityDiscount;
    }

    public String getHolidayFraternityRentMin() {
        return holidayFraternityRentMin;
    }

    public String getSpringFraternityRentMin() {
        return springFraternityRentMin;
    }

    public String getSpringFraternityPrice() {
        return springFraternityPrice;
    }


    /**
     * Independent of picPath, picArr and the image lists. Setting any one of them leaves the
     * others unchanged.
     */
    private String vehPic;


    public String getVehPic() {
        return vehPic;
    }

    /**
     * Starts false. Because the field is public, assigning it directly and calling setChecked have
     * the same effect, and no other member of the class reads it.
     */
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Null until setDrivingIMG is called. The getter returns this same list object, not a copy.
     */
    private List<DrivingIMGBean> drivingIMG;

    /**
     * Null until setSafeIMG is called. As with the other image lists, the getter exposes the
     * stored list itself.
     */
    private List<SafeIMGBean> safeIMG;

    private String springSetPrice;//淡季日期价格

    public String getSpringSetPrice() {
        return springSetPrice;
    }

    public void setSpringSetPrice(String springSetPrice) {
        this.springSetPrice = springSetPrice;
    }


    private String springRentMin;//淡季最短租期

    public String getSpringRentMin() {
        return springRentMin;
    }

    public void setSpringRentMin(String springRentMin) {
        this.springRentMin = springRentMin;
    }

    private String holidayRentMin;//节假日最短租期

    public String getHolidayRentMin() {
        return holidayRentMin;
    }

    public void setHolidayRentMin(String holidayRentMin) {
        this.holidayRentMin = holidayRentMin;
    }

    private String weekendSetPrice;//周末日期价格

    public String getWeekendSetPrice() {
        return weekendSetPrice;
    }

    public void setWeekendSetPrice(String weekendSetPrice) {
        this.weekendSetPrice = weekendSetPrice;
    }

    /**
     * A primitive boolean that defaults to false. Its accessors treat the property name as
     * setHolidayPrice, which gives the getter isSetHolidayPrice and the setter setSetHolidayPrice.
     */
    private boolean isSetHolidayPrice;//是否启用节假店价格

    public boolean isSetHolidayPrice() {
        return isSetHolidayPrice;
    }

    public void setSetHolidayPrice(boolean setHolidayPrice) {
        isSetHolidayPrice = setHolidayPrice;
    }

    /**
     * Same naming pattern as isSetHolidayPrice: the getter is isSetNotUseDates and the setter is
     * setSetNotUseDates. It also defaults to false.
     */
    private boolean isSetNotUseDates;//是否设置不出租日期

    public boolean isSetNotUseDates() {
        return isSetNotUseDates;
    }

    public void setSetNotUseDates(boolean setNotUseDates) {
        isSetNotUseDates = setNotUseDates;
    }


    /**
     * Read by getOwnerUserName and written by setOwnerUserName. It is separate from
     * vehOwnerUserName, which has its own getter and setter.
     */
    private String ownerUserName;

    private String ownerName;//锁源名称

    private String ownerMobileAccount;//锁源手机号

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerMobileAccount() {
        return ownerMobileAccount;
    }

    public void setOwnerMobileAccount(String ownerMobileAccount) {
        this.ownerMobileAccount = ownerMobileAccount;
    }


    private String vehicleFirstAuditSumitTime;//车辆首次提交时间


    //车辆审核通过时间
    private String vehicleAuditPassTime;
    //车辆最近一次提交审核时间
    private String vehicleAuditSumitTime;
    //车管姓名
    private String stewardUserName;
    //车管手机号
    private String stewardMobilePhone;

    /**
     * Holds one path. The semicolon-joined list lives in picArr, and the two are never kept in
     * step with each other.
     */
    private String picPath;

    public String getVehicleFirstAuditSumitTime() {
        return vehicleFirstAuditSumitTime;
    }

    public void setVehicleFirstAuditSumitTime(String vehicleFirstAuditSumitTime) {
        this.vehicleFirstAuditSumitTime = vehicleFirstAuditSumitTime;
    }

    public String getVehicleAuditPassTime() {
        return vehicleAuditPassTime;
    }

    public void setVehicleAuditPassTime(String vehicleAuditPassTime) {
        this.vehicleAuditPassTime = vehicleAuditPassTime;
    }

    public String getVehicleAuditSumitTime() {
        return vehicleAuditSumitTime;
    }

    public void setVehicleAuditSumitTime(String vehicleAuditSumitTime) {
        this.vehicleAuditSumitTime = vehicleAuditSumitTime;
    }

    public String getStewardUserName() {
        return stewardUserName;
    }

    public void setStewardUserName(String stewardUserName) {
        this.stewardUserName = stewardUserName;
    }

    public String getStewardMobilePhone() {
        return stewardMobilePhone;
    }

    public void setStewardMobilePhone(String stewardMobilePhone) {
        this.stewardMobilePhone = stewardMobilePhone;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }


    private String vehRejectReason;//审核驳回理由

    public String getVehRejectReason() {
        return vehRejectReason;
    }

    public void setVehRejectReason(String vehRejectReason) {
        this.vehRejectReason = vehRejectReason;
    }

    /**
     * getPicArrList is the only member that splits this string. Setting it does not touch picPath
     * or any image list.
     */
    private String picArr;//图片路径，以分号分隔

    public String getPicArr() {
        return picArr;
    }

    public void setPicArr(String picArr) {
        this.picArr = picArr;
    }

    /**
     * Returns null, not an empty array, when picArr is null or "", so callers must check for null.
     * split drops trailing empty strings: "a.jpg;b.jpg;" gives two entries, while "a.jpg;;b.jpg"
     * gives three with an empty middle one. A value with no semicolon gives a one-element array.
     */
    public String[] getPicArrList() {
        if (!TextUtils.isEmpty(picArr)) {
            return picArr.split(";");
        }
        return null;
    }

    /**
     * vehRentStatus : 车辆出租状态（UNPUB/STOPPUB/READY/RENT/SELL/REPAR/SUSPEND）
     */

    private String vehRentStatus;
    /**
     * A primitive int, so an unset id reads 0 and can never be null.
     */
    private int vehId;
    private String vehNo;
    private String vehEngineNo;
    private String vehFrameNo;
    private String vehColor;
    private String vehDeviceId;

    /**
     * Independent of the distance field further down. No method derives one from the other.
     */
    private String userVehicleDistance;//用户门店跟车距离


    /**
     * Stored as an int although getVehOwnerId returns Integer, so the getter always returns a
     * boxed value and never null.
     */
    private int vehOwnerId;
    private String vehOwnerUserName;

    /**
     * Returns the raw flag string. getVehRentStatus_Enum is what turns it into a CarStatu
     * constant.
     */
    public String getVehRentStatus() {
        return vehRentStatus;
    }

    /**
     * 售价
     */
    private String salePrice;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }


    private String gasolineModelName;

    public String getGasolineModelName() {
        return gasolineModelName;
    }

    public void setGasolineModelName(String gasolineModelName) {
        this.gasolineModelName = gasolineModelName;
    }


    private String weekDiscount;//周租折扣（百分百）

    private String monthDiscount;//月租折扣（百分百）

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

    private String platformGuaranteeFeeDetail;//平台担保费详情

    public String getPlatformGuaranteeFeeDetail() {
        return platformGuaranteeFeeDetail;
    }

    public void setPlatformGuaranteeFeeDetail(String platformGuaranteeFeeDetail) {
        this.platformGuaranteeFeeDetail = platformGuaranteeFeeDetail;
    }

    private String platformGuaranteeFee;//平台担保费价格（元），即自由过户担保费

    public String getPlatformGuaranteeFee() {
        return platformGuaranteeFee;
    }

    public void setPlatformGuaranteeFee(String platformGuaranteeFee) {
        this.platformGuaranteeFee = platformGuaranteeFee;
    }

    private String vehSaveState;//电动车是否可上锁（0:不可以;1:可以）

    private String vehVerifyState;//电动车电池是否可转移（0:不可以;1:可以）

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

    private String vehicleGearboxModel;//变速箱类型

    public String getVehicleGearboxModel() {
        return vehicleGearboxModel;
    }

    /**
     * The constant goes first in equals, so a null code safely matches nothing and returns "". "2"
     * gives 自动挡 (automatic) and "1" gives 手动挡 (manual).
     */
    public String carGearboxTypeStr() {
        if ("2".equals(vehicleGearboxModel)) {
            return "自动挡";
        } else if ("1".equals(vehicleGearboxModel)) {
            return "手动挡";
        }
        return "";
    }


    public void setVehicleGearboxModel(String vehicleGearboxModel) {
        this.vehicleGearboxModel = vehicleGearboxModel;
    }

    private String carProducingYear;//车辆生产年份（格式yyyy）

    public String getCarProducingYear() {
        return carProducingYear;
    }

    public void setCarProducingYear(String carProducingYear) {
        this.carProducingYear = carProducingYear;
    }

    private String isControlSupport; //是否支持远程控车（0：否；1：是）

    public String getIsControlSupport() {
        return isControlSupport;
    }

    public void setIsControlSupport(String isControlSupport) {
        this.isControlSupport = isControlSupport;
    }

    private String carDisplacement; //车辆排量（升）/ L

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public void setCarDisplacement(String carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    private String goloVehId; //车辆在汽车直租系统中ID

    public String getGoloVehId() {
        return goloVehId;
    }

    public void setGoloVehId(String goloVehId) {
        this.goloVehId = goloVehId;
    }

    private String leaseHourPrice; //时租价格

    public String getLeaseHourPrice() {
        return leaseHourPrice;
    }

    public void setLeaseHourPrice(String leaseHourPrice) {
        this.leaseHourPrice = leaseHourPrice;
    }

    public String getUserVehicleDistance() {
        return userVehicleDistance;
    }

    public void setUserVehicleDistance(String userVehicleDistance) {
        this.userVehicleDistance = userVehicleDistance;
    }


    private String leaseHourPriceUnit; //时租价格（元/小时）

    public String getLeaseHourPriceUnit() {
        return leaseHourPriceUnit;
    }

    public void setLeaseHourPriceUnit(String leaseHourPriceUnit) {
        this.leaseHourPriceUnit = leaseHourPriceUnit;
    }

    private String deposit;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }


    private String isOwnerAutoReceipt;//车主接单方式（0：手动接单；1：自动接单）

    public String getIsOwnerAutoReceipt() {
        return isOwnerAutoReceipt;
    }

    public void setIsOwnerAutoReceipt(String isOwnerAutoReceipt) {
        this.isOwnerAutoReceipt = isOwnerAutoReceipt;
    }

    /**
     * A plain string with no parsing or unit handling here. userVehicleDistance is a separate
     * field.
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getVehId() {
        return vehId;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException. Only a call with an
     * Integer argument reaches this overload.
     */
    public void setVehId(Integer vehId) {
        this.vehId = vehId;
    }

    /**
     * Autoboxes the int field, so an owner id that was never set comes back as 0, not null.
     */
    public Integer getVehOwnerId() {
        return vehOwnerId;
    }

    /**
     * Unboxes into the int field in the same way, so a null argument throws NullPointerException.
     */
    public void setVehOwnerId(Integer vehOwnerId) {
        this.vehOwnerId = vehOwnerId;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getVehEngineNo() {
        return vehEngineNo;
    }

    public void setVehEngineNo(String vehEngineNo) {
        this.vehEngineNo = vehEngineNo;
    }

    public String getVehFrameNo() {
        return vehFrameNo;
    }

    public void setVehFrameNo(String vehFrameNo) {
        this.vehFrameNo = vehFrameNo;
    }

    public String getVehColor() {
        return vehColor;
    }

    public void setVehColor(String vehColor) {
        this.vehColor = vehColor;
    }

    public String getVehDeviceId() {
        return vehDeviceId;
    }

    public void setVehDeviceId(String vehDeviceId) {
        this.vehDeviceId = vehDeviceId;
    }


    private String activityScope;// 活动范围（1：周边活动；2：同城活动；3：全国活动）

    public String getActivityScope() {
        return activityScope;
    }

    public void setActivityScope(String activityScope) {
        this.activityScope = activityScope;
    }

    private String priceType;

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    private String leasePrice;

    public String getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(String leasePrice) {
        this.leasePrice = leasePrice;
    }

    private String currentLatitude;
    private String currentLongitude;

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(String currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    private String holidaySetPrice;//节假日价格

    private String holidaySetPriceUnit;//节假日价格（元/小时）

    public String getHolidaySetPrice() {
        return holidaySetPrice;
    }

    public void setHolidaySetPrice(String holidaySetPrice) {
        this.holidaySetPrice = holidaySetPrice;
    }

    public String getHolidaySetPriceUnit() {
        return holidaySetPriceUnit;
    }

    public void setHolidaySetPriceUnit(String holidaySetPriceUnit) {
        this.holidaySetPriceUnit = holidaySetPriceUnit;
    }

    public List<CarIMGBean> getCarIMG() {
        return carIMG;
    }

    public void setCarIMG(List<CarIMGBean> carIMG) {
        this.carIMG = carIMG;
    }

    public List<SafeIMGBean> getSafeIMG() {
        return safeIMG;
    }

    public void setSafeIMG(List<SafeIMGBean> safeIMG) {
        this.safeIMG = safeIMG;
    }

    public List<DrivingIMGBean> getDrivingIMG() {
        return drivingIMG;
    }

    public void setDrivingIMG(List<DrivingIMGBean> drivingIMG) {
        this.drivingIMG = drivingIMG;
    }

    /**
     * Uses the same codes as carGearboxTypeStr, but through a switch after an explicit null check.
     * Null returns "", while a non-null unmatched code such as "3" returns a single space " ", so
     * the two methods give different results for unknown codes.
     */
    public String getVehicleGearboxModelStr() {
        if (vehicleGearboxModel == null) return "";
        switch (vehicleGearboxModel) {
            case "1":
                //手动
                return "手动挡";

            case "2":
                //自动
                return "自动挡";

        }
        return " ";
    }

    /**
     * Only "1" gets the fixed 其它座位数 label. Any other non-null value is used as-is with 座 appended,
     * so "5" becomes "5座" and an empty string becomes "座". Null returns "" before TextUtils.equals
     * is reached.
     */
    public String getVehicleSeatNumStr() {
        if (vehicleSeatNum == null) return "";
        String seerNum = "";
        //座位数（1.其他;2.2座(方程豹 smart 等跑车);3.4座（一般小型车）【比如：奥迪A4/FIT/MINI/TT】;4.4-5座 （五人小型车-一般为轿车）【比如: 雷诺/福克斯】;5.6座（6人小型车）【七座车-6座无中座   比如：福克斯宝马GT7等7 座车】;6.7座（一般大型 车）【七座车-7 座有 中座/S600 maublanc lincoln（林肯 MPV 等）】;7.4-5座（一般SUV） 【XX MUARY/VOLVO XC60】;8.7座（SUV） 【XC90(沃尔沃 SUV) 7 座】;9.8座（GL SUV 车）【XX 奔驰 GL450 SUV】;10.9-10座（XX 大型 车 ）【速腾/君威/君越/凯越等】;11.12座(Benz维安/金龙海格(通 管理长 监)等面包车【面包车】;12.13-25座(金龙/ 亚星等中型车)；13.26-45座（金龙海格(一般游 览车)(2，3跑)/宇通等大型车）；14.46座以上（XX 海格(公交)/宇通(大型游览车)/ 欧盟大型车等）】)
        if (TextUtils.equals("1", vehicleSeatNum)) {
            seerNum = "其它座位数";
        } else {
            seerNum = vehicleSeatNum + "座";

        }
        return seerNum;
    }

    /**
     * Each case assigns a label and breaks out of the switch. The code handles "3" as well, giving
     * 98号汽油. Null or an unmatched code leaves the initial "", so the result is never null.
     */
    public String getOilTypeStr() {
        String oilType = "";
        //    1：92号 /93号车 2：95号/97号车 4：柴油 5：纯电动 '
        if (vehicleGasolineModel != null) {
            switch (vehicleGasolineModel) {
                case "1":
                    oilType = "92(93)号汽油";
                    break;
                case "2":
                    oilType = "95(97)号汽油";
                    break;
                case "3":
                    oilType = "98号汽油";
                    break;
                case "4":
                    oilType = "柴油";
                    break;
                case "5":
                    oilType = "纯电动";
                    break;

            }
        }
        return oilType;
    }


    /**
     * Pairs one picture path with an int sort number that defaults to 0. The three nested image
     * beans have the same shape, but they are distinct types, so the compiler keeps the three
     * lists from being mixed.
     */
    public static class CarIMGBean implements Serializable {

        private int sortNo;
        private String picPath;

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }

    /**
     * Same structure as CarIMGBean. It is kept as its own Serializable type so the safeIMG list
     * can only hold these entries.
     */
    public static class SafeIMGBean implements Serializable {

        private int sortNo;
        private String picPath;

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }

    /**
     * Same structure as the other image beans. It is the element type of drivingIMG only.
     */
    public static class DrivingIMGBean implements Serializable {

        private int sortNo;
        private String picPath;

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }

    /**
     * 座位数（1.其他;
     * 2.2座(方程豹 smart 等跑车);
     * 3.4座（一般小型车）【比如：奥迪A4/FIT/MINI/TT】;
     * 4.4-5座 （五人小型车-一般为轿车）【比如: 雷诺/福克斯】;
     * 5.6座（6人小型车）【七座车-6座无中座   比如：福克斯宝马GT7等7 座车】;
     * 6.7座（一般大型 车）【七座车-7 座有 中座/S600 maublanc lincoln（林肯 MPV 等）】;
     * 7.4-5座（一般SUV） 【XX MUARY/VOLVO XC60】;
     * 8.7座（SUV） 【XC90(沃尔沃 SUV) 7 座】;
     * 9.8座（GL SUV 车）【XX 奔驰 GL450 SUV】;
     * 10.9-10座（XX 大型 车 ）【速腾/君威/君越/凯越等】;
     * 11.12座(Benz维安/金龙海格(通 管理长 监)等面包车【面包车】;
     * 12.13-25座(金龙/ 亚星等中型车)；
     * 13.26-45座（金龙海格(一般游 览车)(2，3跑)/宇通等大型车）；
     * 14.46座以上（XX 海格(公交)/宇通(大型游览车)/ 欧盟大型车等）】)
     */
    private String vehicleSeatNum;

    public void setVehOwnerUserName(String vehOwnerUserName) {
        this.vehOwnerUserName = vehOwnerUserName;
    }

    public void setVehEngineType(String vehEngineType) {
        this.vehEngineType = vehEngineType;
    }

    public void setVehPic(String vehPic) {
        this.vehPic = vehPic;
    }

    public void setIsFraternityRent(String isFraternityRent) {
        this.isFraternityRent = isFraternityRent;
    }

    public void setGeneralFraternityPrice(String generalFraternityPrice) {
        this.generalFraternityPrice = generalFraternityPrice;
    }

    public void setWeekendFraternityPrice(String weekendFraternityPrice) {
        this.weekendFraternityPrice = weekendFraternityPrice;
    }

    public void setHolidayFraternityPrice(String holidayFraternityPrice) {
        this.holidayFraternityPrice = holidayFraternityPrice;
    }

    public void setWeekFraternityDiscount(String weekFraternityDiscount) {
        this.weekFraternityDiscount = weekFraternityDiscount;
    }

    public void setMonthFraternityDiscount(String monthFraternityDiscount) {
        this.monthFraternityDiscount = monthFraternityDiscount;
    }

    public void setHolidayFraternityRentMin(String holidayFraternityRentMin) {
        this.holidayFraternityRentMin = holidayFraternityRentMin;
    }

    public void setSpringFraternityRentMin(String springFraternityRentMin) {
        this.springFraternityRentMin = springFraternityRentMin;
    }

    public void setSpringFraternityPrice(String springFraternityPrice) {
        this.springFraternityPrice = springFraternityPrice;
    }

    public void setVehicleIncrementServiceState(String vehicleIncrementServiceState) {
        this.vehicleIncrementServiceState = vehicleIncrementServiceState;
    }

    public void setVehicleIncrementServiceCost(String vehicleIncrementServiceCost) {
        this.vehicleIncrementServiceCost = vehicleIncrementServiceCost;
    }

    public void setDrivingRegisterDate(String drivingRegisterDate) {
        this.drivingRegisterDate = drivingRegisterDate;
    }

    public void setDrivingExpireDate(String drivingExpireDate) {
        this.drivingExpireDate = drivingExpireDate;
    }

    public void setVehicleOperationType(String vehicleOperationType) {
        this.vehicleOperationType = vehicleOperationType;
    }

    public void setVehicleBelongTo(String vehicleBelongTo) {
        this.vehicleBelongTo = vehicleBelongTo;
    }

    public void setDifferencePrice(float differencePrice) {
        this.differencePrice = differencePrice;
    }

    /**
     * Each constant carries a display name, a numeric id, and the flag string that
     * getVehRentStatus_Enum compares with vehRentStatus. Declaration order differs from the ids:
     * ordinal() and id agree for the first five constants only, so use id, not ordinal(), whenever
     * the number matters.
     */
    public enum CarStatu {
        CarStatu_UnPub("未发布", 0, "UNPUB"),
        CarStatu_ReadyToRent("在库待租", 1, "READY"),
        CarStatu_Rent("已出租", 2, "RENT"),
        CarStatu_SUSPEND("暂停出租", 3, "SUSPEND"),
        CarStatu_StopPub("停止发布", 4, "STOPPUB"),
        CarStatu_SELL("已出售", 6, "SELL"),
        CarStatu_REPAR("维修", 7, "REPAR"),
        /**
         * Declared last but given id 5, which falls between STOPPUB (4) and SELL (6). Its ordinal
         * is 7.
         */
        CarStatu_INVACART("过期", 5, "INVACART"),


        ;

        /**
         * These enum fields are public and not final, so assigning one of them changes that
         * constant for every place that uses it.
         */
        public String flag;
        public int id;
        public String name;

        /**
         * The parameter order is name, id, flag, which differs from the field declaration order.
         * Each constant's arguments follow the parameters, as in ("已出租", 2, "RENT").
         */
        CarStatu(String name, int id, String flag) {
            this.name = name;
            this.id = id;
            this.flag = flag;
        }
    }

    /**
     * Tests vehRentStatus against each flag in turn with exact, case-sensitive equals, and returns
     * the first match. Null, lower-case text such as "ready", or an unknown flag falls through to
     * CarStatu_UnPub, so the result is never null and an unrecognised status looks like
     * unpublished. The method does not loop over values(), so a new CarStatu constant also needs
     * its own check here.
     */
    public CarStatu getVehRentStatus_Enum() {
        if (vehRentStatus != null && vehRentStatus.equals("UNPUB"))
            return CarStatu.CarStatu_UnPub;
        if (vehRentStatus != null && vehRentStatus.equals("STOPPUB"))
            return CarStatu.CarStatu_StopPub;
        if (vehRentStatus != null && vehRentStatus.equals("READY"))
            return CarStatu.CarStatu_ReadyToRent;
        if (vehRentStatus != null && vehRentStatus.equals("RENT"))
            return CarStatu.CarStatu_Rent;
        if (vehRentStatus != null && vehRentStatus.equals("SELL"))
            return CarStatu.CarStatu_SELL;
        if (vehRentStatus != null && vehRentStatus.equals("REPAR"))
            return CarStatu.CarStatu_REPAR;
        if (vehRentStatus != null && vehRentStatus.equals("SUSPEND"))
            return CarStatu.CarStatu_SUSPEND;
        if (vehRentStatus != null && vehRentStatus.equals("INVACART"))
            return CarStatu.CarStatu_INVACART;
        return CarStatu.CarStatu_UnPub;
    }

    /**
     * Accepts any string without checking it. Whether the value is recognised is decided only
     * later, in getVehRentStatus_Enum.
     */
    public void setVehRentStatus(String vehRentStatus) {
        this.vehRentStatus = vehRentStatus;
    }


    /**
     * vehColor : 银色
     * vehEngineNo : 654654654
     * shopId : 5
     * vehEngineType : 1
     * leasePrice : 10
     * vehOwnerUserName :
     * vehicleBelongTo : 北京-北京
     * vehNo : 就滴
     * vehOwnerId : -1
     * vehId : 23
     */


    private String creditRequire;//信用分要求（1：250；2：300；3：350；4：400；5：450；6：500；7：550；8：600；9：650）
    public String getCreditRequire() {
        return creditRequire;
    }

    public void setCreditRequire(String creditRequire) {
        this.creditRequire = creditRequire;
    }

    private String drivingRequire;//租车要求（0：允许倒车入库；1：不允许倒车入库）
    public String getDrivingRequire() {
        return drivingRequire;
    }
    public void setDrivingRequire(String drivingRequire) {
        this.drivingRequire = drivingRequire;
    }

    private String pickupAddress;//取车地址

    public String getPickupAddress() {
        return pickupAddress;
    }
    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    private String pickupLongitude;//取车经度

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

    /**
     * Declared after its getter and setter. Instance field order does not affect those methods,
     * which read and write the field the same way.
     */
    private String pickupLatitude;//取车纬度


    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    private String vehicleBrand;//品牌

    /**
     * Public with no getter or setter, so it can only be read or written directly.
     */
    public String vehicleBrandCount;

    public String getVehicleSeatNum() {
        return vehicleSeatNum;
    }

    public void setVehicleSeatNum(String vehicleSeatNum) {
        this.vehicleSeatNum = vehicleSeatNum;
    }

    private String vehicleGasolineModel;//车辆油类型（1：92号 /93号车 2：95号/97号车 4：柴油 5：纯电动）

    public String getVehicleGasolineModel() {
        return vehicleGasolineModel;
    }

    public void setVehicleGasolineModel(String vehicleGasolineModel) {
        this.vehicleGasolineModel = vehicleGasolineModel;
    }


    private String vehicleModel;//车型

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

}
