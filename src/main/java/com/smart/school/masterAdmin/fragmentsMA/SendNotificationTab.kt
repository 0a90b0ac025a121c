/*
 * Shows two pages in a ViewPager tied to a TabLayout: a create screen and the outgoing
 * notification list, each with a custom icon tab. onViewCreated builds the pager adapter first,
 * then links the tabs to the pager, then swaps in the custom tab views. The custom views can only
 * be set after setupWithViewPager has created the tabs. Page swipes and tab taps drive each other
 * through the listener callbacks. The selected tab's view is painted back_color and an unselected
 * tab is set to white.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.smart.school.R
import com.smart.school.utils.Constants

class SendNotificationTab : Fragment(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * Set from the activity in onViewCreated; createTabIcons uses it to inflate the tab views.
     */
    internal var context: Context? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_tab_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity
        setUpView()
    }

    private fun setUpView() {
        // The adapter must be attached before setupWithViewPager, which builds one tab per page;
        // without it getTabAt(0) and getTabAt(1) return null and the !! throws.
        createViewPager()
        view!!.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(this)
        view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById(R.id.pager))
        createTabIcons()
        // Tab 0 is selected before the listener below is added, so onTabSelected never colors it;
        // the highlight is set here by hand.
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.customView!!.setBackgroundColor(resources.getColor(R.color.back_color))
        view!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this@SendNotificationTab)
    }

    private fun createTabIcons() {
        // The root of custom_tab is cast to TextView, so that layout's root element must stay a
        // TextView or this throws.
        val tabOne = LayoutInflater.from(context).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = "Create"
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_black, 0, 0)
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.customView = tabOne
        val tabTwo = LayoutInflater.from(context).inflate(R.layout.custom_tab, null) as TextView
        tabTwo.text = "Outgoing"
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_outgoing, 0, 0)
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.customView = tabTwo
    }

    private fun createViewPager() {
        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        // Insertion order fixes the tab indexes: 0 is Create and 1 is Outgoing, which
        // createTabIcons relies on when it sets the labels and icons.
        viewPagerAdapter.addFrag(ClassCheckList(Constants.TYPE_SEND_NOTIFICATION), "Create")
        viewPagerAdapter.addFrag(OutgoingNotification(), "Outgoing")

        view!!.findViewById<ViewPager>(R.id.pager).adapter = viewPagerAdapter
    }

    /**
     * Pages and titles are kept in parallel lists. Index n in both lists is one page and its
     * title, and addFrag keeps them the same length.
     */
    internal inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {
    }

    /**
     * A swipe selects the matching tab, and that tab's onTabSelected then updates its highlight.
     */
    override fun onPageSelected(position: Int) {
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
    /**
     * A tap moves the pager to the tab's index and highlights the tab. onTabUnselected resets the
     * tab that was selected before.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        view!!.findViewById<ViewPager>(R.id.pager).currentItem = tab.position
        tab.customView!!.setBackgroundColor(resources.getColor(R.color.back_color))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView!!.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
