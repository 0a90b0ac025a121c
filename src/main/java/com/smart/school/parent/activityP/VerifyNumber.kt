/*
 * Checks a one-time code passed in by the caller, and on success saves the children's records and
 * restarts at the parent login screen. The expected code comes from the "otp_code" intent extra,
 * and onCreate throws if that extra is missing. Verification happens two ways: the button compares
 * the code ignoring case, while the text watcher compares it exactly on every keystroke. Both ways
 * call storeData with the child list cached in AppData. Then finishAffinity clears this task, so
 * Back cannot return here.
 */
package com.smart.school.parent.activityP

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.smart.school.R
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences

class VerifyNumber : AppCompatActivity() {

    internal lateinit var otp_code: String

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.verify_number)
        otp_code = intent.getStringExtra("otp_code")!!
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val etOtp = findViewById<AppCompatEditText>(R.id.et_otp)
        findViewById<AppCompatButton>(R.id.btn_verify).setOnClickListener {


            // The button shows a field error when the input is blank and an alert when it does not
            // match.
            if (etOtp.text.toString().trim().isEmpty()) {
                etOtp.requestFocus()
                etOtp.error = getString(R.string.field_required)
            } else if (etOtp.text.toString().trim().equals(otp_code, ignoreCase = true)) {


                // The !! throws if AppData holds no child list; on this button path nothing
                // catches it.
                val childDataP = AppData.getInstance().childDataP

                this.storeData(childDataP!!)

                startActivity(Intent(this, LoginParent::class.java))
                // Removes this screen and every earlier one in the task, so LoginParent becomes
                // the only screen left.
                finishAffinity()
            } else {
                CommonMethod.showAlert("Invalid OTP", this)

            }
        }


        findViewById<TextView>(R.id.back).setOnClickListener(View.OnClickListener {
            this.finish()
        })

        // Verifies automatically as soon as the typed code matches
        etOtp.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                try {

                    // The comparison is exact and case-sensitive, unlike the button's check, so a
                    // code typed in a different case only passes through the button.
                    if (etOtp.text.toString().trim() == otp_code) {

                        val childDataP = AppData.getInstance().childDataP

                        this@VerifyNumber.storeData(childDataP!!)

                        startActivity(Intent(this@VerifyNumber, LoginParent::class.java))
                        finishAffinity()

                    } else {
                        Log.e("Char:No Match", s.toString())

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
            }
        })

    }

    /**
     * Writes one database row per child, in list order; an empty list writes nothing.
     */
    private fun storeData(childlist: List<LoginResponseP.Datum>) {
        var db = ChildListDatabase(this)
        for (i in 0..childlist.size - 1)
            db.storeData(
                childlist.size,
                childlist.get(i).studentName,
                childlist.get(i).studentId,
                childlist.get(i).admissionNo,
                childlist.get(i).classId,
                childlist.get(i).sectionId,
                childlist.get(i).className,
                childlist.get(i).sectionName,
                "${LoginPreferences.getActiveInstance(this).imgBaseUrl}${childlist[i].studentPhoto}"
            )
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The Up arrow behaves like Back, and the superclass is still called afterwards.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
