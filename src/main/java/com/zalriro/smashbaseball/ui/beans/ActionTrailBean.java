/*
 * Stores one sample of a swing as a Realm record: four float values and six int values. The record
 * has no primary key and is tied to its summary only through timeStemp, so many samples can share
 * one timestamp.
 */
package com.zalriro.smashbaseball.ui.beans;

import io.realm.RealmObject;

/**
 * One trail sample of a swing, joined to its summary by timeStemp.
 */
public class ActionTrailBean extends RealmObject {
    /**
     * Holds the ActionDetailBean timeStamp of the swing this sample belongs to. It has a setter
     * but no getter, so it is only used through Realm queries on the field name.
     */
    private long timeStemp;
    /**
     * The names here run q0 to q3, while Unity3DSingleModelBean.Data uses q1 to q4, so a copy
     * between them must pair the fields by position, not by name.
     */
    private float q0;
    private float q1;
    private float q2;
    private float q3;
    /**
     * The six int fields keep whole values only; they have matching getters and setters.
     */
    private int gx;
    private int gy;
    private int gz;
    private int ax;
    private int ay;
    private int az;

    public void setTimeStemp(long timeStemp) {
        this.timeStemp = timeStemp;
    }

    public float getQ0() {
        return q0;
    }

    public void setQ0(float q0) {
        this.q0 = q0;
    }

    public float getQ1() {
        return q1;
    }

    public void setQ1(float q1) {
        this.q1 = q1;
    }

    public float getQ2() {
        return q2;
    }

    public void setQ2(float q2) {
        this.q2 = q2;
    }

    public float getQ3() {
        return q3;
    }

    public void setQ3(float q3) {
        this.q3 = q3;
    }

    public int getGx() {
        return gx;
    }

    public void setGx(int gx) {
        this.gx = gx;
    }

    public int getGy() {
        return gy;
    }

    public void setGy(int gy) {
        this.gy = gy;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public int getAx() {
        return ax;
    }

    public void setAx(int ax) {
        this.ax = ax;
    }

    public int getAy() {
        return ay;
    }

    public void setAy(int ay) {
        this.ay = ay;
    }

    public int getAz() {
        return az;
    }

    public void setAz(int az) {
        this.az = az;
    }
}
