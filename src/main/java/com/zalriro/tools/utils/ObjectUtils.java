package com.zalriro.tools.utils;

import java.util.Collection;

public class ObjectUtils {

    /**
     * True for null, an empty string and an empty collection.
     */
    public static boolean isNullOrEmpty(Object object) {
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        return object == null;
    }
}
