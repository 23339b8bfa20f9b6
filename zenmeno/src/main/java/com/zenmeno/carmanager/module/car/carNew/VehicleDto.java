/*
 * Request and response types for a step-by-step vehicle picker and for saving its result. Each
 * request class takes its values in the constructor. Its getQueryMap then chains them onto the
 * paramBuilder inherited from BaseRequest, and the response classes only fix the data type carried
 * by BaseResponse. The lookup requests form a chain: brand, model, produce year, displacement,
 * gearbox, seat count, door count, hybrid flag. Each step carries every earlier selection, so a
 * caller needs the earlier answers before building a later request. SaveVehicleInfoRequest finally
 * sends all chosen attributes together with a vehPriceId.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;

import java.util.List;
import java.util.Map;

public class VehicleDto {

    /**
     * Carries every chosen attribute of one vehicle for saving. All fourteen values are plain
     * strings, including the is* flags, so those flags are handed on as text rather than booleans.
     */
    public static class SaveVehicleInfoRequest extends BaseRequest {

        private String goloVehId;
        private String vehicleBrand;
        private String vehicleModel;
        private String carProducingYear;

        private String carDisplacement;
        private String vehicleGearboxModel;
        private String vehicleSeatNum;
        private String vehicleDoorNum;
        private String isHybrid;

        private String isImport;
        private String isConvertible;
        private String vehEngineType;
        private String vehicleGasolineModel;
        private String vehPriceId;

        /**
         * Parameter order matches both the field order and the key order in getQueryMap. Every
         * parameter is a String, so swapping two arguments still compiles and pairs a value with
         * the wrong key.
         */
        public SaveVehicleInfoRequest(String goloVehId, String vehicleBrand, String vehicleModel, String carProducingYear, String carDisplacement, String vehicleGearboxModel, String vehicleSeatNum, String vehicleDoorNum, String isHybrid, String isImport, String isConvertible, String vehEngineType, String vehicleGasolineModel, String vehPriceId) {
            this.goloVehId = goloVehId;
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
            this.carProducingYear = carProducingYear;
            this.carDisplacement = carDisplacement;
            this.vehicleGearboxModel = vehicleGearboxModel;
            this.vehicleSeatNum = vehicleSeatNum;
            this.vehicleDoorNum = vehicleDoorNum;
            this.isHybrid = isHybrid;
            this.isImport = isImport;
            this.isConvertible = isConvertible;
            this.vehEngineType = vehEngineType;
            this.vehicleGasolineModel = vehicleGasolineModel;
            this.vehPriceId = vehPriceId;
        }
        /**
         * These keys differ from the lookup requests for the same data. The year goes out as
         * carProducingYear, not vehicleProduceYear, and the gearbox as vehicleGearboxModel, not
         * vehicleGearBox, so the two naming sets cannot be merged.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehicleModel", vehicleModel)
                    .add("carProducingYear", carProducingYear)
                    .add("carDisplacement", carDisplacement)
                    .add("vehicleGearboxModel", vehicleGearboxModel)
                    .add("vehicleSeatNum", vehicleSeatNum)
                    .add("vehicleDoorNum", vehicleDoorNum)
                    .add("isHybrid", isHybrid)
                    .add("isImport", isImport)
                    .add("isConvertible", isConvertible)
                    .add("vehEngineType", vehEngineType)
                    .add("vehicleGasolineModel", vehicleGasolineModel)
                    .add("vehPriceId",vehPriceId)
                    .get();
        }
    }

    /**
     * Asks for prices of the vehicles named in vehIds, narrowed by brand, model, year and
     * displacement. Its year and displacement keys follow the save request's naming
     * (carProducingYear, carDisplacement), not the lookup chain's.
     */
    public static class GetVehicleModelPrice extends BaseRequest {

        private String vehIds;
        private String vehicleBrand;
        private String vehicleModel;
        private String carProducingYear;
        private String carDisplacement;

        public GetVehicleModelPrice(String vehIds, String vehicleBrand, String vehicleModel, String carProducingYear, String carDisplacement) {
            this.vehIds = vehIds;
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
            this.carProducingYear = carProducingYear;
            this.carDisplacement = carDisplacement;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Keys are added in constructor order; each value goes out under the same name as its
            // field.
            return paramBuilder
                    .add("vehIds",vehIds)
                    .add("vehicleBrand",vehicleBrand)
                    .add("vehicleModel",vehicleModel)
                    .add("carProducingYear",carProducingYear)
                    .add("carDisplacement",carDisplacement)
                    .get();
        }
    }

    /**
     * Final step of the lookup chain. It carries all six prior selections, from model id through
     * door count, so the answer is scoped to that exact combination.
     */
    public static class VehicleIsHybridRequest extends BaseRequest {

        private String vehicleModelId;
        private String vehicleProduceYear;
        private String vehicleDisplacement;
        private String vehicleGearBox;
        private String seatNum;
        private String doorNum;

        public VehicleIsHybridRequest(String vehicleModelId, String vehicleProduceYear, String vehicleDisplacement, String vehicleGearBox, String seatNum, String doorNum) {
            this.vehicleModelId = vehicleModelId;
            this.vehicleProduceYear = vehicleProduceYear;
            this.vehicleDisplacement = vehicleDisplacement;
            this.vehicleGearBox = vehicleGearBox;
            this.seatNum = seatNum;
            this.doorNum = doorNum;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // doorNum is the one key this step adds over VehicleDoorNumRequest, appended last.
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .add("vehicleProduceYear", vehicleProduceYear)
                    .add("vehicleDisplacement", vehicleDisplacement)
                    .add("vehicleGearBox",vehicleGearBox)
                    .add("seatNum",seatNum)
                    .add("doorNum",doorNum)
                    .get();
        }
    }

    /**
     * Door-count lookup carrying the five selections up to seat count. Along the chain, each step
     * has exactly one field more than the step before, added as its last key.
     */
    public static class VehicleDoorNumRequest extends BaseRequest {
        private String vehicleModelId;
        private String vehicleProduceYear;
        private String vehicleDisplacement;
        private String vehicleGearBox;
        private String seatNum;

        public VehicleDoorNumRequest(String vehicleModelId, String vehicleProduceYear, String vehicleDisplacement, String vehicleGearBox, String seatNum) {
            this.vehicleModelId = vehicleModelId;
            this.vehicleProduceYear = vehicleProduceYear;
            this.vehicleDisplacement = vehicleDisplacement;
            this.vehicleGearBox = vehicleGearBox;
            this.seatNum = seatNum;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .add("vehicleProduceYear", vehicleProduceYear)
                    .add("vehicleDisplacement", vehicleDisplacement)
                    .add("vehicleGearBox",vehicleGearBox)
                    .add("seatNum",seatNum)
                    .get();
        }
    }

    /**
     * Seat-count lookup, keyed by model id, produce year, displacement and gearbox.
     */
    public static class VehicleSeatNumRequest extends BaseRequest {
        private String vehicleModelId;
        private String vehicleProduceYear;
        private String vehicleDisplacement;
        private String vehicleGearBox;

        public VehicleSeatNumRequest(String vehicleModelId, String vehicleProduceYear, String vehicleDisplacement, String vehicleGearBox) {
            this.vehicleModelId = vehicleModelId;
            this.vehicleProduceYear = vehicleProduceYear;
            this.vehicleDisplacement = vehicleDisplacement;
            this.vehicleGearBox = vehicleGearBox;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .add("vehicleProduceYear", vehicleProduceYear)
                    .add("vehicleDisplacement", vehicleDisplacement)
                    .add("vehicleGearBox",vehicleGearBox)
                    .get();
        }
    }

    /**
     * Gearbox lookup, keyed by model id, produce year and displacement.
     */
    public static class VehicleGearBoxRequest extends BaseRequest {
        private String vehicleModelId;
        private String vehicleProduceYear;
        private String vehicleDisplacement;

        public VehicleGearBoxRequest(String vehicleModelId, String vehicleProduceYear, String vehicleDisplacement) {
            this.vehicleModelId = vehicleModelId;
            this.vehicleProduceYear = vehicleProduceYear;
            this.vehicleDisplacement = vehicleDisplacement;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .add("vehicleProduceYear", vehicleProduceYear)
                    .add("vehicleDisplacement", vehicleDisplacement)
                    .get();
        }
    }

    /**
     * Displacement lookup, keyed by model id and produce year.
     */
    public static class VehicleDisplacementRequest extends BaseRequest {
        private String vehicleModelId;
        private String vehicleProduceYear;

        public VehicleDisplacementRequest(String vehicleModelId, String vehicleProduceYear) {
            this.vehicleModelId = vehicleModelId;
            this.vehicleProduceYear = vehicleProduceYear;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .add("vehicleProduceYear", vehicleProduceYear)
                    .get();
        }
    }

    /**
     * Produce-year lookup. It is the first step after a model is picked, so the model id is its
     * only parameter.
     */
    public static class VehicleProduceYearRequest extends BaseRequest {
        private String vehicleModelId;

        public VehicleProduceYearRequest(String vehicleModelId) {
            this.vehicleModelId = vehicleModelId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleModelId", vehicleModelId)
                    .get();
        }
    }

    /**
     * Model lookup for one brand. It is the step that follows the brand list fetched by
     * VehicleBrandRequest.
     */
    public static class VehicleModelRequest extends BaseRequest {
        private String vehicleBrandId;

        public VehicleModelRequest(String vehicleBrandId) {
            this.vehicleBrandId = vehicleBrandId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehicleBrandId", vehicleBrandId)
                    .get();
        }
    }

    /**
     * Wraps the price list returned for a price query; message, code and total are passed straight
     * to BaseResponse.
     */
    public static class VehicleModelPriceResponse extends BaseResponse<List<VehicleModelPrice>>{
        public VehicleModelPriceResponse(String message, int code, int total, List<VehicleModelPrice> data){
            super(message,code,total,data);
        }
    }


    /**
     * Wraps a list of VehicleData. That is the same element type the contract's model, year,
     * displacement, gearbox, seat, door and hybrid callbacks receive.
     */
    public static class VehicleDataResponse extends BaseResponse<List<VehicleData>> {
        public VehicleDataResponse(String message, int code, int total, List<VehicleData> data) {
            super(message, code, total, data);
        }
    }

    /**
     * Unlike the other responses, its data is a single VehicleInfo rather than a list.
     */
    public static class VehicleInfoResponse extends BaseResponse<VehicleInfo> {
        public VehicleInfoResponse(String message, int code, int total, VehicleInfo data) {
            super(message, code, total, data);
        }
    }

    /**
     * Fetches stored details for one vehicle by goloVehId, the same id that SaveVehicleInfoRequest
     * sends.
     */
    public static class VehicleInfoRequest extends BaseRequest {

        private String goloVehId;

        public VehicleInfoRequest(String goloVehId) {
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
     * Wraps the brand list that starts the lookup chain.
     */
    public static class VehicleBrandResponse extends BaseResponse<List<VehicleBrand>> {
        public VehicleBrandResponse(String message, int code, int total, List<VehicleBrand> data) {
            super(message, code, total, data);
        }
    }


    /**
     * Brand list request; it needs no selection because it heads the chain.
     */
    public static class VehicleBrandRequest extends BaseRequest {

        public VehicleBrandRequest() {
        }

        /**
         * Adds no parameters of its own, so the map holds only what paramBuilder already contains.
         */
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .get();
        }
    }
}
