/*
 * Hosts the master-admin dashboard: a navigation drawer with an expandable menu, a home fragment
 * in the container, back-press handling and a logout confirmation. onCreate runs three steps in a
 * fixed order. First it sets context, toolbar and tv_title. Next it builds the drawer, which needs
 * that toolbar and reads login preferences through context. Last it shows the home fragment, which
 * writes tv_title. The menu is built once into headerList and childList, and the adapter and click
 * listeners share these. Header clicks handle headers without children, child clicks open a
 * details activity, and flag, set by bottom-item clicks, changes what the next back press does.
 */
package com.smart.school.masterAdmin.activitiesMA

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.masterAdmin.fragmentsMA.HomeFragMA
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.adaptersT.ExpandableListAdapterT
import com.smart.school.teacher.interfacesT.DashboardBottomItemClickListener
import com.smart.school.teacher.responsesT.MenuModel
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

class DashboardMasterAdmin : AppCompatActivity(), DashboardBottomItemClickListener {

    /**
     * Time of the last back press that showed the exit toast. At 0, the first press always takes
     * the toast branch, since 0 + 2000 is below the current time.
     */
    private var mBackPressed: Long = 0
    private lateinit var drawer: DrawerLayout
    /**
     * Set by bottomItemClicked and cleared by onBackPressed, which then shows home once instead of
     * starting the exit check.
     */
    private var flag: Boolean = false
    private lateinit var expandableListView: ExpandableListView
    private lateinit var expandableListAdapterT: ExpandableListAdapterT
    private lateinit var toolbar: Toolbar
    private lateinit var tv_title: TextView
    /**
     * The order of headers fixes the group positions the listeners index with. childList is looked
     * up with the header objects taken from this list.
     */
    private var headerList: MutableList<MenuModel> = ArrayList()
    private var childList: HashMap<MenuModel, List<MenuModel>> = HashMap()
    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private var lastExpandedPosition = -1
    /**
     * Assigned in initializeViews. Several call sites null-check it before use.
     */
    private var context: DashboardMasterAdmin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is handed an empty Bundle when there is no saved state.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_dashboard)
        // This order is required: setDrawerLayout uses toolbar and context, and _callHomeFragment
        // uses tv_title, all set here.
        initializeViews()
        setDrawerLayout()
        _callHomeFragment()
    }

    private fun initializeViews() {
        context = this
        toolbar = findViewById(R.id.toolbar)
        tv_title = toolbar.findViewById(R.id.tv_title)
        val textVersion: TextView = findViewById(R.id.app_version)
        CommonMethod.setVersionName(textVersion)
        // The toolbar becomes the action bar before setDrawerLayout attaches the drawer toggle to
        // it.
        setSupportActionBar(toolbar)
        // The logout view opens the same confirmation dialog as the Log Out menu entry.
        findViewById<View>(R.id.logout).setOnClickListener {
            logout()
        }
    }

    private fun setDrawerLayout() {
        drawer = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        // Matches the toolbar indicator to the drawer's current open or closed state.
        toggle.syncState()
        // Tints the drawer indicator white.
        toggle.drawerArrowDrawable.color = resources.getColor(R.color.white)
        val nav: NavigationView = findViewById(R.id.nav_view)
        val headerLayout = nav.getHeaderView(0)
        val layoutProfile: LinearLayout = headerLayout.findViewById(R.id.header_layout)
        // Header clicks are consumed without any action
        layoutProfile.setOnClickListener(View.OnClickListener {

        })
        val user_name: TextView = nav.getHeaderView(0).findViewById(R.id.user_name)
        val userimage: ImageView = nav.getHeaderView(0).findViewById(R.id.user_image)
        user_name.setText(context?.let { LoginPreferences.getActiveInstance(it).fullname })
        // The photo URL is the stored base URL followed by the stored image path, both read from
        // login preferences.
        val imageUrl = context?.let { LoginPreferences.getActiveInstance(it).imgBaseUrl } + context?.let { LoginPreferences.getActiveInstance(it).userImage }
        Log.e("UserImage---",imageUrl)
        // Picasso shows the school logo until the image loads, then puts the result into the
        // header ImageView.
        Picasso.get().load(imageUrl).placeholder(R.drawable.shool_logo).into(userimage)


        expandableListView = findViewById(R.id.expandableListView)
        // The menu data must be filled before populateExpandableList hands the list and map to the
        // adapter.
        prepareMenuData()
        populateExpandableList()

    }

    /**
     * Builds ten headers in this order: Home, Quick Action (9 children), Communication (6),
     * Reports (8), fee collection (8), Share, Privacy Policy, About, App Tutorial and Log Out.
     * Headers are created with the first flag true, and children with both flags false.
     */
    private fun prepareMenuData() {

        var menuModel = MenuModel(Constants.HOME, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        // menuModelChild is created before menuModel becomes the Quick Action header, and it ends
        // up first in that header's child list.
        var childModelsList: MutableList<MenuModel> = ArrayList()
        val menuModelChild = MenuModel(Constants.TYPE_ADD_STUDENT, false, false)
        menuModel = MenuModel(Constants.QUICK_ACTION, true, true)
        headerList.add(menuModel)
        childModelsList.add(menuModelChild)
        childModelsList.add(MenuModel(Constants.TYPE_STUDENT_LIST, false, false))
        childModelsList.add(MenuModel(Constants.TYPE_MARK_ATTENDENCE, false, false))
        childModelsList.add(MenuModel(Constants.TYPE_UPLOAD_HOMEWORK, false, false))
        childModelsList.add(MenuModel(Constants.UPLOAD_STUDENT_PHOTO, false, false))
        childModelsList.add(MenuModel(Constants.TYPE_LEAVE_APPROVALS, false, false))
        childModelsList.add(MenuModel(Constants.TYPE_SEND_NOTIFICATION, false, false))
        childModelsList.add(MenuModel(Constants.TYPE_FEES_COLLECTION, false, false))
        childModelsList.add(MenuModel(Constants.STUDENT_FEE_DEFAULTER, false, false))
        // A child list is stored in the map only when the header has children, so leaf headers get
        // no map entry.
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        menuModel = MenuModel(Constants.COMMUNICATION, true, true)
        headerList.add(menuModel)
        // Each section gets a new list, so the map values never share one list object.
        childModelsList = ArrayList()
        // The same menu constant can sit under more than one header, for example notifications
        // under Quick Action and Communication. Which screen opens depends on the group it is
        // clicked in.
        childModelsList.add(MenuModel(Constants.TYPE_SEND_NOTIFICATION, false, false))
        childModelsList.add(MenuModel(Constants.UPLOAD_NOTICE, false, false))
        childModelsList.add(MenuModel(Constants.UPLOAD_ASSIGNMENT, false, false))
        childModelsList.add(MenuModel(Constants.UPLOAD_FEED, false, false))
        childModelsList.add(MenuModel(Constants.UPLOAD_ACTIVITY, false, false))
        childModelsList.add(MenuModel(Constants.ADD_EVENT, false, false))
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        menuModel = MenuModel(Constants.REPORTS, true, true)
        headerList.add(menuModel)
        childModelsList = ArrayList()
        childModelsList.add(MenuModel(Constants.STUDENT_STRENGTH, false, false))
        childModelsList.add(MenuModel(Constants.ATTENDANCE_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.STUDENT_ATTENDANCE_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.SMS_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.HOME_WORK_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.HOME_WORK_SUBMITTED_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.ASSIGNMENT_REPORT, false, false))
        childModelsList.add(MenuModel(Constants.NOTICE_REPORT, false, false))

        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        menuModel = MenuModel(Constants.ACC_FEE_COLLECTION, true, true)
        headerList.add(menuModel)
        childModelsList = ArrayList()
        childModelsList.add(MenuModel(Constants.TYPE_FEES_COLLECTION, false, false))
        childModelsList.add(MenuModel(Constants.DAY_BOOK, false, false))
        childModelsList.add(MenuModel(Constants.STUDENT_PAID_SUMMARY, false, false))
        childModelsList.add(MenuModel(Constants.FEE_DISCOUNT_SUMMARY, false, false))
        childModelsList.add(MenuModel(Constants.EXPENSE_SUMMARY, false, false))
        childModelsList.add(MenuModel(Constants.ACCOUNT_BALANCE, false, false))
        childModelsList.add(MenuModel(Constants.STUDENT_FEE_DEFAULTER, false, false))
        childModelsList.add(MenuModel(Constants.GUARDIAN_WISE_FEE_DEFAULTER, false, false))
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        menuModel= MenuModel(Constants.SHARE, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        menuModel= MenuModel(Constants.PRIVACY_POLICY, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        menuModel= MenuModel(Constants.ABOUT, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        menuModel= MenuModel(Constants.APP_TUTORIAL, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        menuModel= MenuModel(Constants.LOG_OUT, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
    }


    private fun populateExpandableList() {
        // The adapter gets the same headerList and childList references that the click listeners
        // index into.
        expandableListAdapterT = ExpandableListAdapterT(this, headerList, childList)
        expandableListView.setAdapter(expandableListAdapterT)
        // For headers without children, dispatches on the menu name and then closes the drawer.
        // Headers with children fall through to false, so the list's default expand and collapse
        // still runs.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (headerList[groupPosition].isGroup) {
                if (!headerList[groupPosition].hasChildren) {
                    val menuName = headerList[groupPosition].menuName
                    if (menuName == Constants.HOME) {
                        // Home rebuilds the home fragment. Privacy Policy, App Tutorial and About
                        // open a URL in a browser, and Share starts a share intent.
                        _callHomeFragment()
                    } else if (menuName == Constants.LOG_OUT) {
                        showLogoutDialog()
                    } else if (menuName == Constants.PRIVACY_POLICY) {
                        if (context!=null) CommonMethod.callBrowserIntent(context!!, Constants.PRIVACY_POLICY_URL)
                    } else if (menuName == Constants.APP_TUTORIAL) {
                        if (context!=null) CommonMethod.callBrowserIntent(context!!, Constants.DIGI_SHIKSHA_URL_WEB)
                    } else if (menuName == Constants.ABOUT) {
                        if (context!=null) CommonMethod.callBrowserIntent(context!!, Constants.DIGI_SHIKSHA_URL_WEB)
                    } else if (menuName == Constants.SHARE) {
                        CommonMethod._shareIntent(context!!)
                    }

                    drawer.closeDrawer(GravityCompat.START)
                    // false leaves the click unconsumed, so the list still handles it by default.
                    return@setOnGroupClickListener false
                }
            }
            false
        }

        // Finds the clicked group's child list and passes the item's name as the TYPE extra. Quick
        // Action items open QuickActionDetails and every other group opens MADetails. For example,
        // group 3 (Reports) with child 1 sends ATTENDANCE_REPORT to MADetails.
        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (childList[headerList[groupPosition]] != null) {
                val model = childList[headerList[groupPosition]]!!
                val menuName = model[childPosition].menuName
                if(headerList[groupPosition].menuName==Constants.QUICK_ACTION) {
                    startActivity(
                        Intent(context, QuickActionDetails::class.java)
                            .putExtra(Constants.TYPE, menuName)
                    )
                }else {
                    startActivity(
                        Intent(context, MADetails::class.java)
                            .putExtra(Constants.TYPE, menuName)
                    )
                }
            }
            false
        }

        // Keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                expandableListView.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        }
    }


    /**
     * Sets the toolbar title and puts a new HomeFragMA into R.id.container through
     * AppUtils.setFragment.
     */
    private fun _callHomeFragment() {
        tv_title.text = "Home"
        val homeFragment = HomeFragMA()
        AppUtils.setFragment(homeFragment, true, this, R.id.container)
    }


    /**
     * Back handling runs in priority order: close an open drawer, else pop a fragment back-stack
     * entry, else return to home once if flag is set, else use the double-press exit check.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else if (flag) {
            flag = false
            _callHomeFragment()
        } else {
            // Example: a press at time t shows the toast and stores t. A press at t+1500 is under
            // 2000 ms, so the task moves to the background without finishing the activity. A press
            // at t+2500 shows the toast again.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                moveTaskToBack(true)
            } else {
                Toast.makeText(
                    baseContext, "Press Again to Exit",
                    Toast.LENGTH_SHORT
                ).show()
                // The timestamp is stored only when the toast is shown, so a third quick press
                // measures from the second press.
                mBackPressed = System.currentTimeMillis()
            }
        }
    }

    companion object {
        private var TIME_INTERVAL = 2000 // milliseconds, desired time passed between two back presses.
    }

    /**
     * Ignores position. It only arms flag so that the next back press shows the home fragment.
     */
    override fun bottomItemClicked(position: Int) {
        flag = true
    }

    /**
     * Public entry point used by the logout view's click listener.
     */
    fun logout() {
        showLogoutDialog()
    }

    /**
     * Asks for confirmation. "No" only dismisses the dialog.
     */
    private fun showLogoutDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(this.getString(R.string.sure_to_logout))
        builder.setPositiveButton(
            "Yes"
        ) { arg0, arg1 ->
            finishAffinity()
            if (context!=null) LoginPreferences.getActiveInstance(context!!).logOut()
            val logIntent = Intent(context, LoginActivity::class.java)
            logIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context!!.startActivity(logIntent)
        }
        builder.setNegativeButton(
            "No"
        ) { dialog, which -> dialog.dismiss() }
        builder.show()
    }
}
