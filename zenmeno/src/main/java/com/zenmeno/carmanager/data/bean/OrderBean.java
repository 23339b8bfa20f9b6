/*
 * Holds a list of orders: a wrapper with a count, a user id, a status and the order list, and a
 * nested per-order record with vehicle, tenant, owner, steward, timing, cost, deposit and profit
 * fields, nearly all strings. Besides plain accessors, the per-order record turns raw code strings
 * into display text for order status, gearbox, fuel, seat count and deposit payment and refund
 * states. It also derives flags for whether the order is over time, whether the tenant owes money
 * and whether a deposit is paid. The mapping methods do not throw on null; getStatusInt is the one
 * parser here that can throw.
 */
package com.zenmeno.carmanager.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a wrapper also serializes the list and each order in it, so the List implementation
 * must be serializable too; the nested record holds only strings, a long and a boolean.
 */
public class OrderBean implements Serializable {

    /**
     * Stored on its own; nothing in this class ties it to orderList.size(), so the two can differ.
     */
    private int stewardOrderListCount;
    private String stewardUserId;
    private String status;
    private List<OrderListBean> orderList;

    public int getStewardOrderListCount() {
        return stewardOrderListCount;
    }

    public void setStewardOrderListCount(int stewardOrderListCount) {
        this.stewardOrderListCount = stewardOrderListCount;
    }

    public String getStewardUserId() {
        return stewardUserId;
    }

    public void setStewardUserId(String stewardUserId) {
        this.stewardUserId = stewardUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * There is no setter for the list here; a null field is returned as null, not as an empty
     * list, so check before iterating.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One order. Most values are strings holding raw codes, amounts or times, so arithmetic or
     * comparison needs parsing first, and many public fields have no accessors and are read
     * directly.
     */
    public static class OrderListBean implements Serializable {

        /**
         * Starts as the empty string rather than null, the only string field here with an initial
         * value, so getBtnModifyOrder gives "" on an instance where it was never set.
         */
        private String isCouponFlag= "";
        private String userId;
        private String userName;
        private String mobileAccount;
        private String orderNo;
        /**
         * 订单类型（1.租车自驾（短租），2.租车自驾(长租)）
         */
        private String orderType;
        /**
         * pickupType, returnType and orderSource are public and have no accessors in this class,
         * so they are reached only as fields.
         */
        public String pickupType;
        public String returnType;
        private String carDisplacement;
        public String orderSource;
        private String vehId;
        //新车牌号
        public String vehNoNew;
        private String snId;
        private String vehFrameNo;
        private String vehNo;
        private String vehicleModel;
        private String vehicleBrand;
        /**
         * 变速箱类型（1手动, 2自动）
         */
        private String vehicleGearboxModel;
        /**
         * 汽油种类（1: 92(93)号汽油， 2：95(97)号汽油， 3：98号汽油， 4：柴油， 5：纯电动）
         */
        private String vehicleGasolineModel;
        /**
         * 汽车座位数（默认补全"座"）
         */
        private String vehicleSeatNum;
        private String vehPic;
        /**
         * 信用分要求
         */
        private String creditRequire;
        /**
         * 驾龄要求
         */
        private String drivingRequire;
        /**
         * 生产年份
         */
        private String carProducingYear;
        /**
         * 订单开始时间
         */
        private String orderBeginTime;
        /**
         * 订单结束时间
         */
        private String orderEndTime;
        /**
         * 租客押金
         */
        private String orderCostDeposit;
        /**
         * 租客租金
         */
        private String orderCostTotal;
        /**
         * 租客用油
         */
        private String orderUseGasoline;
        /**
         * 车辆取车前油量
         */
        private String startGasoline;
        /**
         * 取车地址经度
         */
        private String pickupLongitude;
        /**
         * 取车地址纬度
         */
        private String pickupLatitude;
        /**
         * 取车省市区街道详细地址
         */
        private String pickupAddress;
        /**
         * 还车地址经度
         */
        private String returnLongitude;
        /**
         * 还车地址纬度
         */
        private String returnLatitude;
        /**
         * 租客还车地址省市区街道详细地址
         */
        private String returnAddress;
        /**
         * 车主预估收益
         */
        private String orderOwnerProfits;
        /**
         * 平台分层
         */
        private String platformDivided;
        /**
         * 唯一管家
         */
        private String dividedServicerName;
        /**
         * 平台分层
         */
        private String dividedPer;
        /**
         * 分层角色
         */
        private String profitType;
        /**
         * 收益金额
         */
        private String dividedAmount;
        /**
         * 管家支付宝
         */
        private String dividedServicerAlipay;
        /**
         * 户外带宝用户id
         */
        private String goloUserId;
        /**
         * 户外带宝车辆id
         */
        private String goloVehId;
        /**
         * 订单是否是独家方案
         */
        private String profitPersonId;

        /**
         * 订单优惠方式
         */
        private String orderDiscountType;
        /**
         * 车主id
         */
        private String vehOwnerId;
        /**
         * 发动机编号
         */
        private String vehEngineNo;
        /**
         * 订单状态，文字见 getStatusStr()
         */
        private String status;
        /**
         * 是否已评价
         */
        private String isCommentTenant;
        /**
         * 操作jc(平台）
         */
        private String orderCzqrjcTime;
        /**
         * 操作hc(平台)
         */
        private String orderCzqrhcTime;
        /**
         * 租客用车开始时间
         */
        private String orderZkycBeginTime;
        /**
         * 租客用车结束时间
         */
        private String orderZkycEndTime;
        /**
         * 租客预定用车开始时间
         */
        private String orderZkydycBeginTime;
        /**
         * 租客预定用车结束时间
         */
        private String orderZkydycEndTime;
        /**
         * 租客确认下载时间
         */
        private String orderZkqcxzTime;
        /**
         * 租客预定时间
         */
        private String orderZkydTime;
        /**
         * 操作jd(平台)
         */
        private String orderCzjdTime;
        /**
         * 车辆押金是否已退款
         */
        public String vehPayTime;
        /**
         * 车辆还车台验
         */
        public String vehReturnTime;
        /**
         * 车辆支付
         */
        public String payTime;
        /**
         * 车辆取消
         */
        private String orderCancelType;
        private String orderCostLease;
        /**
         * 保险费
         */
        private String orderCostInsurance;
        private String orderRealCost;
        private String orderPayTime;
        private String orderStartMileage;
        private String orderUseMileage;
        private String orderZkqrqcTime;
        public String orderZkycTimeDesc;
        public String orderReletPayStatus;
        private String ownerMobileAccount;
        private String ownerUserName;
        private String userCredit;
        private String userDriving;
        private String vehVin;
        private String violationState;
        /**
         * From here most fields are public with no accessors: driver id, debt, comment, profit and
         * deposit flags, distances and similar values.
         */
        public String userDriverId;
        /**
         * Read by hasDebt, which treats it as a decimal amount in text form.
         */
        public String tenantDebtAmount;
        public String stewardIsComment;
        public String profitStatus;
        public String pickupDistance;
        public String returnDistance;
        public String returnTime;
        public String locationType;
        //车辆deposit
        public String vehicleDeposit;
        /**
         * Three similar deposit flags: isPayVehicleDeposit drives wzDepositPay and
         * isPayVehicleDeposit(), isPayVehDeposit drives carDepositPay, and isReturnVehDeposit
         * drives carDepositReturn.
         */
        public String isPayVehicleDeposit;
        public String isPayVehDeposit;
        public String violationDeposit;
        public String isReturnVehDeposit;
        /**
         * 违章押金退还状态
         */
        public String isReturnViolationsDeposit;
        /**
         * 收益
         */
        public String ownerProfit;
        /**
         * 收益状态
         */
        public String ownerProfitStatus;

        /**
         * 管家收益状态
         */
        public String stewardProfitStatus;
        /**
         * 管家收益
         */
        public String stewardProfit;

        public boolean isBlack;
        private String stewardRoleId;
        public String prolongCountdownSecond;
        public String orderIsRelet;

        /**
         * This accessor pair reads and writes isCouponFlag; the accessor names and the field name
         * differ, so searching for one name alone misses the other uses.
         */
        public String getBtnModifyOrder() {
            return isCouponFlag;
        }

        public void setBtnModifyOrder(String isCouponFlag) {
            this.isCouponFlag = isCouponFlag;
        }

        /**
         * Payment text keyed on isPayVehDeposit: "0" gives the unpaid label, "1" gives
         * payChannelClYj as stored (null if never set), and anything else, null included, gives
         * "". Calling equals on the literal keeps a null flag from throwing.
         */
        public String carDepositPay() {
            if ("0".equals(isPayVehDeposit)) {
                return "未支付";
            } else if ("1".equals(isPayVehDeposit)) {
                return payChannelClYj;
            }
            return "";

        }

        /**
         * Same mapping as carDepositPay but keyed on isPayVehicleDeposit; both methods return the
         * same payChannelClYj text when the flag is "1", so one channel value feeds both results.
         */
        public String wzDepositPay() {
            if ("0".equals(isPayVehicleDeposit)) {
                return "未支付";
            } else if ("1".equals(isPayVehicleDeposit)) {
                return payChannelClYj;
            }
            return "";

        }

        /**
         * Refund text keyed on isReturnViolationsDeposit: codes "2" to "7" each map to a fixed
         * label, e.g. "3" gives the refunded label, while "0", "1", other codes and null all give
         * "". carDepositReturn uses the same table, so a new code has to be added to both.
         */
        public String wzDepositReturn() {
            if ("2".equals(isReturnViolationsDeposit)) {
                return "待退还";
            } else if ("3".equals(isReturnViolationsDeposit)) {
                return "已退还";
            } else if ("4".equals(isReturnViolationsDeposit)) {
                return "有扣款,剩余已退回";
            } else if ("5".equals(isReturnViolationsDeposit)) {
                return "第三方为准";
            } else if ("6".equals(isReturnViolationsDeposit)) {
                return "商家线下收取，请内部获取";
            } else if ("7".equals(isReturnViolationsDeposit)) {
                return "有扣款,剩余待退回";
            }
            return "";

        }

        /**
         * Same six-code table as wzDepositReturn, keyed on isReturnVehDeposit instead.
         */
        public String carDepositReturn() {
            if ("2".equals(isReturnVehDeposit)) {
                return "待退还";
            } else if ("3".equals(isReturnVehDeposit)) {
                return "已退还";
            } else if ("4".equals(isReturnVehDeposit)) {
                return "有扣款,剩余已退回";
            } else if ("5".equals(isReturnVehDeposit)) {
                return "第三方为准";
            } else if ("6".equals(isReturnVehDeposit)) {
                return "商家线下收取，请内部获取";
            } else if ("7".equals(isReturnVehDeposit)) {
                return "有扣款,剩余待退回";
            }
            return "";

        }

        public String isTimeStop;
        private String orderCzdjzkyjTime;
        /**
         * Returned as the paid text by both carDepositPay and wzDepositPay.
         */
        public String payChannelClYj;
        public String driverAuthStatus;
        public String driverName;
        public String driverPhone;
        public String driverIdCard;
        private String driveLicenseNo;
        //1 商家独家+门店 2 平台普车+商家车管 3 管家独家 4 管家优选
        public String orderSourceType;
        private String carGuidePrice;
        public String shopName;


        /**
         * Read here only by isTimeOut; as a primitive long it starts at 0, which counts as not
         * timed out.
         */
        public long dateDiffMin; // 超时时长

        public String expectedProfit;

        public String getCarGuidePrice() {
            return carGuidePrice;
        }

        /**
         * userIdentityNo is public and declared just below these accessors, so it can also be read
         * or set without them.
         */
        public String getUserIdentityNo() {
            return userIdentityNo;
        }

        public void setUserIdentityNo(String userIdentityNo) {
            this.userIdentityNo = userIdentityNo;
        }

        public String userIdentityNo;

        public String getCarProducingYear() {
            return carProducingYear;
        }

        public void setCarProducingYear(String carProducingYear) {
            this.carProducingYear = carProducingYear;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * True only when dateDiffMin is below -30: -31 gives true, while -30 and the default 0
         * give false.
         */
        public boolean isTimeOut() {
            return dateDiffMin < -30;
        }

        /**
         * Null or empty text returns false before any parsing. Otherwise the text is parsed as a
         * float: "12.5" gives true, "0" and "-3" give false, and non-numeric text throws
         * NumberFormatException, which is caught, printed as a stack trace and turned into false.
         */
        public boolean hasDebt() {
            String debt = tenantDebtAmount;
            if (TextUtils.isEmpty(debt)) return false;
            try {
                return Float.valueOf(debt) > 0 ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        /**
         * driverName, driverPhone and driverIdCard are public, so these accessors and direct field
         * access reach the same values.
         */
        public String getDriverName() {
            return driverName;
        }


        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverIdCard() {
            return driverIdCard;
        }

        public void setDriverIdCard(String driverIdCard) {
            this.driverIdCard = driverIdCard;
        }


        /**
         * 驾驶证证号
         */
        public String getDriveLicenseNo() {
            return driveLicenseNo;
        }

        public String getCarDisplacement() {
            return carDisplacement;
        }

        /**
         * 管家姓名
         */
        private String stewardUserName;
        /**
         * 租客姓名
         */
        private String tenantUserName;
        /**
         * 租客电话
         */
        private String tenantMobile;
        /**
         * 管家电话
         */
        private String stewardMobilePhone;
        /**
         * 预计到帐时间
         */
        private String incomeTime;
        /**
         * 订单时长
         */
        private String orderTimeLengthDesc;
        private String orderAutoCountDown;

        /**
         * The steward, tenant, income and duration fields behind these getters are private and
         * have no setters; orderAutoCountDown below is the exception, with both.
         */
        public String getStewardUserName() {
            return stewardUserName;
        }

        public String getTenantUserName() {
            return tenantUserName;
        }

        public String getTenantMobile() {
            return tenantMobile;
        }

        public String getStewardMobilePhone() {
            return stewardMobilePhone;
        }

        public String getIncomeTime() {
            return incomeTime;
        }

        public String getOrderTimeLengthDesc() {
            return orderTimeLengthDesc;
        }

        public String getOrderAutoCountDown() {
            return orderAutoCountDown;
        }

        public void setOrderAutoCountDown(String orderAutoCountDown) {
            this.orderAutoCountDown = orderAutoCountDown;
        }

        public String getStewardRoleId() {
            return stewardRoleId;
        }


        /**
         * Returns the raw code from the field's legend; unlike status, gearbox, fuel and seats, no
         * display mapping for it exists in this class.
         */
        public String getOrderType() {
            return orderType;
        }

        public String getUserDriving() {
            return userDriving;
        }

        public String getOrderCostInsurance() {
            return orderCostInsurance;
        }

        public String getGoloUserId() {
            return goloUserId;
        }

        public String getOrderOwnerProfits() {
            return orderOwnerProfits;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public String getViolationState() {
            return violationState;
        }


        public String getPlatformDivided() {
            return platformDivided;
        }


        public String getReturnLongitude() {
            return returnLongitude;
        }

        public String getOrderZkydycEndTime() {
            return orderZkydycEndTime;
        }

        public String getVehNo() {
            return vehNo;
        }

        public String getDividedServicerName() {
            return dividedServicerName;
        }


        public String getIsCommentTenant() {
            return isCommentTenant;
        }

        /**
         * Pickup and return coordinates are strings, like the other numeric values here, and are
         * never parsed in this class.
         */
        public String getPickupLatitude() {
            return pickupLatitude;
        }

        public String getReturnLatitude() {
            return returnLatitude;
        }

        public String getOrderZkqcxzTime() {
            return orderZkqcxzTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderCancelType() {
            return orderCancelType;
        }

        public String getOrderCzjdTime() {
            return orderCzjdTime;
        }

        public String getOrderZkycBeginTime() {
            return orderZkycBeginTime;
        }

        public String getOrderZkydycBeginTime() {
            return orderZkydycBeginTime;
        }

        public String getOrderCzqrjcTime() {
            return orderCzqrjcTime;
        }

        public String getOrderUseGasoline() {
            return orderUseGasoline;
        }

        public String getProfitType() {
            return profitType;
        }

        public String getOrderDiscountType() {
            return orderDiscountType;
        }

        public String getOrderCzdjzkyjTime() {
            return orderCzdjzkyjTime;
        }

        public String getPickupAddress() {
            return pickupAddress;
        }

        public String getOrderZkqrqcTime() {
            return orderZkqrqcTime;
        }

        public String getPickupLongitude() {
            return pickupLongitude;
        }

        public String getOrderUseMileage() {
            return orderUseMileage;
        }


        public String getVehId() {
            return vehId;
        }


        public String getVehicleGasolineModel() {
            return vehicleGasolineModel;
        }


        public String getOrderRealCost() {
            return orderRealCost;
        }


        /**
         * Times are strings in whatever format was stored; nothing in this class parses or
         * compares them.
         */
        public String getOrderBeginTime() {
            return orderBeginTime;
        }

        public String getOrderStartMileage() {
            return orderStartMileage;
        }


        public String getOrderCostLease() {
            return orderCostLease;
        }

        public String getGoloVehId() {
            return goloVehId;
        }


        public String getOrderZkycEndTime() {
            return orderZkycEndTime;
        }


        public String getDividedServicerAlipay() {
            return dividedServicerAlipay;
        }


        public String getDividedPer() {
            return dividedPer;
        }


        public String getVehEngineNo() {
            return vehEngineNo;
        }


        public String getVehicleBrand() {
            return vehicleBrand;
        }


        public String getUserCredit() {
            return userCredit;
        }

        public String getVehVin() {
            return vehVin;
        }


        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getStartGasoline() {
            return startGasoline;
        }


        public String getProfitPersonId() {
            return profitPersonId;
        }


        public String getOrderEndTime() {
            return orderEndTime;
        }

        /**
         * Amounts such as total, deposit and lease cost stay as text; hasDebt parses only
         * tenantDebtAmount.
         */
        public String getOrderCostTotal() {
            return orderCostTotal;
        }

        public String getOrderCostDeposit() {
            return orderCostDeposit;
        }


        public String getSnId() {
            return snId;
        }


        public String getOrderZkydTime() {
            return orderZkydTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getVehicleGearboxModel() {
            return vehicleGearboxModel;
        }

        public String getVehFrameNo() {
            return vehFrameNo;
        }


        public String getDrivingRequire() {
            return drivingRequire;
        }


        public String getDividedAmount() {
            return dividedAmount;
        }


        public String getOrderCzqrhcTime() {
            return orderCzqrhcTime;
        }


        public String getVehicleSeatNum() {
            return vehicleSeatNum;
        }


        public String getOrderPayTime() {
            return orderPayTime;
        }


        public String getVehOwnerId() {
            return vehOwnerId;
        }


        public String getCreditRequire() {
            return creditRequire;
        }


        public String getVehPic() {
            return vehPic;
        }


        public String getMobileAccount() {
            return mobileAccount;
        }


        public String getOwnerMobileAccount() {
            return ownerMobileAccount;
        }


        public String getOwnerUserName() {
            return ownerUserName;
        }


        public String getUserName() {
            return userName;
        }


        /**
         * Raw status code; getStatusInt and getStatusStr both derive from this field, so a change
         * to its format affects both.
         */
        public String getStatus() {
            return status;
        }

        /**
         * Null or empty text gives 0, which getStatusStr has no case for. Any other text goes
         * straight to Integer.parseInt: "10" gives 10, while " 3" or "3a" throws
         * NumberFormatException to the caller, since nothing here catches it.
         */
        public int getStatusInt() {
            return status == null || status.isEmpty() ? 0 : Integer.parseInt(status);
        }

        public String getStatusStr() {
            // Switching on a String throws NullPointerException when status is null, so a null
            // status returns "" first. Unknown codes, the empty string included, give "".
            if (status == null) return "";
            switch (status) {
                case "1":
                    return "待车主接单";
                case "2": // 待租客支付
                    return "待租客支付";
                case "3":
                    return "待确认车辆";
                case "4": // 待交车
                    return "待交车";
                case "5":
                    return "待租客取车";
                case "6":
                    return "使用中";
                case "7": // 待确认收车
                    return "待确认收车";
                case "8": // 租客押金冻结
                    return "租客押金冻结";
                case "9":
                    return "待退还押金";
                case "10": // 已完成
                    return "已完成";
                // Five cancellation codes share one label, so the text cannot tell them apart;
                // getStatus or getStatusInt keeps the difference.
                case "11":
                case "12":
                case "13":
                case "14":
                case "15":
                    return "已取消";
                // Codes 91 and 92 sit outside the 1 to 15 run; getStatusInt still parses them as
                // 91 and 92.
                case "91": // 车辆
                    return "已退车辆押金";
                case "92": // 违章
                    return "已退违章押金";
                default:
                    return "";
            }
        }

        /**
         * Unlike getStatusStr, null and unknown codes give the unknown label rather than "", so
         * the result is never empty.
         */
        public String getVehicleGearboxModelStr() {
            if (vehicleGearboxModel == null) return "未知";
            switch (vehicleGearboxModel) {
                case "1":
                    return "手动挡";
                case "2":
                    return "自动挡";
                default:
                    return "未知";
            }
        }

        /**
         * "1" is taken as the other-seats label. Null shows as unknown. Any other value gets the
         * seat suffix appended, e.g. "5" becomes "5座".
         */
        public String getVehicleSeatNumStr() {
            // TextUtils.equals accepts null, so testing "1" before the null check does not throw.
            // An empty string passes both tests and becomes the suffix alone, "座".
            if (TextUtils.equals("1", vehicleSeatNum)) return "其它座位数";
            if (vehicleSeatNum == null) return "未知";
            return vehicleSeatNum + "座";
        }

        /**
         * Codes "1" to "5" follow the field's legend; null or any other value gives the unknown
         * label, as in the gearbox mapping.
         */
        public String getVehicleGasolineModelStr() {
            if (vehicleGasolineModel == null) return "未知";
            switch (vehicleGasolineModel) {
                case "1":
                    return "92(93)号汽油";
                case "2":
                    return "95(97)号汽油";
                case "3":
                    return "98号汽油";
                case "4":
                    return "柴油";
                case "5":
                    return "纯电动";
                default:
                    return "未知";
            }
        }


        /**
         * True only for the exact text "1"; "0", null or " 1" give false. wzDepositPay branches on
         * the same flag.
         */
        public boolean isPayVehicleDeposit() {
            return "1".equals(isPayVehicleDeposit);
        }


        /**
         * vehNoNew is public, so this pair and direct field access are interchangeable; vehNo
         * holds a separate value and has only a getter.
         */
        public String getVehNoNew() {
            return vehNoNew;
        }

        public void setVehNoNew(String vehNoNew) {
            this.vehNoNew = vehNoNew;
        }

        /**
         * 订单续租状态 0：非续租订单 1：待主动发起续租 2：待确认续租 3：已确认续租 4：已取消续租
         */
        public String orderReletStatus;

        /**
         * 订单押金状态  0:预授权，1：转刷卡
         */

        public String orderDepositStatus;

        /**
         * Public field with accessors as well; codes are stored as given, with no check against
         * the 0 to 4 legend.
         */
        public String getOrderReletStatus() {
            return orderReletStatus;
        }

        public void setOrderReletStatus(String orderReletStatus) {
            this.orderReletStatus = orderReletStatus;
        }

        /**
         * Stored as given; the field's legend lists "0" and "1", and nothing here rejects other
         * values.
         */
        public String getOrderDepositStatus() {
            return orderDepositStatus;
        }

        public void setOrderDepositStatus(String orderDepositStatus) {
            this.orderDepositStatus = orderDepositStatus;
        }
    }
}
