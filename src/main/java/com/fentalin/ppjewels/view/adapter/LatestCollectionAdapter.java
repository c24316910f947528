/*
 * Shows the latest-collection brands as image tiles with the brand name. Tapping a tile opens a
 * subcategory fragment for that brand. Data comes from the caller's list by position. Images load
 * through Picasso, and the progress bar is hidden once a load succeeds. Navigation replaces the
 * shared fragment container and adds the change to the back stack.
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
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.model.latestcollection.LatestCollectionData;
import com.fentalin.ppjewels.view.fragment.LatestCollectionSubCatFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestCollectionAdapter extends RecyclerView.Adapter<LatestCollectionAdapter.ViewHolder> implements Constants {


    FragmentManager fragmentManager;
    private List<LatestCollectionData> latestColllectionDAta;
    private FragmentActivity activity;

    public LatestCollectionAdapter(FragmentActivity context, List<LatestCollectionData> latestColllectionDAta, FragmentManager fragmentManager) {
        this.latestColllectionDAta = latestColllectionDAta;
        this.activity = context;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public LatestCollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.latestcollectionitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The cleanup runs before the empty check. It removes quotes and backslashes and encodes
        // spaces, so a value holding only quotes ends up empty and takes the else branch. A null
        // brand image cannot reach isEmpty, because replace is called on it first.
        String imageUrl = latestColllectionDAta.get(position).getBrandImage().replace("\"", "").replace("\\", "").replaceAll(" ", "%20");
        if (!imageUrl.isEmpty()) {
            // fit() sizes the picture to the view. Success hides the progress bar, and the empty
            // onError leaves the bar visible.
            Picasso.with(activity).load(imageUrl).fit().into(holder.collectionImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.imageLoader.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });

        } else {
            // A recycled row drops the earlier brand's picture and its pending load.
            Picasso.with(activity).cancelRequest(holder.collectionImage);
            holder.collectionImage.setImageDrawable(null);
            holder.imageLoader.setVisibility(View.VISIBLE);
        }
        holder.textName.setText(latestColllectionDAta.get(position).getBrandName());

        // The listener is set again on each bind, so it captures this row's current position.
        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new LatestCollectionSubCatFragment();
                Bundle bundle = new Bundle();
                // The brand's id travels under "catId" and its name under "categoryname", which is
                // the subcategory fragment's only input from this tile.
                bundle.putString("catId", latestColllectionDAta.get(position).getId());
                bundle.putString("categoryname", latestColllectionDAta.get(position).getBrandName());
                fragment.setArguments(bundle);

                // Adding the transaction to the back stack makes Back return to this brand list.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                        .addToBackStack(null).commit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return latestColllectionDAta.size();
    }

    /**
     * Binds the tile's image, name, clickable container and progress bar once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView collectionImage;
        TextView textName;
        LinearLayout mainLinear;
        ProgressBar imageLoader;

        public ViewHolder(View itemView) {
            super(itemView);
            collectionImage = itemView.findViewById(R.id.collectionImage);
            textName = itemView.findViewById(R.id.text_name);
            mainLinear = itemView.findViewById(R.id.main_linear);
            imageLoader = itemView.findViewById(R.id.imageLoader);
        }
    }
}
