package com.zenmeno.carmanager.network.rx;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.network.ApiException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Applies SchedulerTransformer, then emits the data of a response with errcode 0 (null data is
 * passed on for calls without data) and turns any other errcode into an ApiException carrying msg,
 * errcode and data.
 */
public class ApiTransformer<T> implements Observable.Transformer<BaseResponse<T>, T> {

    @Override
    public Observable<T> call(Observable<BaseResponse<T>> responseObservable) {
        return responseObservable.compose(new SchedulerTransformer<BaseResponse<T>>())
                .flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        if (response.getErrcode() != 0) {
                            return Observable.error(new ApiException(response.getMsg(), response.getErrcode(), response.getData()));
                        }
                        return Observable.just(response.getData());
                    }
                });
    }
}
