package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * Reply of getAddedList; no screen reads its fields.
 */
public class ServiceAddedTypeBean implements Serializable {
}
