/*
 * Plain holder for two float amounts and two int status codes: each getter returns only what its
 * setter last stored, nothing checks or relates the four values, and each reads as 0 until it is
 * set.
 */
package com.zenmeno.carmanager.module.order;

public class WyjBean {

    private int allTotalState;
    private float enjoyTotal;//获得的白免额度
    private float wyjTotal;//无押金总额度
    private int wyjTotalState;

    public int getWyjTotalState() {
        return wyjTotalState;
    }

    public void setWyjTotalState(int wyjTotalState) {
        this.wyjTotalState = wyjTotalState;
    }

    public int getAllTotalState() {
        return allTotalState;
    }

    public void setAllTotalState(int allTotalState) {
        this.allTotalState = allTotalState;
    }

    public float getWyjTotal() {
        return wyjTotal;
    }

    public void setWyjTotal(float wyjTotal) {
        this.wyjTotal = wyjTotal;
    }

    public float getEnjoyTotal() {
        return enjoyTotal;
    }

    public void setEnjoyTotal(float enjoyTotal) {
        this.enjoyTotal = enjoyTotal;
    }
}
