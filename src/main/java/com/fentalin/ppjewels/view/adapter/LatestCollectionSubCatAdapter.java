/*
 * Shows the subcategories of a collection as image tiles with names. A tap opens the product list
 * for that subcategory. Each bind and each click reads the caller's list by position. Pictures
 * load through Picasso, and each tile's progress bar is hidden only after a successful load.
 * Opening the product list replaces the shared fragment container and adds the change to the back
 * stack.
 */
package com.fentalin.ppjewels.view.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollSubCatData;
import com.fentalin.ppjewels.view.fragment.ProductListFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestCollectionSubCatAdapter extends RecyclerView.Adapter<LatestCollectionSubCatAdapter.ViewHolder> {


    FragmentActivity activity;
    FragmentManager fragmentManager;

    /**
     * Kept by reference, so the caller must notify the adapter after changing it.
     */
    List<LatestCollSubCatData> data;

    public LatestCollectionSubCatAdapter(FragmentActivity memberListActivity, List<LatestCollSubCatData> latestCollectionSubCat, FragmentManager fragmentManager) {
        this.activity = memberListActivity;
        this.data = latestCollectionSubCat;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public LatestCollectionSubCatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.collection_subcategory_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LatestCollectionSubCatAdapter.ViewHolder holder, final int position) {
        // The quote and backslash removal and the %20 space encoding happen before the empty test.
        // For example, "a b.png" becomes a%20b.png. A value made only of quotes becomes empty and
        // clears the tile.
        String imageUrl = data.get(position).getSubCatImage().replace("\"", "").replace("\\", "").replaceAll(" ", "%20");
        if (!imageUrl.isEmpty()) {
            // Only onSuccess hides the progress bar, so a failed load leaves it showing.
            Picasso.with(activity).load(imageUrl).fit().into(holder.subCatImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.imageLoader.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            // A recycled row drops the earlier subcategory's picture and its pending load.
            Picasso.with(activity).cancelRequest(holder.subCatImage);
            holder.subCatImage.setImageDrawable(null);
            holder.imageLoader.setVisibility(View.VISIBLE);
        }
        // The name is set on every bind, so a recycled tile always shows its current subcategory.
        holder.subcatName.setText(data.get(position).getSubCatName());

        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                // The product list receives three arguments: the parent category id, the
                // subcategory id and the subcategory name.
                bundle.putString("catId", data.get(position).getCatId());
                bundle.putString("subcatid", data.get(position).getSubCatId());
                bundle.putString("subcatname", data.get(position).getSubCatName());
                fragment.setArguments(bundle);
                // Adding the transaction to the back stack lets Back return to these
                // subcategories.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                        .addToBackStack(null).commit();

            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the tile's image, name, clickable container and progress bar for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView subCatImage;
        TextView subcatName;
        LinearLayout mainLinear;
        ProgressBar imageLoader;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subCatImage = itemView.findViewById(R.id.subCatImage);
            subcatName = itemView.findViewById(R.id.subcatName);
            mainLinear = itemView.findViewById(R.id.mainLinear);
            imageLoader = itemView.findViewById(R.id.imageLoader);
        }
    }
}
