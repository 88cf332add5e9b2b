/*
 * Read-only record of one coin claim, filled by Gson from JSON; every field, the coin amount
 * included, is kept as a string.
 */
package com.mitano.hov.ui.model;

public class Coins {

    private String gamesCoin;
    private String date;
    private String coinStatus;
    private String image;

    public String getGamesCoin() {
        return gamesCoin;
    }

    public String getDate() {
        return date;
    }

    public String getCoinStatus() {
        return coinStatus;
    }

    public String getImage() {
        return image;
    }
}
