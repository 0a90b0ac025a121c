/*
 * Lists a student's paid fee receipts, one row per SchoolFeeResponse.PaidReceipt, each showing
 * five labelled lines. The list is fixed when the adapter is built and stays the same afterwards.
 * Rows are bound straight from it by index.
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

class ReceiptAdapter(private val list: List<SchoolFeeResponse.PaidReceipt>) :
    RecyclerView.Adapter<ReceiptAdapter.ViewHolder>() {
    /**
     * This stays null until the first holder is created, and is then taken from the inflated row's
     * view.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.receipt_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // Every !! in this method throws NullPointerException when its field is null, so each
        // receipt must carry all five values. For example, a receiptNo of R12 is shown as "Receipt
        // No  : R12".
        holder.receipt_no.text = "Receipt No  : "+list[i].receiptNo!!

        holder.payable_fees.text = "Payable Fee : "+list[i].payableFee!!

        holder.paid_fees.text = "Paid Fee : "+list[i].paidFee!!

        holder.balance.text = "Balance : "+list[i].balance!!

        holder.payment_date.text = "Date of Payment : "+list[i].paymentDate!!

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The five TextViews are found once in init, so binding only sets text and never searches the
     * view tree.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var receipt_no: TextView
        internal var payable_fees: TextView
        internal var paid_fees: TextView
        internal var balance: TextView
        internal var payment_date: TextView

        init {
            receipt_no = view.findViewById<View>(R.id.receipt_no) as TextView
            payable_fees = view.findViewById<View>(R.id.payable_fees) as TextView
            paid_fees = view.findViewById<View>(R.id.paid_fees) as TextView
            balance = view.findViewById<View>(R.id.balance) as TextView
            payment_date = view.findViewById<View>(R.id.payment_date) as TextView

        }
    }
}
