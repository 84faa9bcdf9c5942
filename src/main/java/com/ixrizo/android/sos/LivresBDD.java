/*
 * Wraps the table_livres SQLite table of hospital records. The constructor builds a MaBaseSQLite
 * helper, open() stores a writable handle in the static bdd field, and every insert, update,
 * delete and query uses that handle until close(). Because bdd is static, all instances and the
 * static readers getLivreWithTitre and getAListOfHopitals share one connection, so callers must
 * call open, do their work, then close, as the map screens do. Rows are written from InfoHopital
 * getters into ContentValues and read back by cursorToLivre, which maps columns by fixed position.
 */
package com.ixrizo.android.sos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class LivresBDD {
     
    /**
     * Passed to MaBaseSQLite as the schema version; raising it makes onUpgrade drop and recreate
     * the table, so every stored row is lost.
     */
    private static final int VERSION_BDD = 12;
     
    private static final String NOM_BDD = "basehop";
     
    private static final String TABLE_LIVRES = "table_livres";
    private static final String COL_ID = "ID";
    /**
     * Each NUM_ constant is a column's position in the projection arrays used by the two query
     * methods, so those arrays must keep this same order.
     */
    private static final int NUM_COL_ID = 0;
    private static final String COL_NOM = "NOM";
    private static final int NUM_COL_NOM = 1;
    private static final String COL_ADRESS = "ADRESS";
    private static final int NUM_ADRESS = 2;
    private static final String COL_TEL1 = "TEL1";
    private static final int NUM_COL_TEL1 = 3;
    private static final String COL_TEL2 = "TEL2";
    private static final int NUM_COL_TEL2 = 4;
    private static final String COL_ALT = "ALT";
    private static final int NUM_COL_ALT = 5;
    private static final String COL_LONG = "LONG";
    private static final int NUM_COL_LONG = 6;
    private static final String COL_REG = "REG";
    private static final int NUM_COL_REG = 7;
    
    
    /**
     * Static, so it is shared by all instances and by the static query methods; it is null until
     * open() has run once.
     */
    private static SQLiteDatabase bdd;
  
    private MaBaseSQLite maBaseSQLite;
  
    public LivresBDD(Context context){
    	//On créer la BDD et sa table
    	maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
    }
  
    public void open(){
    	//on ouvre la table en lecture/écriture
    	bdd = maBaseSQLite.getWritableDatabase();
   }

  public void close(){
	//on ferme l'accès à la BDD
	bdd.close();
   }
  public void suprimer(){
	  
		  // A null where clause removes every row; AUTOINCREMENT keeps its counter, so rows
		  // inserted later still get rising IDs.
		  bdd.delete(TABLE_LIVRES, null, null);

	  
  }

  public SQLiteDatabase getBDD(){
	return bdd;
  }

  /**
   * Returns the new row's ID, or -1 if the insert fails, for instance when a getter yields null
   * for one of the NOT NULL columns.
   */
  public long insertLivre(InfoHopital pers){
	  
 		//Création d'un ContentValues
		ContentValues values = new ContentValues();
		//on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
		values.put(COL_NOM, pers.getnom());
		values.put(COL_ADRESS, pers.getadress());
		values.put(COL_TEL1, pers.gettelone());
		values.put(COL_TEL2, pers.getteltow());
		values.put(COL_ALT, pers.getaltutude());
		values.put(COL_LONG, pers.getlongetude());
		values.put(COL_REG, pers.getregion());


		//on insère l'objet dans la BDD via le ContentValues
		return bdd.insert(TABLE_LIVRES, null, values);
	 }
	  
	  public int updateLivre(int id, InfoHopital pers){
		  
	    ContentValues values = new ContentValues();
	    values.put(COL_NOM, pers.getnom());
	    values.put(COL_ADRESS, pers.getadress());
		values.put(COL_TEL1, pers.gettelone());
		values.put(COL_TEL2, pers.getteltow());
		values.put(COL_ALT, pers.getaltutude());
		values.put(COL_LONG, pers.getlongetude());
		values.put(COL_REG, pers.getregion());
	    // The ID is concatenated into the where clause; the result is the number of rows changed,
	    // which is 0 when no row has that ID.
	    return bdd.update(TABLE_LIVRES, values, COL_ID + " = " +id, null);
	  }
	  
	  /**
	   * Returns how many rows were deleted: 1 for an existing ID, 0 otherwise, since ID is the
	   * primary key.
	   */
	  public int removeLivreWithID(int id){

	    return bdd.delete(TABLE_LIVRES, COL_ID + " = " +id, null);
	  }
	  
	  public static InfoHopital getLivreWithTitre(){
		    //Récupère dans un Cursor les valeurs de la table et renvoie la première ligne
		    Cursor c = bdd.query(TABLE_LIVRES, new String[] {COL_ID, COL_NOM, COL_ADRESS, COL_TEL1, COL_TEL2,COL_ALT, COL_LONG,COL_REG}, null, null, null, null, null);
		    // No where clause filters the query, so the result is whichever row of the whole table
		    // the cursor returns first.
		    c.moveToFirst();
		    InfoHopital infohop = cursorToLivre(c);
		    c.close();
		    return infohop;
		  }
	  
	  /**
	   * Reads by position, so c must be on a row of a cursor built with the eight-column
	   * projection used here. ALT and LONG are TEXT in the schema but are read with getDouble,
	   * relying on SQLite's conversion.
	   */
	  private static InfoHopital cursorToLivre(Cursor c){

		    //On créé un hôpital
		    InfoHopital infohop = new InfoHopital();
		    //on lui affecte toutes les infos grace aux infos contenues dans le Cursor
		    infohop.setId(c.getInt(NUM_COL_ID));
		    infohop.setnom(c.getString(NUM_COL_NOM));
		    infohop.setadress(c.getString(NUM_ADRESS));
		    infohop.settelone(c.getString(NUM_COL_TEL1));
		    infohop.setteltow(c.getString(NUM_COL_TEL2));
		    infohop.setaltutude(c.getDouble(NUM_COL_ALT));
		    infohop.setlongetude(c.getDouble(NUM_COL_LONG));
		    infohop.setregion(c.getString(NUM_COL_REG));

			return infohop;
		  }
	  
	  public static ArrayList<InfoHopital> getAListOfHopitals() {
		  ArrayList<InfoHopital> list = new ArrayList<InfoHopital>();
		  Cursor c = bdd.query(TABLE_LIVRES, new String[] {COL_ID, COL_NOM, COL_ADRESS, COL_TEL1, COL_TEL2,COL_ALT, COL_LONG,COL_REG}, null, null, null, null, null);
		  // The cursor starts before the first row, so this first moveToNext lands on row 0. The
		  // loop then maps the current row and advances, once per row: with 3 rows it yields 3
		  // objects, and with none it returns an empty list.
		  c.moveToNext();
		  for (int i=0;i<c.getCount();i++){
			  InfoHopital infohop = cursorToLivre(c);
			  list.add(infohop);
			  c.moveToNext();
		  }
		  c.close();
		return list;
	}
	  public void miseajour(){
   		ArrayList<InfoHopital> listPers = InfoHopital.getoption();
   		for(int i=0; i < listPers.size(); i++){   			
   			insertLivre(listPers.get(i));
   			// Each element is inserted as a new row, then the row whose ID equals its getId value
   			// is overwritten with the same fields.
   			updateLivre(listPers.get(i).getId(), listPers.get(i));
   		}
   	}

	
}
