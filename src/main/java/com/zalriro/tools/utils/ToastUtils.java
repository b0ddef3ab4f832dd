/*
 * Shows short toasts from a resource in a given context, or from a message through the application
 * context, needing no activity.
 */
package com.zalriro.tools.utils;

import android.content.Context;
import android.widget.Toast;

import com.zalriro.smashbaseball.app.CLApplication;

public class ToastUtils {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(CLApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
