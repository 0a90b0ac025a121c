/*
 * Lets a parent pick a service request type and submit a request with short and long descriptions.
 * When the view is created, it wires the click listeners and posts a request that loads the
 * available types. That response fills a name array, keeps the parsed list and preselects the
 * first entry. Tapping the type field opens a dialog built from that array, and the chosen
 * position also picks the matching id from the list. Submit checks the fields and posts a create
 * request; both calls go through VolleySingleton's queue with session and school identifiers read
 * from LoginPreferences.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.RequestTypeResponse
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import kotlinx.android.synthetic.main.service_request.*

import java.util.HashMap

@SuppressLint("ValidFragment")
class ServiceRequestP : Fragment() {
    /**
     * Holds the hosting activity from onViewCreated onward; both network calls, their toasts and
     * the dialog builder read it, so it is null before the view exists.
     */
    internal var context: Context? = null
    /**
     * Set to the first type's id when the types load, then replaced by each dialog choice; callApi
     * sends this value, not the visible label.
     */
    lateinit var request_type_id: String
    /**
     * Kept in the same order as req_type_array, so a dialog position indexes both to give a
     * matching name and id.
     */
    private lateinit var requestTypeList: List<RequestTypeResponse.Datum>
    /**
     * Assigned only when the load returns a non-empty list, so showDialog checks isInitialized
     * before using it.
     */
    internal lateinit var req_type_array: Array<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.service_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity
        // Listeners are wired before the load starts, so until the types arrive a tap on
        // request_type does nothing and submit depends only on the field texts.
        onclicks()
        getRequestType()
    }

    /**
     * Checks run in order: type label, short description, then long description, each trimmed so
     * whitespace counts as empty. The first empty field stops the check, and callApi runs only
     * when all three have text.
     */
    private fun validate() {
        if (!TextUtils.isEmpty(request_type.text.toString().trim())) {
            if (!TextUtils.isEmpty(et_short_des.text.toString().trim())) {
                if (!TextUtils.isEmpty(et_long_des.text.toString().trim())) {
                    callApi()
                } else {
                    et_long_des.requestFocus()
                    et_long_des.error = getString(R.string.field_required)
                }
            } else {
                et_short_des.requestFocus()
                et_short_des.error = getString(R.string.field_required)
            }
        } else {
            // The type field is filled by the loader and the dialog rather than typed, so a toast
            // is shown instead of a field error.
            Toast.makeText(context, "Please Select Request Type", Toast.LENGTH_SHORT).show()
        }

    }

    private fun onclicks() {
        request_type.setOnClickListener {
            showDialog()
        }
        submit.setOnClickListener {
            validate()
        }
    }

    private fun callApi() {
        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)
        // Shown before the request is queued; both the success and the error listener dismiss it.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val request = object : StringRequest(Request.Method.POST, appBaseUrl + ConstantURL.APP_API,
                Response.Listener<String> { response ->
                    pd.dismiss()
                    Log.e("Response--", response)

                    // When result is true, the server message goes to showFinishAlert with the
                    // activity; otherwise it is shown with showAlert.
                    val userdata = Gson().fromJson(response, CommonResponse::class.java)

                    if (userdata.result!!) {
                        val message = userdata.message
                        CommonMethod.showFinishAlert(message, activity!!)
                    } else {
                        CommonMethod.showAlert(userdata.message, context)
                    }
                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {

            // Add parameters
            override fun getParams(): Map<String, String> {
                return HashMap<String, String>().apply {
                    put("api_page", ConstantURL.SERVICE_REQ_CREATE)
                    put("session_id", LoginPreferences.getActiveInstance(context).sessionId)
                    put("school_id", LoginPreferences.getActiveInstance(context).schoolId)
                    put("branch_id", LoginPreferences.getActiveInstance(context).branchId)
                    put("student_id", LoginPreferences.getActiveInstance(context).id)

                    put("class_id", LoginPreferences.getActiveInstance(context).classId)
                    put("section_id", LoginPreferences.getActiveInstance(context).sectionId)

                    // Sends the stored id, while both descriptions are trimmed the same way
                    // validate checked them.
                    put("request_type_id", request_type_id)
                    put("short_description", et_short_des.text.toString().trim())
                    put("long_description", et_long_des.text.toString().trim())
                }
            }
        }
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }

    /**
     * Unlike callApi, this shows no progress dialog while the types load.
     */
    private fun getRequestType() {
        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl

        Log.e("URL--", appBaseUrl)

        val request = object : StringRequest(Request.Method.POST, appBaseUrl + ConstantURL.APP_API,
                Response.Listener<String> { response ->
                    Log.e("Response--", response)

                    val policies = Gson().fromJson(response, RequestTypeResponse::class.java)

                    if (policies.result!!) {
                        // An empty list only shows a toast, so the array and the id stay unset and
                        // the dialog stays disabled.
                        if (policies.data!!.isNotEmpty()) {
                            requestTypeList = policies.data!!
                            val list: ArrayList<String> = ArrayList()
                            // For example, types "A" and "B" give the array ["A","B"], the label
                            // "A" and the first type's id.
                            for (i in 0 until policies.data!!.size) {
                                list.add(policies.data!![i].requestType.toString())
                            }
                            req_type_array = Array(list.size) { "" }
                            req_type_array = list.toTypedArray()
                            request_type.text = policies.data!![0].requestType
                            request_type_id = policies.data!![0].requestTypeId.toString()

                        } else {
                            Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        CommonMethod.showAlert(policies.message, context)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("error--", error.toString())
                    // A failed load shows an alert with the shared server-error text, while a
                    // failed submit in callApi shows a toast.
                    CommonMethod.showAlert(Constants.SERVER_ERROR, context)
                }) {

            // Add parameters
            override fun getParams(): Map<String, String> {
                return HashMap<String, String>().apply {
                    put("api_page", ConstantURL.REQUEST_TYPE)
                    put("session_id", LoginPreferences.getActiveInstance(context).sessionId)
                    put("school_id", LoginPreferences.getActiveInstance(context).schoolId)
                    put("branch_id", LoginPreferences.getActiveInstance(context).branchId)
                    put("student_id", LoginPreferences.getActiveInstance(context).id)
                    // Besides the fields shared with the create call, this adds from_page, and it
                    // sends no class or section ids.
                    put("from_page",ConstantURL.SERVICE_REQ_TYPE)
                }
            }
        }
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }

    private fun showDialog() {
        // Returns silently while the types are still loading, after a failed load, or when the
        // list was empty.
        if (!::req_type_array.isInitialized) return
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(CommonMethod.customTitle("Select Request Type", activity!!))
        // add a list of request types
        builder.setItems(req_type_array) { dialog, which ->
            request_type.text = req_type_array[which]
            // For example, which = 1 sets the label to the second name and the id to the second
            // list entry's requestTypeId.
            request_type_id = requestTypeList[which].requestTypeId.toString()
        }
        // The choice is already applied when an item is tapped, so OK only closes the dialog.
        builder.setPositiveButton("Ok") { dialog, which ->
            // user clicked OK
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

}
