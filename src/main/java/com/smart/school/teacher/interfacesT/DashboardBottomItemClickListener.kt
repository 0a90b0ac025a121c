/*
 * Callback contract passing the tapped bottom-navigation item's position to its implementer.
 */
package com.smart.school.teacher.interfacesT

/**
 * Implemented by the dashboards, told when a bottom-navigation item other than home was used.
 */
interface DashboardBottomItemClickListener {
    fun bottomItemClicked(position: Int)
}
