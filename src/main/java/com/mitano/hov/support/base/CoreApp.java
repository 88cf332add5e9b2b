/*
 * Application subclass that stores itself in a static field on creation, so code without a Context
 * can reach it, and builds more-apps dialogs for a fixed JSON address.
 */
package com.mitano.hov.support.base;

import android.app.Application;

import com.rocky.moreapps.MoreAppsDialog;

public class CoreApp extends Application {

    private static CoreApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until onCreate has run.
     */
    public static CoreApp getInstance() {
        return instance;
    }

    public static MoreAppsDialog getMoreAppsDialog() {
        return new MoreAppsDialog("http://update-server.example/moreapps.json");
    }
}
