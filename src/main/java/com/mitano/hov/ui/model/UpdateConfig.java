/*
 * App version constant, which the tests give the server to get no update offer, plus a static url
 * not set here.
 */
package com.mitano.hov.ui.model;

public class UpdateConfig {

    public static final String VERSION = "1.0";
    public static String url;
}
