/*
 * Lets a parent identify themselves by admission number, by username and password, or by mobile
 * number, chosen by the "Type" extra, and then posts a login request to the school server.
 * onCreate sets up the single input field and the search_by column from that type, checks the
 * input and connectivity, and calls callApi. Volley builds the form body from getParams, which
 * reads the input fields again at that moment. On success, username login stores the children
 * locally and opens LoginParent with the earlier screens cleared, while the other types pass the
 * returned OTP to VerifyNumber. A forgot-password dialog posts a mobile number through a separate
 * request, and both requests take their base URL and session, school and branch ids from
 * LoginPreferences.
 */
package com.smart.school.parent.activityP

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import com.squareup.picasso.Picasso

class VerifyParent : AppCompatActivity() {
    internal lateinit var context: Context
    /**
     * Database column the server matches on: types "A" and "U" both use the admission number
     * column, and every other type uses the SMS mobile column. It stays null until onCreate runs,
     * and getParams dereferences it with !!.
     */
    private var search_by: String?=null
    internal lateinit var type: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_verify_parent)
        supportActionBar!!.hide()
        // The "Type" extra is required; launching without it throws a NullPointerException here,
        // before any view setup that follows.
        type = intent.getStringExtra("Type")!!
        context = this
        // The school name and logo are shown only when stored, so an empty preference leaves the
        // layout's own text and image in place.
        if (!TextUtils.isEmpty(LoginPreferences.getActiveInstance(context).schoolName)) {
            findViewById<AppCompatTextView>(R.id.school_code).text =
                LoginPreferences.getActiveInstance(context).schoolName
        }
        val logo = LoginPreferences.getActiveInstance(context).schoolLogo
        if (!TextUtils.isEmpty(logo)) {
            Picasso.get().load(logo).placeholder(R.drawable.place_holder).into(findViewById<AppCompatImageView>(R.id.logo))
        }
        if (type.equals("A")) {
            findViewById<AppCompatTextView>(R.id.txt).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.header_txt).text = getString(R.string.enter_admission_text)
            findViewById<AppCompatEditText>(R.id.edit_text)!!.hint = "Enter here"
            findViewById<AppCompatEditText>(R.id.edit_text)!!.inputType = InputType.TYPE_CLASS_TEXT
            search_by = "T1.admission_no"
        } else if (type.equals("U")) {
            findViewById<AppCompatTextView>(R.id.txt).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.header_txt).text = getString(R.string.login_with_username_txt)
            findViewById<AppCompatEditText>(R.id.edit_text)!!.hint = "Username"
            findViewById<AppCompatEditText>(R.id.edit_text)!!.inputType =
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            findViewById<AppCompatEditText>(R.id.password).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.forgot_password).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btn_continue).text = getString(R.string.login)
            search_by = "T1.admission_no"
        } else {
            search_by ="T3.sms_mobile_no"
        }
        findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val keyvalue1 = findViewById<AppCompatEditText>(R.id.edit_text).text.toString()
                // The predicate trim strips spaces and control characters, so an input of three
                // spaces counts as empty and blocks the request.
                if (TextUtils.isEmpty(keyvalue1.trim { it <= ' ' })) {
                    findViewById<AppCompatEditText>(R.id.edit_text).requestFocus()
                    findViewById<AppCompatEditText>(R.id.edit_text).error = "This field is required..."
                } else {
                    // Connectivity is checked before the password, so when offline the network
                    // alert appears even if the password is blank.
                    if (CommonMethod.isOnline(context)) {
                        if (type.equals("U")) {
                            val password = findViewById<AppCompatEditText>(R.id.password).text.toString()
                            if (TextUtils.isEmpty(password.trim { it <= ' ' })) {
                                findViewById<AppCompatEditText>(R.id.password).requestFocus()
                                findViewById<AppCompatEditText>(R.id.password).error = "This field is required..."
                                // Returning here leaves onClick without calling callApi, so no
                                // request is sent without a password in username mode.
                                return
                            }
                        }
                        callApi()
                    } else {
                        CommonMethod.showNetworkAlert(context)
                    }
                }
            }
        })
        findViewById<AppCompatTextView>(R.id.back).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.forgot_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertForgotPassword()
            }
        })
    }

    private fun alertForgotPassword() {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        //then we will inflate the custom alert dialog xml that we created
        val dialogView: View = LayoutInflater.from(this@VerifyParent).inflate(R.layout.forgot_password_dialog, viewGroup, false)
        //Now we need an AlertDialog.Builder object
        val builder = AlertDialog.Builder(this@VerifyParent)
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView)
        //finally creating the alert dialog and displaying it
        val alertDialog = builder.create()
        alertDialog.show()
        // Made non-cancelable after show, so back presses and outside taps do nothing; only the
        // skip link or a successful submit closes the dialog.
        alertDialog.setCancelable(false)
        val skip = alertDialog.findViewById<AppCompatTextView>(R.id.skip)!!
        skip.setOnClickListener { alertDialog.dismiss() }
        val et_phone = alertDialog.findViewById<AppCompatEditText>(R.id.et_phone)!!
        alertDialog.findViewById<AppCompatButton>(R.id.btn_submit)!!.setOnClickListener {
            // Unlike the login field, this check does not trim, so a number made only of spaces is
            // sent to the server.
            if (TextUtils.isEmpty(et_phone.text)) {
                et_phone.requestFocus()
                et_phone.error = getString(R.string.field_required)
            } else {
                forgotPasswordApi(alertDialog,et_phone.text.toString())
            }
        }
    }

    /**
     * Posts the mobile number with the FORGOT_PASSWORD page id. When result is true, the dialog
     * closes and a finish alert shows the server message; when it is false, the dialog stays open
     * for another try. A null result throws on the !! check.
     */
    private fun forgotPasswordApi(alertDialog: AlertDialog, mobile: String) {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        val progressD = ProgressD.show(context, context.getResources().getString(R.string.connecting), true)
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url + ConstantURL.APP_API, object : Response.Listener<String> {
            override fun onResponse(response: String?) {
                // The progress dialog is dismissed first on both the success and error paths, so
                // it never outlives the request.
                progressD.dismiss()
                Log.e("Response--", response!!)
                val data = Gson().fromJson(response.toString(), CommonResponse::class.java)
                val success = data.result
                if (success!!) {
                    alertDialog.dismiss()
                    CommonMethod.showFinishAlert(data.message, this@VerifyParent)
                } else {
                    CommonMethod.showAlert(data.message, context)
                }
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                progressD.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(applicationContext, "Server Error", Toast.LENGTH_SHORT).show()
            }
        }) {
            // Volley calls this when it encodes the POST body as form fields, so the session,
            // school and branch ids are read at send time, not when the dialog opened.
            override fun getParams(): Map<String, String?> {
                val params = HashMap<String, String?>()
                params["api_page"] = ConstantURL.FORGOT_PASSWORD
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["mobile"] = mobile
                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * Sends the PARENT_LOGIN request for every mode, using the same endpoint and common ids as the
     * forgot-password call, and branches on type again when the reply arrives.
     */
    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        val progressD = ProgressD.show(context, context.getResources().getString(R.string.connecting), true)
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url + ConstantURL.APP_API, object : Response.Listener<String?> {
            override fun onResponse(response: String?) {
                progressD.dismiss()
                // the response carries the OTP code, so it is not logged
                val data = Gson().fromJson(response!!.toString(), LoginResponseP::class.java)
                // The shared child data is replaced before result is checked, so a failed reply
                // also overwrites it with whatever its data field holds, possibly null.
                AppData.getInstance().childDataP = data.data
                val success = data.result
                if (success!!) {
                    // Username login is complete here: the children are stored, LoginParent
                    // starts, and finishAffinity removes this activity and those below it in the
                    // task, so Back cannot return to the login screens.
                    if (type.equals("U")) {
                        storeData(data.data!!)
                        val parent = Intent(this@VerifyParent, LoginParent::class.java)
                        startActivity(parent)
                        finishAffinity()
                    } else {
                        // The other modes still need OTP confirmation, so the code goes to
                        // VerifyNumber and this activity stays on the back stack for Back to
                        // return to.
                        val verifyNo = Intent(this@VerifyParent, VerifyNumber::class.java).putExtra("otp_code", data.otpCode)
                        startActivity(verifyNo)
                    }
                } else {
                    CommonMethod.showAlert(data.message, context)
                }
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                progressD.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(applicationContext, "Server Error", Toast.LENGTH_SHORT).show()
            }
        }) {
            // The input fields are read again here at send time, not at click time. For example,
            // type "U" with " sam " sends search_by "T1.admission_no", user_name "sam" and the
            // trimmed password. Type "A" sends the trimmed admission number as key_value.
            override fun getParams(): Map<String, String?> {
                val params = HashMap<String, String?>()
                params["api_page"] = ConstantURL.PARENT_LOGIN
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["search_by"] = search_by!!
                if (type.equals("U")) {
                    val username = findViewById<AppCompatEditText>(R.id.edit_text).text.toString()
                    params["user_name"] = username.trim{it <= ' '}
                    val pass = findViewById<AppCompatEditText>(R.id.password).text.toString()
                    params["password"] = pass.trim{it <= ' '}
                } else {
                    val keyvalue = findViewById<AppCompatEditText>(R.id.edit_text).text.toString()
                    params["key_value"] = keyvalue.trim{it <= ' '}
                }
                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * Makes one db.storeData call per child, passing the full list size each time along with that
     * child's fields. The photo value joins imgBaseUrl and studentPhoto directly with no separator
     * added, and an empty list writes nothing.
     */
    private fun storeData(childList: List<LoginResponseP.Datum>) {
        val db = ChildListDatabase(this@VerifyParent)
        for (i in childList.indices) {
            db.storeData(childList.size, childList[i].studentName, childList[i].studentId, childList[i].admissionNo, childList[i].classId, childList[i].sectionId, childList[i].className, childList[i].sectionName, LoginPreferences.getActiveInstance(this@VerifyParent).imgBaseUrl+childList[i].studentPhoto)
        }
    }
}
