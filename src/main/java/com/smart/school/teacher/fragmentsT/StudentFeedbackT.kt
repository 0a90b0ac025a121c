/*
 * Lets a teacher choose a class and post feedback text for it to the server. When the view is
 * created it keeps the host activity as context, reads class rows from the local ClassListDatabase
 * into a list and wires the click listeners. The class field opens a class dialog, and the view
 * button runs validate, which calls callApi only when the class field holds non-blank text.
 * callApi queues a Volley POST whose parameters are read when the request is sent, and it reports
 * the parsed result with a toast or an alert.
 */
package com.smart.school.teacher.fragmentsT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.teacher.responsesT.SectionResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.ClassListDatabase
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class StudentFeedbackT : Fragment() {
    internal var context: Context? = null
    private var classlist: MutableList<LoginResponse.ClassVal>? = null
    @Nullable
    override fun onCreateView(@NonNull inflater: LayoutInflater,
                              @Nullable container: ViewGroup?,
                              @Nullable savedInstanceState: Bundle?): View? { // Inflate the XML layout for this fragment
        return inflater.inflate(R.layout.student_feedback, container, false)
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before fetchClassData and the listeners, because the database, the class dialog, the
        // progress dialog and the toasts all use this context.
        context = activity
        fetchClassData()
        onclicks()
    }


private var section_list: List<SectionResponse.Datum>? = null


    /**
     * Only the class field is checked, and the feedback text is sent as it stands. For example, "
     * 7A " ends with i=2 and p=3 and gives "7A". An all-space "   " pushes i to 3, past p=2, so
     * subj is empty and the toast is shown.
     */
    private fun validate() {
        var emptyy = false
        var sttt: String =(requireView().findViewById<View>(R.id.class_name) as AppCompatTextView).text.toString()
        var hasStartSpace = true
        var i = 0
        var p: Int = sttt.length - 1
        // Trim leading and trailing whitespace
        while (i <= p) {
            // A character counts as blank when its code is at most the space character, the same
            // test String.trim uses. Leading characters are skipped from the front first, then
            // trailing ones from the back.
            val value = sttt[if (hasStartSpace) i else p] <= ' '
            if (hasStartSpace) {
                if (!value) {
                    hasStartSpace = false
                } else {
                    i++
                }
            } else {
                if (!value) {
                    break
                }
                p--
            }
        }
        val subj = sttt.subSequence(i, p + 1).toString()
        emptyy = TextUtils.isEmpty(subj) //Check if the class name is blank
        if (emptyy == true) {
            Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show()
        } else {
            callApi()
        }
    }

    private fun onclicks() {
        (requireView().findViewById<View>(R.id.feedback) as AppCompatTextView).setOnClickListener { }
        (requireView().findViewById<View>(R.id.class_name) as AppCompatTextView).setOnClickListener {
            CommonMethod.showClassDialog(
                    context,
                    requireView().findViewById<View>(R.id.class_name) as AppCompatTextView)
        }
        (requireView().findViewById<View>(R.id.btn_view) as AppCompatButton).setOnClickListener { validate() }
    }

    /**
     * Each cursor row becomes a ClassVal from columns 1 and 2, and column 0 is not read. An empty
     * table makes moveToFirst return false, so the list stays empty.
     */
    private fun fetchClassData() {
        val myDb = ClassListDatabase(context)
        classlist = mutableListOf()
        val cs = myDb.allData
        if (cs.moveToFirst()) {
            do {
                classlist!!.add(LoginResponse.ClassVal(cs.getString(1), cs.getString(2)))
            } while (cs.moveToNext())
        }
    }

    private fun callApi() {
        val URL: String =
            LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", URL)
        // Both the success listener and the error listener dismiss this dialog before doing
        // anything else.
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)
        val stringRequest: StringRequest = object : StringRequest(Request.Method.POST, URL,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response.toString())
                    val gson = Gson()
                    val responses = gson.fromJson(response.toString(),
                            CommonResponse::class.java)
                    // A true result shows the server message as a toast. A false one shows the
                    // same message in an alert.
                    if(responses.result!!){
                            Toast.makeText(context, responses.message, Toast.LENGTH_SHORT).show()
                        } else {
                            CommonMethod.showAlert(responses.message, context)
                        }

                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    // Any Volley error, including timeouts and HTTP failures, ends in the fixed
                    // server-error finish alert.
                    CommonMethod.showFinishAlert(Constants.SERVER_ERROR, activity!!)
                }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                // Volley calls getParams when it builds the request body. The class id comes from
                // the AppData singleton, not from the class field's text, and classId!! throws if
                // none has been stored.
                Log.e("Class ID--", AppData.getInstance().classId)
                val parameter: MutableMap<String, String> =
                    CommonMethod.MasterAdminParams(activity!!).toMutableMap()
                parameter["api_page"] = ConstantURL.STUDENT_FEEDBACK
                parameter["class_id"] = AppData.getInstance().classId!!
                // The feedback text is read when Volley builds the request, so it may be empty.
                parameter["feedback"] = (requireView().findViewById<View>(R.id.feedback) as AppCompatTextView).text.toString()
                return parameter
            }
        }
        // The request is queued on the shared queue, and the listeners run later when the response
        // arrives.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }
}
