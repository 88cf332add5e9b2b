/*
 * One gift row as Gson parses it from the gifts JSON; any field may be null.
 */
package com.mitano.hov.ui.model;

public class GiftModel {

    public String postTitle;
    public String imageLink;
    public String postUrl;
}
