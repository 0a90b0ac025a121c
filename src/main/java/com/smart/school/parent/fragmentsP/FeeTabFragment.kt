/*
 * Shows a parent's fee screen as two swipeable tabs, built only after a school-fee request to the
 * server succeeds. onCreateView inflates the layout and sends the POST through the shared Volley
 * queue. On a response whose result is true, the parsed SchoolFeeResponse is stored in AppData and
 * setUpView builds the tabs and the pager. The fragment listens to both the TabLayout and the
 * ViewPager, so picking a tab moves the pager and swiping selects the matching tab.
 */
package com.smart.school.parent.fragmentsP

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.SchoolFeeResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.util.HashMap

class FeeTabFragment : Fragment(),ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Both stay null until setUpView runs, and the listener callbacks that use them with !! are
     * registered only there.
     */
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Assigned in onCreateView before callApi, so setUpView can find the tab and pager views when
     * the response arrives later.
     */
    internal lateinit var view:View
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        context = activity

        // The request starts on every view creation, and the screen has no tabs while it is in
        // flight or if it fails.
        callApi()
        return view
    }

    private fun callApi() {
        val url: String = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)

        val pd: ProgressD = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val postRequest: StringRequest = object : StringRequest(Method.POST, url + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    // A body without a result field makes the !! below throw inside the listener,
                    // and a false result is dropped with no tabs and no message.
                    val json = Gson().fromJson(response.toString(), SchoolFeeResponse::class.java)
                    val result = json.result!!
                    if (result){
                        // Stored before setUpView, so the fee data is already in place when the
                        // page fragments are created.
                        AppData.getInstance().feeResponse = json
                        // The callback can arrive after the fragment has left its activity, and
                        // setUpView uses childFragmentManager, which needs an attached fragment.
                        if (isAdded) setUpView()
                    }

                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            // Volley calls this while building the form-encoded POST body, so each value is read
            // from the stored login at that moment.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()

                params["api_page"] = ConstantURL.SCHOOL_FEES
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                params["fees_month"] = "January"
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)
    }
    private fun setUpView() {

        tabLayout = view.findViewById(R.id.tableLayout)
        // Tabs are added in pager order, so tab 0 maps to page 0 (SchoolFeeP) and tab 1 maps to
        // page 1 (PaidReceiptFragP).
        tabLayout!!.addTab(tabLayout!!.newTab().setText("School Fee"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Paid Receipt"))
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL

        viewPager = view.findViewById(R.id.pager)
        // The page count is the tab count, 2 here, so getItem is only asked for positions 0 and 1,
        // and the pages belong to this fragment's child manager.
        val pager = Pager(childFragmentManager, tabLayout!!.tabCount)
        viewPager!!.adapter = pager
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
        // When the pager then reports a page whose tab is already selected, TabLayout treats it as
        // a reselection rather than calling this again, so the two listeners do not loop.
        viewPager!!.setCurrentItem(tab.position)
    }

    override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {

    }

    override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {

    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The !! expects a tab at every page position, which holds while the page count equals the
        // tab count.
        tabLayout!!.getTabAt(position)!!.select()
    }

    inner class Pager// Constructor to the class
        (fm: FragmentManager, internal var tabCount: Int) : FragmentStatePagerAdapter(fm) {
        // Overriding method getItem
        override fun getItem(position: Int): Fragment? {
            // Any other position yields null, but with tabCount 2 no other position is requested.
            return if (position == 0) {
                SchoolFeeP()
            } else if (position == 1)
                PaidReceiptFragP()
            else
                null
        }

        // Overriden method getCount to get the number of tabs
        override fun getCount(): Int {
            return tabCount
        }
    }

}
