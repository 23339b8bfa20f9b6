/*
 * Small string helpers: integer parsing that yields 0 for non-integer text, filename suffix
 * replacement, and building an id-based string key.
 */
package com.zenmeno.carmanager.statusbar;

import java.util.regex.Pattern;

@SuppressWarnings("all")
public class StringUtils {

    public static int stringToInt(String s) {
        // Only an optional sign followed by digits matches, so "12.5" or " 3" give 0, and an
        // out-of-range "99999999999" matches but ValueOf.toInt returns 0.
        String integer = "^[-\\+]?[\\d]+$";
        if (Pattern.compile(integer).matcher(s).matches())
            return ValueOf.toInt(s);
        return 0;
    }

    public static String renameSuffix(String filename, String suffix) {
        String s = "";
        try {
            // With no dot, lastIndexOf is -1, substring throws and "" is returned; "a.b.txt" with
            // ".png" gives "a.b.png".
            s = filename.substring(0, filename.lastIndexOf("."))
                      + suffix;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    public static String getEncryptionValue(long id, int c1, int c2) {
        if (c1 == 0 && c2 ==0)
            return id + "_" + System.currentTimeMillis() ;
        else {
            // c1 and c2 are appended as text, not added: id 5, c1 1, c2 2 gives "5_12".
            return id + "_" + c1 + c2;
        }
    }
}
