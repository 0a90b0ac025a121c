/*
 * Lets a parent choose a subject and a date, then fetches that day's homework and opens a details
 * screen. After the view is created, the date field is prefilled with today, the subject list is
 * requested and the click handlers are wired. The subject list reply adds an "All Subject" entry
 * with id "0" at the top and preselects it, storing its id in the AppData singleton. The subject
 * dialog's adapter receives the subject_name view, and the homework request later reads the chosen
 * subject id from AppData and the date from the date view. A non-empty homework reply is saved in
 * AppData before the details screen starts.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.adaptersT.SubjectListAdapter
import com.smart.school.teacher.responsesT.SubjectListResponse
import com.smart.school.teacher.responsesT.ViewHwResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@SuppressLint("ValidFragment")
class ViewHWP : Fragment() {

    /**
     * Assigned in onViewCreated and used as the Context for dialogs, toasts, preferences and the
     * Volley queue, so it is null before the view exists.
     */
    var appContext: FragmentActivity? = null
    /**
     * Starts as an empty list, so opening the subject dialog before the subject reply arrives
     * shows no rows; it is replaced only by a non-empty server list.
     */
    private var subjectList: MutableList<SubjectListResponse.Datum>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_hw_parent, container, false)
    }

    /**
     * The order matters: setCurrentDate and onclicks call requireView(), which only works once the
     * view exists, as it does here.
     */
    override fun onViewCreated(views: View, savedInstanceState: Bundle?) {
        super.onViewCreated(views, savedInstanceState)
        appContext = activity

        setCurrentDate()
        callSubjectApi()
        onclicks()

    }

    /**
     * Both checks use the trimmed text shown on screen. The date is prefilled, so it is normally
     * set. The subject is present once the subject reply has written "All Subject" or a choice has
     * been made.
     */
    private fun validate() {
        if (!TextUtils.isEmpty(requireView().findViewById<AppCompatTextView>(R.id.subject_name).text.toString().trim())) {
            if (!TextUtils.isEmpty(requireView().findViewById<AppCompatTextView>(R.id.date).text.toString().trim())) {
                callApi()
            } else {
                Toast.makeText(appContext, "Please Select Date", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(appContext, "Please Select Subject", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * All three listeners look up views through requireView() when they fire. A click therefore
     * always acts on the fragment's current view.
     */
    private fun onclicks() {
        requireView().findViewById<AppCompatTextView>(R.id.date)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The date view is handed to the picker, and validate and getParams read that
                    // view's text. Whatever text the picker leaves there is what gets checked and
                    // sent.
                    CommonMethod.showDatePicker(
                        appContext,
                        requireView().findViewById<AppCompatTextView>(R.id.date)
                    )
                }
            })

        requireView().findViewById<AppCompatTextView>(R.id.subject_name)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showSubjectDialog()
                }
            })
        requireView().findViewById<AppCompatButton>(R.id.btn_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    validate()
                }
            })
    }

    /**
     * Builds a fresh untitled, cancelable dialog on each call. Both the clear and cancel buttons
     * only dismiss it, and neither changes the current subject.
     */
    fun showSubjectDialog() {
        var dialog = Dialog(appContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.list_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        var clear = dialog.findViewById<TextView>(R.id.clear)
        var cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        var title = dialog.findViewById<TextView>(R.id.title)
        title.text = "Select Subject"

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }

        })
        clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }

        })

        CommonMethod.setRecyclerView(recyclerView, appContext)
        // The adapter gets the dialog and the subject_name view as well as the list. Because
        // subjectList is never null here, the let block always builds an adapter.
        var subjectListAdapter = subjectList?.let {
            SubjectListAdapter(
                dialog, it,
                requireView().findViewById<AppCompatTextView>(R.id.subject_name)
            )
        }
        recyclerView.adapter = subjectListAdapter
        dialog.show()
    }

    private fun setCurrentDate() {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        // Day and month are zero-padded and Locale.ENGLISH keeps ASCII digits. For example, the
        // 5th of March prints as "05-03-" followed by the four-digit year.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formattedDate = formatter.format(date)
        requireView().findViewById<AppCompatTextView>(R.id.date).text = formattedDate
    }

    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(appContext).userBaseUrl
        Log.e("URL--", url)
        // The progress dialog is dismissed in both the success and the error listener, so it
        // closes whatever the outcome.
        val pd = ProgressD.show(appContext, appContext!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
            Response.Listener {
                pd.dismiss()
                val jsonString = it
                Log.e("Response--", jsonString)

                val ob = Gson()
                val parsedResponse = ob.fromJson(jsonString.toString(), ViewHwResponse::class.java)
                // The !! on result and data makes the listener throw if the reply lacks either
                // field. A false result shows the server's message instead.
                if (parsedResponse.result!!) {
                    if (!parsedResponse.data!!.isEmpty()) {
                        // The intent carries only the TYPE extra, so the homework list itself
                        // travels through the AppData singleton and must be stored before
                        // startActivity.
                        AppData.getInstance().hwDetail = parsedResponse.data
                        startActivity(
                            Intent(appContext, QuickActionDetails::class.java)
                                .putExtra(Constants.TYPE, Constants.VIEW_HW_DETAIL)
                        )

                    } else {
                        // A successful reply with an empty list shows this alert and does not open
                        // the details screen.
                        CommonMethod.showAlert("Homework Not Available", appContext)
                    }
                } else {
                    CommonMethod.showAlert(parsedResponse.message, appContext)
                }
            }, Response.ErrorListener {
                pd.dismiss()
                Log.e("error--", it.toString())
                CommonMethod.showAlert(Constants.SERVER_ERROR, appContext)
            }) {
            // Volley reads these parameters when it builds the request body. The date and the
            // subject id are taken at that moment, not when callApi was called.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                // the POST parameters:
                params["api_page"] = ConstantURL.HOME_WORK
                params["session_id"] =
                    LoginPreferences.getActiveInstance(appContext).sessionId!!
                params["school_id"] =
                    LoginPreferences.getActiveInstance(appContext).schoolId!!
                params["branch_id"] =
                    LoginPreferences.getActiveInstance(appContext).branchId!!
                params["student_id"] = LoginPreferences.getActiveInstance(appContext).id!!
                params["class_id"] = LoginPreferences.getActiveInstance(appContext).classId!!
                params["section_id"] =
                    LoginPreferences.getActiveInstance(appContext).sectionId!!

                // This is "0" for the preselected "All Subject" entry, or whatever value the
                // subject selection has stored in AppData.
                params["subject_id"] = AppData.getInstance().subjectId!!
                params["date"] = requireView().findViewById<AppCompatTextView>(R.id.date).text.trim().toString()
                return params
            }
        }
        VolleySingleton.getInstance(appContext).addToRequestQueue(stringRequest)
    }

    /**
     * Unlike callApi, this request shows no progress dialog. It runs once per view creation and
     * fills subjectList for the subject dialog.
     */
    private fun callSubjectApi() {
        val url = LoginPreferences.getActiveInstance(appContext).userBaseUrl
        Log.e("URL--", url)
        val stringRequest = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
            Response.Listener {
                val jsonString = it
                Log.e("Response--", jsonString)

                val ob = Gson()
                val parsedResponse =
                    ob.fromJson(jsonString.toString(), SubjectListResponse::class.java)
                if (parsedResponse.result!!) {
                    if (!parsedResponse.data!!.isEmpty()) {
                        // The cast keeps the server list itself, so the insert below goes into
                        // that same list.
                        subjectList =
                            parsedResponse.data as MutableList<SubjectListResponse.Datum>?
                        // "All Subject" entry with id 0 is put first and preselected
                        val subject = SubjectListResponse.Datum()
                        subject.subjectName = "All Subject"
                        subject.subjectId = "0"
                        // Inserting at index 0 shifts the server entries down by one. For example,
                        // three returned subjects become four, with "All Subject" first.
                        subjectList!!.add(0, subject)

                        // Safe calls are used here, so a reply arriving after the view is gone
                        // skips the label update without throwing. The subject id below is still
                        // stored.
                        view?.findViewById<AppCompatTextView>(R.id.subject_name)?.text =
                            subjectList!![0].subjectName
                        AppData.getInstance().subjectId = subjectList!![0].subjectId


                    } else {
                        // An empty subject list leaves subjectList empty and the subject label
                        // unset, so validate will ask for a subject.
                        CommonMethod.showAlert(parsedResponse.message, appContext)
                    }
                } else {
                    CommonMethod.showAlert(parsedResponse.message, appContext)
                }
            }, Response.ErrorListener {
                Log.e("error--", it.toString())
                CommonMethod.showAlert(Constants.SERVER_ERROR, appContext)
            }) {
            // These are the same identity parameters as in callApi, but without subject_id or
            // date, because this request runs before either has been chosen.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                // the POST parameters:
                params["api_page"] = ConstantURL.SUBJECT_LIST
                params["session_id"] =
                    LoginPreferences.getActiveInstance(appContext).sessionId!!
                params["school_id"] =
                    LoginPreferences.getActiveInstance(appContext).schoolId!!
                params["branch_id"] =
                    LoginPreferences.getActiveInstance(appContext).branchId!!
                params["student_id"] = LoginPreferences.getActiveInstance(appContext).id!!
                params["class_id"] = LoginPreferences.getActiveInstance(appContext).classId!!
                params["section_id"] =
                    LoginPreferences.getActiveInstance(appContext).sectionId!!

                return params
            }
        }
        VolleySingleton.getInstance(appContext).addToRequestQueue(stringRequest)
    }
}
