/*
 * Presenter for the select-car screen that issues three API requests (city list, car list, car
 * labels) and reports their results to the view. Each method shows the view's loading state,
 * builds a query map, subscribes through the shared ApiTransformer and registers the subscription
 * with the base presenter. Success callbacks return early once the view is no longer alive;
 * failures pass the numeric code as a string, together with the message, to requestError.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.content.Context;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CoRentApi;
import com.zenmeno.carmanager.network.dto.CoRentDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;
import java.util.Map;

public class SelectCarPresenter extends BasePresenter<SelectCarContract.View>
    implements SelectCarContract.Presenter {


  /**
   * Stored at construction but not read by any method here.
   */
  private Context mContext;

  public SelectCarPresenter(Context mContext, SelectCarContract.View mView) {
    super(mView);
    this.mContext = mContext;

  }

  @Override
  public void getCityList() {
    mView.showLoading();
    Map<String, Object> map = new BaseRequest().getQueryMap();
    addSubscription(RetrofitWrapper.getApi(CoRentApi.class)
            .getCityList(map)
        .compose(new ApiTransformer<>())
        .subscribe(new ApiSubscriber<AreaListBean>() {
          @Override
          public void onSuccess(AreaListBean s) {
            // Skips the update if the view has gone away while the request was in flight.
            if (!mView.isAlive()) {
              return;
            }

            // parsePro reshapes the raw area response before the view receives it.
            mView.getCityListSuccess(s.parsePro());
          }

          @Override
          public void onFailure(int code, String msg) {
            // The int code is turned into a string because requestError takes string codes, the
            // same form as the "1" used for empty results.
            mView.requestError(code + "", msg);
          }
        })
    );
  }

  @Override
  public void getCarList(SelectCarRequestTemp temp) {
    mView.showLoading();

    // Always overwrites whatever steward id the caller put on temp, so every car query uses
    // Constants.STEWARDCOM_ID; this mutates the caller's object.
    temp.setCurrentStewardComId(Constants.STEWARDCOM_ID);
    Map<String, Object> map = new CoRentDto.SelectCarRequest(temp).getQueryMap();

    addSubscription(RetrofitWrapper.getApi(CoRentApi.class)
            .getCarList(map)
        .compose(new ApiTransformer<>())
        .subscribe(new ApiSubscriber<List<SelectCarBean>>() {
          @Override
          public void onSuccess(List<SelectCarBean> s) {
            if (!mView.isAlive()) {
              return;
            }

            // A null body counts as a failure and is reported with code "1" and the message 获取失败
            // ("failed to fetch").
            if (s != null) {
              mView.getCarSuccess(s);
            } else {
              mView.requestError("1", "获取失败");
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mView.requestError(code + "", msg);
          }
        })
    );
  }

  @Override
  public void getCarLabels(String city, String rentStartDate, String rentEndDate) {
    mView.showLoading();

    // The label query takes only city and rental dates plus the fixed steward id, unlike the full
    // filter set used for getCarList.
    Map<String, Object> map = new CoRentDto.SelectLabelRequest(city, rentStartDate, rentEndDate,Constants.STEWARDCOM_ID).getQueryMap();

    addSubscription(RetrofitWrapper.getApi(CoRentApi.class)
            .getCarLabels(map)
        .compose(new ApiTransformer<>())
        .subscribe(new ApiSubscriber<LabelBean>() {
          @Override
          public void onSuccess(LabelBean s) {
            if (!mView.isAlive()) {
              return;
            }

            if (s != null) {
              mView.getCarLabelsSuccess(s);
            } else {
              mView.requestError("1", "获取失败");
            }

          }

          @Override
          public void onFailure(int code, String msg) {
            mView.requestError(code + "", msg);
          }
        })
    );
  }
}
