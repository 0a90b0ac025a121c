/*
 * Shows a parent's view of a student's attendance. When the view is created it posts one request
 * built from the stored login values. On a successful reply it stores the parsed response in the
 * shared AppData instance, draws a pie chart from the first attendance record, and only then
 * builds a two-tab pager. The tab layout and the pager listen to each other, so tapping a tab
 * moves the pager and swiping selects the matching tab. The child pages read their data from
 * AppData rather than from arguments, so they rely on the success callback having stored it before
 * the pager exists.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.AttendanceResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class AttendanceFragP() : Fragment(), OnChartValueSelectedListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Parcelable {


    /**
     * Root view inflated in onCreateView; the chart and pager lookups search inside it, so they
     * must only run after inflation.
     */
    internal lateinit var view: View
    /**
     * Host activity captured in onCreateView and handed to the preferences, progress dialog, toast
     * and Volley queue.
     */
    private var context: FragmentActivity? = null
    internal var recycler_view: RecyclerView? = null
    /**
     * viewPager and tabLayout are assigned only in setUpView, and their listeners are attached in
     * that same method, so the callbacks that dereference them with !! cannot fire before they are
     * set.
     */
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.attendance_frag, container, false)
        context = activity

        // The request is sent each time the view is created; the chart and tabs stay empty until
        // the response arrives.
        callApi()

        return view
    }


    private fun callApi() {
        val domain_url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", domain_url)
        // This dialog is dismissed in both the success and the error listener, so it closes
        // whichever way the request ends.
        val pd = ProgressD.show(context, context!!.getResources().getString(R.string.connecting), true)

        val request = object : StringRequest(Request.Method.POST, domain_url + ConstantURL.APP_API,
                Response.Listener { response ->

                    pd.dismiss()
                    Log.e("Response--", response)

                    // The whole body is parsed. If the result flag is false, the chart and tabs
                    // are left unset and no message is shown.
                    val attendance_data = Gson().fromJson(response.toString(), AttendanceResponse::class.java)

                    if (attendance_data.result!!) {

                        // The response is stored before setUpView so that the pager's child
                        // fragments, which read AppData when their views are created, find it.
                        AppData.getInstance().attendanceData = attendance_data
                        setAttendanceChart(attendance_data.attendance!!)
                        setUpView()
                    }
                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {

            // These are sent as form fields of the POST; every value except api_page comes from
            // the active login preferences.
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.ATTENDANCE
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId

                return params
            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }

    private fun setAttendanceChart(attendance: List<AttendanceResponse.Attendance>) {

        val chart: PieChart = view.findViewById<View>(R.id.piechart) as PieChart

        // With no records, the chart only gets the no-data description and no entries.
        if (attendance.isEmpty()) {

            chart.setDescription(Constants.NO_DATA_FOUND)
            return
        }

        // With percent values on, each slice shows its share of the total; for example, present
        // 18, absent 1 and late 1 display as 90%, 5% and 5%.
        chart.setUsePercentValues(true)
        val entries = ArrayList<Entry>()
        // Only the first record is charted. The second Entry argument is the x index into the
        // labels list, so present, absent and late map to 0, 1 and 2 in the same order as the
        // labels below.
        entries.add(Entry(attendance[0].present!!.toFloat(), 0))
        entries.add(Entry(attendance[0].absent!!.toFloat(), 1))
        entries.add(Entry(attendance[0].late!!.toFloat(), 2))

        val dataSet = PieDataSet(entries, "")

        val labels = ArrayList<String>()
        labels.add("Present")
        labels.add("Absent")
        labels.add("Late")


        val data = PieData(labels, dataSet)
        data.setValueFormatter(PercentFormatter())
        chart.data = data
        chart.setDrawHoleEnabled(true)
        chart.setTransparentCircleRadius(25f)
        chart.holeRadius = 25f
        chart.setDescription(" ")
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS)


        data.setValueTextSize(13f)
        data.setValueTextColor(Color.DKGRAY)
        chart.setOnChartValueSelectedListener(this)
        chart.animateXY(1400, 1400)
    }


    /**
     * Only logs the touched slice's value, x index and data-set index; a null entry is ignored.
     */
    override fun onValueSelected(e: Entry?, dataSetIndex: Int, h: Highlight) {

        if (e == null)
            return

        Log.e("VAL SELECTED",
                "Value: " + e.`val` + ", xIndex: " + e.xIndex
                        + ", DataSet index: " + dataSetIndex)
    }

    override fun onNothingSelected() {
        Log.e("PieChart", "nothing selected")
    }

    /**
     * Each call appends two more tabs to the same layout, so this must run once per inflated view,
     * which the success callback provides.
     */
    private fun setUpView() {

        tabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Absent"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("All Months"))
        tabLayout!!.setTabGravity(TabLayout.GRAVITY_FILL)

        viewPager = view.findViewById<View>(R.id.pager) as ViewPager
        // The page count is taken from the tab count (2 here), matching the two cases handled in
        // Pager.getItem; the child fragment manager ties the pages to this fragment.
        val adapter = Pager(childFragmentManager, tabLayout!!.tabCount)
        viewPager!!.setAdapter(adapter)
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)

    }

    /**
     * Creates a new child fragment for each requested position: 0 gives the absent list and 1 the
     * all-months list. The null branch is not reached while the count is 2.
     */
    inner class Pager(fm: FragmentManager, internal var tabCount: Int) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> {
                    val absent = AbsentP()
                    return absent
                }
                1 -> {
                    val student = AttendanceListP()
                    return student
                }
                else -> return null
            }

        }

        override fun getCount(): Int {
            return tabCount
        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Keeps the tab strip in step when the user swipes between pages.
     */
    override fun onPageSelected(position: Int) {
        tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Moves the pager when a tab is tapped; together with onPageSelected, this keeps the tabs and
     * pages in sync.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}


    /**
     * Rebuilds the fragment from a parcel through the empty constructor, since writeToParcel
     * writes nothing and there is no state to restore.
     */
    companion object CREATOR : Parcelable.Creator<AttendanceFragP> {
        override fun createFromParcel(parcel: Parcel): AttendanceFragP {
            return AttendanceFragP(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceFragP?> {
            return arrayOfNulls(size)
        }
    }
}
