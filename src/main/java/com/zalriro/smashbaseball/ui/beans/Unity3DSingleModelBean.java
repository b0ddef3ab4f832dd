/*
 * Describes the swing data for Unity as nested classes: Info holds a list of Data, and each Data
 * has eleven string fields set through setters. There are no getters, so the values leave only
 * through JSON serialization.
 */
package com.zalriro.smashbaseball.ui.beans;

import java.util.List;

/**
 * The swing that U3dGetPracticeData hands to Unity as JSON.
 */
public class Unity3DSingleModelBean {

    /**
     * Info and Data are inner classes, not static ones, so each needs an enclosing instance to be
     * created: for example, outer.new Info(), then info.new Data().
     */
    public class Info {
        /**
         * Public and never set by this class, so whoever builds an Info must assign the list
         * before adding Data to it.
         */
        public List<Data> data;

        public class Data {
            /**
             * Values are kept as strings, so the JSON carries them quoted, exactly as the caller
             * formatted them; for example, "0.5" stays a string rather than a number.
             */
            private String q1;
            private String q2;
            private String q3;
            private String q4;
            private String gx;
            private String gy;
            private String gz;
            private String ax;
            private String ay;
            private String az;
            /**
             * The JSON key follows the field name, iwitch as spelled here, so renaming the field
             * changes the key the receiver gets.
             */
            private String iwitch;

            public void setQ1(String q1) {
                this.q1 = q1;
            }

            public void setQ2(String q2) {
                this.q2 = q2;
            }

            public void setQ3(String q3) {
                this.q3 = q3;
            }

            public void setQ4(String q4) {
                this.q4 = q4;
            }

            public void setGx(String gx) {
                this.gx = gx;
            }

            public void setGy(String gy) {
                this.gy = gy;
            }

            public void setGz(String gz) {
                this.gz = gz;
            }

            public void setAx(String ax) {
                this.ax = ax;
            }

            public void setAy(String ay) {
                this.ay = ay;
            }

            public void setAz(String az) {
                this.az = az;
            }

            public void setIwitch(String iwitch) {
                this.iwitch = iwitch;
            }
        }
    }
}
