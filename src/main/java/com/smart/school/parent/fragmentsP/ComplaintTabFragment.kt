package com.smart.school.parent.fragmentsP

/**
 * The parent's complaints: tab "Create" is the complaint form (CreateComplaintP), tab "View"
 * lists the complaints sent (ViewComplaints).
 */
class ComplaintTabFragment : TabPagesFragment(listOf("Create", "View"),
    { position -> if (position == 0) CreateComplaintP() else ViewComplaints() })
