package com.zenmeno.carmanager.module.colleague.selectDate;

/**
 * A period in which the car cannot be rented; the screens only keep lists of them.
 */
public class NoRentalTimeBean {
}
