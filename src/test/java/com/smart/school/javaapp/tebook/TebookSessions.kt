/*
 * Logs in through javaLogin and also stores the user's uid in SmartApplication.uid for the tebook
 * screens; the four helpers each log in one fixed account per role and return its entity, so a
 * test switches role by calling another.
 */
package com.smart.school.javaapp.tebook

import com.smart.school.ServerTest
import com.smart.school.api.entity.UserInfoEntity
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.javaLogin

/** The Java login as the tebook screens need it: userInfo and the uid SmartApplication keeps for the pages. */
fun ServerTest.tebookLogin(account: String, password: String): UserInfoEntity {
    val user = javaLogin(account, password)
    SmartApplication.uid = user.uid
    return user
}

fun ServerTest.teacher() = tebookLogin("wanglaoshi", "teach123")
fun ServerTest.parent() = tebookLogin("lijiazhang", "parent123")
fun ServerTest.admin() = tebookLogin("zhangxiaozhang", "admin123")
fun ServerTest.student() = tebookLogin("lixiaoming", "student123")
