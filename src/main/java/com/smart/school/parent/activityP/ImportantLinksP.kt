/*
 * Hosts a single fragment chosen by the string in the launching intent's Constants.TYPE extra.
 * That same string also becomes the action-bar title. setFragment maps each known type to a
 * fragment, and some fragment classes take the type so one class can serve two screens. An unknown
 * type shows the empty layout instead. The companion holds a static reference to the latest
 * instance, and both back and the home arrow simply finish the activity.
 */
package com.smart.school.parent.activityP

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.smart.school.R
import com.smart.school.parent.fragmentsP.AchievementsFragP
import com.smart.school.parent.fragmentsP.AnnouncementFragP
import com.smart.school.parent.fragmentsP.CalanderFragP
import com.smart.school.parent.fragmentsP.ComplaintTabFragment
import com.smart.school.parent.fragmentsP.GallaryFragP
import com.smart.school.parent.fragmentsP.MyClassmatesP
import com.smart.school.parent.fragmentsP.ServiceRequestP
import com.smart.school.parent.fragmentsP.StudyMaterialFragP
import com.smart.school.parent.fragmentsP.StudyMaterialGrid
import com.smart.school.parent.fragmentsP.SubGallaryFrag
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants

class ImportantLinksP : AppCompatActivity() {

    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // super always receives a non-null Bundle, even on a fresh launch.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.quick_action_details)
        context = this
        // Overwritten by every new instance, so other code reaching baseactivty gets the most
        // recently created one.
        baseactivty = this
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // The launching intent must carry Constants.TYPE; without it, the !! throws a
        // NullPointerException before any UI is set.
        val type: String = intent.getStringExtra(Constants.TYPE)!!
        setTitle(type)
        setFragment(type)

    }

    fun setTitle(type: String) {
        supportActionBar!!.setTitle(type)
    }

    private fun setFragment(type: String) {
        // A blank Fragment is the fallback; when no type matches, it is still placed in the
        // container below while the empty layout is shown.
        var fragment = Fragment()
        if (type == Constants.TYPE_MY_CLASSMATES) {
            // MyClassmatesP serves both classmates and teachers, told apart by the type passed in.
            fragment = MyClassmatesP(Constants.TYPE_MY_CLASSMATES)
        } else if (type == Constants.TYPE_MY_TEACHER) {
            fragment = MyClassmatesP(Constants.TYPE_MY_TEACHER)
        } else if (type == Constants.TYPE_CALLENDER) {
            fragment = CalanderFragP()
        } else if (type == Constants.TYPE_ANNOUNCEMENT) {
            fragment = AnnouncementFragP()
        } else if (type == Constants.TYPE_GALLERY) {
            // GallaryFragP likewise switches between gallery and sub-gallery by its type argument.
            fragment = GallaryFragP(Constants.TYPE_GALLERY)
        } else if (type == Constants.TYPE_SUB_GALLERY) {
            fragment = GallaryFragP(Constants.TYPE_SUB_GALLERY)
        } else if (type == Constants.TYPE_ALL_GALLERY) {
            fragment = SubGallaryFrag()
        }  else if (type == Constants.TYPE_SERVICE_REQUEST) {
            fragment = ServiceRequestP()
        } else if (type == Constants.TYPE_COMPLAINTS) {
            fragment = ComplaintTabFragment()
        } else if (type == Constants.TYPE_STYDY_MATERIAL) {
            fragment = StudyMaterialFragP()
        } else if (type == Constants.TYPE_STUDY_MATERIAL_GRID) {
            fragment = StudyMaterialGrid()
        } else if (type == Constants.TYPE_MY_ACHIEVEMENTS) {
            fragment = AchievementsFragP()
        } else {
            CommonMethod.showEmpty(findViewById<View>(R.id.empty_layout) as LinearLayout)
        }
        // Runs for every branch, including the unmatched one, placing the chosen fragment into
        // R.id.container.
        AppUtils.setFragment(fragment, true, this, R.id.container)
    }

    /**
     * The home arrow goes through onBackPressed, which finishes the activity; super is still
     * called and its result returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }


    /**
     * Back always closes this screen at once, without going through the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val TAG = "ImportantLinksP"
        lateinit var  baseactivty: ImportantLinksP
    }

}
