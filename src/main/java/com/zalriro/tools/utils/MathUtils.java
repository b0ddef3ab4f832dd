package com.zalriro.tools.utils;

import java.util.Locale;

public class MathUtils {

    /**
     * The sensor reports swing speed in tenths of a mile per hour: this is the speed in whole
     * miles per hour, rounded half up.
     */
    public static int formatSpeed(int speed) {
        return Math.round(speed / 10f);
    }

    /**
     * value with digits decimals.
     */
    public static String formatString(float value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
