/*
 * Shows products in a RecyclerView with picture, price and a "new" marker, and opens a detail
 * screen on tap. The image path from each ProductListData is turned into a URL before Picasso
 * loads it, fitted to the ImageView. A tap puts four ids and the name into a Bundle and replaces
 * the fragment container through the FragmentManager given at construction. It adds a back stack
 * entry, so Back returns to this list.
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
import com.fentalin.ppjewels.model.productlist.ProductListData;
import com.fentalin.ppjewels.view.fragment.ProductDetailFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    FragmentActivity activity;
    List<ProductListData> data;
    /**
     * The manager the detail transaction is committed on.
     */
    FragmentManager fragmentManager;

    public ProductListAdapter(FragmentActivity activity, List<ProductListData> data, FragmentManager fragmentManager) {

        this.activity = activity;
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.product_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only "1", in any letter case, shows the new stripe; any other value hides it.
        if (data.get(position).getNewProduct().equalsIgnoreCase("1")) {
            holder.newstripe.setVisibility(View.VISIBLE);
        } else {
            holder.newstripe.setVisibility(View.GONE);
        }

        // Double quotes and backslashes are stripped and spaces encoded, so "\"img/gold
        // ring.jpg\"" becomes img/gold%20ring.jpg.
        String toBeModified = data.get(position).getImage();

        if (!TextUtils.isEmpty(toBeModified)) {
            toBeModified = toBeModified.replace("\"", "");
            toBeModified = toBeModified.replace("\\", "");
            toBeModified = toBeModified.replaceAll(" ", "%20");

            // fit() sizes the picture to the view, so the load waits until the view has been
            // measured. The progress bar is hidden only on success; on error it stays as it was.
            Picasso.with(activity).load(toBeModified).fit().into(holder.productImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.imageLoader.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // A recycled cell drops the earlier product's picture and its pending load.
            Picasso.with(activity).cancelRequest(holder.productImage);
            holder.productImage.setImageDrawable(null);
            // With no image path, the spinner stays visible over the empty image.
            holder.imageLoader.setVisibility(View.VISIBLE);
        }

        // The price shown is the making-charges value with "Rs. " in front.
        holder.price.setText("Rs. " + data.get(position).getPurchaseMakingChargesInRs());

        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are read when the row is clicked, from the position this bind
                // received.
                Fragment productDetailsFragment = new ProductDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("catId", data.get(position).getCategoryId());
                bundle.putString("subcatid", data.get(position).getSubCatId());
                bundle.putString("productname", data.get(position).getProductName());
                bundle.putString("productId", data.get(position).getProductId());
                productDetailsFragment.setArguments(bundle);
                // addToBackStack(null) lets Back pop the detail and show this list again.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, productDetailsFragment).addToBackStack(null).commit();

            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once in the constructor and reused on every bind.
         */
        ImageView productImage, newstripe;
        ProgressBar imageLoader;
        TextView price;
        RelativeLayout mainLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            newstripe = itemView.findViewById(R.id.newstripe);
            imageLoader = itemView.findViewById(R.id.imageLoader);
            price = itemView.findViewById(R.id.price);
            mainLinear = itemView.findViewById(R.id.mainLinear);
        }
    }
}
