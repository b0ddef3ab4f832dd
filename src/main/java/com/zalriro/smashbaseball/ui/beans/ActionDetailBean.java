/*
 * Stores one swing's summary as a Realm record: speeds, times and angles as ints, keyed by
 * timeStamp. type, beatSpeed, timeStamp, currentDay and index have setters only, so this class
 * never reads them back. Field names are the Realm column names, so renaming any of them,
 * attachAngel included, changes the schema.
 */
package com.zalriro.smashbaseball.ui.beans;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One swing summary from the sensor, keyed by its timestamp.
 */
public class ActionDetailBean extends RealmObject {
    private String type;
    /**
     * A raw sensor value. MathUtils.formatSpeed reads swing speed as tenths of a mile per hour, so
     * 853 is shown as 85.
     */
    private int swingSpeed;
    private int beatSpeed;
    private int swingTime;
    private int beatTime;
    private int verticalAngle;
    private int attachAngel;
    /**
     * As the primary key it must be unique among ActionDetailBean records. ActionTrailBean samples
     * point to it through their timeStemp.
     */
    @PrimaryKey
    private long timeStamp;
    private String currentDay;
    private int index;

    public void setType(String type) {
        this.type = type;
    }

    public int getSwingSpeed() {
        return swingSpeed;
    }

    public void setSwingSpeed(int swingSpeed) {
        this.swingSpeed = swingSpeed;
    }

    public void setBeatSpeed(int beatSpeed) {
        this.beatSpeed = beatSpeed;
    }

    public int getSwingTime() {
        return swingTime;
    }

    public void setSwingTime(int swingTime) {
        this.swingTime = swingTime;
    }

    public int getBeatTime() {
        return beatTime;
    }

    public void setBeatTime(int beatTime) {
        this.beatTime = beatTime;
    }

    public int getVerticalAngle() {
        return verticalAngle;
    }

    public void setVerticalAngle(int verticalAngle) {
        this.verticalAngle = verticalAngle;
    }

    public int getAttachAngel() {
        return attachAngel;
    }

    public void setAttachAngel(int attachAngel) {
        this.attachAngel = attachAngel;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
