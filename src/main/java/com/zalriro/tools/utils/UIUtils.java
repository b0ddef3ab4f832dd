/*
 * Looks up string resources through the application context, not an activity.
 */
package com.zalriro.tools.utils;

import com.zalriro.smashbaseball.app.CLApplication;

public class UIUtils {

    public static String getString(int resId) {
        return CLApplication.getAppContext().getString(resId);
    }
}
