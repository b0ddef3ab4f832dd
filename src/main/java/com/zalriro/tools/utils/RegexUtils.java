/*
 * True only for non-null input fully matching Android's email address pattern.
 */
package com.zalriro.tools.utils;

import android.util.Patterns;

public class RegexUtils {

    public static boolean checkEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
