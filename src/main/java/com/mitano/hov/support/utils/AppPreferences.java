/*
 * Reads the claimed-coins list, stored as Gson JSON in private shared preferences.
 */
package com.mitano.hov.support.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitano.hov.ui.model.Coins;

import java.util.ArrayList;

public class AppPreferences {

    private static final String PREFS = "app_preferences";
    private static final String CLAIM_COINS = "claim_coins";

    public static ArrayList<Coins> getClaimCoins(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(CLAIM_COINS, null);
        // When nothing is stored, callers get an empty list instead of null.
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Coins
        // objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Coins>>() {
        }.getType());
    }
}
