/*
 * Stores tambola tickets in SQLite as grids of text cells: each table has an integer _id row key
 * and nine TEXT columns, column1 to column9. The untagged base table is created on first open and
 * recreated on upgrade. Per-game tables are named by appending a tag to the base name, and the row
 * and cell methods take that tag to pick their table. Callers create a game table, fill it row by
 * row, then read or update single cells or whole rows by _id.
 */
package com.fentalin.ppjewels.ticketdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "SQLiteTicket.db";
    public static final String TICKET_TABLE_NAME = "tambola_table";
    public static final String TABLE_ROW_ID = "_id";
    public static final String TABLE_COLUMN_1 = "column1";
    public static final String TABLE_COLUMN_2 = "column2";
    public static final String TABLE_COLUMN_3 = "column3";
    public static final String TABLE_COLUMN_4 = "column4";
    public static final String TABLE_COLUMN_5 = "column5";
    public static final String TABLE_COLUMN_6 = "column6";
    public static final String TABLE_COLUMN_7 = "column7";
    public static final String TABLE_COLUMN_8 = "column8";
    public static final String TABLE_COLUMN_9 = "column9";
    /**
     * Raising this makes onUpgrade run on the next open.
     */
    private static final int DATABASE_VERSION = 2;

    String ticketCode;



    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE " + TICKET_TABLE_NAME +
                        "(_id INTEGER PRIMARY KEY, " + "column1 TEXT, column2 TEXT, column3 TEXT, column4 TEXT, column5 TEXT, column6 TEXT, column7 TEXT, column8 TEXT, column9 TEXT)"
        );
    }

    /**
     * The name is plain concatenation, e.g. game_code "7" gives tambola_table7. CREATE TABLE
     * without IF NOT EXISTS throws if that table already exists, which doesTableExist can detect.
     */
    public void createNewGameTable(String game_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(
                "CREATE TABLE " + TICKET_TABLE_NAME+game_code +
                        "(_id INTEGER PRIMARY KEY, " + "column1 TEXT, column2 TEXT, column3 TEXT, column4 TEXT, column5 TEXT, column6 TEXT, column7 TEXT, column8 TEXT, column9 TEXT)"
        );
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the untagged table is dropped; tag-suffixed game tables survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TICKET_TABLE_NAME);
        onCreate(db);
    }

    /**
     * List index i fills column i+1, so element 0 goes to column1. Since _id is not supplied,
     * SQLite assigns it, giving rows of a new table _id 1, 2, 3 in insert order. The method
     * returns true whatever insert returned.
     */
    public boolean insertTable(ArrayList<String> arrayList,String tag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < arrayList.size(); i++) {
            contentValues.put("column" + (i + 1), arrayList.get(i));
        }
        db.insert(TICKET_TABLE_NAME+tag, null, contentValues);
        return true;
    }

    /**
     * Updates rather than inserts. colId is the column number as text, e.g. "3" targets column3 in
     * the row whose _id is rowId.
     */
    public void insertTable(Integer rowId, String colId, String colValue,String tag) {
        Log.i("TAG", "insertTable: " + rowId + "  " + colId + "  " + colValue);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // If no row has that _id, update changes nothing and raises no error.
        contentValues.put("column" + colId, colValue);
        db.update(TICKET_TABLE_NAME+tag, contentValues, TABLE_ROW_ID + " =? ", new String[]{Integer.toString(rowId)});
    }

    /**
     * Returns a one-column cursor, empty when no row has that _id; the caller owns it and must
     * close it.
     */
    public Cursor getClickedCellValue(int rowId, String colId,String tag) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT column" + colId + " FROM " + TICKET_TABLE_NAME+tag + " WHERE " + TABLE_ROW_ID + "=?", new String[]{Integer.toString(rowId)});
        return res;
    }
    public Cursor getCompletedRowValue(int rowId,String tag) {
        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * keeps the table order, _id first, so column n sits at cursor index n.
        Cursor res = db.rawQuery("SELECT * FROM " + TICKET_TABLE_NAME+tag + " WHERE " + TABLE_ROW_ID + "=?", new String[]{Integer.toString(rowId)});
        return res;
    }
    public Cursor getHousieValue() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads the untagged base table, not a game table.
        Cursor res = db.rawQuery("SELECT * FROM " + TICKET_TABLE_NAME, null);
        return res;
    }
    public boolean doesTableExist(String tag) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The tag-suffixed name counts as existing as soon as createNewGameTable has run, even if
        // it has no rows.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{TICKET_TABLE_NAME+tag});
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
    public void deleteAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every table name is collected into a list before any drop, so the schema is not changed
        // while this cursor is still reading it. The base table is dropped too and is not
        // recreated here.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        List<String> tables = new ArrayList<>();

        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        for (String nextTable : tables) {
            String dropQuery = "DROP TABLE IF EXISTS " + nextTable;
            db.execSQL(dropQuery);
        }
    }
}
