/*
 * Builds the text each edit would produce, then accepts the edit by returning null or rejects it
 * by returning the replaced span unchanged.
 */
package com.zenmeno.carmanager.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one dot and two decimals, no leading dot, at most 9999999.99.
 */
public class CashierInputFilter implements InputFilter {
    private static final double MAX_VALUE = 9999999.99;
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, dest "12.3" with "4" typed at the end gives "12.34", which passes; typing
        // "5" next would give "12.345", which is rejected.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("^\\d+(\\.\\d{0," + DECIMALS + "})?$")) {
            return dest.subSequence(dstart, dend);
        }
        if (Double.parseDouble(result) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
