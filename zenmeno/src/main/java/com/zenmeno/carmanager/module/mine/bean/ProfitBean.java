package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * Profit total of the company (or one store). lucreCount is numeric text, or empty when there is
 * none.
 */
public class ProfitBean implements Serializable {
    private String lucreCount;

    public String getLucreCount() {
        return lucreCount;
    }

    public void setLucreCount(String lucreCount) {
        this.lucreCount = lucreCount;
    }
}
