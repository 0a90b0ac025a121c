/*
 * Builds one tab per subject for the logged-in student and pages a SubjectFragment under each tab.
 * onCreateView starts a POST for the subject list. On a non-empty reply, setUpView adds each
 * subject id to subject_ids in the same order as its tab, so one position indexes both. The Pager
 * adapter then creates a SubjectFragment from the id at the requested position. Two listeners keep
 * the selected tab and the current page in step, each one setting the other. An empty list, result
 * false or a network error shows an alert instead of tabs.
 */
package com.smart.school.parent.fragmentsP

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.responsesT.SubjectListResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

class SubjectTabFragment : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

	internal var context: Context? = null
	private var tabLayout: TabLayout? = null
	private var viewPager: ViewPager? = null
	// subject id of each tab, by tab position
	private val subject_ids = ArrayList<String?>()
	internal lateinit var view: View

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// This layout supplies the tabLayout and pager views that setUpView looks up later.
		view = inflater.inflate(R.layout.fee_tab_layout, container, false)
		context = activity
		callSubjectApi()
		return view!!

	}

	private fun callSubjectApi() {
		val progressD= ProgressD.show(context!!, context!!.resources.getString(R.string.connecting),true)

		val url = LoginPreferences.getActiveInstance(context).userBaseUrl
		Log.e("URL--", url)

		val stringRequest = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
			Response.Listener { s ->
				progressD.dismiss()
				Log.e("Response--", s)
				val response = Gson().fromJson(s.toString(), SubjectListResponse::class.java)
				val result = response.result!!
				// Result true with an empty data list and result false both end in showAlert with
				// the server's message.
				if (result){
					if (!response.data!!.isEmpty())
						setUpView(response.data!!)
					else CommonMethod.showAlert(response.message, context)
				}
				else CommonMethod.showAlert(response.message, context)

			},
			Response.ErrorListener { volleyError ->
				progressD.dismiss()
				Log.e("error--", volleyError.toString())
				CommonMethod.showAlert(Constants.SERVER_ERROR, context)
			}) {
			// No subject_id is sent here: this request fetches the list that later supplies one
			// subject id per tab.
			override fun getParams(): Map<String, String> {

				val params = HashMap<String, String>()
				params.put("api_page", ConstantURL.SUBJECT_LIST)
				params.put("session_id", LoginPreferences.getActiveInstance(context).sessionId)
				params.put("school_id", LoginPreferences.getActiveInstance(context).schoolId)
				params.put("branch_id", LoginPreferences.getActiveInstance(context).branchId)
				params.put("student_id", LoginPreferences.getActiveInstance(context).id)
				params.put("class_id", LoginPreferences.getActiveInstance(context).classId)
				params.put("section_id", LoginPreferences.getActiveInstance(context).sectionId)

				return params
			}
		}

		VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
	}

	private fun setUpView(list: List<SubjectListResponse.Datum>) {
		// The reply can arrive after the fragment is detached; returning here avoids touching
		// childFragmentManager, which throws when the fragment is not added.
		if (!isAdded) return
		tabLayout = view!!.findViewById(R.id.tabLayout)
		// With three subjects, ids land at indices 0 to 2, matching tab positions 0 to 2.
		subject_ids.clear()
		val size = list.size
		for (i in 0 until size){
			subject_ids.add(list[i].subjectId)
			tabLayout!!.addTab(tabLayout!!.newTab().setText(list[i].subjectName))
		}
		tabLayout!!.tabGravity = TabLayout.GRAVITY_CENTER
		viewPager = view!!.findViewById<View>(R.id.pager) as ViewPager
		// The page count is fixed from the tab count when the adapter is built, so three tabs give
		// three pages; childFragmentManager nests the subject pages inside this fragment.
		val adapter = Pager(childFragmentManager, tabLayout!!.tabCount)
		viewPager!!.adapter = adapter
		// Listeners are registered only here, after the tabs and adapter exist, so the !! on
		// tabLayout and viewPager in the callbacks holds.
		tabLayout!!.addOnTabSelectedListener(this)
		viewPager!!.addOnPageChangeListener(this)

	}

	/**
	 * FragmentStatePagerAdapter may destroy and recreate page fragments. Each page is built fresh
	 * from subject_ids, and SubjectFragment keeps its id in arguments, so a restored page still
	 * has it.
	 */
	inner class Pager(fm: FragmentManager, internal var tabCount: Int) : FragmentStatePagerAdapter(fm) {

		override fun getItem(position: Int): Fragment {
			return SubjectFragment(subject_ids.getOrNull(position).toString())
		}

		override fun getCount(): Int {
			return this.tabCount
		}
	}

	/**
	 * Scroll progress and scroll state are unused; this callback and the other empty ones exist
	 * only to satisfy the listener interfaces.
	 */
	override fun onPageScrollStateChanged(i: Int) {

	}

	override fun onPageScrolled(i: Int, v: Float, i1: Int) {

	}

	/**
	 * A swipe to page i selects tab i. That fires onTabSelected, which sets currentItem to i, the
	 * page already shown.
	 */
	override fun onPageSelected(i: Int) {
		tabLayout!!.getTabAt(i)!!.select()
	}

	/**
	 * Tapping tab i moves the pager to page i, the same index as its subject id in subject_ids.
	 */
	override fun onTabSelected(tab: TabLayout.Tab) {
		viewPager!!.currentItem = tab.position
	}

	override fun onTabUnselected(tab: TabLayout.Tab) {

	}

	override fun onTabReselected(tab: TabLayout.Tab) {

	}
}
