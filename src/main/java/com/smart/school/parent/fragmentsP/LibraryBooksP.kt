/*
 * Fetches one page of library books and shows it. onCreateView inflates the shared recycler
 * layout, reads pageNo from the arguments and starts the POST. The success listener parses the
 * reply with Gson and either fills the list, shows the empty layout or shows the server's message.
 * Errors show a toast, and both paths dismiss the progress dialog.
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
import com.smart.school.parent.adaptersP.LibraryAdapter
import com.smart.school.parent.responsesP.Libraryresponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

/**
 * One book list of LibraryTabFragment: the same LIBRARY request as SearchBookFragment, with
 * page_no "1" (issued books) or "2" (renewed books), shown through LibraryAdapter. The page number
 * travels in the arguments, so the system can recreate the fragment.
 */
class LibraryBooksP : Fragment() {

    /**
     * Assigned in onCreateView before callApi, which the listeners rely on when they look up
     * views.
     */
    internal lateinit var view: View
    /**
     * Set to the host activity in onCreateView. It is used for preferences, the dialog, toasts and
     * the request queue.
     */
    internal var context: Context? = null
    /**
     * Assigned from the arguments before the request is built, because getParams reads it.
     */
    private lateinit var pageNo: String

    companion object {
        private const val PAGE_NO = "page_no"

        /**
         * The page number is put into the arguments rather than a field, so it is still there
         * after the system recreates the fragment.
         */
        fun newInstance(pageNo: String): LibraryBooksP {
            val fragment = LibraryBooksP()
            val args = Bundle()
            args.putString(PAGE_NO, pageNo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity
        // Throws if the fragment was created without newInstance, because the arguments or the
        // page_no key are then missing.
        pageNo = requireArguments().getString(PAGE_NO)!!
        // The request runs every time the view is created, including when the fragment comes back
        // from the back stack.
        callApi()
        return view
    }

    private fun callApi() {
        // The request goes to the user's own base URL from login preferences joined with APP_API.
        val base_url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", base_url)
        // Both listeners dismiss this dialog, so it closes whether the request succeeds or fails.
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, base_url + ConstantURL.APP_API, Response.Listener<String> { response ->
            pd.dismiss()
            Log.e("Response--", response)
            // The whole reply body is mapped onto Libraryresponse.
            val libraryResponse = Gson().fromJson(response.toString(), Libraryresponse::class.java)
            // result!! throws if the reply has no result field.
            if (libraryResponse.result!!) {
                // A successful reply with null data leaves the screen unchanged.
                if (libraryResponse.data != null) {
                    setRecyclerViewData(libraryResponse.data!!)
                }
            } else {
                // If the server reports failure, its message is shown in an alert.
                CommonMethod.showAlert(libraryResponse.message, context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            // Any Volley error, such as a timeout or an HTTP error status, shows the same toast.
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            // Volley calls this while building the form-encoded body. The preferences are
            // therefore read at send time, not when the request object is made.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.LIBRARY
                // page_no is sent as the string the fragment was created with, for example "1" or
                // "2".
                params["page_no"] = pageNo
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setRecyclerViewData(data: List<Libraryresponse.Datum>) {
        // Empty data shows the empty layout and skips the adapter setup.
        if (data.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById<LinearLayout>(R.id.empty_layout))
            return
        }
        val recycler_list = view.findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_list, context)
        // LibraryAdapter also receives pageNo, so it can tell which book list it is showing.
        recycler_list.adapter = LibraryAdapter(data, pageNo)
    }
}
