/*
 * Loads the brand list for VehicleBrandActivity. It posts a VehicleBrandRequest's query map
 * through VehicleApi, sorts the reply by pinyin initial and passes it to the view. Both callbacks
 * drop the result when the view is no longer alive, and the subscription is registered through
 * addSubscription.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.Collections;
import java.util.List;

public class VehicleBrandPresenter extends BasePresenter<VehicleBrandContract.View> implements VehicleBrandContract.Presenter {

    public VehicleBrandPresenter(VehicleBrandContract.View view) {
        super(view);
    }


    @Override
    public void getVehicleBrand() {
        mView.showProgressDialog("");
        VehicleDto.VehicleBrandRequest request = new VehicleDto.VehicleBrandRequest();
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleBrand(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleBrand>>() {
                    @Override
                    public void onSuccess(List<VehicleBrand> result) {
                        if(!mView.isAlive()) {
                            return;
                        }
                        mView.dismissProgressDialog();
                        mView.getVehicleBrandSuc(sort(result));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!mView.isAlive()) {
                            return;
                        }
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleBrand", code, msg);
                    }
                }));
    }

    private List<VehicleBrand> sort(List<VehicleBrand> brands) {
        // Each brand gets its sortKey from the first letter of its uppercased pinyin, so a pinyin
        // starting with "BEN" yields 'B'. charAt(0) needs the pinyin to be non-empty.
        for (VehicleBrand b:brands) {
            //获取品牌名称的拼音
            String pingYin = StringUtil.getPingYin(b.getVehicleBrandName()).toUpperCase();
            // A pinyin starting with ZHANGAN or ZHANGCHENG is replaced, so those brands take the
            // initial C instead of Z.
            if (pingYin.startsWith("ZHANGAN")) {
                pingYin = "CHANGAN";
            }
            if (pingYin.startsWith("ZHANGCHENG")) {
                pingYin = "CHANGCHENG";
            }
            //获取品牌拼音的首字母
            b.setSortKey(pingYin.charAt(0));
        }
        //对品牌列表进行排序
        Collections.sort(brands);
       // Collections.sort above is stable and works in place. Brands that share an initial
       // therefore keep the server's order, and this is the same list object that was passed in.
       return brands;
    }
}
