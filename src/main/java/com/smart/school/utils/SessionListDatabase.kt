/*
 * Keeps a local SQLite table of session name and id pairs. SQLiteOpenHelper creates the table on
 * first open, storeData appends one row per call, and allData returns every row through a cursor.
 * Each row gets an autoincrement id, so storing the same pair twice produces two rows.
 */
package com.smart.school.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SessionListDatabase(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Each read runs a fresh query. The returned cursor is left open for the caller to read and
     * close.
     */
    val allData: Cursor
        get() {
            val db = this.readableDatabase
            return db.rawQuery("SELECT * FROM $TABLE_NAME", null)
        }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {

        val createTable =
            (" CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SESSION_NAME + " TEXT, "
                    + SESSION_ID + " TEXT);")
        sqLiteDatabase.execSQL(createTable)
    }
    override fun onUpgrade(
        sqLiteDatabase: SQLiteDatabase,
        oldVersion: Int, newVersion: Int
    ) {
        // Any version change drops the table and recreates it empty, so stored sessions do not
        // survive an upgrade.
        val dropTable = "DROP TABLE IF EXISTS $TABLE_NAME;"
        sqLiteDatabase.execSQL(dropTable)
        onCreate(sqLiteDatabase)
    }

    fun storeData(size: Int, sessionName: String, sessionId: String) {
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put(SESSION_NAME, sessionName)
        cv.put(SESSION_ID, sessionId)
        db.insert(TABLE_NAME, null, cv)
        // Closing right after the write means a later readableDatabase call reopens the database.
        db.close()
    }

    companion object {

        private val DATABASE_VERSION = 1
        val DATABASE_NAME = "SessionListDatabase"
        val TABLE_NAME = "SessionList"
        private val COLUMN_ID = "id"
        private val SESSION_NAME = "SESSION_NAME"
        private val SESSION_ID = "SESSION_ID"
    }
}
