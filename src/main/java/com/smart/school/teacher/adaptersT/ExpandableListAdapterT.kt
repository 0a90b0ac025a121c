/*
 * Supplies the drawer's ExpandableListView from two structures: listDataHeader, in display order,
 * gives the groups, and listDataChild maps a header object to its child entries. Group calls index
 * listDataHeader directly. Child calls first look up the header there and then index its child
 * list, so both collections must stay in step. The list view inflates rows once and then reuses
 * them, so each bind rewrites every part of a row.
 */
package com.smart.school.teacher.adaptersT

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.smart.school.R
import com.smart.school.teacher.responsesT.MenuModel

/**
 * Drawer menu of the dashboards: one group row per header, and under a header the entries stored
 * for it in childList. Headers without children have no entry there, so they count no children.
 */
class ExpandableListAdapterT(
    private val context: Context,
    private val listDataHeader: List<MenuModel>,
    private val listDataChild: HashMap<MenuModel, List<MenuModel>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = listDataHeader.size

    /**
     * A header with no map entry counts 0 children, so the list view never asks getChild for it.
     */
    override fun getChildrenCount(groupPosition: Int): Int =
        listDataChild[listDataHeader[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): MenuModel = listDataHeader[groupPosition]

    /**
     * Valid only for a header that has a map entry. The list view asks only for childPosition
     * below getChildrenCount, which is 0 for headers without one.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): MenuModel =
        listDataChild[listDataHeader[groupPosition]]!![childPosition]

    /**
     * Ids are plain positions. hasStableIds returns false, so the list does not expect them to
     * survive a change in the data.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.expandable_group_item_t, parent, false)
        val header = getGroup(groupPosition)
        view.findViewById<TextView>(R.id.group_title_t).text = header.menuName
        val arrow = view.findViewById<ImageView>(R.id.group_arrow_t)
        // The arrow follows hasChildren, not the map, so a header flagged true but lacking entries
        // still shows one. Both branches set visibility because a reused row may still carry the
        // arrow of the header it showed before.
        if (header.hasChildren) {
            arrow.visibility = View.VISIBLE
            arrow.setImageResource(
                if (isExpanded) android.R.drawable.arrow_up_float else android.R.drawable.arrow_down_float
            )
        } else {
            arrow.visibility = View.GONE
        }
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.expandable_child_item_t, parent, false)
        view.findViewById<TextView>(R.id.child_title_t).text = getChild(groupPosition, childPosition).menuName
        return view
    }
}
