/*
 * Binds a list of strings to a grid of ticket cells, where "0" gives a blank cell with a random
 * background and any other value shows that value and can be tapped. Each tap maps the list
 * position to a group of nine cells and a column inside it. It then reads that cell's stored value
 * through DBHelper under hdcode and flips it between the cell's own value and "1". Finally it
 * redraws the cell and reports the group to the listener.
 */
package com.fentalin.ppjewels.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.ticketdatabase.DBHelper;

import java.util.ArrayList;
import java.util.Random;

public class TambolaAdapter extends RecyclerView.Adapter<TambolaAdapter.MyViewHolder> {
    /**
     * Cell values in display order, where index i is cell i and the string "0" marks a blank cell;
     * values are only compared as strings, never parsed.
     */
    private ArrayList<String> tambolaNumbers;
    Context context;
    DBHelper dbHelper;

    /**
     * Passed with every DBHelper read and write, so all marks this adapter touches belong to the
     * record chosen by this code.
     */
    String hdcode;

    // Define an interface to handle cell clicks
    public interface OnCellClickListener {
        /**
         * Receives 1, 2 or 3, the group of the tapped cell, after its stored value has been
         * flipped.
         */
        void onCellClick(int group);
    }

    // Add a listener for cell clicks
    OnCellClickListener cellClickListener;
    /**
     * A DBHelper is opened on the given context here; the list reference is kept as passed, so
     * getItemCount and bind see its current contents.
     */
    public TambolaAdapter(Context context, ArrayList<String> tambolaNumbers,  OnCellClickListener listener, String hdCode) {
        this.context = context;
        this.tambolaNumbers = tambolaNumbers;
        Log.i("TAG", "TambolaAdapter: " +tambolaNumbers);
        this.cellClickListener = listener;
        this.hdcode = hdCode;
        dbHelper = new DBHelper(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tambola_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A colour is picked anew on every bind, so a blank cell can change colour each time it is
        // rebound; an empty androidcolors array would make nextInt throw.
        int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
        int randomColor = androidColors[new Random().nextInt(androidColors.length)];
        // A recycled cell may still show another cell's mark.
        holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.unclicked_bg));

        // This is a plain string match, so a value such as "00" is treated as a number, not a
        // blank.
        if (!tambolaNumbers.get(position).equalsIgnoreCase("0")){
            // Set the number in the TextView
            holder.number.setText(tambolaNumbers.get(position));
            int group;

            int column ;
            // Positions 0–8 are group 1, 9–17 group 2 and every later position group 3, each with
            // column (position % 9) + 1; position 13 gives group 2, column 5, and position 20
            // gives group 3, column 3.
            if (position <=8) {
                group =1;
                column = position+1;

            } else if (position >8 && position <=17) {
                group = 2;
                column = (position%9)+1;

            }else {
                group = 3;
                column = (position%9)+1;

            }
            String clickedRow = String.valueOf(group);
            String clickedColumn = String.valueOf(column);

            // Set a click listener for each cell
            holder.itemView.setOnClickListener(v -> {
                // The same mapping is worked out again inside the listener from the position
                // captured when the cell was bound.
                int column1 ;
                int gro;
                if (position <=8) {
                    gro =1;
                    column1 = position+1;

                } else if (position >8 && position <=17) {
                    gro = 2;
                    column1 = (position%9)+1;

                }else {
                    gro = 3;
                    column1 = (position%9)+1;

                }

                String clickedRow1 = String.valueOf(gro);
                String clickedColumn1 = String.valueOf(column1);
                // The first row of the result is read, taking the column named "column" plus the
                // column number, e.g. "column5"; the cursor is closed only after the update below.
                Cursor getClickedCellValueClicked = dbHelper.getClickedCellValue(gro,clickedColumn1, hdcode);
                getClickedCellValueClicked.moveToFirst();

                int columnIndex = getClickedCellValueClicked.getColumnIndex("column"+clickedColumn1);
                String clickedString = getClickedCellValueClicked.getString(columnIndex);
                // A stored "1" counts as marked, so the tap writes the cell's own number back and
                // shows the unclicked background; any other value is replaced by "1" and the
                // clicked background is shown, and either way the listener gets the group.
                if (clickedString.equalsIgnoreCase("1")){
                    dbHelper.insertTable(gro, clickedColumn1,tambolaNumbers.get(position),hdcode);
                    holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.unclicked_bg));
                    // Call the listener method with the clicked row index
                    cellClickListener.onCellClick(gro);
                }else {
                    dbHelper.insertTable(gro, clickedColumn1,"1",hdcode);
                    holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.clicked_bg));
                    // Call the listener method with the clicked row index
                    cellClickListener.onCellClick(gro);

                }

                if (!getClickedCellValueClicked.isClosed()){
                    getClickedCellValueClicked.close();
                }

            });
        }else {
            // If the number is 0, make the cell empty and drop any click listener a recycled
            // numbered cell left on it
            holder.tambola_empty_bg.setBackgroundColor(randomColor);
            holder.number.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per list entry, blank ones included.
        return tambolaNumbers.size();
    }

    /**
     * Finds the number text and the blank-cell layout once per inflated row, so bind needs no view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView number ;
        LinearLayout tambola_empty_bg;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.number);
            tambola_empty_bg = (LinearLayout) itemView.findViewById(R.id.tambola_empty_bg);
        }
    }
}
