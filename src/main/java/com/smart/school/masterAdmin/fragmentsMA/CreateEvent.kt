/*
 * Creates an event by posting form fields to the server. When the view is created, both date
 * labels are set to today's date, and the event types are fetched with a Volley POST, with the
 * first one preselected. Tapping the event-type label opens a dialog. The tapped index is used on
 * both event_type_array and eventTypeList, so the two must stay in the same order. Submit checks
 * that the title and description are not blank, then posts the form and passes the server's
 * message to CommonMethod.showFinishAlert.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.response.PayModeResponse
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@SuppressLint("ValidFragment")
class CreateEvent : Fragment(), View.OnClickListener {
    internal var context: Context? = null
    internal var view: View? = null

    private var btn_submit: Button? = null
    private lateinit var start_date: TextView
    private lateinit var end_date: TextView
    private lateinit var et_title: EditText
    private lateinit var et_description: EditText
    /**
     * Display names in the same order as eventTypeList. Stays null until getEventType gets a
     * successful response.
     */
    internal var event_type_array: Array<String>? = null
    /**
     * Set to the first type's id after loading and replaced when a dialog item is picked. It is
     * sent as the "event_type" parameter.
     */
    var event_type_id: String? = null
    private var eventTypeList: List<PayModeResponse.EventTypes>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(R.layout.create_event, container, false)

        // initViews reads the view inflated just above, and it must assign tv_event_type before
        // getEventType's response handler writes to it.
        initViews()
        getEventType()
        return view
    }


    private fun initViews() {
        // Later calls use context!!, so they depend on the fragment being attached when this runs.
        context = activity
        btn_submit = view!!.findViewById(R.id.btn_submit)
        start_date = view!!.findViewById(R.id.start_date)
        end_date = view!!.findViewById(R.id.end_date)
        tv_event_type = view!!.findViewById(R.id.tv_event_type)
        et_title = view!!.findViewById(R.id.et_title)
        et_description = view!!.findViewById(R.id.et_description)
        btn_submit!!.setOnClickListener(this)
        tv_event_type.setOnClickListener(this)


        setCurrentDate()
    }

    private fun setCurrentDate() {
        val c = Calendar.getInstance().getTime()
        // Pattern gives two-digit day and month and a four-digit year, joined by dashes.
        // Locale.ENGLISH keeps the text the same whatever the device locale.
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formattedDate = df.format(c)
        start_date.text = formattedDate
        end_date.text = formattedDate
    }

    private lateinit var tv_event_type: TextView

    private fun eventTypeDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(CommonMethod.customTitle("Select Event Type", activity!!))
        builder.setItems(event_type_array)
        { dialog, which ->
            val event_type = event_type_array?.get(which)
            tv_event_type.text = event_type
            event_type_id = eventTypeList!![which].event_type_id
        }
        builder.setPositiveButton(
            "Ok"
        ) { dialog, which -> dialog.dismiss() }

        builder.create().show()
    }

    override fun onClick(v: View) {
        if (v == tv_event_type) {
            eventTypeDialog()
        }
        if (v === btn_submit) {
            // trim with it <= ' ' strips spaces and control characters, so a whitespace-only title
            // counts as empty. The title is checked first, so only one field shows an error at a
            // time.
            if (TextUtils.isEmpty(et_title.text.toString().trim { it <= ' ' })) {
                et_title.requestFocus()
                et_title.error = getString(R.string.field_required)
                return
            } else if (TextUtils.isEmpty(et_description.text.toString().trim { it <= ' ' })) {
                et_description.requestFocus()
                et_description.error = getString(R.string.field_required)
                return
            }

            else {
                createEvent()
            }
        }
    }


    private fun getEventType() {
        // Both requests in this fragment post to this same base URL. The "api_page" parameter
        // selects the operation.
        val URL = LoginPreferences.getActiveInstance(this.context).basE_URL
        Log.e("URL---", URL)
        // The progress dialog is dismissed in both the success and the error listener.
        val pd = ProgressD.show(context!!, context!!.resources
                .getString(R.string.connecting), true)
        val eventRequest = object : StringRequest(
            Request.Method.POST, URL,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response)
                val model = Gson().fromJson(
                    response.toString(),
                    PayModeResponse::class.java
                )
                // A null model or a null result fails this check, and nothing is shown to the user
                // in that case.
                if (model?.result == true) {
                    try {
                        eventTypeList = model.eventTypes
                        val paymentService = ArrayList<String>()
                        for (i in 0 until model.eventTypes!!.size) {
                            // toString turns a null event_type into the text "null", so the list
                            // keeps one label per type.
                            paymentService.add(model.eventTypes!![i].event_type.toString())

                        }
                        @Suppress("UNCHECKED_CAST")
                        event_type_array = arrayOfNulls<String>(paymentService.size) as Array<String>
                        // toTypedArray keeps list order, which the dialog's index lookup depends
                        // on.
                        event_type_array = paymentService.toTypedArray()
                        // With an empty list, the label array is already empty here, and this
                        // index throws. The catch below then leaves the label and id unchanged.
                        tv_event_type.text = model.eventTypes!![0].event_type
                        event_type_id = model.eventTypes!![0].event_type_id

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {

            // Volley calls this when building the POST body. The shared parameters from
            // CommonMethod are copied into a mutable map so api_page can be added.
            protected override fun getParams(): Map<String, String> {
                val map = CommonMethod.MasterAdminParams(context!!).toMutableMap()
                map.put("api_page", Constants.MASTER_API)
                return map
            }
        }

        VolleySingleton.getInstance(this.context).addToRequestQueue(eventRequest)

    }

    private fun createEvent() {
        val URL = LoginPreferences.getActiveInstance(this.context).basE_URL
        Log.e("URL---", URL)
        val pd = ProgressD.show(context!!, context!!.resources
                .getString(R.string.connecting), true)
        val eventRequest = object : StringRequest(
            Request.Method.POST, URL,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response)
                val model = Gson().fromJson(
                    response.toString(),
                    CommonResponse::class.java
                )
                // Gson returns null for an empty body, so no alert is shown then.
                if (model != null) {
                    CommonMethod.showFinishAlert(model.message, activity)
                }

            },
            Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {

            protected override fun getParams(): Map<String, String> {
                val map = CommonMethod.MasterAdminParams(context!!).toMutableMap()
                map.put("api_page", ConstantURL.CREATE_EVENT)
                // Both dates are sent as the labels' text. Only setCurrentDate writes those labels
                // in this fragment.
                map.put("start_date", start_date.text.toString())
                map.put("end_date", end_date.text.toString())
                map.put("event_title", et_title.text.toString())
                map.put("event_description", et_description.text.toString())
                // Sends the selected type's id, not its display name.
                map.put("event_type", event_type_id.toString())
                return map
            }
        }

        VolleySingleton.getInstance(this.context).addToRequestQueue(eventRequest)

    }

}
