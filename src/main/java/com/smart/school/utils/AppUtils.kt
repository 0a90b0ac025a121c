/*
 * Shared helpers for debug logging, email and phone checks, swapping fragments in a container, and
 * enabling or disabling a whole view tree. Both logging methods do nothing unless debug is true.
 */
package com.smart.school.utils

import android.util.Log
import android.util.Patterns
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object AppUtils {
    /**
     * Defaults to true, so log lines are written until something sets this to false.
     */
    var debug = true


    fun logDebug(tag: String, message: String) {
        if (debug) {
            Log.d(tag, message)
        }
    }

    fun logError(tag: String, message: String) {
        if (debug) {
            Log.e(tag, message)
        }
    }


    /**
     * A null input gives false; otherwise the whole text must match Android's EMAIL_ADDRESS
     * pattern, not only part of it.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun isValidPhone(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            Patterns.PHONE.matcher(target).matches()
        }
    }


    /**
     * When removeStack is true, every back stack entry is popped and the new fragment is not added
     * to the stack, so Back leaves the screen. When it is false, the replace is added to the back
     * stack. commit() only schedules the transaction, which runs later on the main thread.
     */
    fun setFragment(fragment: Fragment, removeStack: Boolean,
                    activity: FragmentActivity, mContainer: Int) {

        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        if (removeStack) {
            fragmentManager.backStackEntryCount
            // clear the whole back stack before showing the new fragment
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            transaction.replace(mContainer, fragment)
        } else {
            transaction.replace(mContainer, fragment)
            transaction.addToBackStack(null)
        }
        transaction.replace(mContainer, fragment).commit()

    }


    /**
     * Recurses into nested ViewGroups, so every descendant changes state, but vg itself keeps its
     * own enabled state.
     */
    fun disableEnableControls(enable: Boolean, vg: ViewGroup) {
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = enable
            if (child is ViewGroup) {
                disableEnableControls(enable, child)
            }
        }
    }


}
