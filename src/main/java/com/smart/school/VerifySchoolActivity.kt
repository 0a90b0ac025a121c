/*
 * Lets the user enter a school code and pick "Parent App" or "School App" in a spinner, then
 * checks the code with the server before opening a login screen. verify checks the field and
 * connectivity, and callApi then sends a VerifySchoolRequest, which reads the code from this
 * activity's et_school_code when Volley builds its parameters. On success, the first school
 * record's ids and URLs go into LoginPreferences, and sessions go to AppData and
 * SessionListDatabase. The spinner label held in type picks which login screen opens next.
 */
package com.smart.school

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.google.gson.Gson
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.teacher.responsesT.VarifySchoolResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.SessionListDatabase
import com.smart.school.utils.VolleySingleton

class VerifySchoolActivity : AppCompatActivity() {
    private lateinit var context: Context
    /**
     * Left non-private because VerifySchoolRequest reads it when building the request parameters.
     */
    lateinit var et_school_code: EditText
    private lateinit var tvClick: TextView
    /**
     * The response handler compares this with "Parent App", so any other value, including null,
     * leads to the school login branch.
     */
    private var type: String? = null
    private lateinit var spinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_varify_school)
        // Removing application title bar from this activity.
        supportActionBar!!.hide()
        // Must run after setContentView, because configureView looks views up by id.
        configureView()
    }

    private fun configureView() {
        // context is lateinit and is used by verify, callApi and storeData, so it has to be set
        // here first.
        context = this@VerifySchoolActivity
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        val textView = findViewById<TextView>(R.id.app_version)
        CommonMethod.setVersionName(textView)

        et_school_code = findViewById<EditText>(R.id.et_school_code)
        tvClick = findViewById<TextView>(R.id.tvClick)

        tvClick.setOnClickListener { callingBrowser() }
        spinner = findViewById<Spinner>(R.id.spinner)
        // List order fixes spinner positions: "Parent App" sits at position 0 and so is the
        // initial selection.
        val arrayList: ArrayList<String> = ArrayList<String>()
        arrayList.add("Parent App")
        arrayList.add("School App")
        val arrayAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arrayList)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(arrayAdapter)
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            public override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                i: Int,
                j: Long
            ) {
                // Stores the item's text rather than its position, so the later check depends on
                // these exact labels.
                type = adapterView.getItemAtPosition(i).toString()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        })
    }

    fun verify(view: View) {
        // The trim drops spaces and control characters, so a field holding only spaces counts as
        // empty and no request is sent.
        if (TextUtils.isEmpty(et_school_code.getText().toString().trim({ it <= ' ' }))) {
            et_school_code.requestFocus()
            et_school_code.setError("This Field is required")
        } else {
            // With no connection, only an alert is shown and no request is queued.
            if (CommonMethod.isOnline(context)) {
                callApi()
            } else {
                CommonMethod.showNetworkAlert(context)
            }
        }
    }

    private fun callApi() {
        // Both listeners dismiss this dialog, so it closes whether the request succeeds or fails.
        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)
        // Method 1 is Volley's POST, so the school code travels as a form parameter supplied by
        // getParams.
        val volleyRequest = VerifySchoolRequest(this@VerifySchoolActivity, pd, 1, ConstantURL.VARIFY_SCHOOL,
            Response.Listener { s ->
                pd.dismiss()
                Log.e("onResponse--", s)
                val response = Gson().fromJson(s.toString(), VarifySchoolResponse::class.java)
                // A false result shows the server's message. A null result or null lists would
                // throw through the !! operators.
                if (response.result!!) {
                    // If result is true but data is empty, nothing else happens: no navigation and
                    // no alert.
                    if (!response.data!!.isEmpty()) {
                        if (!response.schoolSession!!.isEmpty()) {
                            AppData.getInstance().session = response.schoolSession
                            LoginPreferences.getActiveInstance(context)
                                .setSectionId(response.schoolSession!!.get(0).t1Id)
                            storeData(response.schoolSession!!)
                        }
                        val datum = response.data!!.get(0)
                        LoginPreferences.getActiveInstance(context).setWeb_site_url(datum.website_url.toString())
                        LoginPreferences.getActiveInstance(context).setSchoolId(datum.schoolId.toString())
                        LoginPreferences.getActiveInstance(context).setBranchId(datum.branchId.toString())
                        LoginPreferences.getActiveInstance(context).setSchoolName(datum.schoolName.toString())
                        LoginPreferences.getActiveInstance(context).setSchoolLogo(datum.schoolLogo.toString())
                        LoginPreferences.getActiveInstance(context).userBaseUrl = datum.appApiUrl.toString()
                        LoginPreferences.getActiveInstance(context)
                            .imgBaseUrl = datum.appApiUrl!!.replace("mobileapp", "", false)
                        // Only the parent branch points both base URLs at appApiUrl plus
                        // "/parent/app_api.php". The school branch keeps appApiUrl itself as
                        // userBaseUrl.
                        if ((type == "Parent App")) {
                            LoginPreferences.getActiveInstance(context)
                                .setBasE_URL(datum.appApiUrl!! + "/parent/app_api.php")
                            LoginPreferences.getActiveInstance(context)
                                .userBaseUrl = datum.appApiUrl!! + "/parent/app_api.php"
                            LoginPreferences.getActiveInstance(context)
                                .imgBaseUrl = datum.appApiUrl!!.replace("mobileapp", "", false)

                            // The session id is set only when the response carries a school session.
                            if (!response.schoolSession!!.isEmpty()) {
                                LoginPreferences.getActiveInstance(context)
                                    .setSessionId(response.schoolSession!!.get(0).t1Id)
                            }
                            startActivity(Intent(context, LoginParent::class.java))
                            // finishAffinity closes this task's activities, so Back does not
                            // return here. The school branch only finishes this screen.
                            finishAffinity()
                        } else {
                            // The school branch hands the first school record on through AppData
                            // and sets no session id.
                            AppData.getInstance().response = response.data!!.get(0)
                            startActivity(
                                Intent(
                                    applicationContext, com.smart.school.teacher.activityT.LoginActivity::class.java
                                )
                            )
                            overridePendingTransition(0, 0)
                            finish()
                        }
                    }
                } else {
                    CommonMethod.showAlert(response.message.toString(), context)
                }
            },
            Response.ErrorListener { error ->
                pd.dismiss()
                // error.message can be null, in which case the toast has no useful text.
                Toast.makeText(applicationContext, error.message, Toast.LENGTH_SHORT).show()
            })
        VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest)
    }


    /**
     * Replaces the stored session list. Every row is deleted, then one row is written per entry in
     * list order. A null entry throws at !!.
     */
    private fun storeData(sessionList: List<VarifySchoolResponse.SchoolSession?>) {
        val database: SessionListDatabase = SessionListDatabase(context)
        // Without this delete, sessions from earlier verifications would stay in the table
        // alongside the new ones.
        database.writableDatabase.execSQL("delete from " + SessionListDatabase.TABLE_NAME)
        var i = 0
        val size = sessionList.size
        while (i < size) {
            // Each row receives the list's size as its first argument, followed by that entry's
            // sessionName and t1Id.
            database.storeData(
                sessionList.size,
                sessionList.get(i)!!.sessionName,
                sessionList.get(i)!!.t1Id
            )
            i++
        }
    }

    private fun callingBrowser() {
        // Opens a fixed web page in whatever app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://school-portal.example/mobileapp")))
    }
}
