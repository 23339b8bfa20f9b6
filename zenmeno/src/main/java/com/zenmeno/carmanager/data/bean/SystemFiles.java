package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Files kept by the platform (uploaded images, sales pictures), each with its full address.
 */
public class SystemFiles implements Serializable {
    private List<SystemFile> data;

    public List<SystemFile> getData() {
        return data;
    }

    public static class SystemFile implements Serializable {
        private String fileFullPath;

        public String getFileFullPath() {
            return fileFullPath;
        }
    }
}
