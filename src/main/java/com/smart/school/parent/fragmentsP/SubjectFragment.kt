/*
 * Shows one subject's assignments for the logged-in student. When the view is created, it posts a
 * form request to the stored base URL. The request carries session, school, branch, student, class
 * and section values from LoginPreferences, plus the subject id kept in the fragment's arguments.
 * A progress dialog stays up until Volley calls back. A reply with result true is parsed by Gson
 * and handed to setList, which either reveals the empty-state layout or fills the recycler view; a
 * network error only logs and shows a short toast.
 */
package com.smart.school.parent.fragmentsP

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.SubjectsAdapter
import com.smart.school.parent.responsesP.AssignmentResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

class SubjectFragment() : Fragment() {
	/**
	 * The id goes into arguments rather than a field, so it survives the system recreating the
	 * fragment through the no-argument primary constructor.
	 */
	constructor(subject_id: String) : this() {
		arguments = Bundle().apply { putString("subject_id", subject_id) }
	}

	/**
	 * Read on every access; throws if the fragment was built with the no-argument constructor and
	 * no arguments were set.
	 */
	val subject_id: String get() = requireArguments().getString("subject_id")!!

	internal lateinit var view: View
	internal lateinit var recycler_view: RecyclerView
	internal var context: Context?=null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		view = inflater.inflate(R.layout.common_recycler_view, container, false)
		// Must be set before callApi, which dereferences context with !! to show the progress
		// dialog.
		context = activity
		callApi()
		return view
	}

	private fun callApi() {
		val url = LoginPreferences.getActiveInstance(context).userBaseUrl
		Log.e("URL--", url)

		val progressD= ProgressD.show(context!!, context!!.resources.getString(R.string.connecting),true)

		// The path is always base URL plus APP_API; the api_page form field picks the server
		// action.
		val stringRequest = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
			Response.Listener { s ->
				progressD.dismiss()
				Log.e("Response--", s)
				val response = Gson().fromJson(s.toString(), AssignmentResponse::class.java)
				val result = response.result!!
				// A reply with result false leaves the inflated layout as it is, showing neither
				// the empty view nor a message.
				if (result){
					setList(response.data!!)
				}
			},
			Response.ErrorListener { volleyError ->
				progressD.dismiss()
				Log.e("error--", volleyError.toString())
				Toast.makeText(context,"Server Error",Toast.LENGTH_SHORT).show()
			}) {
			// Volley calls getParams when it builds the body, so the preferences are read at send
			// time, not when this object is created.
			override fun getParams(): Map<String, String> {

				val params = HashMap<String, String>()
				params.put("api_page", ConstantURL.ASSIGNMENT)
				params.put("session_id", LoginPreferences.getActiveInstance(context).sessionId)
				params.put("school_id", LoginPreferences.getActiveInstance(context).schoolId)
				params.put("branch_id", LoginPreferences.getActiveInstance(context).branchId)
				params.put("student_id", LoginPreferences.getActiveInstance(context).id)
				params.put("class_id", LoginPreferences.getActiveInstance(context).classId)
				params.put("section_id", LoginPreferences.getActiveInstance(context).sectionId)
				params.put("subject_id", subject_id)

				return params
			}
		}

		VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
	}

	/**
	 * Both branches look up views in the layout inflated by onCreateView, so this relies on that
	 * view still being the one attached.
	 */
	private fun setList(data: List<AssignmentResponse.Datum>) {
		if (data.isEmpty()){
			val llEmptyDataView:LinearLayout = view.findViewById(R.id.llEmptyDataView)
			CommonMethod.showEmpty(llEmptyDataView)
			return
		}
		recycler_view = view.findViewById(R.id.recycler_view)
		// The recycler view is prepared by CommonMethod.setRecyclerView before the adapter is
		// attached.
		CommonMethod.setRecyclerView(recycler_view,context)
		val adapter = SubjectsAdapter(data)
		recycler_view.adapter = adapter
	}
}
