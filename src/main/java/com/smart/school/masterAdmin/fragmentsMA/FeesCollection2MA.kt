/*
 * Shows the filter form for one of four fee reports and hands the chosen filters to a detail
 * screen. The report type comes from the fragment arguments and decides which filter rows are
 * visible, the page_id sent, and whether pay modes and fee heads are loaded from the server. Pay
 * mode and fee head labels sit in arrays whose positions match the parsed response lists, so a
 * dialog's picked index also picks the id. When Search is tapped, the filters are collected into a
 * parameter map and stored in the AppData singleton as feeParams, and then MADetails is started.
 * The filters are not put in the intent.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.masterAdmin.response.PayModeResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class FeesCollection2MA() : Fragment() {
    /**
     * Keeps the report type in the arguments Bundle rather than a field, because Android restores
     * a recreated fragment's arguments through the no-arg constructor.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read from the arguments on every access. The !! throws if the fragment was built without a
     * TYPE argument.
     */
    private val type: String get() = requireArguments().getString(Constants.TYPE)!!
    /**
     * Set to the hosting activity in onViewCreated and null before that. The dialogs, toasts and
     * request code all read it.
     */
    internal var context: Context? = null
    /**
     * Replaced with the parsed response data. The list index matches pay_mode_array, so
     * payModeDialog can map a tapped row to its paymodeId.
     */
    private var payModeList: List<PayModeResponse.Datum>? = ArrayList<PayModeResponse.Datum>()
    /**
     * Index-aligned with fee_head_array in the same way, for feeHeadDialog.
     */
    private var feeHeadList: List<PayModeResponse.FeeHeadDatum>? = ArrayList<PayModeResponse.FeeHeadDatum>()
    private var fee_head_id: String? = null
    private var pay_mode_id: String? = null
    private var page_id: String? = null
    /**
     * Sent as the fee_collection flag for the day book. It stays "1" until the checkbox reports a
     * change, then becomes "1" or "0".
     */
    private var fee_collection: String = "1"
    private var expense: String = "1"

    /**
     * Dialog labels, empty until getPayModeData succeeds. An empty array gives a dialog with no
     * rows.
     */
    internal var pay_mode_array: Array<String?> = arrayOfNulls(0)
    internal var fee_head_array: Array<String?> = arrayOfNulls(0)

    private fun initViews() {
        // Show only the filters the selected report type needs
        if (type == Constants.DAY_BOOK) {
            // page_id is sent unchanged with every search. Each of the four report types sets its
            // own value here.
            page_id = "2"
            requireView().findViewById<LinearLayout>(R.id.start_date_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_fee_collection).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_expense).visibility = View.VISIBLE

        } else if (type == Constants.STUDENT_PAID_SUMMARY) {
            page_id = "3"
            requireView().findViewById<LinearLayout>(R.id.start_date_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.end_date_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pay_mode_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pay_status_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.instrument_layout).visibility = View.VISIBLE

            // The pay status is kept only as this label text, and search sends it back unchanged.
            // "None" is therefore the default filter value.
            requireView().findViewById<AppCompatTextView>(R.id.pay_status).text = "None"

            getPayModeData()

        } else if (type == Constants.STUDENT_FEE_DEFAULTER) {
            page_id = "7"
            requireView().findViewById<LinearLayout>(R.id.class_section_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pay_up_to_month_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.fee_head_layout).visibility = View.VISIBLE

            // Preselects the first class of the school list. Its id goes into AppData.classId,
            // which the defaulter search reads with !!.
            requireView().findViewById<AppCompatTextView>(R.id.class_section).text = CommonMethod.getClassListForSchool(context).get(0).className
            AppData.getInstance().classId = CommonMethod.getClassListForSchool(context).get(0).id
            getPayModeData()

        } else if (type == Constants.GUARDIAN_WISE_FEE_DEFAULTER) {
            page_id = "8"
            requireView().findViewById<LinearLayout>(R.id.pay_up_to_month_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.list_type_layout).visibility = View.VISIBLE

            requireView().findViewById<AppCompatTextView>(R.id.tv_list_type).text = "Parents Wise"
            // Only this report type gets a list type row. The text shown is what search sends as
            // list_type.
            requireView().findViewById<AppCompatTextView>(R.id.tv_list_type).setOnClickListener { v: View? -> listTypeDialog() }

        }

    }

    /**
     * Posts to the school's base URL and fills both label arrays from a single response. It also
     * preselects the first pay mode and the first fee head, so a search can run without opening
     * either dialog. Both report types that call it get both lists, even though each shows only
     * one of the two rows.
     */
    private fun getPayModeData() {


        val url: String = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", url)

        // The progress dialog is dismissed in both the success listener and the error listener, so
        // it never outlives the request.
        val loading = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                loading.dismiss()
                Log.e("Response--", response.toString())

                // Gson maps the raw JSON into PayModeResponse. The !! on result throws if the
                // field is missing from the response.
                val jsonObjectResponse: PayModeResponse = Gson().fromJson(response.toString(), PayModeResponse::class.java)
                // On a false result nothing is assigned. The arrays stay empty and
                // pay_mode_id and fee_head_id stay null.
                if (jsonObjectResponse.result!!) {

                    payModeList = jsonObjectResponse.data
                    feeHeadList = jsonObjectResponse.feeHeadData

                    val strList: MutableList<String?> = ArrayList<String?>()
                    val feeHeadStrList: MutableList<String?> = ArrayList<String?>()

                    // Labels are added in list order, so position i in strList matches data[i].
                    // The dialogs rely on this.
                    for (i in jsonObjectResponse.data!!.indices) {
                        strList.add(jsonObjectResponse.data!![i].paymode.toString())
                    }
                    for (i in jsonObjectResponse.feeHeadData!!.indices) {
                        feeHeadStrList.add(jsonObjectResponse.feeHeadData!![i].feeHead.toString())
                    }
                    pay_mode_array = arrayOfNulls(strList.size)
                    pay_mode_array = strList.toTypedArray<String?>()
                    // Unlike the fee head below, the first pay mode is read without checking that
                    // the list is non-empty.
                    requireView().findViewById<AppCompatTextView>(R.id.pay_mode).setText(jsonObjectResponse.data!!.get(0).paymode)
                    pay_mode_id = jsonObjectResponse.data!!.get(0).paymodeId

                    fee_head_array = arrayOfNulls(feeHeadStrList.size)
                    fee_head_array = feeHeadStrList.toTypedArray<String?>()
                    // The first fee head is preselected the same way. It is skipped when
                    // feeHeadData is empty.
                    if (jsonObjectResponse.feeHeadData!!.isNotEmpty()) {
                        requireView().findViewById<AppCompatTextView>(R.id.fee_head).setText(jsonObjectResponse.feeHeadData!!.get(0).feeHead)
                        fee_head_id = jsonObjectResponse.feeHeadData!!.get(0).feeHeadId
                    }

                }
            },
            Response.ErrorListener { error: VolleyError ->
                loading.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): MutableMap<String, String> {
                // Starts from the shared master admin parameters and adds api_page, which selects
                // the master API on the server.
                val params: MutableMap<String, String> = CommonMethod.MasterAdminParams(context!!).toMutableMap()
                params["api_page"] = Constants.MASTER_API
                return params
            }
        }

        // The request runs asynchronously on the shared Volley queue. initViews returns before any
        // of the fields above are filled.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)


    }

    /**
     * Shows the loaded pay mode labels. A tap updates the visible text and pay_mode_id together,
     * and the Ok button only closes the dialog.
     */
    private fun payModeDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(customTitle("Select Pay Mode"))
        builder.setItems(pay_mode_array) { dialog: DialogInterface?, which: Int ->
            val dialogValue: String? = pay_mode_array[which]
            requireView().findViewById<AppCompatTextView>(R.id.pay_mode).setText(dialogValue)

            // "which" indexes payModeList directly. This works because pay_mode_array was built
            // from the same list in the same order.
            pay_mode_id = payModeList!!.get(which).paymodeId
        }
        builder.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Mirrors payModeDialog for fee heads. It updates the fee_head text and fee_head_id, which the
     * student defaulter search sends.
     */
    private fun feeHeadDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(customTitle("Select"))
        builder.setItems(fee_head_array) { dialog: DialogInterface?, which: Int ->
            val dialogValue: String? = fee_head_array[which]
            requireView().findViewById<AppCompatTextView>(R.id.fee_head).setText(dialogValue)
            fee_head_id = feeHeadList!!.get(which).feeHeadId
        }
        builder.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Inflates the shared title bar with no parent, because the dialog builder attaches it, and
     * then writes the given title into tv_title.
     */
    private fun customTitle(title: String?): View {
        val root: View = layoutInflater.inflate(R.layout.titlebar, null)

        val tv = root.findViewById<TextView>(R.id.tv_title)
        tv.text = title
        return root
    }

    /**
     * Fixed choices with no ids. Only the label is stored, in the pay_status view, so "Un Paid" is
     * sent with its space.
     */
    private fun payStatusDialog() {
        val itemList = arrayOf("None", "Paid", "Un Paid", "Cancel")
        val builderSingle = AlertDialog.Builder(context)
        builderSingle.setCustomTitle(customTitle("Select Pay Status"))
        builderSingle.setItems(
            itemList
        ) { dialog: DialogInterface?, which: Int ->
            val dialogValue: String = itemList[which]
            requireView().findViewById<AppCompatTextView>(R.id.pay_status).text = dialogValue

        }
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val dialog = builderSingle.create()
        dialog.show()
    }

    /**
     * Like payStatusDialog, the choice lives only in the tv_list_type text, which search later
     * reads.
     */
    private fun listTypeDialog() {
        val itemList = arrayOf("Parents Wise", "Account Ledger Wise", "Sibling Wise")
        val builderSingle = AlertDialog.Builder(context)
        builderSingle.setCustomTitle(customTitle("Select List Type"))
        builderSingle.setItems(
            itemList
        ) { dialog: DialogInterface?, which: Int ->
            val dialogValue: String = itemList[which]
            requireView().findViewById<AppCompatTextView>(R.id.tv_list_type).text = dialogValue

        }
        builderSingle.setPositiveButton(
            "Ok"
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val dialog = builderSingle.create()
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fees_collection2, container, false)
    }

    /**
     * The order matters. Context must be set before initViews, because getPayModeData uses
     * context!!. setCurrentDate then fills the date fields whether or not they are visible, and
     * onClicks wires them last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity
        initViews()
        setCurrentDate()
        onClicks()

    }

    /**
     * Listeners are attached to every filter, including rows this report type keeps hidden. A
     * hidden view cannot be tapped, so those listeners stay idle.
     */
    private fun onClicks() {
        requireView().findViewById<AppCompatTextView>(R.id.pay_status).setOnClickListener { payStatusDialog() }
        requireView().findViewById<AppCompatTextView>(R.id.pay_mode).setOnClickListener { payModeDialog() }
        requireView().findViewById<AppCompatTextView>(R.id.fee_head).setOnClickListener { feeHeadDialog() }

        // The click target is the whole class row, while the picked class is written into the
        // class_section text inside it.
        requireView().findViewById<LinearLayout>(R.id.class_section_layout).setOnClickListener {
            CommonMethod.showClassDialog(context, requireView().findViewById<AppCompatTextView>(R.id.class_section))
        }

        requireView().findViewById<AppCompatTextView>(R.id.pay_up_to_month).setOnClickListener {
            CommonMethod.showDatePicker(context, requireView().findViewById<AppCompatTextView>(R.id.pay_up_to_month))
        }

        // Maps the checkbox state to the "1" or "0" string the server parameter expects.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_fee_collection).setOnCheckedChangeListener { buttonView, isChecked ->
            fee_collection = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.cb_expense).setOnCheckedChangeListener { buttonView, isChecked ->
            expense = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.start_date).setOnClickListener {
            CommonMethod.showDatePicker(context, requireView().findViewById<AppCompatTextView>(R.id.start_date))
        }
        requireView().findViewById<AppCompatTextView>(R.id.end_date).setOnClickListener {
            CommonMethod.showDatePicker(context, requireView().findViewById<AppCompatTextView>(R.id.end_date))
        }

        // Builds a fresh parameter map on each tap. The four report types share the base fields
        // and add their own filters.
        requireView().findViewById<AppCompatButton>(R.id.btn_search).setOnClickListener {

            val params: MutableMap<String, String> = CommonMethod.MasterAdminParams(context!!).toMutableMap()
            params["api_page"] = ConstantURL.ACCOUNT_FEES
            // page_id is assigned in initViews only for the four handled report types.
            params["page_id"] = page_id!!

            if (type == Constants.DAY_BOOK) {

                params["start_date"] = requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString()
                params["end_date"] = requireView().findViewById<AppCompatTextView>(R.id.end_date).text.toString()
                params["fee_collection"] = fee_collection
                params["expense"] = expense

                AppData.getInstance().feeParams = params

            } else if (type == Constants.STUDENT_PAID_SUMMARY) {

                params["start_date"] = requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString()
                params["end_date"] = requireView().findViewById<AppCompatTextView>(R.id.end_date).text.toString()
                // pay_mode_id is set only by a successful pay mode response or by the dialog, and
                // the search stops here while it is unset.
                params["pay_mode"] = pay_mode_id ?: run {
                    Toast.makeText(context, "Select Pay Mode", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                params["pay_status"] = requireView().findViewById<AppCompatTextView>(R.id.pay_status).text.toString()
                // The instrument number is free text. A blank field is sent as an empty string.
                params["instrument_no"] = requireView().findViewById<AppCompatEditText>(R.id.et_instrument_no)!!.text.toString()

                AppData.getInstance().feeParams = params


            } else if (type == Constants.STUDENT_FEE_DEFAULTER) {

                params["class_id"] = AppData.getInstance().classId!!
                params["pay_up_to_month"] = requireView().findViewById<AppCompatTextView>(R.id.pay_up_to_month).text.toString()
                // fee_head_id is still null if no fee head was loaded. toString() then sends the
                // text "null" instead of failing.
                params["fee_head_id"] = fee_head_id.toString()

                AppData.getInstance().feeParams = params

            } else if (type == Constants.GUARDIAN_WISE_FEE_DEFAULTER) {

                params["pay_up_to_month"] = requireView().findViewById<AppCompatTextView>(R.id.pay_up_to_month).text.toString()
                params["list_type"] = requireView().findViewById<AppCompatTextView>(R.id.tv_list_type).text.toString()

                // The guardian branch sends no class or fee head. Only the month and the list type
                // label are sent.
                AppData.getInstance().feeParams = params

            }


            // Runs after any branch that did not return. MADetails gets only TYPE=DETAIL in the
            // intent and reads the filters from AppData.feeParams.
            startActivity(Intent(context, MADetails::class.java).putExtra(Constants.TYPE, Constants.DETAIL))

        }

    }

    /**
     * Puts today's date, as a two-digit day, two-digit month and four-digit year joined by
     * hyphens, into all three date fields. This gives every report a default range.
     */
    private fun setCurrentDate() {
        val calendar = Calendar.getInstance()
        var date = calendar.time

        // Locale.ENGLISH keeps the digits and separators fixed, whatever the device locale is.
        @SuppressLint("SimpleDateFormat") val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        val getCurrentDate = simpleDateFormat.format(date)

        requireView().findViewById<AppCompatTextView>(R.id.start_date).text = getCurrentDate
        requireView().findViewById<AppCompatTextView>(R.id.end_date).text = getCurrentDate
        // The "up to month" field gets the full day-month-year string too, and search sends that
        // text unchanged.
        requireView().findViewById<AppCompatTextView>(R.id.pay_up_to_month).text = getCurrentDate

    }


}
