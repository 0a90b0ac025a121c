/*
 * Shows the parent's paid fee receipts, taken from the fee response already cached in the AppData
 * singleton, with no network call of its own. onCreateView inflates the shared recycler layout,
 * reads the receipts and passes them to setList. setList either reveals the empty-state layout or
 * sets up the RecyclerView with a ReceiptAdapter. The cached fee response must be filled in before
 * this fragment is created.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.adaptersP.ReceiptAdapter
import com.smart.school.parent.responsesP.SchoolFeeResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")
class PaidReceiptFragP : Fragment() {
    private var context: FragmentActivity? = null

    internal lateinit var view: View
    internal lateinit var recycler_view: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        // The activity is captured before setList runs because CommonMethod.setRecyclerView needs
        // it.
        context = activity
        // Both `!!` operators throw NullPointerException when feeResponse or its paidReceipts is
        // null.
        val response = AppData.getInstance().feeResponse!!
        val paidReceipts = response.paidReceipts!!
        setList(paidReceipts)
        return view
    }

    private fun setList(paidReceipts: List<SchoolFeeResponse.PaidReceipt>) {
        // With an empty list the RecyclerView is never looked up or given an adapter, and only the
        // empty layout is made visible.
        if (paidReceipts.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById<LinearLayout>(R.id.empty_layout))
            return
        }
        recycler_view = view.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)
        recycler_view.adapter = ReceiptAdapter(paidReceipts)
    }
}
