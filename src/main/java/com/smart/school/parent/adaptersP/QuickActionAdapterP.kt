/*
 * Fills the parent dashboard grid with fixed quick-action tiles and sends each tap to the matching
 * screen. Each row takes its title from list and its picture from list_image at the same index, so
 * the two arrays form one parallel table. On a tap the holder reads the title at its current
 * position and uses it as the action key. The website entry goes to WebViewParent, with the
 * address passed through AppData; every other entry opens QuickActionDetailsP with the title as
 * its TYPE extra.
 */
package com.smart.school.parent.adaptersP

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

class QuickActionAdapterP(val context: FragmentActivity?) :
    RecyclerView.Adapter<QuickActionAdapterP.ViewHolder>() {
    /**
     * These titles also act as action keys: the click handler sends the trimmed title as the TYPE
     * extra. Reordering this array therefore changes both where a tile sits and what it opens.
     */
    val list = arrayOf(
        Constants.TYPE_ATTENDANCE,
        Constants.TYPE_TIME_TABLE,
        Constants.TYPE_NOTICE,
        Constants.TYPE_FEES,
        Constants.TYPE_HOMEWORK,
        Constants.TYPE_EXAM_RESULT,
        Constants.TYPE_LEAVE_REQUEST,
        Constants.TYPE_CLASSTEST_RESULT,
        Constants.TYPE_LIBRARY,
        Constants.TYPE_BUS_ROUTE,
        Constants.TYPE_ASSIGNMENT,
        Constants.TYPE_WEBSITE
    )

    /**
     * Keep this array in the same order as list and at least as long. onBindViewHolder indexes
     * both with one position, so a shorter array throws ArrayIndexOutOfBoundsException for the
     * last rows.
     */
    private val list_image = intArrayOf(
        R.drawable.attendance_p,
        R.drawable.timetable_p,
        R.drawable.notice_p,
        R.drawable.fees_p,
        R.drawable.homework_p,
        R.drawable.exam_result_p,
        R.drawable.leave_request_p,
        R.drawable.class_test_p,
        R.drawable.library_p,
        R.drawable.bus_route_p,
        R.drawable.exam_result_p,
        R.drawable.announcement_p
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_titles.text=list[position]
        // The values are drawable resource ids, so Picasso loads them from the app's resources
        // rather than from the network.
        Picasso.get().load(list_image[position]).into(holder.iv_image)


    }

    /**
     * The count comes from list alone, so list_image is never used to size the grid.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The holder is inner so its click listener can read the adapter's list and context.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_titles: TextView
        internal val iv_image: ImageView
        private val parent: LinearLayout

        init {
            tv_titles = view.findViewById<View>(R.id.tv_title) as TextView
            iv_image = view.findViewById<View>(R.id.iv_image) as ImageView
            parent = view.findViewById(R.id.parent)
            parent.setOnClickListener {

                // adapterPosition is read when the tap happens, not when the view is bound, so a
                // recycled view resolves to the row it currently shows. The trim removes every
                // leading and trailing character at or below a space.
                val name = list[adapterPosition].trim { it <= ' ' }

                // The website entry opens the school's site instead of the details screen
                if (name == Constants.TYPE_WEBSITE){
                    // As CommonMethod.callwebView does, but the page itself: callwebView puts the address behind the document viewer (PDF_OPENER)
                    AppData.getInstance().webViewUrl = LoginPreferences.getActiveInstance(context).getWeb_site_url()
                    context?.startActivity(Intent(context, WebViewParent::class.java).putExtra(Constants.TYPE, Constants.WEB_VIEW))
                    return@setOnClickListener
                }


                    // For all other tiles the title alone tells QuickActionDetailsP which section
                    // to load. A null context starts nothing.
                    context?.startActivity(
                        Intent(context, QuickActionDetailsP::class.java)
                            .putExtra(Constants.TYPE, name)
                    )



            }
        }
    }
}
