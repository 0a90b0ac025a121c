/*
 * Helpers shared by the school-site tests. They read server tables as JSON objects, find the
 * newest unused SMS code for a phone, drive the wheel picker dialog, and read non-public fields by
 * reflection.
 */
package com.smart.school.javaapp.schoolsite

import android.widget.Button
import android.widget.LinearLayout
import com.smart.school.R
import com.smart.school.ServerTest
import kankan.wheel.widget.WheelView
import org.robolectric.shadows.ShadowDialog

/** The code the stand-in last issued to phone (and not yet used). */
fun ServerTest.issuedCode(phone: String) = server.table("java_smscodes").map { it.asJsonObject }
    .last { it["phone"].asString == phone && it["used"].asString == "0" }["code"].asString

/** The wheels of the picker dialog shown last: picks the given items and confirms. */
fun pickWheels(vararg items: Int) {
    // The wheels sit in the first child row of wheel_container, and wheel i takes items[i];
    // pickWheels(0, 0, 0) sets three wheels, while pickWheels(2) sets only the first.
    val dialog = ShadowDialog.getLatestDialog()
    val row = dialog.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout
    items.forEachIndexed { i, item -> (row.getChildAt(i) as WheelView).setCurrentItem(item) }
    dialog.findViewById<Button>(R.id.wheel_confirm).performClick()
}

/** A field of the screen the program's helpers set (package-private in the Java screens). */
fun Any.field(name: String): Any? {
    // Walks up from the runtime class, so a field declared in a superclass is still found; the
    // first class that declares the name wins.
    var c: Class<*>? = javaClass
    while (c != null) {
        try { return c.getDeclaredField(name).apply { isAccessible = true }.get(this) } catch (e: NoSuchFieldException) { c = c.superclass }
    }
    // Reached only when no class in the chain declares a field by that name.
    throw NoSuchFieldException(name)
}

fun ServerTest.rows(table: String) = server.table(table).map { it.asJsonObject }
