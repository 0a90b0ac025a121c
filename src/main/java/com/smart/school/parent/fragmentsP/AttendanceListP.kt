/*
 * Shows the all-months attendance list and its totals, reading everything from the response that
 * AttendanceFragP stored in AppData instead of making its own request. It fills the two total
 * fields from the first totalData record, then either shows an empty state or sets up a list with
 * an adapter over the data rows.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.adaptersP.AttendanceDataAdapter
import com.smart.school.parent.responsesP.AttendanceResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")
class AttendanceListP : Fragment() {

    internal lateinit var view: View
    private var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView
    private lateinit var total_present: TextView
    private lateinit var total_percent: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.attendance_list, container, false)
        context = activity
        total_present = view.findViewById(R.id.total_present)
        total_percent = view.findViewById(R.id.total_percent)
        // Requires that the parent fragment has already stored a successful response; the !! calls
        // throw if the data or totals are missing.
        val all_attendanceData = AppData.getInstance().attendanceData!!.data
        setAttendanceList(all_attendanceData!!)

        // Both totals come only from the first totalData entry, so an empty totals list fails
        // here.
        total_present.setText(AppData.getInstance().attendanceData!!.totalData!![0].present)
        total_percent.setText(AppData.getInstance().attendanceData!!.totalData!![0].percantage)

        return view
    }


    private fun setAttendanceList(all_listData: List<AttendanceResponse.Datum>) {

        // An empty list shows the shared empty-state view and leaves recycler_view uninitialized,
        // so nothing else may touch it in that case.
        if (all_listData.isEmpty()) {
            val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
            CommonMethod.showEmpty(linearLayout)
        } else {

            recycler_view = view.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view, context)
            recycler_view.setAdapter(AttendanceDataAdapter(all_listData))
        }
    }
}
