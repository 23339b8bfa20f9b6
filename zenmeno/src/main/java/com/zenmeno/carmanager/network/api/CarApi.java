package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.data.carData.CarTypeInfoBean;
import com.zenmeno.carmanager.data.carData.VehicleBrand;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.StartStopRentBean;
import com.zenmeno.carmanager.module.car.StewardUserBean;
import com.zenmeno.carmanager.module.car.VehicleBindInfo;
import com.zenmeno.carmanager.module.car.batchSet.BatchSetCarsData;
import com.zenmeno.carmanager.module.car.batchSet.VehicleAdvisePriceData;
import com.zenmeno.carmanager.module.car.calendar.DateBean;
import com.zenmeno.carmanager.module.car.carCreate.CarVinImageBean;
import com.zenmeno.carmanager.module.car.more.ColorData;
import com.zenmeno.carmanager.module.car.rentalManage.ConflictTimes;
import com.zenmeno.carmanager.module.car.rentalManage.DisableTimeList;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Car endpoints: the steward's cars, their rent settings and the model data; form POSTs except
 * the two that carry the licence photo.
 */
public interface CarApi {

    //车辆列表
    @FormUrlEncoded
    @POST("api/steward/vehicle/getStewardVehicleList.do")
    Observable<CarDto.CarListResponse> getCars(@FieldMap Map<String, Object> map);

    //搜索车辆
    @FormUrlEncoded
    @POST("api/steward/vehicle/searchVehicle.do")
    Observable<CarDto.CarSearchResponse> searchCars(@FieldMap Map<String, Object> map);

    //车辆详情
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleAllInfo.do")
    Observable<CarDto.CarAllInfoResponse> getCarAllInfo(@FieldMap Map<String, Object> map);

    //车辆档案
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleArchive.do")
    Observable<BaseResponse<CarInfoData>> getCarArchive(@FieldMap Map<String, Object> map);

    //解绑车辆
    @FormUrlEncoded
    @POST("api/steward/vehicle/unBindStewardVehicle.do")
    Observable<NullBaseResponse> unBindSteward(@FieldMap Map<String, Object> map);

    //出租/停放
    @FormUrlEncoded
    @POST("api/steward/vehicle/modifyVehicleRentStatus.do")
    Observable<BaseResponse<StartStopRentBean>> switchRent(@FieldMap Map<String, Object> map);

    //门店列表
    @FormUrlEncoded
    @POST("api/steward/shop/getStewardShopList.do")
    Observable<BaseResponse<ShopBean>> getShopList(@FieldMap Map<String, Object> map);

    //车辆是否已绑定管家
    @FormUrlEncoded
    @POST("api/steward/vehicle/isVehicleBindSteward.do")
    Observable<BaseResponse<VehicleBindInfo>> isVehicleBindSteward(@FieldMap Map<String, Object> map);

    //公司管家列表
    @FormUrlEncoded
    @POST("api/steward/usercenter/getStewardUserList.do")
    Observable<BaseResponse<StewardUserBean>> getStewardUser(@FieldMap Map<String, Object> map);

    //转交车辆
    @FormUrlEncoded
    @POST("api/steward/vehicle/changeVehicleSteward.do")
    Observable<NullBaseResponse> changeSteward(@FieldMap Map<String, Object> map);

    //修改车辆状态
    @FormUrlEncoded
    @POST("api/steward/vehicle/updateVehicleSaveState.do")
    Observable<NullBaseResponse> updateVehicleStatus(@FieldMap Map<String, Object> map);

    //车身颜色
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleColorList.do")
    Observable<BaseResponse<ColorData>> getColors(@FieldMap Map<String, Object> map);

    //反馈缺少的车型
    @FormUrlEncoded
    @POST("api/steward/vehicle/feedBackVehicleModel.do")
    Observable<BaseResponse<String>> feedBackVehModel(@FieldMap Map<String, Object> map);

    //保存车型信息
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveVehicleModelInfo.do")
    Observable<NullBaseResponse> comitCarInfo(@FieldMap Map<String, Object> map);

    //同行出租设置
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveFraternityRentSet.do")
    Observable<NullBaseResponse> postColleagueSet(@FieldMap Map<String, Object> map);

    //出租设置
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveVehicleRentSet.do")
    Observable<NullBaseResponse> postRentalSet(@FieldMap Map<String, Object> map);

    //建议租金
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleAdvisePrice.do")
    Observable<BaseResponse<VehicleAdvisePriceData>> getAdvise(@FieldMap Map<String, Object> map);

    //不可租时段
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleDisableTime.do")
    Observable<BaseResponse<List<DisableTimeList.DisableTime>>> getDisableTime(@FieldMap Map<String, Object> map);

    //新增不可租时段
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveVehicleDisableTime.do")
    Observable<NullBaseResponse> saveDisableTime(@FieldMap Map<String, Object> map);

    //检查不可租时段冲突
    @FormUrlEncoded
    @POST("api/steward/vehicle/checkVehicleDisableTime.do")
    Observable<BaseResponse<ConflictTimes>> checkDisableTime(@FieldMap Map<String, Object> map);

    //删除不可租时段
    @FormUrlEncoded
    @POST("api/steward/vehicle/deleteVehicleDisableTime.do")
    Observable<NullBaseResponse> deleteDisableTime(@FieldMap Map<String, Object> map);

    //不出租日期
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleNotRentDate.do")
    Observable<BaseResponse<List<DateBean>>> getNoRent(@FieldMap Map<String, Object> map);

    //设置不出租日期
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveVehicleNotRentDate.do")
    Observable<NullBaseResponse> setNoRent(@FieldMap Map<String, Object> map);

    //批量设置的车辆
    @FormUrlEncoded
    @POST("api/steward/vehicle/getBatchSettingVehicleList.do")
    Observable<BaseResponse<BatchSetCarsData>> getBatchSettingCars(@FieldMap Map<String, Object> map);

    //保存批量设置
    @FormUrlEncoded
    @POST("api/steward/vehicle/saveBatchSetting.do")
    Observable<NullBaseResponse> saveBatch(@FieldMap Map<String, Object> map);

    //品牌车型库
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleBrandList.do")
    Observable<BaseResponse<List<VehicleBrand>>> getBrands(@FieldMap Map<String, Object> map);

    //燃油/动力/座位/车门类型
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleTypeInfo.do")
    Observable<BaseResponse<CarTypeInfoBean>> getCarTypeInfos(@FieldMap Map<String, Object> map);

    //行驶证识别
    @Multipart
    @POST("api/steward/vehicle/drivingLicenseOCR.do")
    Observable<BaseResponse<CarVinImageBean>> getCarVinOCR(@PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    //新建车辆
    @Multipart
    @POST("api/steward/vehicle/saveStewardVehicle.do")
    Observable<BaseResponse<String>> createCar(@PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);
}
