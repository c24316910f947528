/*
 * Shows one card per TodayRateDataItem with its name, purity, rate prefixed by the rupee sign and,
 * when present, the date the rate applies from. Binding is a single setData call, in which the
 * view holder reads its item straight from the adapter's list.
 */
package com.fentalin.ppjewels.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.info.TodayRateDataItem;

import java.util.List;

public class TodayRateListAdapter extends RecyclerView.Adapter<TodayRateListAdapter.TodayRateListViewHolder> {

    Context context;
    List<TodayRateDataItem> todayRateDataItems;

    /**
     * The activity is kept as the Context used to inflate rows; the list is held as passed, so its
     * size and items are read at bind time.
     */
    public TodayRateListAdapter(FragmentActivity activity, List<TodayRateDataItem> todayRateDataItems) {

        context = activity;
        this.todayRateDataItems = todayRateDataItems;

    }

    @NonNull
    @Override
    public TodayRateListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.today_rate_item, parent, false);
        return new TodayRateListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayRateListViewHolder holder, int position) {

        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        return todayRateDataItems.size();
    }

    public class TodayRateListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initialisers run after super(itemView) returns, so itemView is already set for
         * these lookups; tvdate is found in the constructor body with the same effect.
         */
        TextView itemName = itemView.findViewById(R.id.itemName);
        TextView purityTV = itemView.findViewById(R.id.purityTV);
        TextView itemRateTV = itemView.findViewById(R.id.itemRateTV);
        CardView cardView = itemView.findViewById(R.id.cardView);
        private TextView tvdate;

        public TodayRateListViewHolder(@NonNull View itemView) {
            super(itemView);
            tvdate=itemView.findViewById(R.id.tvdate);
        }

        public void setData(int position) {
            TodayRateDataItem todayRateDataItem = todayRateDataItems.get(position);
            itemName.setText(todayRateDataItem.getName());
            purityTV.setText(todayRateDataItem.getPurity());
            // The date is written only when getRateAsOn is non-null; otherwise the TextView keeps
            // whatever text it already holds.
            if (todayRateDataItem.getRateAsOn()!=null){
                tvdate.setText(todayRateDataItem.getRateAsOn());
            }
            // The rate is joined to the ₹ sign by string concatenation, so whatever getRate
            // returns appears in its string form.
            itemRateTV.setText("₹" + todayRateDataItem.getRate());

        }
    }
}
