/*
 * Lists bidding products as picture cards that show a price and an optional "new" stripe. Tapping
 * a card opens a detail fragment for that product. Rows read the shared data list by position at
 * bind time, and each click handler reads the same list again when it fires. Images load
 * asynchronously through Picasso, and a progress bar stays on the card until a load succeeds.
 */
package com.fentalin.ppjewels.view.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.biddinglist.BiddingListData;
import com.fentalin.ppjewels.view.fragment.BiddingDetailFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BiddingListAdapter extends RecyclerView.Adapter<BiddingListAdapter.ViewHolder> {
    FragmentActivity activity;
    FragmentManager fragmentManager;
    /**
     * Held by reference, so positions here must match whatever the caller changes and notifies.
     */
    List<BiddingListData> data;

    public BiddingListAdapter(FragmentActivity activity, List<BiddingListData> data, FragmentManager fragmentManager) {
        this.activity = activity;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public BiddingListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.product_list_item, parent, false);
        return new BiddingListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BiddingListAdapter.ViewHolder holder, final int position) {
        // Only the text "1", in any case, shows the stripe, and every other value hides it. Both
        // branches set visibility, so a recycled card does not keep the stripe from an earlier
        // product.
        if (data.get(position).getNewProduct().equalsIgnoreCase("1")) {
            holder.newstripe.setVisibility(View.VISIBLE);
        } else {
            holder.newstripe.setVisibility(View.GONE);
        }
        String image = data.get(position).getImage();
        if (!TextUtils.isEmpty(image)) {
            // The cleanup removes double quotes and backslashes and then encodes spaces. For
            // example, "img/a b.jpg" wrapped in quotes becomes img/a%20b.jpg.
            String imageUrl=image.replace("\"", "").replace("\\", "").replaceAll(" ","%20");
            // fit() scales the picture to the ImageView's bounds. Only a successful load hides the
            // progress bar. The empty onError leaves the bar showing.
            Picasso.with(activity).load(imageUrl).fit().into(holder.productImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.imageLoader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });

        } else {
            // A recycled row drops the earlier product's picture and its pending load.
            Picasso.with(activity).cancelRequest(holder.productImage);
            holder.productImage.setImageDrawable(null);
            holder.imageLoader.setVisibility(View.VISIBLE);
        }
        // The price is appended to a fixed prefix with no formatting, so a value of 1500 displays
        // as "Rs. 1500".
        holder.price.setText("Rs. " + data.get(position).getPurchaseMakingChargesInRs());

        // A new listener replaces the old one on every bind. The position it captures is the one
        // this row was last bound to.
        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = new BiddingDetailFragment();
                Bundle bundle = new Bundle();
                // These argument keys are how the detail fragment receives the product's name and
                // id.
                bundle.putString("productname", data.get(position).getProductName());
                bundle.putString("productId", data.get(position).getProductId());
                fragment.setArguments(bundle);
                // Replacing the container and adding the transaction to the back stack lets the
                // Back button return to this list.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the card's five views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, newstripe;
        TextView price;
        ProgressBar imageLoader;
        RelativeLayout mainLinear;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            newstripe = itemView.findViewById(R.id.newstripe);
            price = itemView.findViewById(R.id.price);
            imageLoader = itemView.findViewById(R.id.imageLoader);
            mainLinear = itemView.findViewById(R.id.mainLinear);
        }
    }
}
