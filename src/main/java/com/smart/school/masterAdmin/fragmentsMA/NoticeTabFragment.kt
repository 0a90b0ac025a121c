/*
 * Hosts a two-tab pager for notices, with a Create tab showing UploadNotice and a View tab showing
 * ClassCheckList built with the notice constant. The fragment listens to both the tab strip and
 * the pager and mirrors each onto the other, so a swipe selects the matching tab and a tab tap
 * moves the pager. The inflated root and both widgets are kept in fields set during onCreateView,
 * and the page count comes from the number of tabs added there.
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

class NoticeTabFragment : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    internal lateinit var view: View
    internal var context: Context? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        context = activity
        setUpView()
        return this.view
    }

    private fun setUpView() {
        this.tabLayout = view.findViewById(R.id.tabs)
        this.tabLayout!!.addTab(this.tabLayout!!.newTab().setText("Create"))
        this.tabLayout!!.addTab(this.tabLayout!!.newTab().setText("View"))
        this.viewPager = view.findViewById(R.id.fee_info)
        // Uses childFragmentManager so the page fragments belong to this fragment; tabCount is
        // read after both tabs are added, which gives two pages.
        val tabPager = Pager(childFragmentManager, this.tabLayout!!.tabCount)
        this.viewPager!!.adapter = tabPager
        this.tabLayout!!.addOnTabSelectedListener(this)
        this.viewPager!!.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(arg0: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(position: Int) {
        this.tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        this.viewPager!!.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    inner class Pager(
        fm: FragmentManager,
        internal var tabCount: Int
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Positions other than 0 and 1 return null; with tabCount at 2, the pager asks only for
         * those two.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> return UploadNotice()
                1 -> return ClassCheckList(Constants.NOTICE)
            }
            return null
        }

        override fun getCount(): Int {
            return tabCount
        }
    }

}
