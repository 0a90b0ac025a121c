package com.smart.school.teacher.responsesT

/**
 * One drawer menu entry. Headers have isGroup = true; hasChildren tells whether a header opens a
 * list of child entries. Used as a HashMap key by identity.
 */
class MenuModel(val menuName: String, val isGroup: Boolean, val hasChildren: Boolean)
