/*
 * Lists the two directions a camera can face, back or front.
 */
package com.zenmeno.carmanager.common.qrcode.camera;

public enum CameraFacing {
    BACK,
    FRONT
}
