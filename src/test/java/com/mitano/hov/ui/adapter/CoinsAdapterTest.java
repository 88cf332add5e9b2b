package com.mitano.hov.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.mitano.hov.ui.model.Coins;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinsAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private Coins coins(String status) {
        return new Gson().fromJson("{\"gamesCoin\":\"50\",\"date\":\"12 Dec\",\"coinStatus\":\"" + status + "\",\"image\":\"c.png\"}", Coins.class);
    }

    private CoinsAdapter.MyViewHolder bind(CoinsAdapter adapter, int position) {
        CoinsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void bindsStatusAndCallsBack() {
        CoinsAdapter adapter = new CoinsAdapter(new ArrayList<>(Arrays.asList(coins("Clamied"), coins("Not Clamied"))), context);
        adapter.setCoinsAdapterCallback((coins, action, position, claimTV) -> calls.add(action + position));

        CoinsAdapter.MyViewHolder claimed = bind(adapter, 0);
        assertEquals("Coins : 50", claimed.coinsTV.getText().toString());
        assertEquals("12 Dec", claimed.dateTV.getText().toString());
        assertEquals("Claimed", claimed.claimTV.getText().toString());
        claimed.claimTV.performClick();
        claimed.shareTV.performClick();
        claimed.parentLayout.performClick();

        CoinsAdapter.MyViewHolder notClaimed = bind(adapter, 1);
        assertEquals("Claim", notClaimed.claimTV.getText().toString());
        notClaimed.claimTV.performClick();
        assertEquals(Arrays.asList("share0", "parrentClick0", "claim1"), calls);
    }

    @Test
    public void filterAndDeleteChangeTheRows() {
        CoinsAdapter adapter = new CoinsAdapter(new ArrayList<>(Arrays.asList(coins("Clamied"), coins("Not Clamied"))), context);
        adapter.filterList(new ArrayList<>(Arrays.asList(coins("Not Clamied"))));
        assertEquals(1, adapter.getItemCount());
        adapter.deleteItem(0);
        assertEquals(0, adapter.getItemCount());
    }
}
