/*
 * Adds and reads peer orders directly in the test server's state, so tests can set up a taken
 * period or check an order's status without going through the app. Both methods hold the lock on
 * server.state() for their whole body. That is the same monitor the tests lock when they change
 * cars or count orders.
 */
package com.zenmeno.carmanager.module.colleague;

import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Co-rent orders of company 1's steward on company 2's peer cars (of the example data) in the
 * server stand-in.
 */
public final class ColleagueTestServer {
    /**
     * Booking times are written to minute precision, in the same pattern BookCarTest uses for the
     * periods it opens.
     */
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ColleagueTestServer() {
    }

    /** A co-rent order of the steward on the car, booked from the day after tomorrow, in the given status. */
    public static String order(Server server, String vehId, int startDays, String status) {
        // The period starts startDays from now at 10:00 and lasts two days; the renter is fixed as
        // company 1 and user 10001, and the owner is copied from the car.
        synchronized (server.state()) {
            // Fails with an exception if no car has the given vehId.
            JsonObject car = server.state().cars.stream().filter(c -> State.str(c, "vehId").equals(vehId)).findFirst().orElseThrow();
            LocalDateTime from = LocalDateTime.now().plusDays(startDays).withHour(10).withMinute(0);
            JsonObject o = new JsonObject();
            // Order numbers are "TX" plus a new id from the state, so repeated calls don't
            // collide.
            String no = "TX" + server.state().newId();
            o.addProperty("orderNo", no);
            o.addProperty("status", status);
            o.addProperty("renterComId", "1");
            o.addProperty("renterStewardUserId", "10001");
            o.addProperty("ownerComId", State.str(car, "stewardComId"));
            o.addProperty("ownerStewardUserId", State.str(car, "stewardUserId"));
            // Copies the car's descriptive and pickup fields onto the order unchanged.
            for (String k : new String[]{"vehId", "goloVehId", "vehNo", "vehicleBrand", "vehicleModel", "vehicleGearboxModel",
                    "vehicleSeatNum", "carDisplacement", "pickupAddress", "pickupLatitude", "pickupLongitude"}) {
                o.addProperty(k, State.str(car, k));
            }
            // The creation, begin and payment times are all set to the current time.
            o.addProperty("orderZkydTime", State.now());
            o.addProperty("orderBeginTime", State.now());
            o.addProperty("orderPayTime", State.now());
            o.addProperty("orderZkydycBeginTime", from.format(MINUTE));
            o.addProperty("orderZkydycEndTime", from.plusDays(2).format(MINUTE));
            o.addProperty("orderTimeLengthDesc", "2天");
            o.addProperty("orderCostLease", "300.00");
            o.addProperty("orderRealCost", "300.00");
            o.addProperty("stewardUserName", "赵敏");
            o.addProperty("stewardMobilePhone", "13900000009");
            o.addProperty("tenantUserName", "王建国");
            o.addProperty("tenantMobile", "13800000001");
            server.state().fraternityOrders.add(o);
            return no;
        }
    }

    /**
     * Returns the order's status, or an empty string if no order has that number.
     */
    public static String status(Server server, String orderNo) {
        synchronized (server.state()) {
            return server.state().fraternityOrders.stream().filter(o -> State.str(o, "orderNo").equals(orderNo))
                    .map(o -> State.str(o, "status")).findFirst().orElse("");
        }
    }
}
