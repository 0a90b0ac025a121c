/*
 * Shared helpers for the blog tests. They provide a login that also sets SmartApplication's uid
 * fields and table rows as JSON objects. They also provide taps, long presses, Enter presses and
 * alert answers that drive views directly, without layout or touch. They are written as extensions
 * on ServerTest, Activity, ListView and EditText so that tests read as sequences of user actions.
 */
package com.smart.school.javaapp.blog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ListView
import com.smart.school.ServerTest
import com.smart.school.api.entity.UserInfoEntity
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.javaLogin
import org.robolectric.shadows.ShadowAlertDialog

/** A Java user logged in, with the ids the login callback keeps (SmartApplication.uid and userId). */
fun ServerTest.blogLogin(account: String = "wanglaoshi", password: String = "teach123"): UserInfoEntity {
    val user = javaLogin(account, password)
    // Both fields get the same uid.
    SmartApplication.uid = user.uid
    SmartApplication.userId = user.uid
    return user
}

/**
 * Every element must be a JSON object, because Gson's asJsonObject throws IllegalStateException
 * for anything else.
 */
fun ServerTest.rows(table: String) = server.table(table).map { it.asJsonObject }

fun Activity.list(id: Int) = findViewById<ListView>(id)

/**
 * The view argument is null and the id equals the position, so a listener that reads the row view
 * gets null.
 */
fun ListView.tap(position: Int) = performItemClick(null, position, position.toLong())

/**
 * Calls the long-click listener directly; when none is set, the getter yields null and the call
 * throws NullPointerException.
 */
fun ListView.longPress(position: Int) = onItemLongClickListener.onItemLongClick(this, null, position, position.toLong())

/** Types text into the box and presses Enter on it. */
fun EditText.enter(text: String) {
    setText(text)
    // Both key events are sent, so a listener acting on either key down or key up sees the press.
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
}

/** Presses the button of the alert shown last. */
fun ServerTest.answerAlert(which: Int) {
    // Polls until an alert is showing, so a dialog opened later is not missed. which is one of
    // DialogInterface's BUTTON_ constants.
    waitFor("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
}

/**
 * Positive button index, passed to answerAlert to confirm.
 */
const val YES = DialogInterface.BUTTON_POSITIVE
