/*
 * One selectable comment label and whether it is checked.
 */
package com.zenmeno.carmanager.module.order;

public class CommentLabelsBean {
    public Boolean checked;
    public String label;
}
