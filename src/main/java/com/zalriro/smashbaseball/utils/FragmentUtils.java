package com.zalriro.smashbaseball.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /**
     * Hides from and adds to into the container, on the back stack, so Back shows from again.
     */
    public static void addFragment(FragmentManager manager, int containerId, Fragment from,
                                   Fragment to) {
        manager.beginTransaction().hide(from).add(containerId, to).addToBackStack(null).commit();
    }
}
