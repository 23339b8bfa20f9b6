/*
 * Holds suggested rental figures as strings. These are a rent price, an ensure price and two
 * scores, and for the daily, weekend, holiday and spring periods a minimum, a guide and a high
 * rent, plus guide and maximum day counts for the holiday and spring periods. The class has
 * getters only, and no method here sets a field. Implementing Serializable lets an instance be
 * written with Java serialization, and all of its field types are String.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import java.io.Serializable;

public class VehicleAdvisePriceData implements Serializable {
    /**
     * Every value, prices and scores included, is a String, so callers must parse it before doing
     * arithmetic. Any getter returns null for a field that was never filled.
     */
    private String rentPrice;
    private String ensurePrice;
    private String creditScore;
    private String drivingScore;
    private String minHolidayRents;
    private String guideHolidayRents;
    private String highHolidayRents;
    private String minDailyRents;
    private String guideDailyRents;
    /**
     * Day counts are also strings, and only the holiday and spring periods have them.
     */
    private String guideHolidayRentDays;
    private String guideSpringRentDays;
    private String guideSpringRents;
    private String maxHolidayRentDays;
    private String maxSpringRentDays;
    private String highDailyRents;
    private String highSpringRents;
    private String minSpringRents;
    private String minWeekendRents;
    private String highWeekendRents;
    private String guideWeekendRents;

    /**
     * Weekend rents have min, high and guide values but no day-count fields, unlike the holiday
     * and spring periods.
     */
    public String getMinWeekendRents() {
        return minWeekendRents;
    }

    public String getHighWeekendRents() {
        return highWeekendRents;
    }

    public String getGuideWeekendRents() {
        return guideWeekendRents;
    }

    public String getGuideHolidayRentDays() {
        return guideHolidayRentDays;
    }

    public String getMaxHolidayRentDays() {
        return maxHolidayRentDays;
    }

    public String getMinSpringRents() {
        return minSpringRents;
    }

    public String getHighSpringRents() {
        return highSpringRents;
    }

    public String getGuideSpringRents() {
        return guideSpringRents;
    }

    public String getGuideSpringRentDays() {
        return guideSpringRentDays;
    }

    public String getMaxSpringRentDays() {
        return maxSpringRentDays;
    }

    public String getHighDailyRents() {
        return highDailyRents;
    }

    public String getMinDailyRents() {
        return minDailyRents;
    }

    public String getGuideDailyRents() {
        return guideDailyRents;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public String getEnsurePrice() {
        return ensurePrice;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getDrivingScore() {
        return drivingScore;
    }

    public String getMinHolidayRents() {
        return minHolidayRents;
    }

    public String getGuideHolidayRents() {
        return guideHolidayRents;
    }

    public String getHighHolidayRents() {
        return highHolidayRents;
    }
}
