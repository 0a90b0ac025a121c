/*
 * Keeps the parent's linked child accounts in a local SQLite table, one row per child with an
 * auto-assigned id and eight text columns. storeData inserts a row, allData hands back a cursor
 * over every row, isChildExist checks for a student id, and delete removes one row by its id.
 * Readers such as LoginParent fetch columns by position, so the column order set in onCreate is
 * part of the contract.
 */
package com.smart.school.parent.activityP

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

class ChildListDatabase
constructor(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    // Each access opens the readable database and returns a new cursor over all rows, and the
    // caller must close it. Columns come in creation order: id at index 0, then name, student id,
    // admission no, class id, section id, class name, section name and photo at indexes 1 to 8.
    val allData: Cursor
        get() {
            val db = this.readableDatabase
            return db.rawQuery("SELECT * FROM $TABLE_NAME", null)
        }

    override fun onCreate(db: SQLiteDatabase) {
        // Keep this column order stable, because getChildData in LoginParent reads columns 0 to 8
        // by index.
        val CREATE_TABLE = (" CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + STUDENT_NAME + " TEXT, "
                + STUDENT_ID + " TEXT, "
                + ADMISSION_NO + " TEXT, "
                + CLASS_ID + " TEXT, "
                + SECTION_ID + " TEXT, "
                + CLASS_NAME + " TEXT, "
                + SECTION_NAME + " TEXT, "
                + STUDENT_PHOTO + " TEXT);")
        db.execSQL(CREATE_TABLE)

    }

    // An upgrade drops the table and recreates it empty, so every stored child is lost whenever
    // DATABASE_VERSION rises.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME;")
        onCreate(db)
    }

    // Inserts one row and lets AUTOINCREMENT assign the id. Nothing here rejects a second row with
    // the same student id; isChildExist is the separate check for that.
    fun storeData(size: Int, studentName: String, studentId: String, admissionNo: String,
                  classId: String, sectionId: String, className: String, sectionName: String,
                  studentPhoto: String) {
        val values = ContentValues()
        values.put(STUDENT_NAME, studentName)
        values.put(STUDENT_ID, studentId)
        values.put(ADMISSION_NO, admissionNo)
        values.put(CLASS_ID, classId)
        values.put(SECTION_ID, sectionId)
        values.put(CLASS_NAME, className)
        values.put(SECTION_NAME, sectionName)
        values.put(STUDENT_PHOTO, studentPhoto)
        val db = this.writableDatabase
        db.insert(TABLE_NAME, null, values)
        db.close()
    }

    // Returns true when at least one row has this student id. Otherwise it shows a long Toast and
    // returns false, so the context must be one that can show UI.
    fun isChildExist(student_id: String): Boolean {
        val db = this.readableDatabase
        val cursor = db.query(
            TABLE_NAME, arrayOf(STUDENT_ID), "$STUDENT_ID = ?", arrayOf(student_id),
            null, null, null
        )

        return if (cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                } while (cursor.moveToNext())
            }
            cursor.close()
            true
        } else {
            Toast.makeText(context, "No data was found in the system!", Toast.LENGTH_LONG).show()
            false
        }
    }

    // Removes the row whose autoincrement id matches, passed as a bound argument. If no row
    // matches, nothing is deleted.
    fun delete(id: Int) {
        val db = this.writableDatabase
        db.execSQL("DELETE FROM ChildList WHERE id = ?", arrayOf<Any>(id))
    }

    companion object {

        //Database Name
        val DATABASE_NAME = "ChildListDatabase"

        val TABLE_NAME = "ChildList"

        private val COLUMN_ID = "id"

        private val STUDENT_NAME = "SESSION_NAME"

        private val STUDENT_ID = "SESSION_ID"

        private val ADMISSION_NO = "ADMISSION_NO"

        private val CLASS_ID = "CLASS_ID"

        private val SECTION_ID = "SECTION_ID"

        private val CLASS_NAME = "CLASS_NAME"

        private val SECTION_NAME = "SECTION_NAME"

        private val STUDENT_PHOTO = "STUDENT_PHOTO"

        /**
         * Raising this value triggers onUpgrade, which wipes the table.
         */
        private val DATABASE_VERSION = 1
    }
}
