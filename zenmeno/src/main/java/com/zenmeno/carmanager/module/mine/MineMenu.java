package com.zenmeno.carmanager.module.mine;

/**
 * One cell of a grid row of the mine menu.
 */
public class MineMenu {
    public String iconLink;
    public String menuName;
    public String h5Link;
    public String menuType;
    public String menuOrder;
}
