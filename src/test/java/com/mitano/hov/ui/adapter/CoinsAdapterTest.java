/*
 * Robolectric tests for CoinsAdapter that bind rows from Gson-parsed Coins, then check the shown
 * text, the callback actions and the list changes. Each test gets a fresh adapter over two coins,
 * with the statuses "Clamied" and "Not Clamied".
 */
package com.mitano.hov.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.mitano.hov.ui.model.Coins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinsAdapterTest {

    private final CoinsAdapter adapter = new CoinsAdapter(coins("Clamied", "Not Clamied"), RuntimeEnvironment.getApplication());

    private static ArrayList<Coins> coins(String... statuses) {
        ArrayList<Coins> coins = new ArrayList<>();
        for (String status : statuses) {
            // Gson's lenient reading accepts unquoted names and single quotes, and reads the
            // number 50 into the string field as "50".
            coins.add(new Gson().fromJson("{gamesCoin:50,date:'12 Dec',coinStatus:'" + status + "',image:'c.png'}", Coins.class));
        }
        return coins;
    }

    private CoinsAdapter.MyViewHolder bind(int position) {
        // A bare FrameLayout serves as parent for the inflated row; each call creates a new
        // holder.
        CoinsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void bindsTheStatusAndCallsBack() {
        List<String> calls = new ArrayList<>();
        // Records the action followed by the position, so "share0" means the share action on row
        // 0.
        adapter.setCoinsAdapterCallback((coins, action, position, claimTV) -> calls.add(action + position));
        CoinsAdapter.MyViewHolder claimed = bind(0);
        // Status "Clamied" must show as "Claimed", with the amount after "Coins : ".
        assertEquals("Coins : 50 12 Dec Claimed", claimed.coinsTV.getText() + " " + claimed.dateTV.getText() + " " + claimed.claimTV.getText());
        // The claim tap on a claimed row must report nothing, so row 0 adds only share and parent
        // entries; the unclaimed row's claim tap adds "claim1".
        claimed.claimTV.performClick();
        claimed.shareTV.performClick();
        claimed.parentLayout.performClick();
        CoinsAdapter.MyViewHolder notClaimed = bind(1);
        assertEquals("Claim", notClaimed.claimTV.getText().toString());
        notClaimed.claimTV.performClick();
        assertEquals(Arrays.asList("share0", "parrentClick0", "claim1"), calls);
    }

    @Test
    public void filterAndDeleteChangeTheRows() {
        // The one-item list replaces both rows; deleting index 0 then leaves none.
        adapter.filterList(coins("Not Clamied"));
        assertEquals(1, adapter.getItemCount());
        adapter.deleteItem(0);
        assertEquals(0, adapter.getItemCount());
    }
}
