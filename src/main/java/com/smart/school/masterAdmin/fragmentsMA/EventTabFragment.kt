/*
 * Builds a two-tab screen, labelled Create and View, whose tabs drive a ViewPager of child
 * fragments. onCreateView inflates the layout and calls setUpView, which adds the tabs, attaches a
 * Pager sized to the tab count and registers this fragment as the listener on both widgets.
 * Selecting a tab moves the pager, and settling on a page selects the matching tab.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.smart.school.R

class EventTabFragment : Fragment(), ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    internal var context: Context? = null
    internal lateinit var view: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // view must be assigned before setUpView runs, because setUpView reads this lateinit
        // property and would throw if it were still unset.
        view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        context = activity
        setUpView()
        return view
    }

    private fun setUpView() {

        tabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Create"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("View"))
        viewPager = view.findViewById<View>(R.id.viewPager) as ViewPager
        val fragmentManager = childFragmentManager
        // The pager uses childFragmentManager, so its pages belong to this fragment. Its count is
        // taken from tabCount, so the tabs must be added before this line; with two tabs,
        // positions 0 and 1 exist.
        val mainPagerAdapter = Pager(
            fragmentManager,
            tabLayout!!.tabCount
        )
        viewPager!!.adapter = mainPagerAdapter

        // Keep tabs and pages in sync in both directions
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // This also fires onTabSelected, which then sets the pager to the position it already
        // shows.
        tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    inner class Pager(fm: androidx.fragment.app.FragmentManager, internal var tabCount: Int) :
        FragmentStatePagerAdapter(fm) {

        /**
         * Positions 0 and 1 both return a new CreateEvent; any other position falls through to
         * null.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> return CreateEvent()
                1 -> return  CreateEvent()
                else -> {
                }
            }
            return null

        }

        override fun getCount(): Int {
            return tabCount
        }
    }
}
