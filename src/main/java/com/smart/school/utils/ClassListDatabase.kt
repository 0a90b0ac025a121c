/*
 * An SQLite helper that keeps name and id text pairs in a single table, with an autoincrement row
 * id. The table is created when the database is first opened. Any version change drops the table
 * and its rows.
 */
package com.smart.school.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ClassListDatabase
    (context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {


    // Each read opens the readable database and returns an open cursor over all rows; the caller
    // owns the cursor and must close it.
    val allData: Cursor
        get() {
            val db = this.readableDatabase
            val cursor = db.rawQuery("SELECT * FROM $TABLE_NAME", null)
            return cursor
        }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(" CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + CLASS_NAME +
                " TEXT, " + CLASS_ID + " TEXT);")
    }

    // Any version change discards every stored row before the table is created again.
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, i: Int, i1: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_NAME;")
        onCreate(sqLiteDatabase)
    }

    // Inserts one row, putting sessionName in CLASS_NAME and sessionId in CLASS_ID, then closes
    // the writable database.
    fun storeData(size: Int, sessionName:String, sessionId:String) {
            val sqLiteDatabase: SQLiteDatabase
            val contentValues = ContentValues()
            contentValues.put(CLASS_NAME, sessionName)
            contentValues.put(CLASS_ID, sessionId)
            sqLiteDatabase = this.writableDatabase
            sqLiteDatabase.insert(TABLE_NAME, null, contentValues)
            sqLiteDatabase.close()
    }


    companion object {

        /**
         * These names are joined straight into the SQL text, so they must stay valid SQL
         * identifiers.
         */
        val DATABASE_NAME = "ClassListDatabase"
        val TABLE_NAME = "ClassList"
        private val DATABASE_VERSION = 1
        private val COLUMN_ID = "id"
        private val CLASS_NAME = "CLASS_NAME"
        private val CLASS_ID = "CLASS_ID"
    }
}
