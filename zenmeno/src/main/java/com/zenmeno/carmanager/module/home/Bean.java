/*
 * Holds a name and a count, both as public strings.
 */
package com.zenmeno.carmanager.module.home;

public class Bean {
    public String name;
    public String count;

    public Bean(String name, String count) {
        this.count = count;
        this.name = name;
    }
}
