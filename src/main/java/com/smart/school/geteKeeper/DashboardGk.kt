/*
 * Runs the gatekeeper dashboard screen. On creation it sets up the toolbar, the navigation drawer
 * and the drawer header from the stored login preferences, then shows the home fragment in the
 * container. The drawer's home item reloads that fragment. The drawer's logout item and the
 * toolbar's logout view both open a confirmation dialog that clears the stored login and returns
 * to the login screen. `context` and `drawer` are set in initilizeViews and later read with !!, so
 * every callback relies on onCreate having run first.
 */
package com.smart.school.geteKeeper

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.geteKeeper.fragments.DashBoardFrag
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.utils.AppUtils
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

class DashboardGk : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var context: DashboardGk? = null
    private var drawer: DrawerLayout? = null
    private var toolbar: Toolbar? = null
    private var tvTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing saved state is replaced with an empty Bundle, so the superclass always
        // receives a non-null bundle.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_dashboard_gk)
        initilizeViews()
    }

    @SuppressLint("RestrictedApi")
    private fun initilizeViews() {
        context = this
        toolbar = findViewById(R.id.toolbar)
        // The title view is found inside the toolbar rather than in the activity layout, and
        // _callHomeFragment later writes the user's full name into it.
        tvTitle = toolbar!!.findViewById(R.id.tv_title)
        setSupportActionBar(toolbar)
        findViewById<View>(R.id.logout).setOnClickListener(View.OnClickListener { showLogoutDialog() })
        val fab = findViewById<FloatingActionButton>(R.id.add)
        fab.setVisibility(View.VISIBLE)
        fab.setOnClickListener(View.OnClickListener { })

        drawer = findViewById(R.id.drawer_layout)
        // Because the toggle is given the toolbar, it shows the drawer icon there and opens or
        // closes the drawer when tapped. Adding it as a drawer listener keeps the icon animating
        // with the drawer, and syncState matches the icon to the drawer's current state.
        val toggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer!!.addDrawerListener(toggle)
        toggle.syncState()
        val draw = toggle.drawerArrowDrawable
        draw.setColor(Color.WHITE)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        val userName = navigationView.getHeaderView(0).findViewById<TextView>(R.id.user_name)
        val userImage = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.user_image)
        userName.setText(LoginPreferences.getActiveInstance(context!!).fullname)
        // The avatar URL is the stored base URL joined directly to the stored image path. Picasso
        // shows the school logo until the image loads.
        val image = LoginPreferences.getActiveInstance(context!!).imgBaseUrl + LoginPreferences.getActiveInstance(context!!).userImage
        Picasso.get().load(image).placeholder(R.drawable.shool_logo).into(userImage)
        Log.e("Image---", image)
        _callHomeFragment()
    }

    private fun showLogoutDialog() {
        val logoutDialog = AlertDialog.Builder(context)
        logoutDialog.setTitle(getString(R.string.sure_to_logout))
        logoutDialog.setPositiveButton("Yes") { dialog, which ->
            if (null != context) {
                LoginPreferences.getActiveInstance(context!!).logOut()
            }
            val intent = Intent(context, LoginActivity::class.java)
            // finishAffinity below also finishes this activity and those under it in the task, so
            // Back cannot return to the dashboard after logout.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            context!!.startActivity(intent)
            finishAffinity()
        }
        logoutDialog.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
        logoutDialog.show()
    }


    private fun _callHomeFragment() {
        tvTitle!!.text = context?.let { LoginPreferences.getActiveInstance(it).fullname }
        val frg = DashBoardFrag()
        // Each call builds a new DashBoardFrag and passes it to AppUtils.setFragment for the
        // container view.
        AppUtils.setFragment(frg, true, this, R.id.container)
    }


    override fun onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returning true marks the tapped item as selected. Any item other than home or logout only
     * closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.nav_home) {
            _callHomeFragment()
        } else if (id == R.id.nav_logout) {
            showLogoutDialog()
        }
        drawer!!.closeDrawer(GravityCompat.START)
        return true
    }
}
