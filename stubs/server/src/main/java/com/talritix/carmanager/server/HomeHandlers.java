// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.function.Predicate;

/**
 * HomeApi: a company's stores, the home screen's car and order figures, the steward's companies and
 * the check before switching company (1001 = not a member, 1002 = company not usable; both carry the
 * steward's usable companies as data).
 */
final class HomeHandlers implements Handlers {
    @Override
    public void register(Routes r) {
        r.add("api/steward/shop/getShopList.do", this::shops);
        r.add("api/steward/vehicle/getVehicleStatistics.do", this::statistics);
        r.add("api/steward/company/getChangeStewardComList.do", c -> Reply.ok(c.state.companiesOf(steward(c))));
        r.add("api/steward/company/changeStewardComVerify.do", this::checkCompany);
    }

    /** The steward named by stewardUserId, else the caller. */
    static Account steward(Call c) {
        Account a = c.state.accountByStewardUserId(c.str("stewardUserId"));
        return a != null ? a : c.account;
    }

    private Reply shops(Call c) {
        String comId = c.str("stewardComId");
        JsonArray list = new JsonArray();
        c.state.stores.stream().filter(s -> comId.equals(State.str(s, "stewardComId"))).forEach(list::add);
        return Reply.ok(list);
    }

    private Reply checkCompany(Call c) {
        Account a = steward(c);
        String comId = c.str("stewardComId");
        JsonObject company = c.state.company(comId);
        JsonArray usable = c.state.companiesOf(a);
        if (company == null || !a.companies.contains(comId)) {
            return Reply.error(1001, "您已不在该组织，请重新选择", usable);
        }
        if (!State.usable(company)) {
            return Reply.error(1002, "该组织当前不可用，请重新选择", usable);
        }
        a.stewardComId = comId;
        return Reply.ok(usable);
    }

    /**
     * Cars of the company by vehRentStatus (UNPUB, READY, RENT, SUSPEND); orders of the company:
     * status "4" waits for handover at orderZkydycBeginTime, "5"/"6" for return at orderZkydycEndTime
     * (today = later today, overdue = before now); "7", "9", "10" ending this month are done, their
     * orderCostTotal summed.
     */
    private Reply statistics(Call c) {
        String comId = c.str("stewardComId");
        List<JsonObject> cars = c.state.cars.stream().filter(v -> comId.equals(State.str(v, "stewardComId"))).toList();
        JsonObject d = new JsonObject();
        d.addProperty("allCount", cars.size());
        d.addProperty("unpubCount", countCars(cars, "UNPUB"));
        d.addProperty("readyCount", countCars(cars, "READY"));
        d.addProperty("rentCount", countCars(cars, "RENT"));
        d.addProperty("suspendCount", countCars(cars, "SUSPEND"));
        d.addProperty("stoppubCount", countCars(cars, "SUSPEND"));

        List<JsonObject> orders = CommonHandlers.orders(c.state, comId, "");
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        String begin = "orderZkydycBeginTime";
        String end = "orderZkydycEndTime";
        List<String> handover = List.of("4");
        List<String> inUse = List.of("5", "6");
        d.addProperty("deliverCount", countOrders(orders, handover, begin, t -> t.toLocalDate().equals(today) && !t.isBefore(now)));
        d.addProperty("deliverOverdueCount", countOrders(orders, handover, begin, t -> t.isBefore(now)));
        d.addProperty("deliverNextDayCount", countOrders(orders, handover, begin, t -> t.toLocalDate().equals(today.plusDays(1))));
        d.addProperty("gatherCount", countOrders(orders, inUse, end, t -> t.toLocalDate().equals(today) && !t.isBefore(now)));
        d.addProperty("gatherOverdueCount", countOrders(orders, inUse, end, t -> t.isBefore(now)));
        d.addProperty("gatherNextDayCount", countOrders(orders, inUse, end, t -> t.toLocalDate().equals(today.plusDays(1))));
        List<JsonObject> done = orders.stream()
                .filter(o -> match(o, List.of("7", "9", "10"), end, t -> YearMonth.from(t).equals(YearMonth.from(now))))
                .toList();
        double total = done.stream().mapToDouble(o -> amount(State.str(o, "orderCostTotal"))).sum();
        d.addProperty("orderCount", String.valueOf(done.size()));
        d.addProperty("orderCostTotal", String.format("%.2f", total));
        return Reply.ok(d);
    }

    private static int countCars(List<JsonObject> cars, String status) {
        return (int) cars.stream().filter(v -> status.equals(State.str(v, "vehRentStatus"))).count();
    }

    private static String countOrders(List<JsonObject> orders, List<String> statuses, String timeKey, Predicate<LocalDateTime> when) {
        return String.valueOf(orders.stream().filter(o -> match(o, statuses, timeKey, when)).count());
    }

    private static boolean match(JsonObject o, List<String> statuses, String timeKey, Predicate<LocalDateTime> when) {
        if (!statuses.contains(State.str(o, "status"))) {
            return false;
        }
        try {
            return when.test(LocalDateTime.parse(State.str(o, timeKey), State.TIME));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
