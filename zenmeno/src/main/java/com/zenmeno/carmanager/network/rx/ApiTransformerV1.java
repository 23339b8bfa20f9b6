/*
 * Unwraps a ListBaseResponse stream into its data after applying SchedulerTransformer. A response
 * with null data becomes an ApiException carrying the response's msg and errcode, which
 * ApiSubscriber and ApiSubscriberV2 then map to onFailure.
 */
package com.zenmeno.carmanager.network.rx;

import com.zenmeno.carmanager.common.base.ListBaseResponse;
import com.zenmeno.carmanager.network.ApiException;

import rx.Observable;
import rx.functions.Func1;

public class ApiTransformerV1<T> implements Observable.Transformer<ListBaseResponse<T>, T> {

    @Override
    public Observable<T> call(Observable<ListBaseResponse<T>> responseObservable) {
        return responseObservable.compose(new SchedulerTransformer<ListBaseResponse<T>>())
                .flatMap(new Func1<ListBaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ListBaseResponse response) {
                        // Only null data counts as failure; errcode is not checked, so a non-null
                        // payload is emitted even with a nonzero code.
                        if (null == response.getData()) {
                            return Observable.error(new ApiException(response.getMsg(), response.getErrcode()));
                        } else
                            return Observable.just((T)(response.getData()));
                    }
                });
    }

}
