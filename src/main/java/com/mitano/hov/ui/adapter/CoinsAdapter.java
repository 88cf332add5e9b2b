/*
 * Binds a list of Coins to cards showing the coin count, the date, a Glide image and a claim label
 * styled by the coin's status. The share button, the claim label and the whole card all report to
 * one CoinsAdapterCallback. Each passes an action string ("share", "claim" or "parrentClick"), the
 * bound position and the claim TextView so the caller can restyle it. filterList swaps in another
 * list and deleteItem removes a row, each with matching change notifications.
 */
package com.mitano.hov.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.hov.R;
import com.mitano.hov.support.utils.AppPreferences;
import com.mitano.hov.ui.model.Coins;

import java.util.ArrayList;
import java.util.List;

public class CoinsAdapter extends RecyclerView.Adapter<CoinsAdapter.MyViewHolder> {

    List<Coins> coinsList;
    /**
     * Must be set through setCoinsAdapterCallback before any click, because the click handlers
     * call it without a null check.
     */
    public CoinsAdapterCallback coinsAdapterCallback;
    Context context;

    ArrayList<Coins> saveCoinsList = new ArrayList<>();

    public CoinsAdapter(List<Coins> coinsList, Context context) {
        this.coinsList = coinsList;
        // Loaded from AppPreferences when the adapter is created.
        this.saveCoinsList = AppPreferences.getClaimCoins(context);
        this.context = context;


    }

    @NonNull
    @Override
    public CoinsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coins_adapter_layout, parent, false);
        return new CoinsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinsAdapter.MyViewHolder holder, int position) {
        final Coins coins = coinsList.get(position);
        holder.coinsTV.setText("Coins : " + coins.getGamesCoin());
        holder.dateTV.setText(coins.getDate());
        // Status is compared case-insensitively against the exact spellings used in the data. A
        // status matching neither leaves the label text and background unchanged.
        if (coins.getCoinStatus().equalsIgnoreCase("Clamied")){
            holder.claimTV.setText("Claimed");
            holder.claimTV.setBackground(context.getResources().getDrawable(R.drawable.curve_border_grey));
        }else if (coins.getCoinStatus().equalsIgnoreCase("Not Clamied")){
            holder.claimTV.setText("Claim");
            holder.claimTV.setBackground(context.getResources().getDrawable(R.drawable.curve_border));
        }


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_search_24);
        requestOptions.error(R.mipmap.ic_launcher_round);
        // The image URL is a fixed path plus the item's image name. The search icon shows while
        // loading, and the launcher icon shows if loading fails.
        Glide.with(context)
                .load("http://images-host.example/assets/cms_images/" + coins.getImage())
                .apply(requestOptions).into(holder.imageView);

        holder.shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it stays correct only as long as later
                // changes rebind the rows after them; deleteItem does this.
                coinsAdapterCallback.onCoinsClick(coins, "share", position,holder.claimTV);
            }
        });

        holder.claimTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so a claimed item's label does not
                // call back.
                if (coins.getCoinStatus().equalsIgnoreCase("Not Clamied")){
                    coinsAdapterCallback.onCoinsClick(coins, "claim", position,holder.claimTV);
                }

            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coinsAdapterCallback.onCoinsClick(coins, "parrentClick", position,holder.claimTV);
            }
        });

    }

    /**
     * Takes the given list itself as the backing list and rebinds every row.
     */
    public void filterList(ArrayList<Coins> filteredList) {
        coinsList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coinsList.size();
    }

    public void setCoinsAdapterCallback(CoinsAdapter.CoinsAdapterCallback coinsAdapterCallback) {
        this.coinsAdapterCallback = coinsAdapterCallback;
    }


    /**
     * After removing, rows from the position onward are rebound so their click handlers capture
     * their new positions. For example, deleting position 2 makes the former row 3 rebind as 2.
     */
    public void deleteItem(int position) {
        coinsList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, coinsList.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView coinsTV, dateTV,claimTV,shareTV;
        public ImageView imageView;
        public CardView parentLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coinsTV = itemView.findViewById(R.id.titleTV);
            dateTV = itemView.findViewById(R.id.dateTV);
            claimTV = itemView.findViewById(R.id.claimTV);
            shareTV = itemView.findViewById(R.id.shareTV);
            imageView = itemView.findViewById(R.id.imageIV);
            parentLayout = itemView.findViewById(R.id.parent_adapter_coins);


        }
    }

    public interface CoinsAdapterCallback {
        void onCoinsClick(Coins coins, String action, int position,TextView claimTV);
    }
}
