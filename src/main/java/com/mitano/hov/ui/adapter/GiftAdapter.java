/*
 * Shows GiftModel rows, each with a title and a Glide-loaded image, from the list given to the
 * constructor. The add and delete methods change that same list and send the matching RecyclerView
 * notification for each change. Taps on a row go to an optional MyClickListener along with the
 * row's layout position.
 */
package com.mitano.hov.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.hov.R;
import com.mitano.hov.support.widgets.TextViewPlus;
import com.mitano.hov.ui.model.GiftModel;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.DataObjectHolder> {
    private MyClickListener myClickListener;
    private Activity activity;
    private ArrayList<GiftModel> giftModels;

    public GiftAdapter(Activity activity,
                       ArrayList<GiftModel> giftModels) {
        this.activity = activity;
        this.giftModels = giftModels;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public int getItemCount() {
        // The count always reflects the shared list, so any change made to it elsewhere needs a
        // notification to keep the view in step.
        return getGiftModels().size();
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gift, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        GiftModel giftModel = getItem(position);
        holder.txtRowGiftTitle.setText(giftModel.postTitle);
        Glide.with(activity)
                .load(giftModel.imageLink)
                .into(holder.imgRowGift);
    }

    public void addAll(ArrayList<GiftModel> giftModels) {
        // The start index is read before adding. For example, with 3 rows, adding 2 models
        // notifies an insertion of 2 items starting at index 3.
        final int initPos = getItemCount();
        getGiftModels().addAll(giftModels);
        notifyItemRangeInserted(initPos, giftModels.size());
    }

    /**
     * The position must be between 0 and the current size inclusive, or ArrayList.add throws.
     */
    public void addItem(GiftModel giftModel, int position) {
        getGiftModels().add(position, giftModel);
        notifyItemInserted(position);
    }

    public void addItem(GiftModel giftModel) {
        getGiftModels().add(giftModel);
        // After appending, count - 1 is the new item's index.
        notifyItemInserted(getItemCount() - 1);
    }

    private ArrayList<GiftModel> getGiftModels() {
        return giftModels;
    }

    /**
     * Clears the list and does a full refresh, since every row is gone.
     */
    public void deleteAll() {
        getGiftModels().clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public GiftModel getItem(int position) {
        return getGiftModels().get(position);
    }

    class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView imgRowGift;
        private TextViewPlus txtRowGiftTitle;

        DataObjectHolder(View itemView) {
            super(itemView);
            imgRowGift = itemView.findViewById(R.id.img_row_gift);
            txtRowGiftTitle = itemView.findViewById(R.id.txt_row_gift_title);
            // Each row's holder is its own click listener, so taps anywhere on the row reach
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setOnItemClickListener has supplied a listener.
            if (myClickListener != null) {
                myClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
