/*
 * Shows a scrollable tab strip of five consecutive days ending today, with one pager page per day.
 * onCreateView fills dayList through setCurrentDay and then calls setUpView, which adds a tab per
 * entry and sizes the pager to the tab count, so that call order is required. The fragment listens
 * to both the tabs and the pager and mirrors selection in each direction. Each page is a
 * ViewHwDetail built from its day label.
 */
package com.smart.school.parent.fragmentsP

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
import com.smart.school.teacher.fragmentsT.ViewHwDetail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HwTabFragment : Fragment(), ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {

    internal lateinit var view: View
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var subject_id: String? = null
    internal var context: Context? = null
    /**
     * Each entry is "dd-MM-yyyy", a newline, then the English weekday name, oldest first; the same
     * string is the tab text and the page argument.
     */
    internal lateinit var dayList: ArrayList<String>
    lateinit var day: String
    lateinit var monthYear: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(R.layout.fee_tab_layout, container, false)


        context = activity
        setCurrentDay()
        setUpView()
        return view
    }

    private fun setCurrentDay() {

        dayList = ArrayList()
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val simpleDateFormat1 = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val c = Calendar.getInstance()
        // Stepping back five days and then forward one day per pass gives today minus four through
        // today; on the 10th the tabs are the 6th to the 10th.
        c.add(Calendar.DAY_OF_YEAR, -5)
        for (i in 0..4) {
            c.add(Calendar.DAY_OF_YEAR, 1)
            dayList.add(
                simpleDateFormat.format(c.time) + "\n" + simpleDateFormat1.format(c.time)
            )

            val date = simpleDateFormat.format(c.time) + "\n" + simpleDateFormat1.format(c.time)
            println(date)
        }
    }

    private fun setUpView() {
        tabLayout = view!!.findViewById(R.id.tabs)
        val count = dayList.size
        for (i in 0 until count) {

            // After the loop, day holds the last label, which is today's.
            day = dayList.get(i)
            tabLayout!!.addTab(tabLayout!!.newTab().setText(day))
        }
        tabLayout!!.tabGravity = TabLayout.GRAVITY_CENTER
        tabLayout!!.tabMode = TabLayout.MODE_SCROLLABLE

        viewPager = view.findViewById(R.id.viewPager)

        // The page count is fixed at creation to the number of tabs.
        val adapter = Pager(childFragmentManager, tabLayout!!.tabCount)

        viewPager!!.adapter = adapter

        tabLayout!!.addOnTabSelectedListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    /**
     * Selecting a tab moves the pager, which calls back here; the tab is already selected then, so
     * the loop ends in onTabReselected, which does nothing.
     */
    override fun onPageSelected(position: Int) {
        tabLayout!!.getTabAt(position)!!.select()

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager!!.currentItem = tab.position

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    inner class Pager(fm: FragmentManager, internal var tabCount: Int) :
        FragmentStatePagerAdapter(fm) {

        /**
         * FragmentStatePagerAdapter may destroy off-screen pages and ask again, so each call
         * builds a new ViewHwDetail from dayList[position].
         */
        override fun getItem(position: Int): Fragment {

            val tab1 = ViewHwDetail(dayList[position])
            return tab1
        }

        override fun getCount(): Int {
            return tabCount
        }
    }

}
