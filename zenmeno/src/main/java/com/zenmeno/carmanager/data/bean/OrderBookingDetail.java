/*
 * Holds the full detail of one booking order as a small tree of serializable beans. An outer
 * holder bundles one order record, one price breakdown, a list of coupon entries and a single
 * boolean flag. Every value apart from that flag is a String, including amounts, times,
 * coordinates and coded states, so no method here parses, checks or computes anything: each getter
 * returns the field as stored and each setter overwrites it. Nothing keeps the nested objects in
 * step, so a coupon's amount, the breakdown's coupon amount and the order's totals can disagree.
 * No call order is required, and an unset field reads back as null, or false for the flag.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every object reachable from this one, so it succeeds only while each
 * of them is serializable. The three nested types implement Serializable, but the coupon list also
 * needs its List implementation to be serializable, which ArrayList is. No serialVersionUID is
 * declared, so the runtime derives one from the class structure. Adding, removing or retyping a
 * field therefore changes that value, and bytes written before the change stop deserializing.
 */
public class OrderBookingDetail implements Serializable {

    /**
     * Starts as null and is filled only by setOrderInfo or by whatever populates the bean. A
     * chained call such as getOrderInfo().getStatus() throws NullPointerException when no order
     * was set, so check for null first.
     */
    private OrderInfo orderInfo;
    /**
     * Primitive boolean, so it defaults to false. A detail whose flag was never set cannot be told
     * apart from one where the flag was explicitly false.
     */
    private boolean onTimeDivided;
    /**
     * Held apart from the order's own cost fields. Nothing copies values between this breakdown
     * and OrderInfo, so the same kind of figure can differ between the two.
     */
    private PriceResultInfo priceResultInfo;
    /**
     * May be null, as well as empty, until it is set. A loop over getCouponList() throws
     * NullPointerException in the null case, so guard before iterating.
     */
    private List<CouponInfo> couponList;

    /**
     * Returns the stored object itself rather than a copy. Setting fields on the returned
     * OrderInfo changes this detail directly.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Keeps the reference it is given. Later changes the caller makes to that OrderInfo also show
     * up through this holder.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Uses the "is" prefix that JavaBeans reserves for primitive boolean properties, so the
     * property name derived from this getter is onTimeDivided.
     */
    public boolean isOnTimeDivided() {
        return onTimeDivided;
    }

    public void setOnTimeDivided(boolean onTimeDivided) {
        this.onTimeDivided = onTimeDivided;
    }

    public PriceResultInfo getPriceResultInfo() {
        return priceResultInfo;
    }

    public void setPriceResultInfo(PriceResultInfo priceResultInfo) {
        this.priceResultInfo = priceResultInfo;
    }

    /**
     * Returns the same list instance the field holds, not a copy. Adding or removing entries
     * through the returned list changes this object's coupons.
     */
    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    /**
     * Stores the caller's list as it is, without copying. Edits the caller makes to that list
     * afterwards are seen here, and passing null clears the coupons.
     */
    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    /**
     * One coupon entry linked to the order, with every value kept as text. Coded fields should be
     * compared with the constant first. For example, "1".equals(c.getIsPlatform()) yields false
     * when the field is null, where c.getIsPlatform().equals("1") would throw.
     */
    public static class CouponInfo implements Serializable{

        /**
         * This identifier is separate from orderProfitId, couponMineId and couponId. Nothing here
         * ties the four together, so matching two entries on one of them says nothing about the
         * others.
         */
        private String id;// 主键ID
        private String orderProfitId;// 订单分账ID
        private String couponMineId;// 优惠券我的最新数据ID

        private String orderNo;// 订单编号
        private String couponId;// 优惠券ID
        private String couponNo;// 优惠券编号
        private String couponName;// 优惠券名称
        /**
         * Stored as a String code rather than an enum, so an unexpected value is accepted
         * silently. A caller branching on it must choose what happens for codes it does not know.
         */
        private String couponType;// 优惠券类型 (1:抵消券,2:打折券)
        /**
         * Arithmetic on this needs parsing first. new BigDecimal("20.00") gives 20.00, new
         * BigDecimal("") throws NumberFormatException, and a null value throws
         * NullPointerException. BigDecimal avoids the rounding drift that double gives on values
         * such as 0.1.
         */
        private String couponAmount;// 优惠券面值
        /**
         * Coded like the other flags, so test it with equals against the code string rather than
         * treating it as a boolean.
         */
        private String isPlatform;// 是否平台优惠券（0:否,1:是）
        private String stewardComId;// 所属车务公司Id
        /**
         * Held independently of stewardAmount and couponAmount. Nothing here computes one from
         * another, so a discounted value has to be derived by the caller.
         */
        private String stewardDiscount;// 车务公司折扣
        private String stewardAmount;// 车务公司优惠券面值
        private String couponDescription;// 优惠券简介
        private String couponImg;// 优惠券详情图片
        /**
         * Holds a day count as text. Integer.parseInt("30") gives 30, while a value such as "30.5"
         * or an empty string throws NumberFormatException.
         */
        private String couponValidDay;// 优惠券有效期(天)（系统默认）
        private String couponTitle;// 优惠券实时标题
        private String couponStatus;// 优惠券状态
        /**
         * Sorting entries by this field as text puts "10" before "9", because the characters are
         * compared one at a time. Parse it to a number for numeric order.
         */
        private String sortNo;// 排序号

        /**
         * These four audit fields are plain text with no format enforced here. Comparing two times
         * as strings orders them correctly only if every value shares the same fixed-width layout.
         */
        private String createUser;// 创建人
        private String createTime;// 创建时间
        private String updateUser;// 更新人
        private String updateTime;// 更新时间

        private String couponIsAccept;// '是否接受自动续租'（0:不接受,1:接受
        private String couponUseType;// '使用类型'
        /**
         * Nothing here checks that couponProfitAmount fits the mode this field selects. Reading
         * that amount as a ratio or as a sum is left to the caller, who must read both fields
         * together.
         */
        private String couponDiscountType;// '分账方式 1:按比例分账 2:按金额分账
        private String couponProfitAmount;// '分账金额
        /**
         * Free text with no structure imposed by this class.
         */
        private String gameplay;// '玩法（分账规则）
        private String stewardNickName;// 管家昵称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderProfitId() {
            return orderProfitId;
        }

        public void setOrderProfitId(String orderProfitId) {
            this.orderProfitId = orderProfitId;
        }

        public String getCouponMineId() {
            return couponMineId;
        }

        public void setCouponMineId(String couponMineId) {
            this.couponMineId = couponMineId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Reads couponId, which is a different identifier from the one getId returns.
         */
        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        /**
         * Returns the raw text. Any numeric use, such as subtracting it from a total, needs the
         * parsing shown at the field.
         */
        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        /**
         * Named getIsPlatform instead of isPlatform because the field is a String. The JavaBeans
         * "is" form applies only to primitive boolean, so the derived property name is isPlatform.
         */
        public String getIsPlatform() {
            return isPlatform;
        }

        public void setIsPlatform(String isPlatform) {
            this.isPlatform = isPlatform;
        }

        public String getStewardComId() {
            return stewardComId;
        }

        public void setStewardComId(String stewardComId) {
            this.stewardComId = stewardComId;
        }

        public String getStewardDiscount() {
            return stewardDiscount;
        }

        public void setStewardDiscount(String stewardDiscount) {
            this.stewardDiscount = stewardDiscount;
        }

        public String getStewardAmount() {
            return stewardAmount;
        }

        public void setStewardAmount(String stewardAmount) {
            this.stewardAmount = stewardAmount;
        }

        public String getCouponDescription() {
            return couponDescription;
        }

        public void setCouponDescription(String couponDescription) {
            this.couponDescription = couponDescription;
        }

        public String getCouponImg() {
            return couponImg;
        }

        public void setCouponImg(String couponImg) {
            this.couponImg = couponImg;
        }

        public String getCouponValidDay() {
            return couponValidDay;
        }

        public void setCouponValidDay(String couponValidDay) {
            this.couponValidDay = couponValidDay;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(String couponStatus) {
            this.couponStatus = couponStatus;
        }

        /**
         * Returns text, so sorting by this getter with a string comparator gives lexical order,
         * not numeric order.
         */
        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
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

        /**
         * Follows the same pattern as getIsPlatform: a String-typed flag exposed through a
         * get-prefixed accessor.
         */
        public String getCouponIsAccept() {
            return couponIsAccept;
        }

        public void setCouponIsAccept(String couponIsAccept) {
            this.couponIsAccept = couponIsAccept;
        }

        public String getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(String couponUseType) {
            this.couponUseType = couponUseType;
        }

        public String getCouponDiscountType() {
            return couponDiscountType;
        }

        public void setCouponDiscountType(String couponDiscountType) {
            this.couponDiscountType = couponDiscountType;
        }

        /**
         * Returns the raw amount. Whether it is a ratio or a sum depends on getCouponDiscountType,
         * which must be read alongside it.
         */
        public String getCouponProfitAmount() {
            return couponProfitAmount;
        }

        public void setCouponProfitAmount(String couponProfitAmount) {
            this.couponProfitAmount = couponProfitAmount;
        }

        public String getGameplay() {
            return gameplay;
        }

        public void setGameplay(String gameplay) {
            this.gameplay = gameplay;
        }

        /**
         * Display text only, with no link to stewardComId enforced here.
         */
        public String getStewardNickName() {
            return stewardNickName;
        }

        public void setStewardNickName(String stewardNickName) {
            this.stewardNickName = stewardNickName;
        }
    }

    /**
     * One flat record for a whole rental order: state codes, a timeline of times, vehicle data,
     * the parties, costs, settlement and deposit return. Fields and accessors are interleaved,
     * which Java allows because members are visible throughout the class and no field has an
     * initializer that depends on order. Several pairs look alike but have separate storage, such
     * as createBy and createUser, updateBy and updateUser, or isPayVehicleDeposit and
     * isPayVehDeposit. Writing one of a pair leaves the other unchanged.
     */
    public static class OrderInfo implements Serializable {

        /**
         * Has no accessor-side handling. It stays null until set, and its codes are not defined by
         * this class.
         */
        private String isDesignatedSelect;

        public String getIsDesignatedSelect() {
            return isDesignatedSelect;
        }

        public void setIsDesignatedSelect(String isDesignatedSelect) {
            this.isDesignatedSelect = isDesignatedSelect;
        }

        /**
         * Declared above its field. This is legal because Java resolves field names across the
         * whole class body.
         */
        public String getUnPayCount() {
            return unPayCount;
        }

        public void setUnPayCount(String unPayCount) {
            this.unPayCount = unPayCount;
        }

        /**
         * A count kept as text. Integer.parseInt("3") gives 3, and a null value makes parseInt
         * throw NumberFormatException, so check for null before converting.
         */
        private String unPayCount;// 待支付数

        /**
         * Reads vehicleDeposit, which is a separate field from orderCostDeposit and from
         * PriceResultInfo's vehDeposit. Nothing here keeps the three equal.
         */
        public String getVehicleDeposit() {
            return vehicleDeposit;
        }

        public void setVehicleDeposit(String vehicleDeposit) {
            this.vehicleDeposit = vehicleDeposit;
        }

        public String getViolationDeposit() {
            return violationDeposit;
        }

        public void setViolationDeposit(String violationDeposit) {
            this.violationDeposit = violationDeposit;
        }

        /**
         * This return state is stored apart from isReturnVehDeposit and from vehReturnType and
         * vehReturnChannel. Updating one of them does not update the rest.
         */
        public String getVehicleReturn() {
            return vehicleReturn;
        }

        public void setVehicleReturn(String vehicleReturn) {
            this.vehicleReturn = vehicleReturn;
        }

        public String getViolationReturn() {
            return violationReturn;
        }

        public void setViolationReturn(String violationReturn) {
            this.violationReturn = violationReturn;
        }

        private String vehicleDeposit;// 车辆押金
        private String violationDeposit;// 违章押金
        private String vehicleReturn;// 车辆押金归还状态
        private String violationReturn;// 违章押金归还状态

        /**
         * Reads isPayVehicleDeposit, not isPayVehDeposit. The two have separate storage, so code
         * reading one will not see a value written through the other's setter.
         */
        public String getIsPayVehicleDeposit() {
            return isPayVehicleDeposit;
        }

        public void setIsPayVehicleDeposit(String isPayVehicleDeposit) {
            this.isPayVehicleDeposit = isPayVehicleDeposit;
        }

        private String isPayVehicleDeposit;// '是否设置支付车辆押金'
        /**
         * Together with payChannel and payTime, this forms one payment triple. The veh-prefixed
         * triple below is a second set with its own storage, and each is set on its own.
         */
        private String payType;// '支付方式'
        private String payChannel;// '支付渠道'
        private String payTime;// '支付时间'

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * Returns the veh-prefixed payment field, which is independent of getPayType.
         */
        public String getVehPayType() {
            return vehPayType;
        }

        public void setVehPayType(String vehPayType) {
            this.vehPayType = vehPayType;
        }

        public String getVehPayChannel() {
            return vehPayChannel;
        }

        public void setVehPayChannel(String vehPayChannel) {
            this.vehPayChannel = vehPayChannel;
        }

        public String getVehPayTime() {
            return vehPayTime;
        }

        public void setVehPayTime(String vehPayTime) {
            this.vehPayTime = vehPayTime;
        }

        private String vehPayType;// '车辆押金支付方式'
        private String vehPayChannel;// '车辆押金支付渠道'
        private String vehPayTime;// '车辆押金支付时间'

        /**
         * A separate key from orderNo. Nothing here derives one from the other, so lookups must
         * use whichever the receiving side expects.
         */
        private String id;
        private String orderNo;// 订单编号
        private String orderType;// 订单类型（1:立即订单,2:预约订单）
        private String orderMold;// 订单模式（0：本地模式，1：共享模式）
        /**
         * Kept as a String code. A switch on a String throws NullPointerException when the value
         * is null, so check for null before switching. The codes are exact text, so "3" and " 3"
         * are different values.
         */
        private String status;// 订单状态(0:预约待取车,1:取车待支付, 2:待支付, 3:已完成, 4:已取消, 5:预约中)
        private String isPayVehDeposit;// 是否设置支付车辆押金（0:否，1:是）
        private String isReturnViolationsDeposit;// 是否归还违章押金
        private String isReturnVehDeposit;// 是否归还车辆押金
        /**
         * The code set is independent of status. Nothing here rejects a combination of the two
         * that the codes would not allow.
         */
        private String capitalState;// 资金状态(1:押金冻结 2:支付冻结 3:异常冻结 4:解除冻结)
        private String orderCancelType;// 订单取消类型(0:用户端 1:后台端)
        private String orderCancelTime;// 订单取消时间
        private String violationState;// 违章处理状态(0:未处理,1:已处理)
        /**
         * The times from here through orderCzdjzkyjTime are stored as separate strings. Nothing
         * checks their order, for example that an end time follows its begin time, and none is
         * computed from another.
         */
        private String orderBeginTime;// 订单租期开始时间
        private String orderEndTime;// 订单租期结束时间
        private String orderZkydycBeginTime;// 租客预定用车开始时间
        private String orderZkydycEndTime;// 租客预定用车结束时间
        private String orderZkydTime;// 租客预定取消时间
        private String orderCzjdTime;// 车主接单时间
        private String orderPayTime;// 租客支付时间
        private String orderZkqcxzTime;// 租客取车下载电子钥匙时间
        private String orderCzqrjcTime;// 车主确认开车时间
        private String orderZkqrqcTime;// 租客确认取车状态按钮时间
        private String orderZkycBeginTime;// 租客用车开始时间
        private String orderZkycEndTime;// 租客用车结束时间
        private String orderCzqrhcTime;// 车主确认还车状态按钮时间
        private String orderCzdjzkyjTime;// 车主点击「租客已交接」时间

        /**
         * These duplicate createUser and updateUser further down in name only. Each has its own
         * storage.
         */
        private String createBy;// 创建人
        private String createTime;// 创建时间
        private String updateBy;// 修改人
        private String updateTime;// 修改时间

        private String vehId;// 车辆id
        private String goloVehId;// 平台车辆ID
        private String snId;// GPS设备ID
        /**
         * The existing unit is ten thousand, so "25.8" means 25.8 × 10000 = 258000 once parsed.
         * Display or comparison code must apply that factor itself.
         */
        private String carGuidePrice;// 车辆指导价（万）
        private String vehVin;// VIN码
        private String gtboxMineCarId;// 车机设备唯一标识
        private String vehEngineNo;// 发动机号
        private String vehFrameNo;// 车架号
        private String vehOwnerId;// 车主id
        private String userId;// 用户id
        /**
         * Because the grades are single letters ranked A first, String.compareTo orders them. For
         * example, "A".compareTo("C") is -2, so a smaller result means a better grade. A null
         * value makes compareTo throw.
         */
        private String userCredit;// 租客信用等级(A:特级,B:优级,C:良级,D:中级,E:差级)
        /**
         * After parsing, a lower number means a better rating. For example, 1 < 3, so 1 ranks
         * above 3. The field itself is text and is never range-checked.
         */
        private String userDriving;// 租客驾驶等级(1:优秀 2:良好 3:及格 4:差)
        private String vehicleGasolineModel;// 油箱容量
        private String vehNo;// 车牌号
        private String vehNoNew;// 新车牌号
        private String vehicleBrand;// 品牌名称
        private String vehicleModel;// 车型名称
        private String vehicleGearboxModel;// 变速箱(1:自动 2:手动)
        private String vehicleSeatNum;// 乘员数（座）
        private String creditRequire;// 租车要求信用
        private String drivingRequire;// 租车要求驾龄
        private String isShareFriendOnly;// 是否仅限好友使用(0否1是)
        private String activityScope;// 活动范围(1:平台 2:所有车务公司 3:本公司)
        private String pickupAddress;// 取车地址
        /**
         * Coordinates are held as text. Double.parseDouble turns them into numbers and throws on
         * null or on a non-numeric value. Longitude and latitude are distinct fields, and passing
         * them the wrong way round moves the point without any error.
         */
        private String pickupLongitude;// 取车地址经度
        private String pickupLatitude;// 取车地址纬度
        private String returnAddress;// 还车地址
        private String returnLongitude;// 还车地址经度
        private String returnLatitude;// 还车地址纬度
        /**
         * The cost fields here are set independently. orderCostTotal is not computed from the
         * lease, insurance and deposit parts, so a caller adding those parts may get a different
         * figure from the one stored.
         */
        private String orderCostLease;// 订单的初始租赁费用
        private String orderCostInsurance;// 订单的初始保险费用
        private String orderCostDeposit;// 订单的初始押金费用
        private String orderRealCost;// 订单的初始优惠折扣
        private String orderCostTotal;// 订单的初始总费用
        private String orderDiscountType;// 优惠折扣类型
        private String orderDiscountValue;// 优惠折扣的价格
        private String orderOwnerProfits;// 平台对车主收益的抽成费用
        /**
         * Mileage is stored three ways with no link between them. For a start of "1200" and an end
         * of "1350", a caller subtracting would get 150, but the stored orderUseMileage is
         * whatever was set and is not checked against that difference.
         */
        private String orderStartMileage;// 取车里程（KM）
        private String orderEndMileage;// 还车里程
        private String orderUseMileage;// 使用里程
        /**
         * A day count as text. It is independent of dayAndHour and actualTime, which hold their
         * own descriptions of usage time.
         */
        private String driveTimeLength;// 用车时长（天）
        /**
         * The gasoline values are separate strings, and orderUseGasoline is not derived from the
         * start and end values here.
         */
        private String startGasoline;// 取车油量
        private String endGasoline;// 还车油量
        private String orderUseGasoline;// 订单用油量
        private String missionId;// 任务ID
        /**
         * The three shares are stored separately. Nothing here checks that they add up to any
         * total field.
         */
        private String spreadPersonDivided;// 推广人分成
        private String technicianDivided;// 技术人员分成
        private String platformDivided;// 平台分成
        private String orderRemark;// 订单备注
        private String isCommentTenant;// 车主是否评价租客(0:未评价,1:已评价)
        private String orderSourceType;// '订单来源类型'
        private String orderSource;// '订单来源'
        private String orderSettleType;// '出行付款方式（0：在线支付 1：线下支付）'
        private String orderBusinessId;// '车务公司来源id'
        private String isTimeStop;// '取车是否暂停计时（0否1是）'
        private String isAlipayCredit;// '支付宝芝麻认证'
        private String belongSaasComId;// '车务公司id'
        /**
         * Uses the same code set as divideIsSettle, but the two are separate fields, so order-fee
         * settlement and share settlement can be in different states.
         */
        private String receiveIsSettle;// '订单费用结算状态(0:未结算,1:已结算,2:免清算,3:未清算)'
        private String receiveSettleType;// '费用结算方式(1:线下 2:转账 3:线下冲抵)'
        private String receiveSettleTime;// '费用结算时间'
        private String receiveWaterNo;// '费用结算流水号'
        private String receiveRemark;// '费用结算备注'
        private String divideIsSettle;// '分成结算状态(0:未结算,1:已结算,2:免清算,3:未清算)'
        private String divideSettleType;// '分成结算方式(1:线下 2:转账)'
        private String divideSettleTime;// '分成结算时间'
        private String divideWaterNo;// '分成结算流水号'
        private String divideRemark;// '分成结算备注'
        /**
         * Separate from createBy and updateBy above. Code that reads the creator must pick one of
         * these, because nothing here keeps them in step.
         */
        private String createUser;// '创建人'
        private String updateUser;// '更新人',

        private String carProducingYear;// '汽车上牌年份'
        private String carDisplacement;// '排量'
        /**
         * Per the existing note, several images share one string. Splitting on the separator named
         * there, for example "a.jpg、b.jpg".split("、"), gives two entries. A string with no
         * separator gives one entry, and a null value makes split throw.
         */
        private String vehPic;// '车辆图片,多个用顿号隔开,最少1张'
        private String orderTimeLengthDesc;// '时长描述'
        private String orderAutoTriggerDesc;// '触发事件描述'
        /**
         * Kept as text with no unit fixed here, so any countdown display must know the unit from
         * the side that fills it.
         */
        private String orderAutoCountDown;// '自动触发倒计时'
        /**
         * None of these identity, contact and account fields is transient, so each one is part of
         * the serialized form whenever this object is serialized.
         */
        private String mobileAccount;// '租客手机号'
        private String userName;// '租客姓名'
        private String userIdentityNo;// '租客身份证号'
        private String goloUserId;// '平台租客ID'
        private String ownerGoloUserId;// '平台车主ID'
        private String ownerMobileAccount;//  '车主手机号'
        private String ownerUserName;// '车主姓名'
        private String ownerIdentityNo;// '车主身份证号'
        private String ownerAlipayAccount;// '车主支付宝账号'
        private String ownerAlipayUserName;// '车主支付宝姓名'
        private String dayRentAmount;// '平均日租金'
        private String tenantScoreAverage;// '租客信誉分平均分'
        private String daoUserId;// '导航员平台ID'
        private String daoUserName;// '导航员姓名'
        private String daoMobileAccount;// '导航员手机号'
        private String daoIdentityNo;// '导航员身份证号'
        private String stewardComName;// '管家公司名称'
        private String shopTime;// '车主加盟时间'
        /**
         * The debt fields are independent strings. debtUserId and debtGoloUserId are not checked
         * against userId or vehOwnerId.
         */
        private String debtType;// '欠款类型（1:订单欠款 2:车款欠款）'
        private String debtAmount;// '欠款金额'
        private String debtTime;// '欠款时间'
        private String debtUserId;// '车款欠款车主用户ID'
        private String debtGoloUserId;// '车款欠款车主平台ID'
        /**
         * The two totals are stored separately and are not derived from the cost fields above or
         * from PriceResultInfo's totalFee.
         */
        private String priceTotalPlatform;// '平台订单总金额'
        private String priceTotalComprehensive;// '综合订单总金额'
        private String isViolation;// '车主是否选择线下处理违章（0否1是）'
        /**
         * The four fields from here on are already-formed descriptions of usage time. Nothing here
         * computes them from the timeline fields.
         */
        private String dayAndHour;// '已用车时间'
        private String bookTime;// '预计用车时间'
        private String actualTime;// '实际用车时间'
        private String overTime;// '剩余超时'

        /**
         * The accessor block from here runs in a different order from the field declarations,
         * which has no effect on behaviour.
         */
        public String getVehicleSeatNum() {
            return vehicleSeatNum;
        }

        public void setVehicleSeatNum(String vehicleSeatNum) {
            this.vehicleSeatNum = vehicleSeatNum;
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

        /**
         * The parameter is named longitude, but it is always assigned to returnLongitude. The
         * pickup coordinates are set only through their own setters.
         */
        public void setReturnLongitude(String longitude) {
            this.returnLongitude = longitude;
        }

        public String getReturnLatitude() {
            return returnLatitude;
        }

        /**
         * Mirrors setReturnLongitude: it writes returnLatitude only and leaves pickupLatitude
         * unchanged.
         */
        public void setReturnLatitude(String latitude) {
            this.returnLatitude = latitude;
        }

        public String getOrderCostLease() {
            return orderCostLease;
        }

        public void setOrderCostLease(String orderCostLease) {
            this.orderCostLease = orderCostLease;
        }

        public String getOrderCostInsurance() {
            return orderCostInsurance;
        }

        public void setOrderCostInsurance(String orderCostInsurance) {
            this.orderCostInsurance = orderCostInsurance;
        }

        public String getOrderCostDeposit() {
            return orderCostDeposit;
        }

        public void setOrderCostDeposit(String orderCostDeposit) {
            this.orderCostDeposit = orderCostDeposit;
        }

        public String getOrderRealCost() {
            return orderRealCost;
        }

        public void setOrderRealCost(String orderRealCost) {
            this.orderRealCost = orderRealCost;
        }

        /**
         * Returns the stored total, not a sum of getOrderCostLease, getOrderCostInsurance and
         * getOrderCostDeposit.
         */
        public String getOrderCostTotal() {
            return orderCostTotal;
        }

        public void setOrderCostTotal(String orderCostTotal) {
            this.orderCostTotal = orderCostTotal;
        }

        public String getOrderDiscountType() {
            return orderDiscountType;
        }

        public void setOrderDiscountType(String orderDiscountType) {
            this.orderDiscountType = orderDiscountType;
        }

        public String getOrderDiscountValue() {
            return orderDiscountValue;
        }

        public void setOrderDiscountValue(String orderDiscountValue) {
            this.orderDiscountValue = orderDiscountValue;
        }

        public String getOrderOwnerProfits() {
            return orderOwnerProfits;
        }

        public void setOrderOwnerProfits(String orderOwnerProfits) {
            this.orderOwnerProfits = orderOwnerProfits;
        }

        public String getOrderStartMileage() {
            return orderStartMileage;
        }

        public void setOrderStartMileage(String orderStartMileage) {
            this.orderStartMileage = orderStartMileage;
        }

        public String getOrderEndMileage() {
            return orderEndMileage;
        }

        public void setOrderEndMileage(String orderEndMileage) {
            this.orderEndMileage = orderEndMileage;
        }

        /**
         * Returns the stored figure, which is not recomputed from getOrderStartMileage and
         * getOrderEndMileage.
         */
        public String getOrderUseMileage() {
            return orderUseMileage;
        }

        public void setOrderUseMileage(String orderUseMileage) {
            this.orderUseMileage = orderUseMileage;
        }

        public String getDriveTimeLength() {
            return driveTimeLength;
        }

        public void setDriveTimeLength(String driveTimeLength) {
            this.driveTimeLength = driveTimeLength;
        }

        public String getStartGasoline() {
            return startGasoline;
        }

        public void setStartGasoline(String startGasoline) {
            this.startGasoline = startGasoline;
        }

        public String getEndGasoline() {
            return endGasoline;
        }

        public void setEndGasoline(String endGasoline) {
            this.endGasoline = endGasoline;
        }

        public String getOrderUseGasoline() {
            return orderUseGasoline;
        }

        public void setOrderUseGasoline(String orderUseGasoline) {
            this.orderUseGasoline = orderUseGasoline;
        }

        public String getMissionId() {
            return missionId;
        }

        public void setMissionId(String missionId) {
            this.missionId = missionId;
        }

        public String getSpreadPersonDivided() {
            return spreadPersonDivided;
        }

        public void setSpreadPersonDivided(String spreadPersonDivided) {
            this.spreadPersonDivided = spreadPersonDivided;
        }

        public String getTechnicianDivided() {
            return technicianDivided;
        }

        public void setTechnicianDivided(String technicianDivided) {
            this.technicianDivided = technicianDivided;
        }

        public String getPlatformDivided() {
            return platformDivided;
        }

        public void setPlatformDivided(String platformDivided) {
            this.platformDivided = platformDivided;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getIsCommentTenant() {
            return isCommentTenant;
        }

        public void setIsCommentTenant(String isCommentTenant) {
            this.isCommentTenant = isCommentTenant;
        }

        public String getOrderSourceType() {
            return orderSourceType;
        }

        public void setOrderSourceType(String orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getOrderSettleType() {
            return orderSettleType;
        }

        public void setOrderSettleType(String orderSettleType) {
            this.orderSettleType = orderSettleType;
        }

        public String getOrderBusinessId() {
            return orderBusinessId;
        }

        public void setOrderBusinessId(String orderBusinessId) {
            this.orderBusinessId = orderBusinessId;
        }

        public String getIsTimeStop() {
            return isTimeStop;
        }

        public void setIsTimeStop(String isTimeStop) {
            this.isTimeStop = isTimeStop;
        }

        public String getIsAlipayCredit() {
            return isAlipayCredit;
        }

        public void setIsAlipayCredit(String isAlipayCredit) {
            this.isAlipayCredit = isAlipayCredit;
        }

        public String getBelongSaasComId() {
            return belongSaasComId;
        }

        public void setBelongSaasComId(String belongSaasComId) {
            this.belongSaasComId = belongSaasComId;
        }

        /**
         * The code string is returned as stored. As with status, compare it with the constant
         * first so that a null value yields false.
         */
        public String getReceiveIsSettle() {
            return receiveIsSettle;
        }

        public void setReceiveIsSettle(String receiveIsSettle) {
            this.receiveIsSettle = receiveIsSettle;
        }

        public String getReceiveSettleType() {
            return receiveSettleType;
        }

        public void setReceiveSettleType(String receiveSettleType) {
            this.receiveSettleType = receiveSettleType;
        }

        public String getReceiveSettleTime() {
            return receiveSettleTime;
        }

        public void setReceiveSettleTime(String receiveSettleTime) {
            this.receiveSettleTime = receiveSettleTime;
        }

        public String getReceiveWaterNo() {
            return receiveWaterNo;
        }

        public void setReceiveWaterNo(String receiveWaterNo) {
            this.receiveWaterNo = receiveWaterNo;
        }

        public String getReceiveRemark() {
            return receiveRemark;
        }

        public void setReceiveRemark(String receiveRemark) {
            this.receiveRemark = receiveRemark;
        }

        public String getDivideIsSettle() {
            return divideIsSettle;
        }

        public void setDivideIsSettle(String divideIsSettle) {
            this.divideIsSettle = divideIsSettle;
        }

        public String getDivideSettleType() {
            return divideSettleType;
        }

        public void setDivideSettleType(String divideSettleType) {
            this.divideSettleType = divideSettleType;
        }

        public String getDivideSettleTime() {
            return divideSettleTime;
        }

        public void setDivideSettleTime(String divideSettleTime) {
            this.divideSettleTime = divideSettleTime;
        }

        public String getDivideWaterNo() {
            return divideWaterNo;
        }

        public void setDivideWaterNo(String divideWaterNo) {
            this.divideWaterNo = divideWaterNo;
        }

        public String getDivideRemark() {
            return divideRemark;
        }

        public void setDivideRemark(String divideRemark) {
            this.divideRemark = divideRemark;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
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

        /**
         * Returns the joined image string unsplit. Each caller splits it as shown at the field.
         */
        public String getVehPic() {
            return vehPic;
        }

        public void setVehPic(String vehPic) {
            this.vehPic = vehPic;
        }

        public String getOrderTimeLengthDesc() {
            return orderTimeLengthDesc;
        }

        public void setOrderTimeLengthDesc(String orderTimeLengthDesc) {
            this.orderTimeLengthDesc = orderTimeLengthDesc;
        }

        public String getOrderAutoTriggerDesc() {
            return orderAutoTriggerDesc;
        }

        public void setOrderAutoTriggerDesc(String orderAutoTriggerDesc) {
            this.orderAutoTriggerDesc = orderAutoTriggerDesc;
        }

        public String getOrderAutoCountDown() {
            return orderAutoCountDown;
        }

        public void setOrderAutoCountDown(String orderAutoCountDown) {
            this.orderAutoCountDown = orderAutoCountDown;
        }

        public String getMobileAccount() {
            return mobileAccount;
        }

        public void setMobileAccount(String mobileAccount) {
            this.mobileAccount = mobileAccount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIdentityNo() {
            return userIdentityNo;
        }

        public void setUserIdentityNo(String userIdentityNo) {
            this.userIdentityNo = userIdentityNo;
        }

        public String getGoloUserId() {
            return goloUserId;
        }

        public void setGoloUserId(String goloUserId) {
            this.goloUserId = goloUserId;
        }

        public String getOwnerGoloUserId() {
            return ownerGoloUserId;
        }

        public void setOwnerGoloUserId(String ownerGoloUserId) {
            this.ownerGoloUserId = ownerGoloUserId;
        }

        public String getOwnerMobileAccount() {
            return ownerMobileAccount;
        }

        public void setOwnerMobileAccount(String ownerMobileAccount) {
            this.ownerMobileAccount = ownerMobileAccount;
        }

        public String getOwnerUserName() {
            return ownerUserName;
        }

        public void setOwnerUserName(String ownerUserName) {
            this.ownerUserName = ownerUserName;
        }

        public String getOwnerIdentityNo() {
            return ownerIdentityNo;
        }

        public void setOwnerIdentityNo(String ownerIdentityNo) {
            this.ownerIdentityNo = ownerIdentityNo;
        }

        public String getOwnerAlipayAccount() {
            return ownerAlipayAccount;
        }

        public void setOwnerAlipayAccount(String ownerAlipayAccount) {
            this.ownerAlipayAccount = ownerAlipayAccount;
        }

        public String getOwnerAlipayUserName() {
            return ownerAlipayUserName;
        }

        public void setOwnerAlipayUserName(String ownerAlipayUserName) {
            this.ownerAlipayUserName = ownerAlipayUserName;
        }

        public String getDayRentAmount() {
            return dayRentAmount;
        }

        public void setDayRentAmount(String dayRentAmount) {
            this.dayRentAmount = dayRentAmount;
        }

        public String getTenantScoreAverage() {
            return tenantScoreAverage;
        }

        public void setTenantScoreAverage(String tenantScoreAverage) {
            this.tenantScoreAverage = tenantScoreAverage;
        }

        public String getDaoUserId() {
            return daoUserId;
        }

        public void setDaoUserId(String daoUserId) {
            this.daoUserId = daoUserId;
        }

        public String getDaoUserName() {
            return daoUserName;
        }

        public void setDaoUserName(String daoUserName) {
            this.daoUserName = daoUserName;
        }

        public String getDaoMobileAccount() {
            return daoMobileAccount;
        }

        public void setDaoMobileAccount(String daoMobileAccount) {
            this.daoMobileAccount = daoMobileAccount;
        }

        public String getDaoIdentityNo() {
            return daoIdentityNo;
        }

        public void setDaoIdentityNo(String daoIdentityNo) {
            this.daoIdentityNo = daoIdentityNo;
        }

        public String getStewardComName() {
            return stewardComName;
        }

        public void setStewardComName(String stewardComName) {
            this.stewardComName = stewardComName;
        }

        public String getShopTime() {
            return shopTime;
        }

        public void setShopTime(String shopTime) {
            this.shopTime = shopTime;
        }

        public String getDebtType() {
            return debtType;
        }

        public void setDebtType(String debtType) {
            this.debtType = debtType;
        }

        public String getDebtAmount() {
            return debtAmount;
        }

        public void setDebtAmount(String debtAmount) {
            this.debtAmount = debtAmount;
        }

        public String getDebtTime() {
            return debtTime;
        }

        public void setDebtTime(String debtTime) {
            this.debtTime = debtTime;
        }

        public String getDebtUserId() {
            return debtUserId;
        }

        public void setDebtUserId(String debtUserId) {
            this.debtUserId = debtUserId;
        }

        public String getDebtGoloUserId() {
            return debtGoloUserId;
        }

        public void setDebtGoloUserId(String debtGoloUserId) {
            this.debtGoloUserId = debtGoloUserId;
        }

        public String getPriceTotalPlatform() {
            return priceTotalPlatform;
        }

        public void setPriceTotalPlatform(String priceTotalPlatform) {
            this.priceTotalPlatform = priceTotalPlatform;
        }

        public String getPriceTotalComprehensive() {
            return priceTotalComprehensive;
        }

        public void setPriceTotalComprehensive(String priceTotalComprehensive) {
            this.priceTotalComprehensive = priceTotalComprehensive;
        }

        public String getIsViolation() {
            return isViolation;
        }

        public void setIsViolation(String isViolation) {
            this.isViolation = isViolation;
        }

        public String getDayAndHour() {
            return dayAndHour;
        }

        public void setDayAndHour(String dayAndHour) {
            this.dayAndHour = dayAndHour;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public String getActualTime() {
            return actualTime;
        }

        public void setActualTime(String actualTime) {
            this.actualTime = actualTime;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        /**
         * Reads isPayVehDeposit, which is a separate field from the one getIsPayVehicleDeposit
         * returns.
         */
        public String getIsPayVehDeposit() {
            return isPayVehDeposit;
        }

        public void setIsPayVehDeposit(String isPayVehDeposit) {
            this.isPayVehDeposit = isPayVehDeposit;
        }

        public String getIsReturnViolationsDeposit() {
            return isReturnViolationsDeposit;
        }

        public void setIsReturnViolationsDeposit(String isReturnViolationsDeposit) {
            this.isReturnViolationsDeposit = isReturnViolationsDeposit;
        }

        public String getIsReturnVehDeposit() {
            return isReturnVehDeposit;
        }

        public void setIsReturnVehDeposit(String isReturnVehDeposit) {
            this.isReturnVehDeposit = isReturnVehDeposit;
        }

        /**
         * These deposit-return accessors come before their fields, which are declared below. This
         * is legal because Java resolves member names class-wide.
         */
        public String getReturnType() {
            return returnType;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public String getReturnChannel() {
            return returnChannel;
        }

        public void setReturnChannel(String returnChannel) {
            this.returnChannel = returnChannel;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getVehReturnType() {
            return vehReturnType;
        }

        public void setVehReturnType(String vehReturnType) {
            this.vehReturnType = vehReturnType;
        }

        public String getVehReturnChannel() {
            return vehReturnChannel;
        }

        public void setVehReturnChannel(String vehReturnChannel) {
            this.vehReturnChannel = vehReturnChannel;
        }

        public String getVehReturnTime() {
            return vehReturnTime;
        }

        public void setVehReturnTime(String vehReturnTime) {
            this.vehReturnTime = vehReturnTime;
        }

        /**
         * The three violation-deposit return fields are set independently. A type code of "0" does
         * not force the channel code to "0", and nothing checks that returnTime is set only when a
         * return happened.
         */
        private String returnType;// '违章押金归还方式(0:未开启 1:线上 2:线下)'
        private String returnChannel;// '违章押金归还来源(0:未开启 1:设置服务超期,系统自动归还 2:平台先行赔付,归还用户 3:有报警订单,线下处理,已归还 4:其他)'
        private String returnTime;// '违章押金归还时间'


        /**
         * The vehicle-deposit triple mirrors the violation-deposit triple but has its own storage.
         * Updating one triple leaves the other unchanged.
         */
        private String vehReturnType;// '车辆押金归还方式(0:未开启 1:线上 2:线下)'
        private String vehReturnChannel;// '车辆押金归还来源(0:未开启 1:设置服务超期,系统自动归还 2:平台先行赔付,归还用户 3:有报警订单,线下处理,已归还 4:其他)
        private String vehReturnTime;// '车辆押金归还时间'

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderMold() {
            return orderMold;
        }

        public void setOrderMold(String orderMold) {
            this.orderMold = orderMold;
        }

        /**
         * Returns the raw code, which may be null. Guard it before using it in a switch, as noted
         * at the field.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCapitalState() {
            return capitalState;
        }

        public void setCapitalState(String capitalState) {
            this.capitalState = capitalState;
        }

        public String getOrderCancelType() {
            return orderCancelType;
        }

        public void setOrderCancelType(String orderCancelType) {
            this.orderCancelType = orderCancelType;
        }

        public String getOrderCancelTime() {
            return orderCancelTime;
        }

        public void setOrderCancelTime(String orderCancelTime) {
            this.orderCancelTime = orderCancelTime;
        }

        public String getViolationState() {
            return violationState;
        }

        public void setViolationState(String violationState) {
            this.violationState = violationState;
        }

        public String getOrderBeginTime() {
            return orderBeginTime;
        }

        public void setOrderBeginTime(String orderBeginTime) {
            this.orderBeginTime = orderBeginTime;
        }

        public String getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        public String getOrderZkydycBeginTime() {
            return orderZkydycBeginTime;
        }

        public void setOrderZkydycBeginTime(String orderZkydycBeginTime) {
            this.orderZkydycBeginTime = orderZkydycBeginTime;
        }

        public String getOrderZkydycEndTime() {
            return orderZkydycEndTime;
        }

        public void setOrderZkydycEndTime(String orderZkydycEndTime) {
            this.orderZkydycEndTime = orderZkydycEndTime;
        }

        public String getOrderZkydTime() {
            return orderZkydTime;
        }

        public void setOrderZkydTime(String orderZkydTime) {
            this.orderZkydTime = orderZkydTime;
        }

        public String getOrderCzjdTime() {
            return orderCzjdTime;
        }

        public void setOrderCzjdTime(String orderCzjdTime) {
            this.orderCzjdTime = orderCzjdTime;
        }

        public String getOrderPayTime() {
            return orderPayTime;
        }

        public void setOrderPayTime(String orderPayTime) {
            this.orderPayTime = orderPayTime;
        }

        public String getOrderZkqcxzTime() {
            return orderZkqcxzTime;
        }

        public void setOrderZkqcxzTime(String orderZkqcxzTime) {
            this.orderZkqcxzTime = orderZkqcxzTime;
        }

        public String getOrderCzqrjcTime() {
            return orderCzqrjcTime;
        }

        public void setOrderCzqrjcTime(String orderCzqrjcTime) {
            this.orderCzqrjcTime = orderCzqrjcTime;
        }

        public String getOrderZkqrqcTime() {
            return orderZkqrqcTime;
        }

        public void setOrderZkqrqcTime(String orderZkqrqcTime) {
            this.orderZkqrqcTime = orderZkqrqcTime;
        }

        public String getOrderZkycBeginTime() {
            return orderZkycBeginTime;
        }

        public void setOrderZkycBeginTime(String orderZkycBeginTime) {
            this.orderZkycBeginTime = orderZkycBeginTime;
        }

        public String getOrderZkycEndTime() {
            return orderZkycEndTime;
        }

        public void setOrderZkycEndTime(String orderZkycEndTime) {
            this.orderZkycEndTime = orderZkycEndTime;
        }

        public String getOrderCzqrhcTime() {
            return orderCzqrhcTime;
        }

        public void setOrderCzqrhcTime(String orderCzqrhcTime) {
            this.orderCzqrhcTime = orderCzqrhcTime;
        }

        public String getOrderCzdjzkyjTime() {
            return orderCzdjzkyjTime;
        }

        public void setOrderCzdjzkyjTime(String orderCzdjzkyjTime) {
            this.orderCzdjzkyjTime = orderCzdjzkyjTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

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

        public String getSnId() {
            return snId;
        }

        public void setSnId(String snId) {
            this.snId = snId;
        }

        /**
         * Returns the value in the unit given at the field, before the ten-thousand factor is
         * applied.
         */
        public String getCarGuidePrice() {
            return carGuidePrice;
        }

        public void setCarGuidePrice(String carGuidePrice) {
            this.carGuidePrice = carGuidePrice;
        }

        public String getVehVin() {
            return vehVin;
        }

        public void setVehVin(String vehVin) {
            this.vehVin = vehVin;
        }

        public String getGtboxMineCarId() {
            return gtboxMineCarId;
        }

        public void setGtboxMineCarId(String gtboxMineCarId) {
            this.gtboxMineCarId = gtboxMineCarId;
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

        public String getVehOwnerId() {
            return vehOwnerId;
        }

        public void setVehOwnerId(String vehOwnerId) {
            this.vehOwnerId = vehOwnerId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the letter grade as stored. Its ordering rule is given at the field.
         */
        public String getUserCredit() {
            return userCredit;
        }

        public void setUserCredit(String userCredit) {
            this.userCredit = userCredit;
        }

        public String getUserDriving() {
            return userDriving;
        }

        public void setUserDriving(String userDriving) {
            this.userDriving = userDriving;
        }

        public String getVehicleGasolineModel() {
            return vehicleGasolineModel;
        }

        public void setVehicleGasolineModel(String vehicleGasolineModel) {
            this.vehicleGasolineModel = vehicleGasolineModel;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getVehNoNew() {
            return vehNoNew;
        }

        public void setVehNoNew(String vehNoNew) {
            this.vehNoNew = vehNoNew;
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

        /**
         * Returns the gearbox code as text. Compare it with equals against the code strings rather
         * than parsing it.
         */
        public String getVehicleGearboxModel() {
            return vehicleGearboxModel;
        }

        public void setVehicleGearboxModel(String vehicleGearboxModel) {
            this.vehicleGearboxModel = vehicleGearboxModel;
        }
    }

    /**
     * A quoted price breakdown. Each amount is paired with its own display title, and every field
     * is independent text. totalFee is not computed here, and nothing checks that it equals any
     * sum of the other fields. For instance, rent "300", sendFee "50" and nightFee "20" sum to 370
     * only in the caller's own arithmetic.
     */
    public static class PriceResultInfo implements Serializable{

        /**
         * Separate from CouponInfo's couponAmount. A change to a coupon entry is not reflected
         * here.
         */
        private String couponAmount;
        /**
         * Each amount from here to allTitle has a matching title field. Updating an amount does
         * not update its title, so both need setting together.
         */
        private String rent;// 租金
        private String rentTitle;// 租金描述
        private String platformGuarantee;// 平台保
        private String platformTitle;// 平台保描述
        private String allGuarantee;// 全保
        private String allTitle;// 全保描述
        /**
         * These deposit fields mirror OrderInfo's deposit fields in name only, and no code keeps
         * them equal.
         */
        private String vehDeposit;// 车辆押金
        private String violationDeposit;// 违章押金
        private String sendFee;// 异地取车费
        private String readyFee;// 提前准备费
        private String nightFee;// 夜间服务费
        private String totalFee;// 总金额
        /**
         * Stored alongside couponTitle. Neither is looked up from the coupon list.
         */
        private String couponProvider;// 优惠券提供方
        private String couponTitle;// 优惠券实时标题

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getRentTitle() {
            return rentTitle;
        }

        public void setRentTitle(String rentTitle) {
            this.rentTitle = rentTitle;
        }

        public String getPlatformGuarantee() {
            return platformGuarantee;
        }

        public void setPlatformGuarantee(String platformGuarantee) {
            this.platformGuarantee = platformGuarantee;
        }

        public String getPlatformTitle() {
            return platformTitle;
        }

        public void setPlatformTitle(String platformTitle) {
            this.platformTitle = platformTitle;
        }

        public String getAllGuarantee() {
            return allGuarantee;
        }

        public void setAllGuarantee(String allGuarantee) {
            this.allGuarantee = allGuarantee;
        }

        public String getAllTitle() {
            return allTitle;
        }

        public void setAllTitle(String allTitle) {
            this.allTitle = allTitle;
        }

        public String getVehDeposit() {
            return vehDeposit;
        }

        public void setVehDeposit(String vehDeposit) {
            this.vehDeposit = vehDeposit;
        }

        public String getViolationDeposit() {
            return violationDeposit;
        }

        public void setViolationDeposit(String violationDeposit) {
            this.violationDeposit = violationDeposit;
        }

        public String getSendFee() {
            return sendFee;
        }

        public void setSendFee(String sendFee) {
            this.sendFee = sendFee;
        }

        public String getReadyFee() {
            return readyFee;
        }

        public void setReadyFee(String readyFee) {
            this.readyFee = readyFee;
        }

        public String getNightFee() {
            return nightFee;
        }

        public void setNightFee(String nightFee) {
            this.nightFee = nightFee;
        }

        /**
         * Returns the stored total as text, without summing the other fees.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getCouponProvider() {
            return couponProvider;
        }

        public void setCouponProvider(String couponProvider) {
            this.couponProvider = couponProvider;
        }

        /**
         * Returns the breakdown's own title, which is independent of any CouponInfo couponTitle.
         */
        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }
    }

}
