/*
 * Shows the child accounts saved in ChildListDatabase under the school's logo and name from
 * LoginPreferences. configureView runs once from onCreate. It loads every row into childList,
 * removes later rows that repeat the first row's student id from both the list and the database,
 * then binds the remainder to a RecyclerView. A bottom sheet starts VerifyParent with a
 * verification type to add another child. anotherSchool wipes all stored children and returns to
 * school verification.
 */
package com.smart.school.parent.activityP

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.school.R
import com.smart.school.VerifySchoolActivity
import com.smart.school.parent.adaptersP.ChildListAdapterP
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class LoginParent : AppCompatActivity() {
    internal lateinit var context: Context
    /**
     * Filled by getChildData and null until it runs, so the !! uses in configureView depend on
     * that call coming first.
     */
    private var childList: ArrayList<LoginResponseP.Datum>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.child_accounts)
        context = this
        supportActionBar!!.hide()
        configureView()
    }

    private fun configureView() {
        CommonMethod.setVersionName(findViewById<View>(R.id.app_version) as TextView)

        //if there is any value in school logo then set
        val schoolLogo = LoginPreferences.getActiveInstance(context).schoolLogo
        // TextUtils.isEmpty covers both null and empty, so Picasso only runs when a logo value
        // exists.
        if (!TextUtils.isEmpty(schoolLogo)) {
            Picasso.get().load(schoolLogo).placeholder(R.drawable.place_holder)
                    .into(findViewById(R.id.iv_school_logo) as CircleImageView)
        }

        if (!TextUtils.isEmpty(LoginPreferences.getActiveInstance(context).schoolName)) {
            (findViewById(R.id.school_code) as AppCompatTextView)
                    .setText(LoginPreferences.getActiveInstance(context).schoolName)
        }

        (findViewById(R.id.btn_add_account) as AppCompatButton).setOnClickListener { selectTypeDialog() }

        getChildData()
        // With no stored children the RecyclerView is never set up, so the list stays empty.
        if (childList!!.size != 0) {

            //if the session is same then delete the data
            val sessionId = childList!![0].studentId
            // Walks backwards from the last index down to 1, so removeAt never shifts an index
            // still to be visited, and row 0 stays as the reference. For student ids [A, B, A, A]:
            // i=3 removes A, i=2 removes A, i=1 keeps B, leaving [A, B]. Repeats among rows other
            // than the first are not removed.
            for (i in childList!!.size - 1 downTo 1) {
                if (sessionId == childList!![i].studentId) {
                    // Deletes by the row id read from column 0, keeping the database in step with
                    // the list.
                    ChildListDatabase(context).delete(childList!![i].id)
                    childList!!.removeAt(i)
                }
            }

            CommonMethod.setRecyclerView(findViewById<View>(R.id.recycler_view) as RecyclerView, context)
            (findViewById<View>(R.id.recycler_view) as RecyclerView).adapter = ChildListAdapterP(childList!!, "outside")
        }
    }

    private fun getChildData() {
        val accountsDatabase = ChildListDatabase(context)
        childList = ArrayList()
        val cursor = accountsDatabase.allData
        if (cursor.moveToFirst()) {
            do {
                // Reads columns by position in the order ChildListDatabase.onCreate defines, id
                // first and photo last, into the Datum constructor. Reordering the schema would
                // misplace fields here.
                childList!!.add(
                        LoginResponseP.Datum(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getString(7),
                                cursor.getString(8)
                        )
                )
            } while (cursor.moveToNext())
        }
    }

    /**
     * Offers three ways to add a child. Each option dismisses the sheet and opens VerifyParent
     * with a "Type" extra of U, A or M, and the user/password option is made visible explicitly.
     */
    private fun selectTypeDialog() {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.select_add_type)
        dialog.setCancelable(true)
        dialog.show()

        dialog.findViewById<AppCompatTextView>(R.id.with_user_password)!!.visibility = View.VISIBLE

        dialog.findViewById<AppCompatTextView>(R.id.with_user_password)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(
                    Intent(context, VerifyParent::class.java)
                            .putExtra("Type", "U")
            )
        }
        dialog.findViewById<AppCompatTextView>(R.id.with_admission)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(
                    Intent(context, VerifyParent::class.java)
                            .putExtra("Type", "A")
            )
        }
        dialog.findViewById<AppCompatTextView>(R.id.with_mobile)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(
                    Intent(context, VerifyParent::class.java)
                            .putExtra("Type", "M")
            )
        }
    }

    /**
     * Deletes every stored child row and clears the saved type in LoginPreferences. It then opens
     * VerifySchoolActivity and finishes, so back does not return to this list.
     */
    fun anotherSchool(view: View) {
        val db = ChildListDatabase(this).writableDatabase
        db.execSQL("delete from " + ChildListDatabase.TABLE_NAME)
        LoginPreferences.getActiveInstance(context).setType("")
        CommonMethod.startIntent(this, VerifySchoolActivity::class.java)
        finish()
    }
}
