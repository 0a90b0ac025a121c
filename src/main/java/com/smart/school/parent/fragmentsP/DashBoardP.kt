/*
 * Parent dashboard that hosts a bottom navigation bar. On view creation it puts a HomeP into the
 * activity's fragment_container and registers itself as the bar's listener. The home tab swaps in
 * a fresh HomeP; the activity, feed and notification tabs instead start QuickActionDetailsP with a
 * matching type extra and leave the container as it is.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.smart.school.R
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.teacher.interfacesT.DashboardBottomItemClickListener
import com.smart.school.utils.Constants

@SuppressLint("ValidFragment")
class DashBoardP : Fragment(), BottomNavigationView.OnNavigationItemSelectedListener {
    private var recyclerView: RecyclerView? = null
    private var listener: DashboardBottomItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
// Defines the xml file for the fragment
        val view = inflater.inflate(R.layout.parent_dashboard_fragment, container, false)


        loadFragment(HomeP())

        val navView = view.findViewById<BottomNavigationView>(R.id.navigation)
        navView.setOnNavigationItemSelectedListener(this)

        return view
    }

    /**
     * Replaces through the activity's fragment manager, not this fragment's child manager. Returns
     * false for null, which the navigation callback passes back as its result.
     */
    private fun loadFragment(fragment: Fragment?): Boolean {

        if (fragment != null) {
            activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()

            return true

        }

        return false
    }

    /**
     * For the three tabs that start an activity, fragment stays null, so this returns false and
     * the bar keeps the previously selected tab highlighted; only home returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        var fragment: Fragment? = null
        if (item.itemId == R.id.navigation_home) {
            fragment = HomeP()
        } else if (item.itemId == R.id.navigation_activity) {
            startActivity(Intent(activity, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.ACTIVITY))
        } else if (item.itemId == R.id.navigation_feed) {
            startActivity(Intent(activity, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.FEED))
        } else if (item.itemId == R.id.navigation_notification) {
            startActivity(Intent(activity, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.NOTIFICATION))
        }

        return loadFragment(fragment)

    }
}
