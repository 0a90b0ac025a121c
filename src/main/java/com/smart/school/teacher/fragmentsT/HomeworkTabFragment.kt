/*
 * Hosts a two-tab homework screen in which a TabLayout and a ViewPager stay in step: Create shows
 * AddHomeWork and View shows ViewHomeworkT. setUpView adds the tabs, builds the Pager from the tab
 * count, and then registers this fragment as a listener on both widgets. Tapping a tab moves the
 * pager, and swiping the pager selects the matching tab.
 */
package com.smart.school.teacher.fragmentsT

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.smart.school.R

class HomeworkTabFragment : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    internal var context: Context? = null
    internal lateinit var view: View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater!!.inflate(R.layout.fee_tab_layout, container, false)
        context = activity
        setUpView()
        return view
    }

    private fun setUpView() {
        tabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Create"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("View"))
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        viewPager = view.findViewById<View>(R.id.pager) as ViewPager
        // childFragmentManager keeps the page fragments owned by this fragment; the tab count of 2
        // becomes getCount, so the pager only asks for positions 0 and 1.
        val adapter = Pager(childFragmentManager, tabLayout!!.tabCount)
        viewPager!!.adapter = adapter
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem = tab.position
    }

    /**
     * Left empty on purpose: when onPageSelected selects a tab that is already selected, TabLayout
     * reports a reselect here rather than calling onTabSelected, which stops the tab and pager
     * updates from calling each other in a loop.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val getTab = tabLayout!!.getTabAt(position)
        getTab!!.select()
    }

    inner class Pager(fm: androidx.fragment.app.FragmentManager, internal var tabCount: Int) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {
        /**
         * Maps position 0 to AddHomeWork and 1 to ViewHomeworkT in the same order the tabs were
         * added; any other position yields null.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> {
                    return AddHomeWork()
                }
                1 -> {
                    return ViewHomeworkT()
                }
            }
            return null

        }

        override fun getCount(): Int {
            return tabCount
        }

    }
}
