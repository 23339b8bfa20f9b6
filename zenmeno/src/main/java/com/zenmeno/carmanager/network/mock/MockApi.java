/*
 * Stands in for AllApi during testing with Retrofit's mock support. getTaskList answers through
 * the BehaviorDelegate with the fixed list from MockData, and the delegate applies whatever
 * network behavior it was built with.
 */
package com.zenmeno.carmanager.network.mock;

import com.zenmeno.carmanager.network.api.AllApi;
import com.zenmeno.carmanager.network.dto.AuthDto;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.TaskDto;

import java.util.Map;

import retrofit2.mock.BehaviorDelegate;

import rx.Observable;

public class MockApi implements AllApi{

    private final BehaviorDelegate<AllApi> delegate;

    public MockApi(BehaviorDelegate<AllApi> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<TaskDto.TaskListResponse> getTaskList(Map<String, Object> query) {
        // returningResponse fixes the result to MockData's six tasks, whatever query is passed.
        // Calling getTaskList on the returned proxy then yields an Observable that emits that list
        // under the delegate's configured delay and failure settings.
        return delegate.returningResponse(MockData.getTaskList()).getTaskList(query);
    }

    @Override
    public Observable<AuthDto.AuthSendCodeResponse> sendCode(Map<String, Object> query) {
        return null;
    }

    @Override
    public Observable<AuthDto.AuthResponse> login(Map<String, Object> query) {
        return null;
    }

    @Override
    public Observable<CarDto.CarSearchResponse> searchCars(Map<String, Object> query) {
        return null;
    }

    @Override
    public Observable<CarDto.CarListResponse> getCars(Map<String, Object> query) {
        return null;
    }

    @Override
    public Observable<CarDto.CarAllInfoResponse> getCarAllInfo(Map<String, Object> query) {
        return null;
    }

    @Override
    public Observable<BindDeviceDto.BindDeviceResponse> bindDevice(Map<String, Object> query) {
        return null;
    }
}
