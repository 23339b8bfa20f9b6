package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * Reply of getServiceInfo; no screen reads its fields.
 */
public class ServiceInfoBean implements Serializable {
}
