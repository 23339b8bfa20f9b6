/*
 * Serializable record for one vehicle entry held in the ConflictTimes lists. It has a list of
 * originalTime strings, a disabledTime string, and the vehId and vehNo values. The fields are
 * public and have matching getters and setters, and nothing is created or checked here.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import java.io.Serializable;
import java.util.List;

public class ConftTimeBean implements Serializable {
    public List<String> originalTime;
    public String disabledTime;
    public String vehNo;

    public String getDisabledTime() {
        return disabledTime;
    }

    public void setDisabledTime(String disabledTime) {
        this.disabledTime = disabledTime;
    }

    public List<String> getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(List<String> originalTime) {
        this.originalTime = originalTime;
    }

    public String vehId;

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }
}
