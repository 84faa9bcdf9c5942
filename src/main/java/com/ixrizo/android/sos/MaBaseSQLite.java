/*
 * Creates and versions the SQLite database that LivresBDD uses. onCreate runs CREATE_BDD the first
 * time the database is opened, and onUpgrade drops the table and rebuilds it whenever the version
 * passed in by LivresBDD is higher than the stored one.
 */
package com.ixrizo.android.sos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MaBaseSQLite extends SQLiteOpenHelper {
     
    /**
     * These names must match the ones in LivresBDD, which writes and reads the same columns.
     */
    private static final String TABLE_LIVRES = "table_livres";
    private static final String COL_ID = "ID";
    private static final String COL_NOM = "NOM";
    private static final String COL_ADRESS = "ADRESS";
    private static final String COL_TEL1 = "TEL1";
    private static final String COL_TEL2 = "TEL2";
    private static final String COL_ALT = "ALT";
    private static final String COL_LONG = "LONG";
    private static final String COL_REG = "REG";
    
    /**
     * Every column besides ID is NOT NULL, so an insert with a missing value fails; ALT and LONG
     * hold coordinates as TEXT.
     */
    private static final String CREATE_BDD = "CREATE TABLE " + TABLE_LIVRES + " (" 
    								         + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                             + COL_NOM + " TEXT NOT NULL, "
                                             + COL_ADRESS + " TEXT NOT NULL, "
                                             + COL_TEL1 + " TEXT NOT NULL, "
                                             + COL_TEL2 + " TEXT NOT NULL, "
                                             + COL_ALT + " TEXT NOT NULL, "
                                             + COL_LONG + " TEXT NOT NULL, "
                                             + COL_REG + " TEXT NOT NULL "                                          
                                             + ");";
     
    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }
  
    @Override
    public void onCreate(SQLiteDatabase db) {  
    db.execSQL(CREATE_BDD);        
    }
     
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
      
    	// No data is carried across versions: the drop discards every row before the empty table
    	// is recreated.
    	db.execSQL("DROP TABLE " + TABLE_LIVRES + ";");
        onCreate(db);	
    }
    
        
}
