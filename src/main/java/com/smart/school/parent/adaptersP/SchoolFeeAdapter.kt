/*
 * Lists the fee items that make up a school fee bill, one row per SchoolFeeResponse.FeesList. Each
 * row shows the fee name with its amount, the month it covers and the total. The list is fixed at
 * construction.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.SchoolFeeResponse

class SchoolFeeAdapter(private val list: List<SchoolFeeResponse.FeesList>) :
    RecyclerView.Adapter<SchoolFeeAdapter.ViewHolder>() {
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.school_fee_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // For example, feesName "Tuition" and feesAmt "500" give "Tuition (500)". There is no !!
        // here, so a null part is printed as "null" instead of throwing.
        holder.name.text = list[i].feesName+" ("+list[i].feesAmt+")"
        holder.month.text = "("+list[i].feesMonth+")"
        // The total is shown as it is, with no label. A null total leaves the field blank.
        holder.amount.text = list[i].totalFees
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var name: TextView
        internal var month: TextView
        internal var amount: TextView

        init {
            name = view.findViewById<View>(R.id.name) as TextView
            month = view.findViewById<View>(R.id.month) as TextView
            amount = view.findViewById<View>(R.id.amount) as TextView
        }
    }
}
