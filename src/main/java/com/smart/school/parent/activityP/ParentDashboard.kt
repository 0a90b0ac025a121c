/*
 * Runs the parent-side dashboard screen. Creation inflates the layout, wires the toolbar and its
 * overflow button, then builds the navigation drawer; the drawer header shows the logged-in
 * child's details from LoginPreferences. The drawer menu is a two-level list: prepareMenuData
 * fills headerList and childList, and populateExpandableList hands both to ExpandableListAdapterT.
 * Taps on that list are routed to the home fragment, browser intents or other activities by
 * comparing menu names with Constants. Back presses close the drawer, pop fragments, return home
 * after a bottom item tap, or need two presses within TIME_INTERVAL to leave. The overflow dialog
 * lists stored sibling accounts read from ChildListDatabase.
 */
package com.smart.school.parent.activityP

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ExpandableListView
import android.widget.ExpandableListView.OnChildClickListener
import android.widget.ExpandableListView.OnGroupClickListener
import android.widget.ExpandableListView.OnGroupExpandListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.parent.adaptersP.ChildListAdapterP
import com.smart.school.parent.fragmentsP.DashBoardP
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.teacher.adaptersT.ExpandableListAdapterT
import com.smart.school.teacher.interfacesT.DashboardBottomItemClickListener
import com.smart.school.teacher.responsesT.MenuModel
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

/**
 * Implements DashboardBottomItemClickListener only to record that a bottom item was tapped, which
 * changes what the next back press does.
 */
class ParentDashboard : AppCompatActivity(),
    DashboardBottomItemClickListener {
    /**
     * Set to this in initializeViews, and later code dereferences it with !!, so initializeViews
     * must run before setDrawerLayout or any listener fires.
     */
    private var context: ParentDashboard? = null
    private var expandableListAdapterT: ExpandableListAdapterT? = null
    private lateinit var expandableListView: ExpandableListView
    lateinit  var tv_title: TextView
    /**
     * Group rows in display order; the adapter and both click handlers index into this same list
     * by groupPosition.
     */
    private var headerList: MutableList<MenuModel> = ArrayList()
    /**
     * Holds entries only for groups that have children; lookups use the same MenuModel instances
     * stored in headerList, and childless groups return null.
     */
    private var childList: HashMap<MenuModel, List<MenuModel>> = HashMap<MenuModel, List<MenuModel>>()
    private var drawer: DrawerLayout?=null
    private var toolbar: Toolbar? = null
    /**
     * Set by bottomItemClicked and consumed by onBackPressed, which clears it and shows the home
     * fragment instead of starting the exit check.
     */
    var flag = false

    /**
     * Time of the last "Press Again to Exit" toast; starting at 0 means the first back press
     * always shows the toast.
     */
    private var mBackPressed: Long = 0
    /**
     * -1 means no group has been expanded yet; otherwise it is the one group kept open.
     */
    private var lastExpandedPosition = -1
    companion object {
        /**
         * Window in milliseconds within which a second back press sends the task to the
         * background.
         */
        private var TIME_INTERVAL = 2000
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass always receives a non-null Bundle, an empty one on a fresh start.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.parent_dashboard)
        // initializeViews sets context, toolbar and tv_title, all of which setDrawerLayout and
        // _callHomeFragment need, so this order must stay.
        initializeViews()
        setDrawerLayout()
    }
    private fun initializeViews() {
        context = this
        CommonMethod.setVersionName(findViewById<TextView>(R.id.app_version))
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        tv_title = toolbar!!.findViewById<View>(R.id.tv_title) as TextView
        setSupportActionBar(toolbar)
        // The toolbar's logout view shows a dots icon and opens the account-switch dialog rather
        // than logging out directly.
        findViewById<ImageView>(R.id.logout).setImageResource(R.drawable.ic_dots)
        findViewById<View>(R.id.logout).setOnClickListener { showAlert()  }
    }

    @SuppressLint("SetTextI18n")
    private fun setDrawerLayout() {
        drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle ties the drawer to the toolbar's navigation icon; syncState matches the icon
        // to the current drawer state before its color is set.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer!!.addDrawerListener(toggle)
        toggle.syncState()
        toggle.drawerArrowDrawable.color = resources.getColor(R.color.white)
        val navigationView = findViewById<View>(R.id.nav_view) as NavigationView
        // Tapping the drawer header opens the profile screen.
        navigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.header_layout).setOnClickListener {
            if (context != null) {
                CommonMethod.startIntent(context!!, ProfileActivityP::class.java)
            }
        }
        val userName = navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        val userImage = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.user_image)
        // Header text has three lines: full name, class section and admission number.
        userName.text = LoginPreferences.getActiveInstance(context!!).fullname + "\n" +
                LoginPreferences.getActiveInstance(context!!).classSection + "\n" + LoginPreferences.getActiveInstance(context!!).admissionNo
        val urlString = LoginPreferences.getActiveInstance(context!!).userImage
        Picasso.get().load(urlString).placeholder(R.drawable.shool_logo).into(userImage)
        // userImage must be non-null by this point, because the !! in the log call throws
        // otherwise.
        Log.e("Image---", urlString!!)

        expandableListView = findViewById<View>(R.id.expandableListView) as ExpandableListView
        // The home fragment is shown first, and the menu data must be filled before the adapter is
        // built, since the adapter takes the same list and map.
        _callHomeFragment()
        prepareMenuData()
        populateExpandableList()
    }

    /**
     * Builds nine groups: home, quick action, important link, about school, share, privacy policy,
     * about, app tutorial and log out. Only quick action, important link and about school get a
     * child list in childList.
     */
    private fun prepareMenuData() {
        var menuModel: MenuModel = MenuModel(Constants.HOME, true, false)
        headerList.add(menuModel)
        // Childless groups are added without a childList entry; the child click handler depends on
        // that missing key returning null.
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        menuModel = MenuModel(Constants.QUICK_ACTION, true, true)
        headerList.add(menuModel)
        var childModelsList: MutableList<MenuModel> = ArrayList()
        var childModel: MenuModel = MenuModel(Constants.TYPE_ATTENDANCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_TIME_TABLE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_NOTICE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_FEES, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_HOMEWORK, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_EXAM_RESULT, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_LEAVE_REQUEST, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_CLASSTEST_RESULT, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_LIBRARY, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_BUS_ROUTE, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }

        // A new list is needed for each group because the map keeps the list reference, and
        // reusing one list would make groups share children.
        childModelsList = ArrayList()
        menuModel = MenuModel(Constants.IMPORTANT_LINK, true, true)
        headerList.add(menuModel)
        childModel = MenuModel(Constants.TYPE_CALLENDER, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_MY_TEACHER, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_MY_CLASSMATES, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_SERVICE_REQUEST, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_COMPLAINTS, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }

        childModelsList = ArrayList()
        // The about-school group contains an item with its own name; the child handler branches on
        // the group title, so that item opens WebViewParent like its siblings.
        menuModel = MenuModel(Constants.TYPE_ABOUT_SCHOOL, true, true)
        headerList.add(menuModel)
        childModel = MenuModel(Constants.TYPE_ABOUT_SCHOOL, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_SCHOOL_RULE_REGULATIONS, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_STUDENT_GUIDANCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_PARENT_GUIDANCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_SCHOOL_STAFF, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_CONTACT_US, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        menuModel = MenuModel(Constants.SHARE, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        menuModel = MenuModel(Constants.PRIVACY_POLICY, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        menuModel = MenuModel(Constants.ABOUT, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        menuModel = MenuModel(Constants.APP_TUTORIAL, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
        menuModel = MenuModel(Constants.LOG_OUT, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }
    }
    private fun populateExpandableList() {
        expandableListAdapterT = ExpandableListAdapterT(this, headerList, childList)
        expandableListView.setAdapter(expandableListAdapterT)
        // Only childless groups act here. Returning false keeps the list's default expand and
        // collapse handling, which does nothing for groups without children.
        expandableListView.setOnGroupClickListener(OnGroupClickListener { parent, v, groupPosition, id ->
            if (headerList[groupPosition].isGroup) {
                if (!headerList[groupPosition].hasChildren) {
                    val title = headerList[groupPosition].menuName
                    if (title == Constants.HOME) {
                        _callHomeFragment()
                    } else if (title == Constants.LOG_OUT) {
                        showLogoutDialog()
                    } else if (title == Constants.PRIVACY_POLICY) {
                        CommonMethod.callBrowserIntent(context!!, Constants.PRIVACY_POLICY_URL)
                    } else if (title == Constants.APP_TUTORIAL) {
                        if (context != null) {
                            CommonMethod.callBrowserIntent(context!!, Constants.DIGI_SHIKSHA_URL_WEB)
                        }
                    } else if (title == Constants.ABOUT) {
                        if (context != null) {
                            CommonMethod.callBrowserIntent(context!!, Constants.DIGI_SHIKSHA_URL_WEB)
                        }
                    } else if (title == Constants.SHARE) {
                        CommonMethod._shareIntent(context!!)
                    }
                    // The drawer closes after any childless group tap, including ones that match
                    // no branch.
                    drawer!!.closeDrawer(GravityCompat.START)
                    return@OnGroupClickListener false
                }
            }
            false
        })

        // Looks up the tapped group's list, picks the item at childPosition and chooses the target
        // activity by the group's title, passing the item name under Constants.TYPE. Example: the
        // third quick-action item passes TYPE_NOTICE to QuickActionDetailsP.
        expandableListView.setOnChildClickListener(OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (childList[headerList[groupPosition]] != null) {
                val type = childList[headerList[groupPosition]]!![childPosition].menuName
                val title = headerList[groupPosition].menuName
                if (title == Constants.QUICK_ACTION) {
                    startActivity(Intent(context!!, QuickActionDetailsP::class.java).putExtra(Constants.TYPE,type))
                } else if (title == Constants.IMPORTANT_LINK) {
                    startActivity(Intent(context!!, ImportantLinksP::class.java).putExtra(Constants.TYPE,type))
                }
                else if(title == Constants.TYPE_ABOUT_SCHOOL) {
                    // AppData's from value is set to Constants.TYPE_TEACHER before WebViewParent
                    // starts.
                    AppData.getInstance()!!.setfrom(Constants.TYPE_TEACHER)
                    startActivity(Intent(context!!, WebViewParent::class.java).putExtra(Constants.TYPE, type))

                }

                return@OnChildClickListener false
            }
            false
        })

        // Keeps one group open at a time. With group 1 open, expanding group 2 collapses 1; the -1
        // check skips the collapse on the first expansion.
        expandableListView.setOnGroupExpandListener(OnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                expandableListView.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        })
    }
    private fun _callHomeFragment() {
        // The toolbar title reads "name | classSection".
        tv_title.setText(String.format("%s | %s", LoginPreferences.getActiveInstance(context!!).fullname,
                LoginPreferences.getActiveInstance(context!!)!!.classSection))
        val homeFragment: Fragment = DashBoardP()
        // Puts a fresh DashBoardP into R.id.container each time the method runs.
        AppUtils.setFragment(homeFragment, true, this, R.id.container)
    }

    /**
     * Checks run in order: open drawer, fragment back stack, flag, then the double-press exit.
     * Example: a press at 10000 ms stores 10000; a press at 11500 ms meets 10000+2000 > 11500 and
     * moves the task back; a press at 12500 ms shows the toast again.
     */
    public override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            // Pops one back stack entry synchronously, so the count is current on the next press.
            supportFragmentManager.popBackStackImmediate()
        } else if (flag) {
            flag = false
            _callHomeFragment()
        } else {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                // Moves the task to the background rather than finishing the activity.
                moveTaskToBack(true)
            } else {
                Toast.makeText(baseContext, "Press Again to Exit", Toast.LENGTH_SHORT).show()
                mBackPressed = System.currentTimeMillis()
            }
        }
    }
    /**
     * The position is ignored; only the flag matters, so the next back press with an empty back
     * stack returns home.
     */
    override fun bottomItemClicked(position: Int) {
        flag = true
    }

    /**
     * Public entry to the logout confirmation, called from the account dialog.
     */
    fun logout() {
        showLogoutDialog()
    }

    private fun showLogoutDialog() {
        val builder : AlertDialog.Builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.sure_to_logout))
        builder.setPositiveButton("Yes") { dialog, which ->
            finishAffinity()
            LoginPreferences.getActiveInstance(context!!).logOut()
            startActivity(Intent(context!!, LoginParent::class.java))
        }
        builder.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    private fun showAlert()  {
        val v: View =
            LayoutInflater.from(this).inflate(R.layout.switch_account_dialog, findViewById(android.R.id.content), false)
        // Uses the AppCompat dialog builder here, while the logout confirmation uses the framework
        // one.
        val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setView(v)
        val dialog = builder.create()
        // The title feature must be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        val wlp = window!!.attributes

        // Offsets are applied to the window attributes before show, anchoring the dialog near the
        // top-left corner.
        wlp.gravity = Gravity.TOP or Gravity.LEFT
        wlp.x = 100
        wlp.y = 100
        dialog.show()


        // The list is read after the dialog is already visible, and the sibling list is filled in
        // afterward.
        val listaData = getChildData()

        // With no stored rows, the RecyclerView never gets an adapter.
        if(listaData.size != 0) {
            val childId = listaData[0].studentId
            // Drop stored entries that repeat the first child's student id
            for (i in listaData.size - 1 downTo 1) {
                if (childId == listaData[i].studentId) {
                    if (context != null) {
                        // The database row is deleted only when context is set, but the in-memory
                        // removal below always happens.
                        ChildListDatabase(context!!).delete(listaData[i].id)
                    }
                    listaData.removeAt(i)
                }
            }


            val sibling = v.findViewById<RecyclerView>(R.id.rv_sibling)

            CommonMethod.setRecyclerView(sibling, this.context!!)
            val datumAdapter = ChildListAdapterP(listaData, "inside")
            sibling.setAdapter(datumAdapter)
        }

        // Adding an account starts the login screen while keeping this activity in the task.
        v.findViewById<View>(R.id.add_account).setOnClickListener {
            startActivity(Intent(context!!, LoginParent::class.java))
            dialog.dismiss()
        }
        // Closes the overflow dialog before showing the logout confirmation.
        v.findViewById<View>(R.id.logout).setOnClickListener {
            dialog.dismiss()
            logout()
        }
    }

    /**
     * Reads every row from ChildListDatabase's allData cursor into Datum objects, so the result
     * depends on the table's column order.
     */
    private fun getChildData(): ArrayList<LoginResponseP.Datum> {
        val databaseAccess = ChildListDatabase(context!!)
        val dataList = ArrayList<LoginResponseP.Datum>()
        val cursor = databaseAccess.allData

        // An empty cursor makes moveToFirst false, giving an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by index 0 to 8: id, name, admission number, class section,
                // email, father, student id, user name and role.
                val id = cursor.getInt(0)
                val childName = cursor.getString(1)
                val admissionNo = cursor.getString(2)
                val classSection = cursor.getString(3)
                val email = cursor.getString(4)
                val father = cursor.getString(5)
                val studentId = cursor.getString(6)
                val userName = cursor.getString(7)
                val role = cursor.getString(8)

                dataList.add(
                    LoginResponseP.Datum(
                        id,
                        childName, admissionNo, classSection, email, father, studentId, userName, role
                    )
                )
            } while (cursor.moveToNext())
        }
        return dataList
    }

}
