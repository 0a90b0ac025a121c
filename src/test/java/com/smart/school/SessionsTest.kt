/*
 * Checks that each of the three login helpers ends on its role's dashboard by comparing the class
 * named in the returned intent; the dashboards themselves are never started.
 */
package com.smart.school

import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.teacher.activityT.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionsTest : ServerTest() {
    @Test fun teacher() = assertEquals(DashboardActivity::class.java.name, teacherLogin().component!!.className)
    @Test fun admin() = assertEquals(DashboardMasterAdmin::class.java.name, masterAdminLogin().component!!.className)
    @Test fun parent() = assertEquals(ParentDashboard::class.java.name, parentLogin().component!!.className)
}
