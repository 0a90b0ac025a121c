/*
 * Pairs a tab strip with a swipe pager, both built from one title list and a page factory, and
 * keeps the two in step. A tap on a tab moves the pager, and a swipe selects the matching tab, so
 * both routes end on the same page.
 */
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
 * Tabs over a pager (layout fee_tab_layout), one page per title; page(position) makes each page.
 * The pages are children of this fragment, so they go with it when the host replaces it.
 */
open class TabPagesFragment(private val titles: List<String>, private val page: (Int) -> Fragment) : Fragment(),
    ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fee_tab_layout, container, false)
        tabLayout = view.findViewById(R.id.tabLayout)
        // Tab order matches the page positions.
        titles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        viewPager = view.findViewById(R.id.pager)
        // FragmentStatePagerAdapter can drop off-screen pages and later call page(position) again,
        // so the factory must build a new fragment on every call.
        viewPager.adapter = Pager(childFragmentManager)
        // Listeners are attached only now. Adding the first tab selects it, and a listener
        // registered earlier would set currentItem on a viewPager that is not yet assigned.
        tabLayout.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(this)
        return view
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Each side updates the other. The cycle stops because selecting the tab that is already
        // current only reaches onTabReselected, which does nothing. The tab always exists because
        // the tab count and getCount both come from titles.
        tabLayout.getTabAt(position)!!.select()
    }

    inner class Pager(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = page(position)

        override fun getCount(): Int = titles.size
    }
}
