/*
 * Lists calendar entries for the logged-in student in a chosen month and year. onCreateView first
 * fills the two spinners, preselecting today's month and year, and only then calls callApi,
 * because the request reads both selections when Volley asks for its parameters. After a reply
 * arrives, setSpinnerListeners attaches listeners that call callApi again on each new selection. A
 * successful reply goes to setList, which either shows the empty state or replaces the adapter,
 * and a false result shows the server's message in an alert.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.CalanderAdapter
import com.smart.school.teacher.responsesT.CalenderResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.ArrayList
import java.util.Calendar

@SuppressLint("ValidFragment")
class CalanderFragP : Fragment() {
    internal lateinit var recycler_view: RecyclerView
    internal lateinit var view: View
    internal var context: Context? = null
    internal lateinit var spinner_month: Spinner
    internal lateinit var spinner_year: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.calander_frag_p, container, false)
        context = activity

        // setSpinnser must run before callApi: spinner_month and spinner_year are lateinit, they
        // are assigned there, and the request's getParams reads both.
        setSpinnser()
        callApi()
        return view
    }


    private fun callApi() {
        val app_base_url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", app_base_url)
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest = CalanderFragPStringRequest(this, app_base_url, pd, Request.Method.POST, app_base_url
                + ConstantURL.APP_API, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response.toString())
            val gsonData = Gson().fromJson(response.toString(), CalenderResponse::class.java)
            // Listeners are attached on any parsed reply, whether result is true or false, but not
            // on a network error. Each reply sets them again, replacing the previous listener
            // objects.
            setSpinnerListeners()
            if (gsonData.result!!) {
                // A true result with null data leaves whatever list is already on screen.
                if (gsonData.data != null) {
                    setList(gsonData.data!!)
                }
            } else {
                CommonMethod.showAlert(gsonData.message, context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        })
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setSpinnser() {

        spinner_month = view!!.findViewById(R.id.spinner_month)
        spinner_year = view!!.findViewById(R.id.spinner_year)

        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based (January is 0), so it is used directly as the index into
        // R.array.month.
        val month = c.get(Calendar.MONTH)
        // The year is kept as a string so it can be matched against the string entries of the year
        // list.
        val currentyear = c.get(Calendar.YEAR).toString()
        Log.e("currentyear-", currentyear)

        val items = resources.getStringArray(R.array.month)
        val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, items.asList())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_month.adapter = adapter
        spinner_month.setSelection(month)

        val spinnerArray: MutableList<String> = ArrayList()
        spinnerArray.add("2018")
        spinnerArray.add("2019")
        spinnerArray.add("2020")
        // and on to the year after the current one, so the current year is always offered
        for (y in 2021..c.get(Calendar.YEAR) + 1) spinnerArray.add(y.toString())
        val adapter1 = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, spinnerArray)
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_year.adapter = adapter1
        // The current year is always listed, so getPosition finds it.
        val pos = adapter1.getPosition(currentyear)
        spinner_year.setSelection(pos)
    }


    private fun setSpinnerListeners() {
        // Reload the calendar whenever the selected month or year changes
        spinner_month.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

                // Each change shows a fresh progress dialog and sends a new request carrying the
                // spinners' current month and year.
                callApi()
            }
        })

        spinner_year.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

                callApi()
            }
        })
    }

    private fun setList(additionalList: List<CalenderResponse.Datum>) {
        if (additionalList.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById(R.id.ll_empty))
            // An empty month shows only the empty state: the last month's rows go.
            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = null
            return
        }
        // This hides an empty state that an earlier empty month may have shown, so it does not
        // stay visible next to the new rows.
        view.findViewById<View>(R.id.ll_empty).visibility = View.GONE

        recycler_view = view!!.findViewById(R.id.recycler_view)
        // setRecyclerView is applied again on every non-empty reply, and then a new adapter
        // replaces the one from the previous selection.
        CommonMethod.setRecyclerView(recycler_view, context)
        recycler_view!!.adapter = CalanderAdapter(additionalList)
    }

}
