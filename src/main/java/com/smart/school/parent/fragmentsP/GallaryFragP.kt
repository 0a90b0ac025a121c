/*
 * Shows items from the server's gallery endpoint in a two-column grid. The type stored in the
 * fragment arguments picks the page number sent: 1 for the gallery type and 2 for any other.
 * onCreateView returns the layout at once and starts the POST request. The response listener
 * either passes the data list to setList, which fills the RecyclerView or shows the empty state,
 * or shows the server's message in an alert.
 */
package com.smart.school.parent.fragmentsP

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.GallaryAdapterP
import com.smart.school.parent.responsesP.GalleryResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.util.HashMap

/**
 * The type is kept in the arguments, so the system can re-create the fragment.
 */
class GallaryFragP() : Fragment(){
    /**
     * Any type string is accepted, and later code only tests whether it equals
     * Constants.TYPE_GALLERY.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read on each access, so requireArguments throws if the fragment has no arguments, and the !!
     * fails if the TYPE entry is missing.
     */
    private val type: String get() = requireArguments().getString(Constants.TYPE)!!
    /**
     * This shadows Fragment's own context and is set to the host activity. It is used for
     * preferences, the progress dialog, toasts, alerts and the grid layout.
     */
    private var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity
        // Any type other than TYPE_GALLERY, including an unexpected one, requests page 2.
        if (type == Constants.TYPE_GALLERY){
            callApi("1")
        }else{
            callApi("2")
        }
        return view
    }


    /**
     * page_no is passed unchanged to GallaryAdapterP along with the list.
     */
    private fun setList(data: List<GalleryResponse.Datum>, page_no: String) {
        val root = view ?: return

        if (data.isEmpty()){
            // This is the Fragment's own view, set after onCreateView returns. The response
            // callback runs later; setList returns above if the view is gone by then.
            CommonMethod.showEmpty(root.findViewById(R.id.lin))
        }else{
            recycler_view = root.findViewById<View>(R.id.recycler_view) as RecyclerView
            // With two columns the items fill rows in pairs, so 5 items give 3 rows and the last
            // row has one empty cell.
            val mLayoutManager = GridLayoutManager(context, 2)
            recycler_view.layoutManager = mLayoutManager
            recycler_view.itemAnimator = DefaultItemAnimator()
            recycler_view.adapter = GallaryAdapterP(data,page_no)
        }
    }




    // ------------------ Gallery Api Work Here --------------------
    private  fun callApi(page_no:String){
        val url: String = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)

        val pd: ProgressD = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val postRequest: StringRequest = object : StringRequest(Method.POST, url + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    val json = Gson().fromJson(response.toString(), GalleryResponse::class.java)
                    // A response without a result field makes this !! throw, after the progress
                    // dialog has already been dismissed.
                    val result = json.result!!
                    if (result){
                        val data = json.data
                        // A true result with a null data field does nothing more, not even the
                        // empty state, while an empty list still reaches setList and shows the
                        // empty view.
                        data?.let { setList(it,page_no) }
                    }else{
                        // A false result shows the server's message in an alert instead of the
                        // empty state.
                        CommonMethod.showAlert(json.message,context)
                    }
                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {

            // page_no is captured from callApi, so the body carries the 1 or 2 chosen in
            // onCreateView along with the identifiers from the stored login.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()

                params["api_page"] = ConstantURL.GALLERY
                params["page_no"] = page_no
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)

    }

}
