package com.zalriro.smashbaseball.ui.beans;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A bat of the user's: material "1" is wood, "2" metal, anything else other.
 */
public class BatListBean extends RealmObject {
    @PrimaryKey
    private int id;
    private String material;
    private String length;
    private String weight;

    public String getMaterial() {
        return material;
    }

    public String getLength() {
        return length;
    }

    public String getWeight() {
        return weight;
    }
}
