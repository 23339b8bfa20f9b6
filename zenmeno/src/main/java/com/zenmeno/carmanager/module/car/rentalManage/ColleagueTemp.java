/*
 * Holds the peer-rental values in static fields, so they outlive any one screen and need not be
 * passed in intents. ColleagueRentActivity reads and writes them while editing and calls
 * setRequest just before sending.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import com.zenmeno.carmanager.network.dto.CarDto;

/**
 * 同行出租静态变量可以不用传递
 */

public class ColleagueTemp {
    public static String generalFraternityPrice; //同行日租金
    public static String holidayFraternityPrice; //节假日期间价格
    public static String holidayFraternityRentMin;//节假日期间起租天数
    public static String isFraternityRent;//是否开启同行出租
    public static String monthFraternityDiscount; //月租折扣
    public static String springFraternityPrice;  //春节期间价格
    public static String springFraternityRentMin; //春节期间起租天数
    public static String weekFraternityDiscount; //周末折扣
    public static String weekFraternityPrice;  //周末价格

    /**
     * Overwrites these nine request fields with the current static values, null included; vehicle
     * ids are left untouched. The weekend price goes into weekendFraternityPrice.
     */
    public static void setRequest(CarDto.ColleagueRentSetRequest request) {
        request.isFraternityRent = ColleagueTemp.isFraternityRent;
        request.generalFraternityPrice = ColleagueTemp.generalFraternityPrice;
        request.weekendFraternityPrice = ColleagueTemp.weekFraternityPrice;
        request.weekFraternityDiscount = ColleagueTemp.weekFraternityDiscount;
        request.monthFraternityDiscount = ColleagueTemp.monthFraternityDiscount;
        request.springFraternityPrice = ColleagueTemp.springFraternityPrice;
        request.springFraternityRentMin = ColleagueTemp.springFraternityRentMin;
        request.holidayFraternityPrice = ColleagueTemp.holidayFraternityPrice;
        request.holidayFraternityRentMin = ColleagueTemp.holidayFraternityRentMin;
    }


}
