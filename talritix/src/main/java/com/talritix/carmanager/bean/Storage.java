/*
 * Wraps a single public string named storage, null until assigned.
 */
package com.talritix.carmanager.bean;

public class Storage {

    public String storage;

}
