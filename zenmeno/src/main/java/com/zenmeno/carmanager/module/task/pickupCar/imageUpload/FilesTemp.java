/*
 * Keeps static, process-wide lists of picked image files, one list per batch index from 0 to 8.
 * init must run first: before it, clearAll and getSize do nothing or return 0, but getFiles
 * returns null and add or remove would throw on the null map. Calling init again replaces every
 * list with a new empty one.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilesTemp {
    public static Map<Integer, List<File>> map;
    private static boolean inited = false;


    public static void init() {
        map = new HashMap<>();
        for (int i = 0; i < 9; i++) {//批次从0-8 目前为9个
            map.put(i, new ArrayList<File>());
        }
        inited = true;
    }

    public static void clearAll() {

        if (inited) {
            for (int j = 0; j < 9; j++) {
                List<File> files = FilesTemp.map.get(j);
                files.clear();
            }
        }

    }

    public static int getSize(int index) {
        if (!inited) {
            return 0;
        }
        // Indexes at or beyond map.size(), which is 9 after init, return 0 without a lookup.
        return index < map.size() ? map.get(index).size() : 0;
    }

    public static List<File> getFiles(int index) {
        return map.get(index);
    }

    public static void add(int index, File file) {
        List<File> files = map.get(index);
        if (null != files) {
            files.add(file);
        }
    }

    public static void remove(int index, int subIndex) {
        List<File> files = map.get(index);
        if (null != files) {
            // Removes by position, not by object, because subIndex is an int; an out-of-range
            // position throws.
            files.remove(subIndex);
        }

    }

}
