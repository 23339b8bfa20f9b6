/*
 * Builds the app's folders under external storage and does small file operations there.
 * getSDRootPath, getRootPath and getPath4Name each return an empty string when storage is not
 * mounted, and that empty string passes upward. createNameFile4Path turns it into an IOException
 * before touching the disk. The other helpers copy a file in buffered chunks, read a text file
 * line by line, and delete files recursively.
 */
package com.zenmeno.carmanager.common.utils;

import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileTool {

    private FileTool() {

    }

    /**
     * This is true only when the external storage state is MEDIA_MOUNTED. Read-only and unmounted
     * states count as unavailable.
     */
    public static boolean sdCardIsUsed() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    public static String getSDRootPath() {
        if (sdCardIsUsed()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }

    private static final String ROOT = "talritix/carmanager";
    private static final String IMAGE = "image";
    private static final String VIDEO = "video";
    private static final String APK = "apk";
    private static final String LOG = "log";
    private static final String CRASH = "crash";


    private static String getRootPath() {
        String rootPath = getSDRootPath();
        if (!StringUtils.isEmpty(rootPath)) {
            // The result always ends with a separator, e.g. "<sdroot>/talritix/carmanager/", so
            // callers can append names directly.
            rootPath = rootPath + File.separator + ROOT + File.separator;
        } else {
            rootPath = "";
        }
        return rootPath;
    }

    public static String getImagePath() {
        return getPath4Name(IMAGE);
    }

    public static String getVideoPath() {
        return getPath4Name(VIDEO);
    }

    public static String getApkPath() {
        return getPath4Name(APK);
    }

    public static String getLogPath() {
        return getPath4Name(LOG);
    }

    public static String getCrashPath() {
        return getPath4Name(CRASH);
    }


    public static String getPath4Name(String name) {
        String path = "";
        if (!StringUtils.isEmpty(name)) {
            String rootPath = getRootPath();
            if (!StringUtils.isEmpty(rootPath)) {
                // For example, "image" gives "<sdroot>/talritix/carmanager/image/". The result is ""
                // when the name is empty or storage is unavailable.
                path = rootPath + name + File.separator;
            }
        }
        return path;
    }


    public static File createApkFile(String name) throws IOException {
        return createNameFile4Path(APK, name);
    }


    public static File createNameFile4Path(String path, String name) throws IOException {
        String pathForImage = getPath4Name(path);
        // getPath4Name never returns null, so this check catches the empty result, which means
        // storage is unmounted or the folder name is empty.
        if (pathForImage == null || pathForImage.trim().equals("")) {
            throw new IOException("sd no found");
        }
        if (name == null || name.trim().equals("")) {
            throw new IOException("file name is null");
        }
        File tmpFile = null;
        // Any failure while creating the folder or the file is logged and gives null rather than
        // an exception, so callers must check for null as well as catch IOException. An existing
        // file is returned as it is, not truncated.
        try {
            File dir = new File(pathForImage);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            tmpFile = new File(dir, name);
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
            }
        } catch (Exception e) {
            LogUtils.i("FileTool", "createNameFile4Path", "e=" + e.toString());
            return null;
        }
        return tmpFile;
    }


    public static void copyFile(File src, File dst) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(dst));
            // Copies in 5120-byte chunks. off is the number of bytes actually read, so the last,
            // partial chunk is written with only its valid bytes.
            byte[] buf = new byte[1024 * 5];
            int off;
            while ((off = in.read(buf)) != -1) {
                out.write(buf, 0, off);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static String read(String file) throws IOException {
        BufferedReader reader;
        String laststr = "";
        reader = new BufferedReader(new FileReader(file));
        String tempString;
        StringBuffer sb = new StringBuffer();
        while ((tempString = reader.readLine()) != null) {
            // Every line gets a trailing newline, so the result ends with a newline even when the
            // file's last line has none. An empty file gives an empty string.
            sb.append(tempString + "\n");
        }
        reader.close();
        laststr = sb.toString();
        return laststr;
    }

    public static void deleFile(String filePath) {
        deleFile(new File(filePath));
    }


    public static void deleFile(File file) {
        if (file == null) {
            return;
        }
        // Paths that do not exist are ignored. A directory is handled by recursing into each
        // child, and only regular files are deleted, so the folder tree itself stays in place.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                // listFiles() returns null when the directory cannot be read
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleFile(files[i]);
                }
            }
        }
    }
}
