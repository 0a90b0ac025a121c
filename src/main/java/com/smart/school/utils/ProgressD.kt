/*
 * Builds and shows a centred, lightly dimmed progress dialog from the ProgressD style and the
 * progress_hud_bg layout, then returns the shown dialog so the caller keeps the reference.
 */
package com.smart.school.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.smart.school.R

class ProgressD : Dialog {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, theme: Int) : super(context, theme)

    companion object {
        fun show(context: Context?, message: CharSequence?, cancelable: Boolean): ProgressD {
            val dialog = ProgressD(context, R.style.ProgressD)
            dialog.setTitle("")
            dialog.setContentView(R.layout.progress_hud_bg)
            // A null or empty message hides the message view, so no blank line is shown under the
            // indicator.
            if (message == null || message.length == 0) {
                dialog.findViewById<View>(R.id.message).visibility = View.GONE;
            } else {
                val txt = dialog.findViewById<View>(R.id.message) as TextView
                txt.text = message
            }
            dialog.setCancelable(false)
            dialog.window!!.attributes.gravity = Gravity.CENTER
            // The attributes are read back and reassigned so the dim change reaches the window. A
            // dim of 0.2 leaves the screen behind mostly visible.
            val lp = dialog.window!!.attributes
            lp.dimAmount = 0.2f
            dialog.window!!.attributes = lp
            dialog.show()
            return dialog
        }
    }
}
