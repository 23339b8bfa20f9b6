/*
 * Converts arbitrary objects to strings, numbers and booleans by way of their trimmed toString
 * text. The numeric and boolean converters return the supplied default for null or unparseable
 * input and swallow every parse exception. The single-argument overloads delegate with a zero or
 * false default, and toString yields "" instead of failing on null.
 */
package com.zenmeno.carmanager.statusbar;

public class ValueOf {

    public static String toString(Object o) {
        String result = "";
        try {
            // A null o throws here and the exception is swallowed, leaving "".
            result = o.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static double toDouble(Object o) {
        return toDouble(o, 0);
    }

    /**
     * The int default widens to double, so fractional defaults cannot be given.
     */
    public static double toDouble(Object o, int defaultValue) {
        if (null == o)
            return defaultValue;

        double result = defaultValue;
        try {
            result = Double.parseDouble(o.toString().trim());
        } catch (Exception e) {
        }
        return result;
    }

    public static long toLong(Object o, long defaultValue) {
        if (null == o)
            return defaultValue;

        long result = defaultValue;
        try {
            String num = o.toString().trim();
            // Decimal text is truncated at the last dot: "12.9" gives 12 and "-3.5" gives -3,
            // while "1.2.3" leaves "1.2", which fails to parse and returns the default.
            if (num.contains(".")) {
                result = Long.parseLong(num.substring(0, num.lastIndexOf(".")));
            } else {
                result = Long.parseLong(num);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static long toLong(Object o) {
        return toLong(o, 0);
    }

    /**
     * The long default is converted to float when returned or used as the starting result.
     */
    public static float toFloat(Object o, long defaultValue) {
        if (null == o)
            return defaultValue;
        float result = defaultValue;
        try {
            result = Float.parseFloat(o.toString().trim());
        } catch (Exception e) {
        }
        return result;
    }

    public static float toFloat(Object o) {
        return toFloat(o, 0);
    }

    public static int toInt(Object o) {
        return toInt(o, 0);
    }

    public static int toInt(Object o, int defaultValue) {
        if (null == o)
            return defaultValue;

        int result = defaultValue;
        try {
            String num = o.toString().trim();
            if (num.contains(".")) {
                // Truncates like toLong; text beyond int range, such as "3000000000", fails to
                // parse and yields the default.
                result = Integer.parseInt(num.substring(0, num.lastIndexOf(".")));
            } else {
                result = Integer.parseInt(num);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static boolean toBoolean(Object o) {
        return toBoolean(o, false);
    }

    public static boolean toBoolean(Object o, boolean defaultValue) {
        if (null == o)
            return defaultValue;

        boolean result = defaultValue;
        try {
            // Any text other than exactly "false" counts as true, so "0", "no" and "FALSE" all
            // give true.
            result = !"false".equals(o.toString().trim().trim());
        } catch (Exception e) {
        }

        return result;
    }

    public static <T> T to(Object obj, T defaultValue) {
        if (null == obj)
            return defaultValue;

        // The cast is unchecked because of erasure, so a wrong type only fails where the caller
        // uses the result as T.
        return (T) obj;
    }

}
