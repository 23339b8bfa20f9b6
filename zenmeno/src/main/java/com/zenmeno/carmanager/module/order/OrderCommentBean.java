/*
 * Holds one public string, allLabels, and has no behaviour.
 */
package com.zenmeno.carmanager.module.order;

public class OrderCommentBean {

    public String allLabels;
}
