/*
 * Shows the parent profile screen: a header filled at once from values saved in LoginPreferences,
 * and a list filled from a profile request to the server. onCreate runs setHeader before callApi,
 * so the name, class and photo appear while the request is still in flight. callApi posts form
 * fields to the user's base URL, parses the reply with Gson and, on success, passes its data to
 * setRecyclerViewData. A progress dialog is shown for the length of the request and closed by both
 * the success and error listeners.
 */
package com.smart.school.parent.activityP

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.ProfileAdapter
import com.smart.school.parent.responsesP.ProfileResponseP
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import com.squareup.picasso.Picasso

class ProfileActivityP : AppCompatActivity() {

    lateinit var context: Context
    internal lateinit var image:ImageView;
    internal lateinit var name:TextView;
    private lateinit var class_section: TextView;

    companion object {
        private val TAG = "ProfileActivityP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a first launch super.onCreate gets a new empty Bundle rather than null.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.content_profile_parent)
        context=this;
        // The double-bang throws if the activity's theme gives it no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Profile")
        setHeader();
        callApi()
    }

    private fun setHeader() {
        name=findViewById(R.id.name);
        class_section=findViewById(R.id.class_section);
        image=findViewById(R.id.image);

        name.text=LoginPreferences.getActiveInstance(context).fullname;
        class_section.text=LoginPreferences.getActiveInstance(context).classSection;

        val url=LoginPreferences.getActiveInstance(context).userImage;
        // A null or empty stored URL becomes null, and for a null path Picasso shows only the
        // school-logo placeholder.
        val p= Picasso.get().load(url.takeUnless { it.isNullOrEmpty() }).placeholder(R.drawable.shool_logo);
        p.into(image);
    }

    private fun setRecyclerViewData(studentList: List<ProfileResponseP.Datum>?) {
        val list_pursuits = findViewById<RecyclerView>(R.id.recyclerview);
        CommonMethod.setRecyclerView(list_pursuits,context);
        // A null list leaves the adapter null, so the RecyclerView shows no rows.
        val schedule_adapter = studentList?.let { ProfileAdapter(it) }
        list_pursuits.adapter = schedule_adapter;
    }

    private fun callApi() {

        var apiUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", apiUrl)
        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)
        // The full endpoint is the stored base URL followed by ConstantURL.APP_API, and the body
        // is the form map built in getParams.
        val stringRequest = object : StringRequest(Request.Method.POST, apiUrl + ConstantURL.APP_API,
                Response.Listener { s ->
                    pd.dismiss()
                    Log.e("Response--", s)
                    val gson = Gson()
                    val activeResponse: ProfileResponseP = gson.fromJson(s.toString(), ProfileResponseP::class.java)
                    // The double-bang throws if the reply has no result field, and a false result
                    // leaves the list empty with no message to the user.
                    if (activeResponse.result!!) {
                        setRecyclerViewData(activeResponse.data)
                    }
                },
                Response.ErrorListener { volleyError ->
                    pd.dismiss()
                    Log.e("error--", volleyError.toString())
                    Toast.makeText(applicationContext, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            // Volley calls this when it builds the request body, so each value is read from
            // LoginPreferences at that moment, not when callApi starts.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.STUDENT_PROFILE
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
               params["student_id"] = LoginPreferences.getActiveInstance(context).id
                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, which closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }
}
