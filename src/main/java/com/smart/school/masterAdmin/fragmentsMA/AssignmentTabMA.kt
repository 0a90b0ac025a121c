/*
 * Hosts two tabs, Create and View, over a ViewPager whose pages are a CreateAssignment form and a
 * ClassCheckList opened with the ASSIGNMENT type. onCreateView inflates the layout and calls
 * setUpView, which adds the tabs, attaches the Pager adapter and registers this fragment as
 * listener on both widgets. Swiping calls onPageSelected, which selects the matching tab, and
 * tapping a tab calls onTabSelected, which moves the pager, so tab and page stay in step.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.smart.school.R
import com.smart.school.utils.Constants

class AssignmentTabMA : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    internal var context: Context? = null
    private var tabLayout: TabLayout? = null
    internal lateinit var view: View

    private var viewPager: ViewPager? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        context = activity
        setUpView()




        return view
    }

    private fun setUpView() {
        tabLayout = view.findViewById(R.id.tabLayout)

        // Both tabs must be added before the Pager is built, since it takes tabCount once as its
        // page count, 2 here.
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Create"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("View"))


        viewPager = view.findViewById(R.id.view_pager)

        // Uses this fragment's child fragment manager, so the pages follow this fragment's
        // lifecycle.
        val adapter = Pager(childFragmentManager, tabLayout!!.tabCount)

        this.viewPager!!.adapter = adapter

        tabLayout!!.addOnTabSelectedListener(this)


        this.viewPager!!.addOnPageChangeListener(this)


    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


    }

    override fun onPageSelected(position: Int) {

        // Selecting the tab that is already selected only reaches onTabReselected, which does
        // nothing, so the tab and page callbacks do not bounce back and forth.
        tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

        viewPager!!.setCurrentItem(tab.position)
    }


    inner class Pager(
        fm: FragmentManager,
        internal var tabCount: Int
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * A new fragment is built on each call, and the state adapter may destroy pages away from
         * the current one and request them again later. Positions past 1 return null, so a tab
         * count above 2 would reach that branch.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> {
                    return CreateAssignment()
                }
                1 -> {
                    return ClassCheckList(Constants.ASSIGNMENT)
                }
                else -> {
                    return null
                }
            }
        }

        override fun getCount(): Int {
            return tabCount
        }
    }
}
