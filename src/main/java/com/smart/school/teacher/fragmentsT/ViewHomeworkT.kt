/*
 * Lets a teacher pick a class and a date, then fetches the homework entries for that pair and
 * opens a detail screen when any exist. onViewCreated puts today's date in the date field and sets
 * up the click listeners. The View button runs validate, which calls callApi only when both fields
 * hold text. When the reply holds a non-empty list, callApi stores it in AppData.hwDetail before
 * starting QuickActionDetails, so the next screen reads the list from there and not from the
 * Intent.
 */
package com.smart.school.teacher.fragmentsT

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.responsesT.ViewHwResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ValidFragment")
class ViewHomeworkT : Fragment() {

    /**
     * Holds the host activity, set in onViewCreated, and stays null until then; every Toast,
     * dialog and request in this class uses it.
     */
    private var context: FragmentActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.view_homework, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = activity

        // Both calls find their views through the non-null view property, so they must run here,
        // after onCreateView has returned the layout.
        setCurrentDate()

        onclicks()
    }

    private fun validate() {

        // The class is checked before the date, so only the first empty field is reported; because
        // of trim, text made only of spaces counts as empty.
        if (!TextUtils.isEmpty(view!!.findViewById<AppCompatTextView>(R.id.class_name).text.toString().trim())) {

            if (!TextUtils.isEmpty(view!!.findViewById<AppCompatTextView>(R.id.tv_date).text.toString().trim())) {

                callApi()


            } else
                Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show()

        } else
            Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show()
    }

    private fun onclicks() {

        view!!.findViewById<AppCompatTextView>(R.id.tv_date).setOnClickListener {
            CommonMethod.showDatePicker(context, view!!.findViewById<AppCompatTextView>(R.id.tv_date))
        }

        view!!.findViewById<AppCompatTextView>(R.id.class_name).setOnClickListener {
            CommonMethod.showClassDialog(context, view!!.findViewById<AppCompatTextView>(R.id.class_name))
        }

        view!!.findViewById<AppCompatButton>(R.id.btn_view).setOnClickListener {

            validate()
        }


    }

    private fun setCurrentDate() {
        val cal = Calendar.getInstance()
        val mDate1 = cal.time
        // A fixed English locale and a day-month-year pattern with two-digit day and month give
        // the same text in any device language, and callApi sends this text unchanged as the date
        // parameter.
        val displayDate1 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(mDate1)

        view!!.findViewById<AppCompatTextView>(R.id.tv_date).text = displayDate1
    }

    private fun callApi() {

        // The stored base URL is used as the whole request URL, with nothing appended.
        val url: String? = LoginPreferences.getActiveInstance(context!!.baseContext).basE_URL

        Log.e("URL---", url)

        val pd = context?.let { ProgressD.show(it, context!!.resources.getString(R.string.connecting), true) }

        val jsonRequest: StringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
            pd?.dismiss()

            Log.e("Response--", response)
            val gson = Gson()
            val lr: ViewHwResponse = gson.fromJson(response.toString(), ViewHwResponse::class.java)

            // result and data are forced non-null, so a reply missing either field throws inside
            // the listener.
            if (lr.result!!) {

                if (!lr.data!!.isEmpty()) {
                    // ViewHwDetail reads hwDetail back from the AppData singleton when
                    // AppData.from is not TYPE_PARENT.
                    AppData.getInstance().hwDetail = lr.data

                    startActivity(Intent(context, QuickActionDetails::class.java).putExtra(Constants.TYPE, Constants.VIEW_HW_DETAIL))

                } else
                    Toast.makeText(context, "Homework Not Available", Toast.LENGTH_SHORT).show()

            } else
                CommonMethod.showAlert(lr.message, context)

        }, Response.ErrorListener { error ->
            pd?.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            override fun getParams(): Map<String, String> {
                // Volley calls this while it builds the request body, so the date is read from
                // tv_date when the request is sent. class_id comes from AppData, not from the
                // class_name text, and a null classId throws.
                val params = CommonMethod.MasterAdminParams(context ?: throw NullPointerException()).toMutableMap()
                params["api_page"] = ConstantURL.HOMEWORK_VIEW
                params["class_id"] = AppData.getInstance().classId ?: throw NullPointerException()
                params["date"] = view!!.findViewById<AppCompatTextView>(R.id.tv_date).text.toString().trim()
                CommonMethod.print(params.toString())
                return params
            }
        }

        VolleySingleton.getInstance(context!!).addToRequestQueue(jsonRequest)

    }
}
