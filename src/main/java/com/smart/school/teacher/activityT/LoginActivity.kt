/*
 * Shows the login screen for an already chosen school, posts the entered credentials to that
 * school's server and, on success, stores the user's profile and opens the dashboard for the
 * chosen role. onCreate builds the views: the school name and logo come from LoginPreferences, and
 * the session list is read from the local SessionListDatabase before the session spinner is
 * filled. The two spinners write the shared fields role and sessionId, and callApi expects both to
 * be set when it builds the request URL and parameters. A successful response goes to saveSession,
 * which writes preferences, may refill the class table and then closes the login task. A separate
 * dialog posts a mobile number to the forgot-password endpoint.
 */
package com.smart.school.teacher.activityT

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.VerifySchoolActivity
import com.smart.school.geteKeeper.DashboardGk
import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.teacher.responsesT.VarifySchoolResponse
import com.smart.school.utils.ClassListDatabase
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.SessionListDatabase
import com.smart.school.utils.VolleySingleton
import com.squareup.picasso.Picasso

class LoginActivity : AppCompatActivity() {

    /**
     * Name of the session last picked in the session spinner.
     */
    private var session: String? = null;
    /**
     * URL path segment such as "/teacher", built from the role spinner and appended to the base
     * URL by callApi.
     */
    private var role: String? = null;
    /**
     * Name of the first stored session, shown in et_session before any pick is made.
     */
    private var activeSession: String? = null;
    /**
     * Sessions read from the local database; a spinner position indexes straight into this list,
     * so its order must match the adapter's.
     */
    private var sessionList: MutableList<VarifySchoolResponse.SchoolSession> = mutableListOf()
    /**
     * Assigned first in onCreate; every helper and listener reads it, so none of them may run
     * before that.
     */
    internal lateinit var context: LoginActivity
    /**
     * t1Id of the picked session, sent as session_id by callApi.
     */
    internal var sessionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a first launch the state is null and is replaced by an empty Bundle before it is
        // passed on.
        val savedInstanceState = savedInstanceState ?: Bundle()
        super.onCreate(savedInstanceState)
        context = this@LoginActivity
        // The layout must be set before _initializeViews, because every findViewById call depends
        // on it.
        setContentView(R.layout.activity_login)
        //hiding the action bar
        supportActionBar!!.hide()

        _initializeViews()
        _onButtonClick()

    }

    //method to initialize the views
    private fun _initializeViews() {
        val tvAppVersion: TextView = findViewById(R.id.app_version)
        CommonMethod.setVersionName(tvAppVersion)

        // If the stored logo URL is empty, the layout's default image stays in place.
        val schoolLogo = LoginPreferences.getActiveInstance(context)!!.schoolLogo

        if (!TextUtils.isEmpty(schoolLogo)) {
            //loading image form url to imageview
            Picasso.get()
                    .load(schoolLogo)
                    .placeholder(R.drawable.place_holder)
                    .into(findViewById<View>(R.id.iv_school_logo) as AppCompatImageView)
        }

        if (!TextUtils.isEmpty(LoginPreferences.getActiveInstance(context)!!.schoolName)) {
            val et_school_code = findViewById<AppCompatTextView>(R.id.et_school_code)
            et_school_code.text = LoginPreferences.getActiveInstance(context)!!.schoolName
        }

        // Must run before the session adapter is built below, because it replaces sessionList,
        // which that adapter and its listener read.
        fetchLocalData()
        // Display labels for roles; the listener below turns the chosen label into a path segment.
        val spinnerArray = ArrayList<String>()
        spinnerArray.add("Master Admin")
        spinnerArray.add("Teacher")

        val adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, spinnerArray)
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        val sItems = findViewById<AppCompatSpinner>(R.id.spinner_role)
        sItems.adapter = adapter

        findViewById<AppCompatSpinner>(R.id.spinner_role).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Worked example: "Master Admin" maps to "masteradmin", whose first letter is
                // already lower case, so role becomes "/masteradmin". "Teacher" has no branch in
                // the when, so only its "T" is lower-cased, giving "/teacher". These strings must
                // match the branches in saveSession.
                var text: String = parent.getItemAtPosition(position).toString()
                when (text) {
                    "Master Admin" -> text = "masteradmin"
                    "Inventory Manager" -> text = "inventorymanager"
                    "Gate Keeper" -> text = "gatekeeper"
                }
                // role path: first letter lower-cased
                role = "/" + text.replaceFirst(text.substring(0, 1).toRegex(), text.substring(0, 1).lowercase())
                Log.e("Role--", role)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        val spinnerArray1 = ArrayList<String>()

        // When sessions exist, the first one becomes the default: its name fills et_session and
        // its t1Id is saved to preferences, where the forgot-password request reads it. With an
        // empty list the spinner stays empty and activeSession stays null.
        sessionList.takeIf { it.isNotEmpty() }?.let {
            activeSession = sessionList[0].sessionName
            LoginPreferences.getActiveInstance(context)!!.setSessionId(sessionList[0].t1Id)

            for (session in it) {
                spinnerArray1.add(session.sessionName)
            }
        }

        val actSes = findViewById<AppCompatEditText>(R.id.et_session)
        actSes.setText(activeSession)

        val adapter1 = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, spinnerArray1)
        adapter1.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        val sItems1 = findViewById<AppCompatSpinner>(R.id.spinner)
        sItems1.adapter = adapter1

        findViewById<AppCompatSpinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                session = parent.getItemAtPosition(position).toString()
                val actSes = findViewById<AppCompatEditText>(R.id.et_session)
                actSes.setText(session)

                // Indexing by position is valid because adapter1 was filled from this same list,
                // in the same order.
                sessionId = sessionList[position].t1Id
                Log.e("Session ID", sessionId)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }


    //method to perform actions on button click
    private fun _onButtonClick() {

        //handling onclick listener for login button
        findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener {
            //method to check login
            _getLogin()
        }
    }

    //method to check login
    private fun _getLogin() {

        // The trim predicate strips leading and trailing spaces and any control characters below
        // the space character.
        val txtUserName = findViewById<AppCompatEditText>(R.id.et_user_name).text.toString().trim { it <= ' ' }
        val password = findViewById<AppCompatEditText>(R.id.et_password).text.toString().trim { it <= ' ' }

        //validating login credentials
        if (TextUtils.isEmpty(txtUserName)) {
            findViewById<AppCompatEditText>(R.id.et_user_name).error = getString(R.string.field_required)
            findViewById<AppCompatEditText>(R.id.et_user_name).requestFocus()
        } else if (TextUtils.isEmpty(password)) {
            findViewById<AppCompatEditText>(R.id.et_password).error = getString(R.string.field_required)
            findViewById<AppCompatEditText>(R.id.et_password).requestFocus()
        } else {
            //if everything is fine

            if (CommonMethod.isOnline(context)) {
                //api call
                callApi()
            } else CommonMethod.showNetworkAlert(context)
        }
    }

    /**
     * Builds a fresh list on every call. Columns 1 and 2 of each row become the two SchoolSession
     * constructor arguments, and a null or empty cursor leaves the list empty.
     */
    private fun fetchLocalData() {
        val myDb = SessionListDatabase(context)
        sessionList = ArrayList()

        val data = myDb.allData
        if (data?.moveToFirst() == true) {
            do {
                sessionList.add(
                        VarifySchoolResponse.SchoolSession(data.getString(1), data.getString(2)))
            } while (data.moveToNext())
        }
    }

    //method to call APi
    private fun callApi() {
        // Example: the base URL plus "/teacher", and later plus APP_API, gives the request
        // address. saveSession receives the value without APP_API.
        val appBaseUrl = LoginPreferences.getActiveInstance(context)!!.userBaseUrl + role!!;
        // The progress dialog is dismissed in both the success and the error listener.
        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)

        //api call
        val stringRequest = object : StringRequest(Method.POST, appBaseUrl + ConstantURL.APP_API, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response.toString())
            val result = Gson().fromJson(response.toString(), LoginResponse::class.java)

            //checking the response from server
            if (result.result!!) {
                if (result.data!!.isNotEmpty())
                    saveSession(appBaseUrl, result)
            } else {
                CommonMethod.showAlert(result.message, this@LoginActivity.context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            CommonMethod.showAlert(Constants.SERVER_ERROR, this@LoginActivity.context)
        }) {
            // Volley reads these form parameters when it builds the request body, so the username
            // and password are read from the fields again rather than reused from _getLogin.
            override fun getParams(): MutableMap<String, String> {
                //passing the parameters to server
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.SCHOOL_LOGIN
                params["session_id"] = sessionId!!
                params["school_id"] = LoginPreferences.getActiveInstance(this@LoginActivity.context)!!.schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(this@LoginActivity.context)!!.branchId
                params["emp_username"] = findViewById<AppCompatEditText>(R.id.et_user_name).text.toString().trim { it <= ' ' }
                params["emp_password"] = findViewById<AppCompatEditText>(R.id.et_password).text.toString().trim { it <= ' ' }

                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    //method to save the session on local storage
    private fun saveSession(appBaseUrl: String, result: LoginResponse) {
        // The stored URL includes the role path and APP_API, so requests made after login reach
        // that role's endpoint.
        LoginPreferences.getActiveInstance(context)!!.setBasE_URL(appBaseUrl + ConstantURL.APP_API)
        LoginPreferences.getActiveInstance(context)!!.isLoggedIn = true;

        // The profile is taken only from the first element of data.
        LoginPreferences.getActiveInstance(context)!!.setId(result.data!![0].empId.toString())
        LoginPreferences.getActiveInstance(context)!!.setFullname(result.data!![0].fullName.toString())
        LoginPreferences.getActiveInstance(context)!!.setMobile(result.data!![0].mobileNo.toString())
        LoginPreferences.getActiveInstance(context)!!.setUser_email(result.data!![0].emailId.toString())
        LoginPreferences.getActiveInstance(context)!!.userImage = result.data!![0].empPhoto.toString()

        // The class list is saved only for the master admin and teacher branches, and only when
        // classVal is non-empty; otherwise the existing rows stay. A role matching no branch still
        // has its profile stored but opens no dashboard.
        if (role != null) {
            when (role) {
                "/masteradmin" -> {
                    if (result.classVal!!.isNotEmpty()) {
                        storeData(result.classVal!!)
                    }
                    LoginPreferences.getActiveInstance(context)!!.setType(Constants.TYPE_MASTER_ADMIN)
                    CommonMethod.startIntent(this, DashboardMasterAdmin::class.java)
                    // finishAffinity removes this activity and every one below it in the task, so
                    // Back from the dashboard cannot return to login.
                    finishAffinity()
                }
                "/teacher" -> {
                    if (result.classVal!!.isNotEmpty()) {
                        storeData(result.classVal!!)
                    }
                    LoginPreferences.getActiveInstance(context)!!.setType(Constants.TYPE_TEACHER)
                    CommonMethod.startIntent(this, DashboardActivity::class.java)
                    finishAffinity()
                }
                "/gatekeeper" -> {
                    LoginPreferences.getActiveInstance(context)!!.setType(Constants.TYPE_GATEKEEPER)
                    CommonMethod.startIntent(this, DashboardGk::class.java)
                    finishAffinity()
                }
            }
        }
    }

    private fun storeData(classVal: List<LoginResponse.ClassVal>) {
        val myDb = ClassListDatabase(context)
        // All existing rows are deleted first so the table holds only this login's classes. Each
        // row is then stored with classVal.size as its first argument, along with its name and id.
        myDb.getWritableDatabase().execSQL("delete from " + ClassListDatabase.TABLE_NAME)

        for (i in classVal.indices) {
            myDb.storeData(classVal.size, classVal[i].className, classVal[i].id)
        }
    }

    //event are on back button press
    override fun onBackPressed() {
        // Closes only this screen.
        finish()
    }

    /**
     * Clears the stored user type before returning to school verification, and finishes so this
     * screen is not left in the back stack.
     */
    fun anotherSchool(view: View) {
        LoginPreferences.getActiveInstance(context)!!.setType("")
        CommonMethod.startIntent(this, VerifySchoolActivity::class.java)
        finish()
    }

    fun forgotPasswordClick(view: View) {
        alertForgotPassword()
    }

    private fun alertForgotPassword() {
        // The content root is passed only to supply layout parameters; attachToRoot is false, so
        // the dialog takes ownership of the view.
        val view = findViewById<ViewGroup>(android.R.id.content)
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.forgot_password_dialog, view, false)
        val cdd = AlertDialog.Builder(context)
        cdd.setView(inflatedView)
        val alertDialog1 = cdd.create()
        alertDialog1.show()
        // Set after show(). Back presses and outside touches cannot close the dialog, so only Skip
        // or a successful submit does.
        alertDialog1.setCancelable(false)

        // Lookups happen after show() because the dialog's content views exist only once it is
        // created; !! throws if the layout lacks the id.
        val et_phone = alertDialog1.findViewById<AppCompatEditText>(R.id.et_phone)!!

        val skip = alertDialog1.findViewById<AppCompatTextView>(R.id.skip)!!
        skip.setOnClickListener { alertDialog1.dismiss() }

        val btn_submit = alertDialog1.findViewById<AppCompatButton>(R.id.btn_submit)!!
        btn_submit.setOnClickListener {
            // An empty number gets an error and focus, and no request is sent.
            if (TextUtils.isEmpty(et_phone.text)) {
                et_phone.requestFocus()
                et_phone.error = getString(R.string.field_required)
            } else {
                forgotPasswordApi(alertDialog1, et_phone.text.toString())
            }
        }
    }

    //method to call forgot password API
    private fun forgotPasswordApi(alertDialog1: AlertDialog, mobile: String) {
        // Uses the plain user base URL with no role path, unlike the login request.
        val appBaseUrl = LoginPreferences.getActiveInstance(context)!!.userBaseUrl
        Log.e("URL--", appBaseUrl)
        val pd = ProgressD.show(context, getString(R.string.connecting), true)

        //api call
        val stringRequest = object : StringRequest(Method.POST, appBaseUrl + ConstantURL.APP_API, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response.toString())
            val result = Gson().fromJson(response.toString(), CommonResponse::class.java)

            //checking the response from server
            if (result.result!!) {
                alertDialog1.dismiss()
                // The dialog is closed before the finishing alert appears.
                CommonMethod.showFinishAlert(result.message, this@LoginActivity)
            } else CommonMethod.showAlert(result.message, this@LoginActivity.context)
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            // A network failure shows a short toast rather than the alert used by login.
            Toast.makeText(applicationContext, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            override fun getParams(): MutableMap<String, String> {
                //passing the parameters to server
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.FORGOT_PASSWORD
                // This is the session id saved from the first stored session in _initializeViews,
                // not the spinner pick.
                params["session_id"] = LoginPreferences.getActiveInstance(this@LoginActivity.context)!!.sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(this@LoginActivity.context)!!.schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(this@LoginActivity.context)!!.branchId
                params["mobile"] = mobile
                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    companion object {
        //to get the class name
        private val TAG = LoginActivity::class.java.simpleName
    }
}
