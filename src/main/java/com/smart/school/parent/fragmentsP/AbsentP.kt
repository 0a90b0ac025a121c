/*
 * Lists the absent dates from the attendance data that AppData already holds, using
 * AttendanceAdapter, or shows the empty layout when there are none. No request is made here, so
 * that data has to be loaded before this fragment's view is created.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.adaptersP.AttendanceAdapter
import com.smart.school.parent.responsesP.AttendanceResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")
class AbsentP : Fragment() {
    /**
     * Assigned in onCreateView before setList runs, because setList looks up both the empty layout
     * and the list inside it.
     */
    internal lateinit var view: View
    internal lateinit var recycler_view: RecyclerView
    private var context: FragmentActivity? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        view = inflater.inflate(R.layout.common_recycler_view, container, false)

        context = activity
        // Throws if AppData has no attendance data or if its absentDate list is null.
        setList((AppData.getInstance().attendanceData ?: throw NullPointerException()).absentDate!!)
        return view
    }

    private fun setList(absentDate: List<AttendanceResponse.AbsentDate>) {
        // An empty list skips the RecyclerView setup entirely, so recycler_view is never
        // initialized in that case.
        if (absentDate.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById(R.id.empty_layout))
            return
        }

        recycler_view = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        CommonMethod.setRecyclerView(recycler_view!!, context)
        recycler_view!!.adapter = AttendanceAdapter(absentDate)
    }

}
