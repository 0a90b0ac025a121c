/*
 * Inflates the gatekeeper dashboard layout and attaches click listeners to its appointment and
 * escort views.
 */
package com.smart.school.geteKeeper.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.smart.school.R

@SuppressLint("ValidFragment")
class DashBoardFrag : Fragment() {

    /**
     * This is assigned in onCreateView before onclicks reads it. Any earlier access throws an
     * uninitialized-property exception.
     */
    internal lateinit var  `view`: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        view = inflater.inflate(R.layout.dashboard_fragment_gk, container, false)
        onclicks()
        return view
    }

    private fun onclicks() {
        view.findViewById<View>(R.id.appointment_layout).setOnClickListener(View.OnClickListener {

        })
        view.findViewById<View>(R.id.escort_layout).setOnClickListener(View.OnClickListener {

        })
    }
}
