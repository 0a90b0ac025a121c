/*
 * Runs the teacher dashboard: a toolbar, a navigation drawer whose header shows the logged-in
 * user's name and photo, and an expandable menu that sends taps to the home fragment, detail
 * activities, browser pages, sharing or logout. onCreate sets up the views, then the drawer, then
 * shows the home fragment. The drawer step fills headerList and childList and binds them to the
 * adapter. The toolbar title view must exist before the drawer and fragment steps run. Group taps
 * act only on leaf headers, while child taps start an activity chosen by the parent header's name.
 * The flag field and the mBackPressed timestamp decide what back does once the drawer is closed
 * and the back stack is empty.
 */
package com.smart.school.teacher.activityT

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.teacher.adaptersT.ExpandableListAdapterT
import com.smart.school.teacher.fragmentsT.HomeFragment
import com.smart.school.teacher.interfacesT.DashboardBottomItemClickListener
import com.smart.school.teacher.responsesT.MenuModel
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

/**
 * Implements DashboardBottomItemClickListener so that a bottom-item click can mark the screen as
 * away from home for back handling.
 */
class DashboardActivity : AppCompatActivity(), DashboardBottomItemClickListener {
    /**
     * Holds this same activity once initializeViews has run, and serves as the Context for
     * preferences, intents, dialogs and browser calls, so those calls depend on initializeViews
     * running first.
     */
    private var context: DashboardActivity? = null
    private var toolbar: Toolbar? = null
    private var tv_title: TextView? = null
    private var drawer: DrawerLayout? = null
    private lateinit var expandableListView: ExpandableListView
    private lateinit var expandableListAdapterT: ExpandableListAdapterT
    /**
     * Top-level drawer entries in display order; the list view's group positions index straight
     * into this list.
     */
    private var headerList: MutableList<MenuModel> = ArrayList()
    /**
     * Keys are the same MenuModel instances stored in headerList, so a lookup with
     * headerList[groupPosition] finds a header's children; leaf headers have no entry and a lookup
     * for them returns null.
     */
    private var childList = HashMap<MenuModel, List<MenuModel>>()
    /**
     * Set by bottomItemClicked; onBackPressed then returns to the home fragment once, instead of
     * starting the press-again-to-exit sequence.
     */
    private var flag = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_dashboard)
        initializeViews()
        setDrawerLayout()
        _callHomeFragment()

    }

    /**
     * Binds the toolbar and its title view, installs the toolbar as the action bar, shows the
     * version name, and wires the logout view to the same confirmation dialog as the menu's Log
     * Out entry.
     */
    private fun initializeViews() {
        context = this@DashboardActivity
        val tvVersionName = findViewById<TextView>(R.id.app_version)
        CommonMethod.setVersionName(tvVersionName)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        tv_title = toolbar!!.findViewById<TextView>(R.id.tv_title)
        setSupportActionBar(toolbar)
        findViewById<View>(R.id.logout).setOnClickListener { logout() }
    }

    /**
     * Needs toolbar already bound, because the ActionBarDrawerToggle puts its icon on it;
     * registering the toggle as a drawer listener and calling syncState keep the icon in step with
     * the drawer's open or closed state.
     */
    private fun setDrawerLayout() {
        drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer!!.addDrawerListener(toggle)
        toggle.syncState()
        val arrowDrawable: DrawerArrowDrawable = toggle.getDrawerArrowDrawable()
        arrowDrawable.setColor(resources.getColor(R.color.white))
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val tvName = navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        val imvUser = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.user_image)
        tvName.text = LoginPreferences.getActiveInstance(context).fullname
        // The photo URL is the stored image base URL with the user's image path appended; Picasso
        // shows the school logo while the image loads.
        val imageUrl = LoginPreferences.getActiveInstance(context).imgBaseUrl +
                LoginPreferences.getActiveInstance(context).userImage
        Log.e("UserImage---", imageUrl)
        Picasso.get().load(imageUrl).placeholder(R.drawable.shool_logo).into(imvUser);
        expandableListView = findViewById<View>(R.id.expandableListView) as ExpandableListView
        // The menu lists must be filled before populateExpandableList hands them to the adapter.
        prepareMenuData()
        populateExpandableList()
    }

    /**
     * Builds nine headers in this order: Home, My Account, Quick Actions, About School, Share,
     * Privacy Policy, About, App Tutorial, Log Out. Only My Account, Quick Actions and About
     * School get childList entries, with 11, 7 and 6 children. Their titles are literal strings
     * that the child click listener matches, so renaming one here needs the same change there.
     */
    private fun prepareMenuData() {
        // Home
        var menuModel = MenuModel(Constants.HOME, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        //My Account
        menuModel = MenuModel("My Account", true, true)
        headerList.add(menuModel)
        // Child order here is the childPosition order the child click listener indexes, for
        // example position 1 is MY_TIME_TABLE.
        var childModelsList = ArrayList<MenuModel>()
        var childModel = MenuModel(Constants.MY_ATTENDANCE, false, false)
        childModelsList.add(childModel)
        // add time table
        childModel = MenuModel(Constants.MY_TIME_TABLE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.PAY_SLIPS, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.LIBRARY, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TRANSPORT, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.EXAM_DUTY, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.CREATE_LEAVE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.MY_PERFORMANCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.COMPLAINT, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.MY_PROFILE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.CHANGE_PASSWORD, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }

        //Quick Actions
        menuModel = MenuModel("Quick Actions", true, true)
        headerList.add(menuModel)
        childModelsList = ArrayList()
        childModel = MenuModel(Constants.TYPE_STUDENT_LIST, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_MARK_ATTENDENCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_WRITE_HOMEWORK, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.UPLOAD_STUDENT_PHOTO, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.UPLOAD_NOTICE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.UPLOAD_ASSIGNMENT, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.STUDENT_FEEDBACK, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }
        // A fresh list is needed, because reusing the Quick Actions list would make both headers
        // share, and keep growing, one list.
        childModelsList = ArrayList()
        //About School
        menuModel = MenuModel("About School", true, true)
        headerList.add(menuModel)
        childModel = MenuModel(Constants.TYPE_ABOUT_SCHOOL, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_SCHOOL_RULE_REGULATIONS, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_PAY_SLIP_TC, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_TEACHER_GUIDANCE, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_SCHOOL_STAFF, false, false)
        childModelsList.add(childModel)
        childModel = MenuModel(Constants.TYPE_CONTACT_US, false, false)
        childModelsList.add(childModel)
        if (menuModel.hasChildren) {
            childList[menuModel] = childModelsList
        }

        // add share
        menuModel = MenuModel(Constants.SHARE, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        // add PRIVACY POLICY
        menuModel = MenuModel(Constants.PRIVACY_POLICY, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        // add ABOUT
        menuModel = MenuModel(Constants.ABOUT, true, false)
        headerList.add(menuModel)
        if (!menuModel.hasChildren) {
            childList[menuModel]
        }

        // add APP_TUTORIAL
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

    /**
     * Position of the group that is currently expanded, or -1 when none is; used to keep at most
     * one group open at a time.
     */
    private var lastExpandedPosition = -1
    /**
     * Attaches the adapter over headerList and childList and installs the group-click, child-click
     * and group-expand listeners.
     */
    private fun populateExpandableList() {
        expandableListAdapterT = ExpandableListAdapterT(this, headerList, childList)
        expandableListView!!.setAdapter(expandableListAdapterT)
        // Leaf headers run the action matching their name, then close the drawer; About and App
        // Tutorial open the same web URL. Returning false keeps the list's default expand and
        // collapse for headers with children.
        expandableListView!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (headerList.get(groupPosition).isGroup) {
                if (!headerList.get(groupPosition).hasChildren) {
                    val groupName: String = headerList.get(groupPosition).menuName
                    if (groupName == Constants.HOME) {
                        _callHomeFragment()
                    } else if (groupName == Constants.LOG_OUT) {
                        showLogoutDialog()
                    } else if (groupName == Constants.PRIVACY_POLICY) {
                        CommonMethod.callBrowserIntent(this.context, Constants.PRIVACY_POLICY_URL)
                    } else if (groupName == Constants.APP_TUTORIAL) {
                        context?.let {
                            CommonMethod.callBrowserIntent(it, Constants.DIGI_SHIKSHA_URL_WEB)
                        }

                    } else if (groupName == Constants.ABOUT) {
                        context?.let {
                            CommonMethod.callBrowserIntent(it, Constants.DIGI_SHIKSHA_URL_WEB)
                        }
                    } else if (groupName == Constants.SHARE) {
                        CommonMethod._shareIntent(context!!)
                    }
                    // Runs only for leaf headers, so tapping a parent header leaves the drawer
                    // open and simply expands it.
                    drawer!!.closeDrawer(GravityCompat.START)
                }
            }
            false
        }
        // The null check skips headers without children. For example, tapping child 1 under My
        // Account starts TopHomeDetails with MY_TIME_TABLE under Constants.TYPE. Quick Actions
        // children go to QuickActionDetails, and About School children go to WebViewParent.
        expandableListView!!.setOnChildClickListener(ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (childList[headerList[groupPosition]] != null) {
                val model = childList[headerList[groupPosition]]!![childPosition]
                val title = model.menuName
                when (headerList.get(groupPosition).menuName) {
                    "My Account" -> {
                        context!!.startActivity(
                            Intent(this.context, TopHomeDetails::class.java)
                                .putExtra(
                                    Constants.TYPE, title
                                )
                        )
                    }
                    "Quick Actions" -> {
                        startActivity(
                            Intent(context, QuickActionDetails::class.java)
                                .putExtra(
                                    Constants.TYPE, title
                                )
                        )
                    }
                    "About School" -> {
                        // Records the teacher type as the origin in AppData before opening
                        // WebViewParent, a screen from the parent package.
                        AppData.getInstance().setfrom(Constants.TYPE_TEACHER)
                            context!!.startActivity(
                                Intent(this.context, WebViewParent::class.java).putExtra(
                                        Constants.TYPE,title))
                    }
                }
            }
            false
        })

        // This method is called when group items is expanded
        expandableListView!!.setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1
                && groupPosition != lastExpandedPosition
            ) {
                expandableListView!!.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        })
    }

    /**
     * Sets the title to "Home" and shows a new HomeFragment in R.id.container through
     * AppUtils.setFragment. Called at startup, from the Home menu entry and from back handling.
     */
    private fun _callHomeFragment() {
        tv_title!!.text = "Home"
        val fragment: Fragment = HomeFragment()
        AppUtils.setFragment(fragment, true, this, R.id.container)
    }

    //region :  Activity Method
    override fun onBackPressed() {
        // Back handling runs in this order: close an open drawer; otherwise pop the fragment back
        // stack; otherwise go home once if a bottom item set flag; otherwise require a second
        // press within TIME_INTERVAL. The second press sends the task to the background rather
        // than finishing the activity.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else if (flag) {
            flag = false
            _callHomeFragment()
        } else {
            // With presses at 1000 and 2500 ms: 1000 + 2000 > 2500, so the task moves back. With
            // presses at 1000 and 3500 ms, the toast shows again and the window restarts.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                moveTaskToBack(true)
                return
            } else {
                Toast.makeText(baseContext, "Press Again to Exit", Toast.LENGTH_SHORT).show()
            }
            // Reached only on the toast path, because the exiting press returns early.
            mBackPressed = System.currentTimeMillis()
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * can only show the toast.
     */
    private var mBackPressed: Long = 0
    /**
     * Any bottom item click, at any position, sets flag, so the next back press that reaches that
     * branch goes home.
     */
    override fun bottomItemClicked(position: Int) {
        flag = true
    }

    fun logout() {
        showLogoutDialog()
    }

    /**
     * On Yes: finishAffinity closes this task's activities, LoginPreferences clears the stored
     * login, and LoginActivity starts with CLEAR_TASK so no dashboard stays beneath it. On No the
     * dialog is only dismissed.
     */
    private fun showLogoutDialog() {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(this.getString(R.string.sure_to_logout))
        alertDialog.setPositiveButton("Yes") { dialog, which ->
            finishAffinity()
            LoginPreferences.getActiveInstance(context).logOut()
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context!!.startActivity(intent)
        }
        alertDialog.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    companion object {
        /**
         * Window in milliseconds within which a second back press counts as a confirmation to
         * leave.
         */
        private var TIME_INTERVAL = 2000 // # milliseconds, desired time passed between two back presses.
    }
}
