/*
 * Keeps the car brand tree and the car option lists (seat, fuel, power, door) as static in-memory
 * caches shared across the app, and builds name lists from them for pickers. Each cache is filled
 * in order: memory first, then the default SharedPreferences under "carBrands" or "carInfos", then
 * a CarApi request. Results reach callers through the static listeners updateBrandsInterface and
 * mTypeInfoInterface. They fire at once when data is already cached, or later when a request
 * succeeds. On a failed request only a toast is shown and no listener fires.
 */
package com.zenmeno.carmanager.data.carData;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.utils.FastJsonTools;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarDatabase {
    public static List<VehicleBrand> vehicleBrands;

    /**
     * Brand matched by the last getModels call that found its id; a call whose id matches no brand
     * leaves it unchanged.
     */
    static VehicleBrand selectBrand;


    static VehicleModel selectModel;
    static VehicleYear selectYear;



    /**
     * Option lists for seat, fuel, power and door types. Null until loaded from preferences or the
     * network, and every lookup below treats null as no data.
     */
    public static CarTypeInfoBean infos;

    //    返回所选品牌下的车型名称，并记录所选品牌
    public static List<String> getModels(String brandId) {
        // Returns null while the brand cache is unloaded. When brandId matches no brand it returns
        // an empty list, because vehicleModels stays the empty list created below.
        if (vehicleBrands != null) {
            List<VehicleModel> vehicleModels = new ArrayList<>();
            List<String> modelStrings = new ArrayList<>();
            for (VehicleBrand vehicleBrand : vehicleBrands) {

                // brandId must be non-null; the first brand with an equal id is taken and the loop
                // stops there.
                if (brandId.equals(vehicleBrand.getVehicleBrandId())) {
                    vehicleModels = vehicleBrand.getVehicleModels();
                    selectBrand = vehicleBrand;
                    break;
                }
            }
            if (vehicleModels.size() > 0) {
                for (VehicleModel model : vehicleModels) {
                    modelStrings.add(model.getVehicleModelName());
                }
            }

            return modelStrings;
        } else {
            return null;
        }

    }

    //    返回所选车型的年款数据
    public static List<String> getYears(VehicleBrand vehicleBrand, String modelId) {

        // Searches only the brand passed in, not selectBrand. An unmatched modelId leaves this
        // list empty, so an empty list is returned.
        List<VehicleYear> vehicleYears = new ArrayList<>();

        for (VehicleModel vehicleModel : vehicleBrand.getVehicleModels()) {
            if (modelId.equals(vehicleModel.getVehicleModelId())) {
                vehicleYears = vehicleModel.getVehicleProduceYears();
                break;
            }
        }
        List<String> strings = new ArrayList<>();

        for (VehicleYear vehicleYear : vehicleYears) {
            strings.add(vehicleYear.getVehicleProduceYear());
        }

        return strings;
    }





    public static SharedPreferences getCarBrandsSP() {

        // Brands and option data share the app's default preferences file, reached through the
        // application context rather than an Activity.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    /**
     * Resolves brands from memory, then the "carBrands" preference, then the network. The listener
     * fires synchronously in the first two cases and only after a successful request in the third.
     * A stored empty string counts as absent and triggers a request.
     */
    public static void getLocalCarBrands() {

        if (vehicleBrands != null) {
            if (updateBrandsInterface != null) {
                updateBrandsInterface.onBrandsGot();
            }
        } else {

            if (getCarBrandsSP().contains("carBrands")) {

                String carBrandsArray = getCarBrandsSP().getString("carBrands", "");
                if (!StringUtils.isEmpty(carBrandsArray)) {

                    // Stored JSON is parsed without passing through sort, unlike network results,
                    // which are sorted before caching.
                    vehicleBrands = FastJsonTools.parseArray(carBrandsArray, VehicleBrand.class);
                    if (updateBrandsInterface != null) {
                        updateBrandsInterface.onBrandsGot();
                    }

                } else {

                    updateCarBrands();
                }
            } else {

                updateCarBrands();
            }

        }

    }



    /**
     * Names follow the order of the bean's fuel list; with no infos the result is an empty list.
     */
    public static List<String> getOilStringList() {
        List<String> result = new ArrayList<>();
        if (infos != null) {
            List<CarTypeInfoBean.FuelType> oilList = infos.getVehicleFuelType();
            for (CarTypeInfoBean.FuelType oil : oilList) {
                result.add(oil.getName());
            }
        }
        return result;
    }

    /**
     * When infos exists, returns whatever the bean's fuel getter yields, which may be null;
     * otherwise returns a new empty list.
     */
    public static List<CarTypeInfoBean.FuelType> getOilList() {
        List<CarTypeInfoBean.FuelType> result = new ArrayList<>();
        if (infos != null) {
            result = infos.getVehicleFuelType();
        }
        return result;
    }


    /**
     * Linear search returning the name of the first fuel entry whose code equals the argument. An
     * empty string is returned both when nothing is loaded and when no code matches.
     */
    public static String oilFindByCode(String code) {
        if (infos == null) {
            return "";
        }
        List<CarTypeInfoBean.FuelType> oilList = infos.getVehicleFuelType();
        for (CarTypeInfoBean.FuelType oil : oilList) {
            if (oil.getCode().equals(code)) {
                return oil.getName();
            }
        }
        return "";
    }

    /**
     * Same lookup as oilFindByCode, run over the power types.
     */
    public static String powerFindByCode(String code) {
        if (infos == null) {
            return "";
        }
        List<CarTypeInfoBean.PowerType> powerList = infos.getVehiclePowerType();
        for (CarTypeInfoBean.PowerType power : powerList) {
            if (power.getCode().equals(code)) {
                return power.getName();
            }
        }
        return "";
    }

    /**
     * Seat names in list order; empty when infos is null.
     */
    public static List<String> getSeatStringList() {
        List<String> result = new ArrayList<>();
        if (infos != null) {
            List<CarTypeInfoBean.SeatType> seatList = infos.getVehicleSeatType();
            for (CarTypeInfoBean.SeatType seat : seatList) {
                result.add(seat.getName());
            }
        }
        return result;
    }

    public static List<CarTypeInfoBean.SeatType> getSeatList() {
        List<CarTypeInfoBean.SeatType> result = new ArrayList<>();
        if (infos != null) {
            result = infos.getVehicleSeatType();
        }
        return result;
    }

    /**
     * Door names in list order; empty when infos is null.
     */
    public static List<String> getDoorStringList() {
        List<String> result = new ArrayList<>();
        if (infos != null) {
            List<CarTypeInfoBean.DoorType> seatList = infos.getVehicleDoorType();
            for (CarTypeInfoBean.DoorType door : seatList) {
                result.add(door.getName());
            }
        }
        return result;
    }


    /**
     * Replaces the in-memory brand cache only; unlike saveInfoLocal, it writes nothing to
     * preferences.
     */
    public static void saveBrandsLocal(List<VehicleBrand> brandList) {
        vehicleBrands = brandList;
    }

    /**
     * 排序
     *
     */
    public static List<VehicleBrand> sort(List<VehicleBrand> brandList) {
        // Sets each brand's sortKey to the first letter of its uppercased pinyin name, then sorts
        // the list in place and returns the same list. Example: pinyin "zhangan" becomes
        // "ZHANGAN", is remapped to "CHANGAN", and gets key 'C'. charAt(0) needs a non-empty
        // pinyin string.
        for (VehicleBrand item : brandList) {
            String str = StringUtil.getPingYin(item.getVehicleBrandName());
            str = str.toUpperCase();
            if (str.equals("ZHANGAN")) {
                str = "CHANGAN";

            }
            if (str.equals("ZHANGCHENG")) {
                str = "CHANGCHENG";

            }
            char ch = str.charAt(0);
            item.setSortKey(ch);
        }
        // Collections.sort is stable, so brands sharing a first letter keep their incoming order.
        Collections.sort(brandList);
        return brandList;
    }

    public static void saveInfoLocal(CarTypeInfoBean infos) {
        CarDatabase.infos = infos;
        // The static field is set first, so readers in this process see the new bean at once,
        // while apply writes the JSON to disk asynchronously.
        SharedPreferences.Editor editor = getCarBrandsSP().edit();
        editor.putString("carInfos", FastJsonTools.toJSONString(CarDatabase.infos));
        editor.apply();
    }




    /*-------------------------------------- interface -------------------------------------------*/

    public static UpdateBrandsInterface updateBrandsInterface;

    /**
     * Single static listener slot; assigning a new listener replaces the previous one.
     */
    public interface UpdateBrandsInterface {
        void onBrandsGot();
    }





    public static UpdateTypeInfoInterface mTypeInfoInterface;

    /**
     * Item codes passed to getLocalCarTypeInfos choose which option list must be non-empty, and
     * are passed back unchanged through onCarInfoGot.
     */
    public static final int ITEM_SEAT = 1;
    public static final int ITEM_OIL = 2;
    public static final int ITEM_POWER = 3;
    public static final int ITEM_DOOR = 4;

    public interface UpdateTypeInfoInterface {
        void onCarInfoGot(int item);
    }

    /*-------------------------------------- net -------------------------------------------*/


    public static void updateCarBrands() {
        // Asynchronous fetch. On success the list is sorted and cached in memory before the
        // listener fires; a null body is ignored and no listener is notified.
        RetrofitWrapper.getApi(CarApi.class)
                .getBrands(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleBrand>>() {
                    @Override
                    public void onSuccess(List<VehicleBrand> vehicleBrandList) {
                        if (null != vehicleBrandList) {
                            List<VehicleBrand> list = sort(vehicleBrandList);
                            saveBrandsLocal(list);
                            if (updateBrandsInterface != null) {
                                updateBrandsInterface.onBrandsGot();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Shows a toast with the code and message; no listener is notified, so a
                        // waiting caller gets no callback.
                        ToastUtils.showShort("更新品牌失败" + code + msg);

                    }
                });

    }

    public static void updateCarTypeInfos(int item) {
        // Success replaces the whole bean even when only one item's list was missing, then reports
        // the same item.
        RetrofitWrapper.getApi(CarApi.class)
                .getCarTypeInfos(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CarTypeInfoBean>() {
                    @Override
                    public void onSuccess(CarTypeInfoBean carTypeInfoBean) {
                        saveInfoLocal(carTypeInfoBean);
                        if (mTypeInfoInterface != null) {
                            mTypeInfoInterface.onCarInfoGot(item);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort("更新车型数据库失败" + code + msg);
                    }
                });
    }

    /**
     * Delivers option data for one item through mTypeInfoInterface, checking memory, then the
     * "carInfos" preference, then the network. Example: ITEM_DOOR (4) with a cached bean whose
     * door list is empty calls updateCarTypeInfos(4); on success the new bean is saved and
     * onCarInfoGot(4) fires. An item outside 1 to 4 skips every check and is reported at once.
     */
    public static void getLocalCarTypeInfos(int item) {
        if (infos != null) {

            switch (item) {
                case ITEM_SEAT:
                    if (infos.getVehicleSeatType() == null || infos.getVehicleSeatType().size() <= 0) {
                        updateCarTypeInfos(item);
                        return;
                    }
                    break;
                case ITEM_OIL:
                    if (infos.getVehicleFuelType() == null || infos.getVehicleFuelType().size() <= 0) {
                        updateCarTypeInfos(item);
                        return;
                    }
                    break;
                case ITEM_POWER:
                    if (infos.getVehiclePowerType() == null || infos.getVehiclePowerType().size() <= 0) {
                        updateCarTypeInfos(item);
                        return;
                    }
                    break;
                case ITEM_DOOR:
                    if (infos.getVehicleDoorType() == null || infos.getVehicleDoorType().size() <= 0) {
                        updateCarTypeInfos(item);
                        return;
                    }
                    break;
                default:
                    break;
            }
            if (mTypeInfoInterface != null) {
                mTypeInfoInterface.onCarInfoGot(item);
            }

        } else {

            // With no bean in memory, a non-empty stored entry is parsed and goes through the same
            // per-item check. A missing or empty entry goes straight to the network.
            if (getCarBrandsSP().contains("carInfos")) {
                String carInfos = getCarBrandsSP().getString("carInfos", "");
                if (!StringUtils.isEmpty(carInfos)) {
                    // infos is set from preferences even when the check below then starts a
                    // request, whose result later replaces it.
                    infos = FastJsonTools.parseObject(carInfos, CarTypeInfoBean.class);
                    switch (item) {
                        case ITEM_SEAT:
                            if (infos.getVehicleSeatType() == null || infos.getVehicleSeatType().size() <= 0) {
                                updateCarTypeInfos(item);
                                return;
                            }
                            break;
                        case ITEM_OIL:
                            if (infos.getVehicleFuelType() == null || infos.getVehicleFuelType().size() <= 0) {
                                updateCarTypeInfos(item);
                                return;
                            }
                            break;
                        case ITEM_POWER:
                            if (infos.getVehiclePowerType() == null || infos.getVehiclePowerType().size() <= 0) {
                                updateCarTypeInfos(item);
                                return;
                            }
                            break;
                        case ITEM_DOOR:
                            if (infos.getVehicleDoorType() == null || infos.getVehicleDoorType().size() <= 0) {
                                updateCarTypeInfos(item);
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    if (mTypeInfoInterface != null) {
                        mTypeInfoInterface.onCarInfoGot(item);
                    }

                } else {
                    updateCarTypeInfos(item);
                }
            } else {
                updateCarTypeInfos(item);
            }

        }

    }


}
