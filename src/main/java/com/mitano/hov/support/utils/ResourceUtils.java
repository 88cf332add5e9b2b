/*
 * Resolves string resources through the application instance, so it works only after
 * CoreApp.onCreate.
 */
package com.mitano.hov.support.utils;

import com.mitano.hov.support.base.CoreApp;

public class ResourceUtils {

    public static String getString(int id) {
        return CoreApp.getInstance().getString(id);
    }
}
