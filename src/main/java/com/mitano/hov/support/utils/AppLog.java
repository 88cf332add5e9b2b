/*
 * Writes log lines through android.util.Log, either at ERROR or at VERBOSE raised by a level
 * offset.
 */
package com.mitano.hov.support.utils;

import android.util.Log;

public class AppLog {

    public static final String TAG = "HOV";

    public static void log(boolean isError, String message) {
        log(0, isError, TAG, message);
    }

    public static void log(int level, boolean isError, String tag, String message) {
        // Level 0 gives VERBOSE (2) and level 1 gives DEBUG (3); isError overrides the level.
        Log.println(isError ? Log.ERROR : Log.VERBOSE + level, tag, message);
    }
}
