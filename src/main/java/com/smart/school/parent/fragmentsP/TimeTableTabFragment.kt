/*
 * Hosts a seven-tab week where each tab pages to a TimeTableFragP for that day and opens on
 * today's weekday. onCreateView publishes the teacher label through the companion so the child
 * pages can write to it, then works out today's index. setUpView then builds the tabs and the
 * pager. The tabs and the pager stay in step because each listens to the other: selecting a tab
 * moves the pager, and swiping a page selects its tab.
 */
package com.smart.school.parent.fragmentsP

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.smart.school.R
import java.util.Calendar

class TimeTableTabFragment : Fragment(), ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener {

    private var viewPager: ViewPager?=null
    private var dayposition:Int=0
    internal lateinit var view:View
    internal var context: Context?=null
    private var tabLayout: TabLayout?=null
    /**
     * The week starts on Sunday, so one index selects both the tab and the day name sent to the
     * server.
     */
    private val dayList= arrayOf("Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view=inflater.inflate(R.layout.timetable_tab_layout, container, false)
        context=activity
        teacherName=view.findViewById(R.id.teacherName)
        getCurrentDay()
        setUpView()
        return view
    }

    /**
     * Maps DAY_OF_WEEK, which runs from SUNDAY=1 to SATURDAY=7, onto a zero-based tab index; for
     * example, WEDNESDAY gives 3.
     */
    private fun getCurrentDay() {
        val calender=Calendar.getInstance()
        when(calender.get(Calendar.DAY_OF_WEEK)){
            Calendar.SUNDAY ->{
                dayposition=0 //sunday
            }
            Calendar.MONDAY -> {
                dayposition=1 //monday
            }
            Calendar.TUESDAY -> {
                dayposition=2 //tuesday
            }
            Calendar.WEDNESDAY -> {
                dayposition=3 //wednesday
            }
            Calendar.THURSDAY -> {
                dayposition=4 //thursday
            }
            Calendar.FRIDAY -> {
                dayposition=5 //friday
            }
            Calendar.SATURDAY -> {
                dayposition=6 //saturday
            }
        }
    }

    private fun setUpView() {
        tabLayout= view.findViewById(R.id.tabs)
        for (i in dayList.indices) {
            tabLayout!!.addTab(tabLayout!!.newTab().setText(dayList[i]))
        }
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        // The tab is selected before any listener is added, so this first selection does not move
        // the pager before it has an adapter.
        tabLayout!!.getTabAt(dayposition)!!.select()
        viewPager= view.findViewById(R.id.pager)
        val manager = childFragmentManager
        val pagerAdapter = Pager(manager,tabLayout!!.tabCount)
        viewPager!!.adapter = pagerAdapter
        // Puts the pager on the same index as the selected tab, so both open on today.
        viewPager!!.currentItem=dayposition
        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    companion object{
        /**
         * Static, so it is reassigned on each onCreateView and written by the TimeTableFragP
         * response handlers.
         */
        lateinit var teacherName:TextView
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * A swipe selects the matching tab.
     */
    override fun onPageSelected(position: Int) {
        tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * A tab tap moves the pager to that tab's index.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem=tab.position
    }

    /**
     * Runs on the child fragment manager, and tabCount is the seven tabs added in setUpView.
     */
    inner class Pager(fm: FragmentManager,internal var tabCount:Int): FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Each page gets a new fragment for its day name; for example, position 1 requests
            // "Monday".
            return TimeTableFragP(dayList[position])
        }

        override fun getCount(): Int {
            return tabCount
        }

    }

}
