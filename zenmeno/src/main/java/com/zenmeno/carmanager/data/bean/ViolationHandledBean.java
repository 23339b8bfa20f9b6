/*
 * Empty Serializable type with no fields, so its instances carry no data.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

public class ViolationHandledBean implements Serializable {
}
