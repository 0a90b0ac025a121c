/*
 * Shows a search form for one master-admin report and hands the chosen filters to MADetails. The
 * report type arrives in the arguments under Constants.TYPE, and onCreate turns it into page_id.
 * onViewCreated shows or hides the date range and class picker for that type, fills both dates
 * with today, then wires the click handlers. Pressing search builds a parameter map from
 * CommonMethod.MasterAdminParams plus page_id, api_page and the chosen dates or class. It stores
 * the map in AppData.feeParams before opening MADetails, whose intent carries only
 * Constants.DETAIL.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.smart.school.R
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeesCollectionMA() : Fragment() {
    /**
     * Stores type in the arguments bundle, so the value survives when the framework re-creates the
     * fragment through the no-argument constructor.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read on every access. requireArguments throws if no bundle was set, and the !! throws if the
     * bundle lacks TYPE.
     */
    internal val type: String get() = requireArguments().getString(Constants.TYPE)!!
    internal var context: Context? = null
    private var page_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Map the report type to the page id sent with the search request
        when {
            type == Constants.TYPE_FEES_COLLECTION -> page_id = "1"
            type == Constants.ATTENDANCE_REPORT -> page_id = "2"
            type == Constants.STUDENT_ATTENDANCE_REPORT -> page_id = "3"
            type == Constants.HOME_WORK_SUBMITTED_REPORT -> page_id = "4"
            // FEE_DISCOUNT_SUMMARY gets 4, as HOME_WORK_SUBMITTED_REPORT does. A type that matches
            // none of these branches leaves page_id null.
            type == Constants.FEE_DISCOUNT_SUMMARY -> page_id = "4"
            type == Constants.EXPENSE_SUMMARY -> page_id = "5"
            type == Constants.ACCOUNT_BALANCE -> page_id = "6"
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fees_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity
        // Only these four types change the layout; any other type keeps the defaults from
        // fees_collection.
        if (type == Constants.TYPE_FEES_COLLECTION) {
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.VISIBLE
        } else if (type == Constants.ATTENDANCE_REPORT) {
            requireView().findViewById<AppCompatTextView>(R.id.txt_date).text = "Select Date"
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.GONE
        } else if (type == Constants.STUDENT_ATTENDANCE_REPORT) {
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.class_section_layout).visibility =View.VISIBLE
            // Preselects the first class of the school list and stores its id in AppData.classId,
            // which the search handler sends as class_id. Indexing with [0] needs the list to be
            // non-empty.
            requireView().findViewById<AppCompatTextView>(R.id.class_section).text =
                CommonMethod.getClassListForSchool(context)[0].className
            AppData.getInstance().classId =  CommonMethod.getClassListForSchool(context)[0].id
            requireView().findViewById<AppCompatTextView>(R.id.class_section)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        CommonMethod.showClassDialog(
                            context, requireView().findViewById<AppCompatTextView>(
                                R.id.class_section
                            )
                        )
                    }

                })
        } else if (type == Constants.HOME_WORK_SUBMITTED_REPORT) {
            requireView().findViewById<AppCompatTextView>(R.id.txt_date).text = "Select Date"
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.GONE
        }

        // Both calls look views up through requireView, so they must run after the view exists, as
        // they do here in onViewCreated.
        setCurrentDate()
        onClicks()
    }

    private fun onClicks() {
        // The date text views also hold the chosen values, since the search handler reads their
        // text back.
        requireView().findViewById<AppCompatTextView>(R.id.start_date)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CommonMethod.showDatePicker(
                        context, requireView().findViewById<AppCompatTextView>(
                            R.id.start_date
                        )
                    )
                }

            })
        requireView().findViewById<AppCompatTextView>(R.id.end_date)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CommonMethod.showDatePicker(
                        context, requireView().findViewById<AppCompatTextView>(
                            R.id.end_date
                        )
                    )
                }

            })

        requireView().findViewById<AppCompatButton>(R.id.btn_search)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // toMutableMap gives a fresh copy of the common params. Attendance and
                    // homework reports add api_page REPORT and a single date. Student attendance
                    // adds REPORT with start_date, end_date and class_id. Every other type, fees
                    // collection included, adds ACCOUNT_FEES with a date range.
                    var mapData = CommonMethod.MasterAdminParams(context!!).toMutableMap()
                    mapData.put(
                        "page_id", page_id!!
                    )
                    if (type == Constants.ATTENDANCE_REPORT) {
                        mapData.put("api_page", ConstantURL.REPORT)
                        mapData.put("date",  requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString())
                    } else if (type == Constants.STUDENT_ATTENDANCE_REPORT) {
                        mapData.put("api_page", ConstantURL.REPORT)
                        mapData.put(
                            "start_date",
                             requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString()
                        )
                        mapData.put(
                            "end_date",
                             requireView().findViewById<AppCompatTextView>(R.id.end_date).text.toString()
                        )
                        mapData.put("class_id", AppData.getInstance().classId.toString())
                    } else if (type == Constants.HOME_WORK_SUBMITTED_REPORT) {
                        mapData.put("api_page", ConstantURL.REPORT)
                        mapData.put(
                            "date",
                             requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString()
                        )
                    } else {
                        mapData.put("api_page", ConstantURL.ACCOUNT_FEES)
                        mapData.put(
                            "start_date",
                             requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString()
                        )
                        mapData.put(
                            "end_date",
                             requireView().findViewById<AppCompatTextView>(R.id.end_date).text.toString()
                        )
                    }
                    // The query reaches MADetails only through the shared AppData instance, so it
                    // must be stored before startActivity.
                    AppData.getInstance().feeParams = mapData;

                    startActivity(
                        Intent(context, MADetails::class.java).putExtra(
                            Constants.TYPE,
                            Constants.DETAIL
                        )
                    )
                }

            })
    }

    private fun setCurrentDate() {
        val c = Calendar.getInstance().time
        // Gives a two-digit day and month and a four-digit year, joined by hyphens. The fixed
        // locale keeps the text independent of device settings, and the search sends this text as
        // it is.
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formattedDate = df.format(c)
        requireView().findViewById<AppCompatTextView>(R.id.start_date).text = formattedDate
        // Both fields start equal, so a search with no dates picked covers only today. For
        // single-date types, the end date is filled but not sent.
        requireView().findViewById<AppCompatTextView>(R.id.end_date).text = formattedDate
    }
}
