package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FilesUtils {

    /**
     * 得到缓存的文件名
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is quoted as a literal, giving "IMG_yyyyMMdd_HHmmssSSS.jpg". Two calls within the
        // same millisecond produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmssSSS");
        return dateFormat.format(date) + ".jpg";
    }

    public static String saveBitMapToFile(Context context, String file, Bitmap bm,
                                          boolean create) {
        // Missing context, bitmap or file name returns null without touching storage.
        if (context == null || bm == null || TextUtils.isEmpty(file)) {
            return null;
        }
        String path = null;
        FileOutputStream out = null;
        try {
            // The external storage root is used when mounted, otherwise the app's private files
            // directory. Both paths put the file under "jclorigin".
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator + "jclorigin" + File.separator + file;
                File dic = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "jclorigin"
                        + File.separator);
                if (!dic.exists()) {
                    dic.mkdirs();
                }
            } else {
                path = context.getFilesDir().getAbsolutePath() + File.separator
                        + "jclorigin" + File.separator + file;
                File dic = new File(context.getFilesDir().getAbsolutePath()
                        + File.separator
                        + "jclorigin"
                        + File.separator);
                if (!dic.exists()) {
                    // A single-level mkdir is enough here because getFilesDir() creates the files
                    // directory itself.
                    dic.mkdir();
                }
            }
            File f = new File(path);
            // With create false, an existing file is kept and its path returned. In that case the
            // bitmap is not recycled.
            if (f.exists() && !create) {
                return path;
            }
            f.delete();
            out = new FileOutputStream(f);
            // The extension picks the format: ".jpg" is written as JPEG, anything else as PNG. PNG
            // ignores the quality value.
            if (file.endsWith(".jpg")) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            // The bitmap is recycled only after a successful write, so the caller must not draw it
            // afterwards.
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (Exception e) {

                }
        }
        return path;
    }


    /**
     * Write the string into the file of SDcard (convenient in logcat)
     *
     * @param dir      SDcard directory
     * @param fileName File name
     * @param content  String content needs to be written
     * @param append   If the file exists, whether to be added to the back of the document, if there is no this document will be created, and continue writing
     */
    public static File writeToSDCardFile(String dir, String fileName, String content, boolean append) {
        // An empty encoding means the platform default charset is used.
        return writeToSDCardFile(dir, fileName, content, "", append);
    }

    /**
     * Write the string into the file of SDcard (convenient in logcat)
     *
     * @param dir      SDcard directory
     * @param fileName File name
     * @param content  String content needs to be written
     * @param encoding Content encoding, the generated document encoding
     * @param append   If the file exists, whether to be added to the back of the document, if there is no this document will be created, and continue writing
     */
    public static File writeToSDCardFile(String dir, String fileName, String content, String encoding, boolean append) {
        OutputStream os = null;
        File file = null;
        try {
            if (!createFile(dir)) {
                return null;
            }
            // dir is relative to the external storage root, e.g. "pp/log" becomes
            // "<sdroot>/pp/log/<fileName>".
            file = new File(Environment.getExternalStorageDirectory() + File.separator + dir + File.separator + fileName);
            os = new FileOutputStream(file, append);
            if (encoding.equals("")) {
                os.write(content.getBytes());
            } else {
                os.write(content.getBytes(encoding));
            }
            os.flush();
        } catch (IOException e) {
            // The File is still returned after a failed write. Null comes back only when the
            // directory cannot be created.
            Log.e("FileUtil", "writeToSDCardFile:" + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Create files on the SD card directory
     *
     * @param dir To create a file directory, if the directory has more than one level, for example "PP / log", when the directory for the sdcard / pp / log generation, if the corresponding directory already exists, do not have to continue to create the directory
     * @return whether the directory exists or was created
     */
    public static boolean createFile(String dir) {
        // The existence check does not distinguish a directory from a plain file of the same name.
        if (isFileExist(dir)) {
            return true;
        } else {
            if (new File(Environment.getExternalStorageDirectory() + File.separator + dir).mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * To determine whether the specified folder exists
     */
    public static boolean isFileExist(String strFile) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + strFile);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the file name with an extension, in string form. Such as: test.jpg
     */
    public static String getFileName(String filePath) {
        // Without "/", lastIndexOf gives -1, so the whole string is returned. "a/b/test.jpg" gives
        // "test.jpg", and a trailing "/" gives "".
        return !TextUtils.isEmpty(filePath) ? filePath.substring(filePath
                .lastIndexOf("/") + 1) : null;
    }

}
