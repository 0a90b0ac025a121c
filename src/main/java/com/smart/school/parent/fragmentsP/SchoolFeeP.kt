/*
 * Shows the itemised school fees and the outstanding total from the same cached AppData fee
 * response, again without making a request. onCreateView inflates the fee layout and fills the
 * RecyclerView with a SchoolFeeAdapter built from feesList. It then writes the first feesTotal
 * entry's totalBalance into the total text view.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.adaptersP.SchoolFeeAdapter
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")

class SchoolFeeP : Fragment() {
    private var context: FragmentActivity? = null
    internal lateinit var view: View
    internal lateinit var recycler_view: RecyclerView
    private lateinit var total_fee: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.school_fee, container, false)
        context = activity

        val response = AppData.getInstance().feeResponse

        total_fee = view.findViewById(R.id.total_fee)
        recycler_view = view.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)
        // A null response throws here. A null feesList skips the let block, so the adapter is set
        // to null and the list stays blank.
        recycler_view.adapter = response!!.feesList?.let { SchoolFeeAdapter(it) }
        val list = response.feesTotal!!
        // Only element 0 is read. A null feesTotal fails the `!!` above, and an empty one throws
        // IndexOutOfBoundsException.
        total_fee.text = list[0].totalBalance
        return view
    }


}
