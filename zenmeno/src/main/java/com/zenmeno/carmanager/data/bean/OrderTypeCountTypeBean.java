/*
 * Holds a list of per-status order counts, each kept as a string, and allCount is the one place
 * where those strings are parsed and summed.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTypeCountTypeBean implements Serializable {


    /**
     * May be null; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String toPaidCounts;//待缴费
        public String confirmationVehicleCounts;//待确认车辆
        public String confirmDeliveryCounts;//待确认交车订单
        public String waitingCarCounts;//待接车
        public String beingUsedCounts;//使用中
        public String returnCarCounts;//待确认收车数量

        public String getToPaidCounts() {
            return toPaidCounts;
        }

        public String getConfirmationVehicleCounts() {
            return confirmationVehicleCounts;
        }

        public String getConfirmDeliveryCounts() {
            return confirmDeliveryCounts;
        }

        public String getWaitingCarCounts() {
            return waitingCarCounts;
        }

        public String getBeingUsedCounts() {
            return beingUsedCounts;
        }

        public String getReturnCarCounts() {
            return returnCarCounts;
        }

        public int allCount() {
            int all = 0;
            try {
                // Adds toPaidCounts, confirmationVehicleCounts, confirmDeliveryCounts and
                // beingUsedCounts; waitingCarCounts and returnCarCounts are not included. "1",
                // "2", "0", "3" give 6. If any of the four is null, empty or not an integer,
                // Integer.valueOf throws before the assignment, the exception is caught and 0 is
                // returned even when the others were valid. A sum past the int range wraps around.
                all = Integer.valueOf(toPaidCounts) + Integer.valueOf(confirmationVehicleCounts) + Integer.valueOf(confirmDeliveryCounts) + Integer.valueOf(beingUsedCounts);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return all;
        }
    }
}
