/*
 * Stores documents in a local SQLite table and converts rows to and from Document objects. The
 * read methods take columns by position, so they depend on the column order in CREATE TABLE. Each
 * method opens its own database handle. Booleans go in as 1 or 0 and are read back by comparing
 * with 1.
 */
package org.solvera.afp.afpbytopic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older
	 * database.
	 */
	private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "AfbByTopic";
    private static final String TABLE_DOCUMENTS = "documents";
    private static final String TABLE_BOOKMARKS = "bookmarks";
    
    private static final String DOCUMENT_ID = "id";
    private static final String DOCUMENT_TITLE = "title";
    private static final String DOCUMENT_RESTRICTED = "restricted";
    private static final String DOCUMENT_EXTERNAL = "external";
    private static final String DOCUMENT_URL = "url";
    private static final String DOCUMENT_RESTRICTED_URL = "restrictedUrl";
    private static final String DOCUMENT_DATE = "date";
    private static final String DOCUMENT_ORDER = "ordering";
    
    
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes indices 0 to 7 in the read methods. UNIQUE(url) ON CONFLICT
        // REPLACE means storing a url that already exists deletes the old row first, so each url
        // appears at most once.
        String CREATE_DOCUMENTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DOCUMENTS
                + "("
                + DOCUMENT_ID + " INTEGER PRIMARY KEY," + DOCUMENT_TITLE + " TEXT,"
                + DOCUMENT_RESTRICTED + " INTEGER," + DOCUMENT_EXTERNAL + " INTEGER,"         
                + DOCUMENT_URL + " TEXT,"
                + DOCUMENT_RESTRICTED_URL + " TEXT,"
                + DOCUMENT_DATE + " TEXT,"
                + DOCUMENT_ORDER + " INTEGER, UNIQUE(url) ON CONFLICT REPLACE"                
                + ")";
        db.execSQL(CREATE_DOCUMENTS_TABLE);
    }

    /**
     * Only the bookmarks table is dropped; because onCreate uses IF NOT EXISTS, an existing
     * documents table and its rows survive the upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKS);

        // Create tables again
        onCreate(db);
    }

    /**
     * The id must exist: with no matching row the cursor has nothing at its first position and the
     * getters below throw.
     */
    public Document getDocument(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DOCUMENTS, new String[] { DOCUMENT_ID,
        		DOCUMENT_TITLE, DOCUMENT_RESTRICTED,DOCUMENT_EXTERNAL, DOCUMENT_URL,
        		DOCUMENT_RESTRICTED_URL,DOCUMENT_DATE,DOCUMENT_ORDER }, DOCUMENT_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
        }
              
        Document document = new Document();
        // Indices follow the projection passed to query, which lists the columns in table order.
        document.setTitle(cursor.getString(1));
        document.setRestricted(cursor.getInt(2) == 1?true:false);
        document.setExternal(cursor.getInt(3) == 1?true:false);
        document.setUrl(cursor.getString(4));
        document.setRestrictedUrl(cursor.getString(5));
        document.setDate(cursor.getString(6));
        document.setOrder(cursor.getInt(7));
        
        cursor.close();
        db.close();
        return document;
    }
    
    /**
     * Returns every stored row in the order SQLite yields it, not sorted by ordering; an empty
     * table gives an empty list.
     */
    public List<Document> getDocuments() {
        List<Document> documentList = new ArrayList<Document>();
        
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DOCUMENTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Document document = new Document();
                // SELECT * returns columns in table order, so index 0 is id and index 7 is
                // ordering.
                document.setId(cursor.getInt(0));
                document.setTitle(cursor.getString(1));
                document.setRestricted(cursor.getInt(2) == 1?true:false);
                document.setExternal(cursor.getInt(3) == 1?true:false);
                document.setUrl(cursor.getString(4));
                document.setRestrictedUrl(cursor.getString(5));
                document.setDate(cursor.getString(6));
                document.setOrder(cursor.getInt(7));
                // Adding document to list
                documentList.add(document);
            } while (cursor.moveToNext());
        }
 
        cursor.close();
        db.close(); // Closing database connection

        return documentList;
    }

    /**
     * Counts by fetching every row and reading the cursor's size.
     */
    public int getDocumentsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_DOCUMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();        
        return count;
    }
    
    /**
     * Overwrites every column except id in the row matching the document's id and returns the
     * number of rows changed, 0 when the id is absent. Giving the document another row's url makes
     * the REPLACE rule remove that other row.
     */
    public int updateDocument(Document document) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(DOCUMENT_TITLE, document.getTitle());
        values.put(DOCUMENT_RESTRICTED, document.isRestricted());
        values.put(DOCUMENT_EXTERNAL, document.isExternal());
        values.put(DOCUMENT_URL, document.getUrl());
        values.put(DOCUMENT_RESTRICTED_URL, document.getRestrictedUrl());
        values.put(DOCUMENT_DATE, document.getDate());
        values.put(DOCUMENT_ORDER, document.getOrder());
        
        // updating row
        return db.update(TABLE_DOCUMENTS, values, DOCUMENT_ID + " = ?",
                new String[] { String.valueOf(document.getId()) });
    }
 
    // Deleting single document
    public void deleteDocument(Document document) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DOCUMENTS, DOCUMENT_ID + " = ?",
                new String[] { String.valueOf(document.getId()) });
        db.close();
    }
 
    /**
     * No id is supplied, so SQLite assigns a new one.
     */
    public void addDocument(Document document) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DOCUMENT_TITLE, document.getTitle());
        values.put(DOCUMENT_RESTRICTED, document.isRestricted()?1:0);
        values.put(DOCUMENT_EXTERNAL, document.isExternal()?1:0);
        values.put(DOCUMENT_URL, document.getUrl());
        values.put(DOCUMENT_RESTRICTED_URL, document.getRestrictedUrl());
        values.put(DOCUMENT_DATE, document.getDate());
        values.put(DOCUMENT_ORDER, document.getOrder());
         
        // Inserting Row
        db.insert(TABLE_DOCUMENTS, null, values);
        db.close(); // Closing database connection
    }
}
