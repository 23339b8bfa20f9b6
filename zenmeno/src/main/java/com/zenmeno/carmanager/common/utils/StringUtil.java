package com.zenmeno.carmanager.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmeno.carmanager.statusbar.ValueOf;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Text rules and formats shared by the screens.
 */
public class StringUtil {

    /**
     * A password: 6-15 characters, digits, letters and _.
     */
    public static boolean isPwFormat(String pw) {
        return pw != null && pw.matches("^[A-Za-z0-9_]{6,15}$");
    }

    /**
     * A real calendar day written yyyyMMdd, e.g. "20201010".
     */
    public static boolean isDataFormat2(String date) {
        if (date == null || !date.matches("^\\d{8}$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 0 for text that is no number.
     */
    public static double doubleParse(String s) {
        return ValueOf.toDouble(s);
    }

    public static float floatParse(String s) {
        return ValueOf.toFloat(s);
    }

    /**
     * The amount with two decimals: "12.5" gives "12.50"; no number gives "0.00".
     */
    public static String doubleStringParse(String s) {
        return BigDecimal.valueOf(ValueOf.toDouble(s)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A space after every group of n characters: ("123456789", 4) gives "1234 5678 9".
     */
    public static String insertSpace(String s, int n) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && i % n == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Keeps the first two and the last two characters of a plate: "粤B12345" gives "粤B***45".
     */
    public static String carNumberEncryptionDisplay(String carNo) {
        return mask(carNo, 2, 2);
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String phoneNumberEncryptionDisplay(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * Keeps the first four and the last four characters of an ID number.
     */
    public static String IDEncryption(String id) {
        return mask(id, 4, 4);
    }

    /**
     * Keeps the family name (the first character): "张三丰" gives "张**".
     */
    public static String dealName(String name) {
        return mask(name, 1, 0);
    }

    private static String mask(String s, int head, int tail) {
        if (TextUtils.isEmpty(s) || s.length() <= head + tail) {
            return s == null ? "" : s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    /**
     * Drops trailing zeros and a trailing dot: "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * Each Chinese character (GB2312 level 1) becomes the first letter of its pinyin, in lower
     * case; other characters stay. Callers sort and index by the first letter.
     */
    public static String getPingYin(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(c < 0x80 ? c : firstLetter(c));
        }
        return sb.toString();
    }

    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static char firstLetter(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length < 2) {
                return c;
            }
            int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return GB_LETTERS[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Shows "brand model".
     */
    public static void setBrandText(String brand, String model, TextView textView) {
        textView.setText((brand == null ? "" : brand) + " " + (model == null ? "" : model));
    }

    public static String toGsonFormat(Object o) {
        return new Gson().toJson(o);
    }
}
