/*
 * Builds the master-admin home screen as four grids: quick actions, communication, reports and
 * account fees, each a RecyclerView in home_frag_ma. onCreateView inflates the layout and stores
 * the activity as context. For each grid, it then looks up the view, passes it with 3 to
 * CommonMethod.setGridRecyclerview, and attaches its adapter. Every adapter is built with no
 * arguments, so this fragment passes them no data.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.AccountFeesAdapter
import com.smart.school.masterAdmin.adaptersMA.CommunicationAdapter
import com.smart.school.masterAdmin.adaptersMA.QuickActionAdapterMA
import com.smart.school.masterAdmin.adaptersMA.ReportsAdapter
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")
class HomeFragMA : Fragment() {
    internal var context: Context? = null
    private var quick_action_rv: RecyclerView? = null
    private var rv_communication: RecyclerView? = null
    private var rv_reports: RecyclerView? = null
    private var rv_ac_fees: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.home_frag_ma, container, false)
        // context is set first because every setGridRecyclerview call below receives it.
        context = activity
        quick_action_rv = view.findViewById(R.id.rv_home)
        // The !! throws if the id is missing from home_frag_ma. The grid setup is done before the
        // adapter is attached.
        CommonMethod.setGridRecyclerview(context, quick_action_rv!!, 3)
        quick_action_rv!!.adapter = QuickActionAdapterMA()

        rv_communication=view. findViewById(R.id.rv_communication)
        CommonMethod.setGridRecyclerview(context, rv_communication!!, 3)
        rv_communication!!.adapter = CommunicationAdapter()

        rv_reports=view. findViewById(R.id.rv_reports)
        CommonMethod.setGridRecyclerview(context, rv_reports!!, 3)
        rv_reports!!.adapter = ReportsAdapter()

        rv_ac_fees=view. findViewById(R.id.rv_ac_fees)
        CommonMethod.setGridRecyclerview(context, rv_ac_fees!!, 3)
        rv_ac_fees!!.adapter = AccountFeesAdapter()
        return view
    }
}
