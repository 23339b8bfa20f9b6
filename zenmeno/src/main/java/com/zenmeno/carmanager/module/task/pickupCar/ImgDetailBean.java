/*
 * Read-only holder for a task's normal photo URLs and its exception photos, each exception pairing
 * a description with its own URL list.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import java.util.List;

public class ImgDetailBean {

    /**
     * There are no setters or constructor, so these lists get values only through reflection and
     * otherwise stay null.
     */
    private List<String> daijiaPics;
    private List<FlawImgs> daijiaExceptionPics;

    public List<String> getDaijiaPics() {
        return daijiaPics;
    }

    public List<FlawImgs> getDaijiaExceptionPics() {
        return daijiaExceptionPics;
    }

    class FlawImgs{
        private String exceptionDesc;
        private List<String> exceptionPics;

        public String getExceptionDesc() {
            return exceptionDesc;
        }

        public List<String> getExceptionPics() {
            return exceptionPics;
        }
    }


}
