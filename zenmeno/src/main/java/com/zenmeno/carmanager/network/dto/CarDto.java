/*
 * Builds the parameter maps for the car endpoints and declares the response types they return.
 * Each form request keeps its values in fields, filled by a constructor or, for the settings
 * requests, by public fields the caller assigns. Its getQueryMap chains those values into the
 * inherited paramBuilder under the endpoint's key names. The two multipart requests extend
 * BaseRequest2 instead: their text goes into a RequestBody map and the licence photo travels as a
 * separate part built by imageToPart, matching the @PartMap and @Part pair in CarApi.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.ListBaseResponse;
import com.zenmeno.carmanager.module.car.CarInfoData;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests and responses of the car endpoints (CarApi).
 */
public class CarDto {
    /**
     * Unbinds the car goloVehId from its steward.
     */
    public static class UnBindRequest extends BaseRequest {
        /**
         * Sent under the key goloVehId, as in ChangeSteward, UpdateVehicleStatus and CarAllInfo,
         * while the rent and disable-time requests use vehId.
         */
        private String goloVehId;

        public UnBindRequest(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        /**
         * The key strings must match the server's parameter names exactly, and the compiler does
         * not catch a typo in them.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .get();
        }
    }

    /**
     * Starts or stops renting: operateType 1 park, 2 rent; vehRentStatus is the target status.
     */
    public static class SwitchRentRequest extends BaseRequest {
        private String vehId;
        /**
         * Held as a String, so the caller passes "1" or "2" as text; neither it nor vehRentStatus
         * is checked here.
         */
        private String operateType;
        private String vehRentStatus;

        public SwitchRentRequest(String vehId, String operateType, String vehRentStatus) {
            this.vehId = vehId;
            this.operateType = operateType;
            this.vehRentStatus = vehRentStatus;
        }

        /**
         * Example: new SwitchRentRequest(vehId, "2", target) yields vehId, operateType="2" and
         * vehRentStatus=target, in that order.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("operateType", operateType)
                    .add("vehRentStatus", vehRentStatus)
                    .get();
        }
    }

    /**
     * The shops of a company; shopType "1" asks for the company's own shops.
     */
    public static class ShopRequest extends BaseRequest {
        private String stewardComId;
        private String shopType;

        public ShopRequest(String stewardComId, String shopType) {
            this.stewardComId = stewardComId;
            this.shopType = shopType;
        }

        /**
         * shopType is forwarded as given, so a value other than "1" reaches the server unchanged.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardComId", stewardComId)
                    .add("shopType", shopType)
                    .get();
        }
    }

    /**
     * Asks whether the car vehNo is bound to a steward.
     */
    public static class VehicleBindRequest extends BaseRequest {
        private String vehNo;

        public VehicleBindRequest(String vehNo) {
            this.vehNo = vehNo;
        }

        /**
         * Looks the car up by vehNo rather than by goloVehId or vehId.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehNo", vehNo)
                    .get();
        }
    }

    /**
     * The stewards of a company.
     */
    public static class StewardUserRequest extends BaseRequest {
        private String stewardComId;

        public StewardUserRequest(String stewardComId) {
            this.stewardComId = stewardComId;
        }

        /**
         * Only the company id is sent, and no page fields are added, so this list is not paged.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardComId", stewardComId)
                    .get();
        }
    }

    /**
     * Hands the car goloVehId to the steward stewardUserId.
     */
    public static class ChangeStewardRequest extends BaseRequest {
        private String stewardUserId;
        private String goloVehId;

        /**
         * The steward comes first and the car second; both are Strings, so swapping them still
         * compiles and files each id under the wrong key.
         */
        public ChangeStewardRequest(String stewardUserId, String goloVehId) {
            this.stewardUserId = stewardUserId;
            this.goloVehId = goloVehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("goloVehId", goloVehId)
                    .get();
        }
    }

    /**
     * Changes the car's save state; the argument is the car's goloVehId.
     */
    public static class UpdateVehicleStatusRequest extends BaseRequest {
        private String goloVehId;

        public UpdateVehicleStatusRequest(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .get();
        }
    }

    /**
     * Full details of one car.
     */
    public static class CarAllInfoRequest extends BaseRequest {
        private String stewardUserId;
        private String goloVehId;

        public CarAllInfoRequest(String stewardUserId, String goloVehId) {
            this.stewardUserId = stewardUserId;
            this.goloVehId = goloVehId;
        }

        /**
         * Takes the same two Strings in the same order as ChangeStewardRequest but goes to a
         * different endpoint.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("goloVehId", goloVehId)
                    .get();
        }
    }

    /**
     * Reports a brand/model that the model list lacks.
     */
    public static class feedBackVehModelTimeRequest extends BaseRequest {
        private String vehicleBrand;
        private String vehicleModel;
        private String carProducingYear;
        private String carDisplacement;
        private String stewardMobilePhone;

        /**
         * Five positional Strings in the same order as the keys below; a mixed-up order compiles
         * and sends values under the wrong names.
         */
        public feedBackVehModelTimeRequest(String vehicleBrand, String vehicleModel, String carProducingYear, String carDisplacement, String stewardMobilePhone) {
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
            this.carProducingYear = carProducingYear;
            this.carDisplacement = carDisplacement;
            this.stewardMobilePhone = stewardMobilePhone;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehicleModel", vehicleModel)
                    .add("carProducingYear", carProducingYear)
                    .add("carDisplacement", carDisplacement)
                    .add("stewardMobilePhone", stewardMobilePhone)
                    .get();
        }
    }

    /**
     * Saves the model details of a car.
     */
    public static class ComitCarInfoRequest2 extends BaseRequest {
        private String goloVehId;
        private String vehicleBrand;
        private String vehicleModel;
        private String carProducingYear;
        private String carDisplacement;
        private String vehicleGearboxModel;
        private String vehEngineType;
        private String vehicleSeatNum;
        private String vehicleDoorNum;
        private String vehicleGasolineModel;
        private String isEntrance;
        private String isRoadster;

        /**
         * Twelve positional Strings in the same order as the keys in getQueryMap. Keep the two in
         * step when adding a field, since a misplaced argument still compiles.
         */
        public ComitCarInfoRequest2(String goloVehId, String vehicleBrand, String vehicleModel, String carProducingYear, String carDisplacement, String vehicleGearboxModel, String vehEngineType, String vehicleSeatNum, String vehicleDoorNum, String vehicleGasolineModel, String isEntrance, String isRoadster) {
            this.goloVehId = goloVehId;
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
            this.carProducingYear = carProducingYear;
            this.carDisplacement = carDisplacement;
            this.vehicleGearboxModel = vehicleGearboxModel;
            this.vehEngineType = vehEngineType;
            this.vehicleSeatNum = vehicleSeatNum;
            this.vehicleDoorNum = vehicleDoorNum;
            this.vehicleGasolineModel = vehicleGasolineModel;
            // isEntrance and isRoadster are flags passed as text; this class does not fix which
            // values they take.
            this.isEntrance = isEntrance;
            this.isRoadster = isRoadster;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehicleModel", vehicleModel)
                    .add("carProducingYear", carProducingYear)
                    .add("carDisplacement", carDisplacement)
                    .add("vehicleGearboxModel", vehicleGearboxModel)
                    .add("vehEngineType", vehEngineType)
                    .add("vehicleSeatNum", vehicleSeatNum)
                    .add("vehicleDoorNum", vehicleDoorNum)
                    .add("vehicleGasolineModel", vehicleGasolineModel)
                    .add("isEntrance", isEntrance)
                    .add("isRoadster", isRoadster)
                    .get();
        }
    }

    /**
     * The advised rent for a car's model.
     */
    public static class AdvisePriceRequest extends BaseRequest {
        private String vehId;
        private String vehicleBrand;
        private String vehicleModel;

        public AdvisePriceRequest(String vehId, String vehicleBrand, String vehicleModel) {
            this.vehId = vehId;
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehicleModel", vehicleModel)
                    .get();
        }
    }

    /**
     * The periods in which a car may not be rented.
     */
    public static class DisableTimeRequest extends BaseRequest {
        private String vehNo;
        private String stewardUserId;
        private String vehId;

        /**
         * All three identifiers are sent together, and a null one is handed to paramBuilder as it
         * is.
         */
        public DisableTimeRequest(String vehNo, String stewardUserId, String vehId) {
            this.vehNo = vehNo;
            this.stewardUserId = stewardUserId;
            this.vehId = vehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehNo", vehNo)
                    .add("stewardUserId", stewardUserId)
                    .add("vehId", vehId)
                    .get();
        }
    }

    /**
     * Removes one period in which a car may not be rented.
     */
    public static class DeleteDisableTimeRequest extends BaseRequest {
        private String vehId;
        private String startTime;
        private String endTime;

        /**
         * The period is named by vehId plus its start and end strings; there is no separate period
         * id.
         */
        public DeleteDisableTimeRequest(String vehId, String startTime, String endTime) {
            this.vehId = vehId;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .get();
        }
    }

    /**
     * Adds (or, for checkDisableTime, tests) a period in which a car may not be rented.
     */
    public static class SaveDisableTimeRequest extends BaseRequest {
        private String stewardUserId;
        private String vehId;
        private String disabledType;
        private String disabledReason;
        private String startTime;
        private String endTime;

        /**
         * Six positional Strings whose order differs from DeleteDisableTimeRequest, where vehId
         * comes first. Check the signature when moving code between the two.
         */
        public SaveDisableTimeRequest(String stewardUserId, String vehId, String disabledType, String disabledReason, String startTime, String endTime) {
            this.stewardUserId = stewardUserId;
            this.vehId = vehId;
            this.disabledType = disabledType;
            this.disabledReason = disabledReason;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * startTime and endTime are passed in whatever string format the caller built; this method
         * neither parses nor orders them.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("vehId", vehId)
                    .add("disabledType", disabledType)
                    .add("disabledReason", disabledReason)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .get();
        }
    }

    /**
     * The days (yyyyMMdd) on which a car is not rented.
     */
    public static class NoRentDateRequest extends BaseRequest {
        private String vehId;

        public NoRentDateRequest(String vehId) {
            this.vehId = vehId;
        }

        /**
         * Only vehId is sent; no date range narrows the request.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .get();
        }
    }

    /**
     * One page (10 rows) of the steward's cars; shop, search text and rent status narrow it.
     */
    public static class CarListRequest extends BaseRequest {
        private String stewardUserId;
        /**
         * Starts at 1. Because the setters change this same object, one instance can be re-sent
         * for page 2, 3 and so on.
         */
        private int pageIndex = 1;
        /**
         * Filters start as empty strings rather than null, so paramBuilder receives "" for each
         * until a setter runs.
         */
        private String shopId = "";
        private String searchValue = "";
        private String vehRentStatus = "";

        public CarListRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * A setter leaves the other fields as they are, so a search text stays in force for later
         * pages until it is set back to "".
         */
        public void setSearchValue(String searchValue) {
            this.searchValue = searchValue;
        }

        public void setVehRentStatus(String vehRentStatus) {
            this.vehRentStatus = vehRentStatus;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Example: new CarListRequest(id) followed by setPageIndex(2) and
            // setVehRentStatus("1") sends stewardUserId=id, stewardComId=Constants.STEWARDCOM_ID,
            // pageIndex=2, pageSize=10, shopId="", searchValue="" and vehRentStatus="1". The
            // company id is read from Constants on each call, and pageSize is always 10.
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("stewardComId", Constants.STEWARDCOM_ID)
                    .add("pageIndex", pageIndex)
                    .add("pageSize", 10)
                    .add("shopId", shopId)
                    .add("searchValue", searchValue)
                    .add("vehRentStatus", vehRentStatus)
                    .get();
        }
    }

    /**
     * Searches cars by text near lonlat ("lon,lat"), one page of 10.
     */
    public static class CarSearchRequest extends BaseRequest {
        private String searchText;
        /**
         * Has no default and no setter, so a new request is built for each page.
         */
        private int pageIndex;
        private String lonlat;

        public CarSearchRequest(String searchText, int pageIndex, String lonlat) {
            this.searchText = searchText;
            this.pageIndex = pageIndex;
            this.lonlat = lonlat;
        }

        /**
         * pageSize is always 10, as in CarListRequest; lonlat is passed through as the caller
         * formatted it, without checks.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("searchText", searchText)
                    .add("pageIndex", pageIndex)
                    .add("pageSize", 10)
                    .add("lonlat", lonlat)
                    .get();
        }
    }

    /**
     * Sets the days (yyyyMMdd) on which a car is not rented; the list replaces the old one.
     */
    public static class SetNoRentDateRequest extends BaseRequest {
        private String vehId;
        private List<String> notRentDates;

        /**
         * The list is stored, not copied, so changing it before getQueryMap runs changes what is
         * sent.
         */
        public SetNoRentDateRequest(String vehId, List<String> notRentDates) {
            this.vehId = vehId;
            this.notRentDates = notRentDates;
        }

        /**
         * The List object itself goes into the map, so how it turns into form text depends on
         * paramBuilder and Retrofit's field conversion, not on this class.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("notRentDates", notRentDates)
                    .get();
        }
    }

    /**
     * Colleague (fraternity) rent settings of one car; the screens fill the public fields.
     */
    public static class ColleagueRentSetRequest extends BaseRequest {
        /**
         * Public fields and no constructor: each starts as null, so any field the caller leaves
         * unset reaches paramBuilder as null.
         */
        public String vehId;
        public String goloVehId;
        public String isFraternityRent;
        public String generalFraternityPrice;
        public String weekendFraternityPrice;
        public String holidayFraternityPrice;
        public String springFraternityPrice;
        public String holidayFraternityRentMin;
        public String springFraternityRentMin;
        public String weekFraternityDiscount;
        public String monthFraternityDiscount;

        /**
         * The keys follow the field declarations one for one. A new field needs a matching add
         * call here, or it is never sent.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("goloVehId", goloVehId)
                    .add("isFraternityRent", isFraternityRent)
                    .add("generalFraternityPrice", generalFraternityPrice)
                    .add("weekendFraternityPrice", weekendFraternityPrice)
                    .add("holidayFraternityPrice", holidayFraternityPrice)
                    .add("springFraternityPrice", springFraternityPrice)
                    .add("holidayFraternityRentMin", holidayFraternityRentMin)
                    .add("springFraternityRentMin", springFraternityRentMin)
                    .add("weekFraternityDiscount", weekFraternityDiscount)
                    .add("monthFraternityDiscount", monthFraternityDiscount)
                    .get();
        }
    }

    /**
     * Rental settings of one car: the shop it is rented from.
     */
    public static class RentalManagementSetRequest extends BaseRequest {
        /**
         * As with the colleague settings, both fields stay null until the caller assigns them.
         */
        public String vehId;
        public String shopId;

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("shopId", shopId)
                    .get();
        }
    }

    /**
     * The same prices for several cars at once; vehIds and vehBrandModels are comma lists.
     */
    public static class SaveBatchSetRequset extends BaseRequest {
        /**
         * The caller builds both comma lists; this class sends the two strings unchanged and does
         * not check that they name the same number of cars.
         */
        public String vehIds;
        public String vehBrandModels;
        public String stewardShopId;
        public String leasePrice;
        public String weekendPrice;
        public String holidayPrice;
        public String holidayRentMin;
        public String springPrice;
        public String springRentMin;
        public String weekRent;
        public String monthRent;

        /**
         * Every price is a String, and this method does no formatting or checking of the amounts.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehIds", vehIds)
                    .add("vehBrandModels", vehBrandModels)
                    .add("stewardShopId", stewardShopId)
                    .add("leasePrice", leasePrice)
                    .add("weekendPrice", weekendPrice)
                    .add("holidayPrice", holidayPrice)
                    .add("holidayRentMin", holidayRentMin)
                    .add("springPrice", springPrice)
                    .add("springRentMin", springRentMin)
                    .add("weekRent", weekRent)
                    .add("monthRent", monthRent)
                    .get();
        }
    }

    /**
     * Reads the plate, VIN and the other licence fields from a photo of the driving licence.
     */
    public static class CarVinRequest extends BaseRequest2 {
        /**
         * The licence photo is left out of getQueryMap and becomes a separate part through
         * imgFileToPart.
         */
        private File file;

        public CarVinRequest(File file) {
            this.file = file;
        }

        /**
         * Adds no fields of its own, so the part map holds only what paramBuilder already holds.
         */
        @Override
        public Map<String, RequestBody> getQueryMap() {
            return paramBuilder.get();
        }

        public MultipartBody.Part imgFileToPart() {
            return imageToPart(file);
        }
    }

    /**
     * Creates a car from the licence fields, with the licence photo as file part.
     */
    public static class CreateBaseRequest extends BaseRequest2 {
        /**
         * Eleven text fields, each sent as its own RequestBody part; the photo travels separately.
         */
        private String stewardComId, shopId, drivingExpireDate, vehColorId, vehNo, vehFrameNo,
                vehEngineNo, vehicleBelongTo, vehicleOperationType, drivingRegisterDate, stewardUserId;
        private File file;

        /**
         * Eleven Strings and a File in one positional list, in the same order as the keys in
         * getQueryMap. A swapped pair of Strings compiles and files a value under the wrong name.
         */
        public CreateBaseRequest(String stewardComId, String shopId, String drivingExpireDate, String vehColorId,
                                 String vehNo, String vehFrameNo, String vehEngineNo, String vehicleBelongTo,
                                 String vehicleOperationType, String drivingRegisterDate, String stewardUserId, File file) {
            this.stewardComId = stewardComId;
            this.shopId = shopId;
            this.drivingExpireDate = drivingExpireDate;
            this.vehColorId = vehColorId;
            this.vehNo = vehNo;
            this.vehFrameNo = vehFrameNo;
            this.vehEngineNo = vehEngineNo;
            this.vehicleBelongTo = vehicleBelongTo;
            this.vehicleOperationType = vehicleOperationType;
            this.drivingRegisterDate = drivingRegisterDate;
            this.stewardUserId = stewardUserId;
            this.file = file;
        }

        @Override
        public Map<String, RequestBody> getQueryMap() {
            return paramBuilder
                    .add("stewardComId", stewardComId)
                    .add("shopId", shopId)
                    .add("drivingExpireDate", drivingExpireDate)
                    .add("vehColorId", vehColorId)
                    .add("vehNo", vehNo)
                    .add("vehFrameNo", vehFrameNo)
                    .add("vehEngineNo", vehEngineNo)
                    .add("vehicleBelongTo", vehicleBelongTo)
                    .add("vehicleOperationType", vehicleOperationType)
                    .add("drivingRegisterDate", drivingRegisterDate)
                    .add("stewardUserId", stewardUserId)
                    .get();
        }

        /**
         * Pair this with getQueryMap when calling CarApi.createCar.
         */
        public MultipartBody.Part imgFileToPart() {
            return imageToPart(file);
        }
    }

    /**
     * The photo as part "file" (image/jpg).
     */
    static MultipartBody.Part imageToPart(File file) {
        // The image/jpg type is set for every file regardless of its extension. OkHttp reads the
        // file only when the body is written, so it must still exist when the call runs.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field name is always "file", and the filename is the file's own name: for
        // example, /x/y/lic.jpg is sent as lic.jpg.
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * Forwards its arguments in order to ListBaseResponse; as a concrete class it gives the
     * car-list endpoints a return type with the list type fixed.
     */
    public static class CarListResponse extends ListBaseResponse<List<CarInfoData>> {
        public CarListResponse(String msg, int errcode, int count, List<CarInfoData> data) {
            super(msg, errcode, count, data);
        }
    }

    /**
     * Same shape as CarListResponse; the separate class gives the search endpoints their own
     * return type.
     */
    public static class CarSearchResponse extends ListBaseResponse<List<CarInfoData>> {
        public CarSearchResponse(String msg, int errcode, int count, List<CarInfoData> data) {
            super(msg, errcode, count, data);
        }
    }

    /**
     * Wraps a single CarInfoData rather than a list, yet count is still forwarded to BaseResponse.
     */
    public static class CarAllInfoResponse extends BaseResponse<CarInfoData> {
        public CarAllInfoResponse(String msg, int errcode, int count, CarInfoData data) {
            super(msg, errcode, count, data);
        }
    }
}
