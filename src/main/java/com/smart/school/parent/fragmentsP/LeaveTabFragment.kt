package com.smart.school.parent.fragmentsP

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

/**
 * The child's leaves: tab "Create" is the leave request form (LeaveRequestP), tab "View"
 * lists the leaves asked for and their status (ViewLeavesP).
 */
class LeaveTabFragment : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    internal lateinit var view: View
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        setUpView()
        return view
    }

    private fun setUpView() {
        tabLayout = view.findViewById(R.id.tabLayout)
        // Tab order must match the positions in Pager.getItem.
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Create"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("View"))
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL

        viewPager = view.findViewById(R.id.pager)
        // The pages are children of this fragment, so they go with it when the host replaces it.
        val pager = Pager(childFragmentManager, tabLayout!!.tabCount)
        viewPager!!.adapter = pager
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        tabLayout!!.getTabAt(position)!!.select()
    }

    inner class Pager(fm: FragmentManager, internal var tabCount: Int) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return if (position == 0) LeaveRequestP() else ViewLeavesP()
        }

        override fun getCount(): Int {
            return tabCount
        }
    }
}
