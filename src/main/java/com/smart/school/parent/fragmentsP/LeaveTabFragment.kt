package com.smart.school.parent.fragmentsP

/**
 * The child's leaves: tab "Create" is the leave request form (LeaveRequestP), tab "View"
 * lists the leaves asked for and their status (ViewLeavesP).
 */
class LeaveTabFragment : TabPagesFragment(listOf("Create", "View"),
    { position -> if (position == 0) LeaveRequestP() else ViewLeavesP() })
