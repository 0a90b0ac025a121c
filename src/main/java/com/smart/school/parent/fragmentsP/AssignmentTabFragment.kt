/*
 * Shows a two-tab switcher for assignments. The all tab puts SubjectFragment("0") into
 * R.id.container2, the subject tab puts SubjectTabFragment there, and updateView colours whichever
 * tab is chosen. The all tab is selected as soon as the view is created.
 */
package com.smart.school.parent.fragmentsP

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.smart.school.R
import com.smart.school.utils.AppUtils

class AssignmentTabFragment : Fragment() {

    private var subject: TextView? = null
    private var all: TextView? = null
    internal lateinit var view: View
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // view and context must be assigned before setUpView, which reads them through lateinit
        // and !!.
        view = inflater.inflate(R.layout.assignment_layout, container, false)
        context = activity
        setUpView()
        return view
    }

    private fun setUpView() {

        all = view.findViewById<TextView>(R.id.all)
        subject = view.findViewById(R.id.subject)
        // Both text views are looked up first because updateView dereferences them. The initial
        // state is the same as a click on all.
        updateView(true)
        val fragment = SubjectFragment("0")
        AppUtils.setFragment(fragment, true, requireActivity(), R.id.container2)

        all!!.setOnClickListener { v: View? ->
            updateView(true)
            // A new fragment instance is passed on every click, even when the all tab is already
            // selected.
            val fragment = SubjectFragment("0")
            AppUtils.setFragment(fragment, true, requireActivity(), R.id.container2)
        }

        subject!!.setOnClickListener { v: View? ->

            updateView(false)
            AppUtils.setFragment(SubjectTabFragment(), true, requireActivity(), R.id.container2)
        }
    }

    /**
     * The selected tab gets white text on colorPrimary and the other tab black text on back_color.
     * For example, false gives subject the primary colours and all the plain ones.
     */
    private fun updateView(isAll: Boolean) {
        if (isAll) {
            all!!.setTextColor(context!!.resources.getColor(R.color.white))
            all!!.setBackgroundColor(context!!.resources.getColor(R.color.colorPrimary))
            subject!!.setTextColor(context!!.resources.getColor(R.color.black))
            subject!!.setBackgroundColor(context!!.resources.getColor(R.color.back_color))
        } else {
            subject!!.setTextColor(context!!.resources.getColor(R.color.white))
            subject!!.setBackgroundColor(context!!.resources.getColor(R.color.colorPrimary))
            all!!.setTextColor(context!!.resources.getColor(R.color.black))
            all!!.setBackgroundColor(context!!.resources.getColor(R.color.back_color))
        }
    }
}
