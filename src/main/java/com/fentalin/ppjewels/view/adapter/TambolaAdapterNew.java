/*
 * Binds the same grid of ticket cells as TambolaAdapter, using "-1" as the stored mark for a
 * tapped cell. On every bind, if DBHelper reports a table for ticketCode, the cell's stored value
 * is read and "-1" draws the clicked background, so marks reappear whenever a cell is rebound.
 * Taps are wired only when gameStatus and ticketStatus both equal 1. A tap rereads the stored
 * value and flips it between "-1" and the cell's own number, redrawing the cell to match.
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

public class TambolaAdapterNew extends RecyclerView.Adapter<TambolaAdapterNew.MyViewHolder> {
    /**
     * Cell values in display order; "0" is a blank cell and anything else is shown and can hold a
     * mark.
     */
    private ArrayList<String> tambolaNumbers;
    Context context;
    DBHelper dbHelper;
    /**
     * Chooses which stored marks are read and written, and is checked with doesTableExist before
     * the read done on bind.
     */
    String ticketCode;
    int ticketStatus , gameStatus;

    // Define an interface to handle cell clicks
    public interface OnCellClickListener {
        void onCellClick(int group);
    }

    // Add a listener for cell clicks
    OnCellClickListener cellClickListener;
    /**
     * gameStatus and ticketStatus are only ever tested together for equality with 1.
     */
    public TambolaAdapterNew(Context context, ArrayList<String> tambolaNumbers, OnCellClickListener listener, String ticketCode, int gameStatus, int ticketStatus) {
        this.context = context;
        this.tambolaNumbers = tambolaNumbers;
        this.ticketCode = ticketCode;
        Log.i("TAG", "TambolaAdapter: " +tambolaNumbers);
        this.cellClickListener = listener;
        this.gameStatus = gameStatus;
        this.ticketStatus = ticketStatus;

        dbHelper = new DBHelper(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tambola_item_new, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
        // Picked on each bind, so blank cells may change colour when rebound; an empty
        // androidcolors array would make nextInt throw.
        int randomColor = androidColors[new Random().nextInt(androidColors.length)];
        // A recycled cell may still show another cell's mark.
        holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.unclicked_bg));

        if (!tambolaNumbers.get(position).equalsIgnoreCase("0")){
            // Set the number in the TextView
            holder.number.setText(tambolaNumbers.get(position));
            int group;

            int column ;
            // Same mapping as the click handler: position 26 gives group 3, column (26 % 9) + 1 =
            // 9, and position 4 gives group 1, column 5.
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

            Log.i("TAG", "clickedRowColumnValue: " + clickedColumn);

            // The stored value is read only when DBHelper reports a table for ticketCode;
            // otherwise the cell keeps the unclicked background set above.
            if (dbHelper.doesTableExist(ticketCode)) {
                //check if we clicked data is in database
                Cursor clickedRowColumnValue = dbHelper.getClickedCellValue(group,clickedColumn,ticketCode);
                clickedRowColumnValue.moveToFirst();
                // The value sits in the column named "column" plus the column number, so column 9
                // is read from "column9".
                int columnIndex = clickedRowColumnValue.getColumnIndex("column"+clickedColumn);
                String clickedRowColumnValueString = clickedRowColumnValue.getString(columnIndex);
                Log.i("TAG", "clickedRowColumnValue: " + clickedRowColumnValueString);
                // Only an exact "-1" (case is irrelevant for digits) draws the clicked background;
                // any other stored value leaves the cell unclicked.
                if (clickedRowColumnValueString.equalsIgnoreCase("-1")){
                    holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.clicked_bg));

                }
                if (!clickedRowColumnValue.isClosed()){
                    clickedRowColumnValue.close();
                }

            }


            // Set a click listener for each cell
            if ((gameStatus ==1) && (ticketStatus == 1)) {
                // Stored marks above are drawn whatever the statuses are; only tapping depends on
                // both being 1.
                holder.itemView.setOnClickListener(v -> {
                    int column1;
                    int gro;
                    // The group and column are recomputed from the position captured at bind time.
                    if (position <= 8) {
                        gro = 1;
                        column1 = position + 1;

                    } else if (position > 8 && position <= 17) {
                        gro = 2;
                        column1 = (position % 9) + 1;

                    } else {
                        gro = 3;
                        column1 = (position % 9) + 1;

                    }

                    String clickedRow1 = String.valueOf(gro);
                    String clickedColumn1 = String.valueOf(column1);
                    // The tap reads the database again instead of trusting the drawn background,
                    // so the flip always follows the stored state.
                    Cursor getClickedCellValueClicked = dbHelper.getClickedCellValue(gro, clickedColumn1, ticketCode);
                    getClickedCellValueClicked.moveToFirst();

                    int columnIndex = getClickedCellValueClicked.getColumnIndex("column" + clickedColumn1);
                    String clickedString = getClickedCellValueClicked.getString(columnIndex);
                    // A stored "-1" is replaced by the cell's own number and the unclicked
                    // background is shown; any other value, e.g. the number itself, becomes "-1"
                    // with the clicked background.
                    if (clickedString.equalsIgnoreCase("-1")) {
                        dbHelper.insertTable(gro, clickedColumn1, tambolaNumbers.get(position), ticketCode);
                        holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.unclicked_bg));

                    } else {
                        dbHelper.insertTable(gro, clickedColumn1, "-1", ticketCode);
                        holder.number.setBackground(ContextCompat.getDrawable(context, R.drawable.clicked_bg));

                    }

                    if (!getClickedCellValueClicked.isClosed()) {
                        getClickedCellValueClicked.close();
                    }

                });
            }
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
        // One cell per list entry, blank cells included.
        return tambolaNumbers.size();
    }

    /**
     * Looks up the number text and blank-cell layout once per inflated row so bind does no
     * searching.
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
