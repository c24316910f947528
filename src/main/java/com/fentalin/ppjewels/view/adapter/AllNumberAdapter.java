/*
 * Shows tambola numbers as coloured text cells in a RecyclerView, with each cell's colour taken
 * from its item's selection flag. The adapter keeps the caller's list by reference. Later changes
 * to that list appear once the caller notifies the adapter.
 */
package com.fentalin.ppjewels.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberItem;
import com.fentalin.ppjewels.view.activity.TambolaActivityNew;

import java.util.List;

/**
 * Each bind reads the item at the given position, so the list must not shrink between a notify
 * call and the following layout pass.
 */
public class AllNumberAdapter extends RecyclerView.Adapter<AllNumberAdapter.AllNumberViewHolder>{
    TambolaActivityNew activity;
    List<TambolaAllNumberItem> allNumberList;

    public AllNumberAdapter(TambolaActivityNew activity, List<TambolaAllNumberItem> allNumbers) {
        this.activity = activity;
        allNumberList = allNumbers;
    }

    @NonNull
    @Override
    public AllNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_number_item, parent, false);
        return new AllNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllNumberViewHolder holder, int position) {

        // A flag of exactly 0 gives red, and any other value, such as 1 or 2, gives lime. Both
        // branches set a colour so that a recycled cell never keeps the colour of the number it
        // showed before.
        if (allNumberList.get(position).getIsSelected() == 0) {
            holder.allNumberTV.setTextColor(activity.getColor(R.color.redcolor));

        } else {
            holder.allNumberTV.setTextColor(activity.getColor(R.color.limeColor));
        }

        holder.allNumberTV.setText(String.valueOf(allNumberList.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return allNumberList.size();
    }

    public class AllNumberViewHolder extends RecyclerView.ViewHolder{
        TextView allNumberTV;
        LinearLayout allNumberItemLayout;
        public AllNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per inflated cell, and every later bind of this holder reuses
            // the stored reference.
            allNumberTV = itemView.findViewById(R.id.allNumberTV);
        }
    }
}
