/*
 * Wraps a list of DisableTime records, each a set of public string fields describing one disabled
 * period of a vehicle: ids, type, reason, start, end, remark and audit data.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import java.util.List;

public class DisableTimeList {
    public List<DisableTime> data;

    public class DisableTime {
        public String id;
        public String vehId;
        public String type;
        public String disabledReason;
        public String disabledTimeStart;
        public String disabledTimeEnd;
        public String remark;
        public String createUser;
        public String createTime;
        public String updateUser;
        public String updateTime;
        public String disabledTimeId;
    }
}
