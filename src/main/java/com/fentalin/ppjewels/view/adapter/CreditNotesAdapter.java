/*
 * Displays credit notes as cards, one card per list item. Each card shows six text values: date,
 * number, amount, year, type and source. The adapter has no click handling, and it reads the
 * caller's list by reference.
 */
package com.fentalin.ppjewels.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.creditnotes.CRNDataItem;

import java.util.List;

public class CreditNotesAdapter extends RecyclerView.Adapter<CreditNotesAdapter.CreditNotesViewHolder> {
    Context context;
    List<CRNDataItem> creditNotesList;

    public CreditNotesAdapter(Context context, List<CRNDataItem> creditNotesList) {
        this.context = context;
        this.creditNotesList = creditNotesList;
    }

    @NonNull
    @Override
    public CreditNotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.credit_note_item, parent, false);
        return new CreditNotesAdapter.CreditNotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditNotesViewHolder holder, int position) {
        // The item is fetched once and reused for all six fields.
        CRNDataItem item = creditNotesList.get(position);
        holder.crnDateTV.setText(item.getCRNDate());
        holder.crnNOTV.setText(item.getCRNNo());
        // String.valueOf shows the amount in its default string form, with no currency symbol or
        // number formatting.
        holder.crnAmountTV.setText(String.valueOf(item.getCRNAmount()));
        holder.crnYearTV.setText(item.getCRNYear());
        holder.crnType.setText(item.getCRNType());
        holder.crnSourceTV.setText(item.getCRNSource());

    }

    @Override
    public int getItemCount() {
        return creditNotesList.size();
    }

    /**
     * Caches the six text views once per inflated card so that binds avoid repeated lookups.
     */
    public class CreditNotesViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView crnDateTV, crnNOTV, crnAmountTV, crnYearTV, crnType, crnSourceTV;

        public CreditNotesViewHolder(@NonNull View itemView) {
            super(itemView);
            crnDateTV = itemView.findViewById(R.id.crnDateTV);
            crnNOTV = itemView.findViewById(R.id.crnNOTV);
            crnAmountTV = itemView.findViewById(R.id.crnAmountTV);
            crnYearTV = itemView.findViewById(R.id.crnYearTV);
            crnType = itemView.findViewById(R.id.crnType);
            crnSourceTV = itemView.findViewById(R.id.crnSourceTV);
        }
    }
}
