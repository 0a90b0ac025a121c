/*
 * Shows notices for the classes chosen in the master admin class list. When the view is created,
 * it joins the chosen class ids from ClassCheckList.classlist, honouring
 * CheckStudentAdapter.isCheckAll. It then posts a Volley request with api_page NOTICE and that
 * class_id string. A true result flag passes the parsed list to setList, which shows the empty
 * layout or a RecyclerView backed by NoticeAdapter. Setup runs inside a try block, so a failure
 * during setup is printed instead of crashing, but the later network callbacks run outside it.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.CheckStudentAdapter
import com.smart.school.parent.adaptersP.NoticeAdapter
import com.smart.school.parent.responsesP.NoticeResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ViewNoticeMA : Fragment() {

    private var fragmentActivity: FragmentActivity? = null
    /**
     * Null until getselectedClass adds an id; if none is added it stays null and getParams sends
     * the text null as class_id.
     */
    private var classId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so the listeners and getParams can reach the activity after
        // onViewCreated returns.
        fragmentActivity = activity
        // Catches only what the two calls throw while running here; the listeners run later on the
        // main thread and are not covered.
        try{
            getselectedClass()
            viewNotice()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Each chosen id goes in front of the current string, so ids come out in reverse list order
     * and the first one joins the null start: ids 4 then 7 give "4,null", then "7,4,null". With
     * isCheckAll set, all entries count regardless of isChecked.
     */
    private fun getselectedClass() {
        for (i in ClassCheckList.classlist.indices) {
            if (CheckStudentAdapter.isCheckAll) {
                classId = ClassCheckList.classlist[i].id + "," + classId

            } else {
                if (ClassCheckList.classlist[i].isChecked) {
                    classId = ClassCheckList.classlist[i].id + "," + classId

                }
            }

        }
    }

    /*Webservice For Notice */
    private fun viewNotice() {
        val BaseURL = LoginPreferences.getActiveInstance(fragmentActivity).basE_URL
        Log.e("URL---",BaseURL)
        // Both listeners dismiss this dialog; a false result dismisses it and shows nothing else.
        val pd = ProgressD.show(fragmentActivity, fragmentActivity!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Method.POST, BaseURL,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val getData = Gson().fromJson(response.toString(), NoticeResponse::class.java)
                // A null result or null data throws inside the listener, outside the try in
                // onViewCreated.
                if (getData.result!!) {
                    setList(getData.data!!)
                }
            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(fragmentActivity, "Server Error", Toast.LENGTH_SHORT).show()
            }) {

            // Runs when Volley builds the body, after getselectedClass has finished, so class_id
            // holds the full joined string.
            override fun getParams(): Map<String, String> {
                Log.e("Class Id--",classId)
                val map = CommonMethod.MasterAdminParams(fragmentActivity!!).toMutableMap()
                map["api_page"] = ConstantURL.NOTICE
                map["class_id"] = classId.toString()
                return map
            }
        }
        VolleySingleton.getInstance(fragmentActivity).addToRequestQueue(stringRequest)
    }

    /**
     * Runs from the response callback and returns if the fragment view is gone. An empty list
     * shows the empty layout.
     */
    private fun setList(getData: List<NoticeResponse.Datum>) {
        val root = view ?: return
        if (getData!!.isEmpty()){
            val empty_layout :LinearLayout =root.findViewById(R.id.empty_layout)
            CommonMethod.showEmpty(empty_layout)
        }
        else{
            val recycler_view: RecyclerView = root.findViewById(R.id.recycler_view)
            // setRecyclerView is applied to this view before the adapter is attached below.
            CommonMethod.setRecyclerView(recycler_view,fragmentActivity)
            val recycler_view1 = root.findViewById<View>(R.id.recycler_view) as RecyclerView
            recycler_view1.adapter = NoticeAdapter(getData,true)
        }
    }
}
