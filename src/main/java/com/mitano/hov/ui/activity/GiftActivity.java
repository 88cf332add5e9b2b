/*
 * Screen listing gifts fetched as JSON. onCreate inflates the layout, gives the RecyclerView an
 * empty adapter, wires row clicks, and only then requests the list. The response is parsed and
 * appended to that adapter. Tapping a row opens SiteActivity with that gift's postUrl as the
 * PostUrl extra.
 */
package com.mitano.hov.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mitano.hov.R;
import com.mitano.hov.support.base.CoreActivity;
import com.mitano.hov.support.utils.AppLog;
import com.mitano.hov.ui.adapter.GiftAdapter;
import com.mitano.hov.ui.model.GiftModel;

import java.util.ArrayList;

public class GiftActivity extends CoreActivity {

    private GiftAdapter giftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaults(R.layout.activity_gift);
        // Runs after setDefaults, so giftAdapter already exists when the response arrives.
        loadGifts();
    }

    @Override
    public void createReference() {
        RecyclerView recyclerGift = findViewById(R.id.recycler_gift);
        recyclerGift.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only when loadGifts adds the parsed response.
        giftAdapter = new GiftAdapter(this, new ArrayList<GiftModel>());
        recyclerGift.setAdapter(giftAdapter);
    }

    @Override
    protected void setListeners(boolean isSet) {
        // With false, passed from onDestroy, the click listener is cleared so the adapter stops
        // referring to this activity.
        giftAdapter.setOnItemClickListener(isSet ? (position, v) -> startActivity(new Intent(this, SiteActivity.class)
                .putExtra("PostUrl", giftAdapter.getItem(position).postUrl)) : null);
    }

    private void loadGifts() {
        // Volley runs the response callback on the main thread. The error listener is null, so a
        // failed request leaves the list empty and logs nothing here.
        getRequestQueue().add(new StringRequest(Request.Method.GET, "http://update-server.example/gifts.json",
                response -> {
                    try {
                        ArrayList<GiftModel> gifts = new Gson().fromJson(response, new TypeToken<ArrayList<GiftModel>>() {
                        }.getType());
                        // Gson returns null for an empty body; this check keeps null out of
                        // addAll.
                        if (gifts != null) {
                            giftAdapter.addAll(gifts);
                        }
                    } catch (JsonParseException e) {
                        AppLog.log(true, "gifts: " + e.getMessage());
                    }
                }, null));
    }
}
