/*
 * Registers itself at startup to receive lifecycle callbacks for every activity, logs each
 * callback, and maps the default, monospace, serif and sans-serif typefaces to one font asset.
 * onActivityStarted and onActivityStopped share a counter and a configuration-change flag, so the
 * background log is written only when the last started activity stops for a reason other than a
 * configuration change. Each resumed activity is checked for connectivity and shown a network
 * alert when offline. appContext holds an activity that clearInstance resets only when passed that
 * same activity.
 */
package com.smart.school.teacher.activityT

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.smart.school.application.SmartApplication
import com.smart.school.utils.CommonMethod

class MyApplication : SmartApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * started.
     */
    private var activityReferences: Int = 0
    private var isActivityChangingConfigurations: Boolean = false

    @get:Synchronized
    var instance: MyApplication? = null
        private set
    var appContext: Activity? = null

    /**
     * Resets appContext only when the caller passes the activity currently stored, so an older
     * activity cannot clear a newer one's reference.
     */
    fun clearInstance(inst: Activity?) {
        if (inst == appContext) {
            appContext = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Passing this makes the overrides below run for every activity in the process, starting
        // with the first one created after this point.
        registerActivityLifecycleCallbacks(this)

        //Set Default Font on whole Application
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/OpenSans-Regular.ttf")
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/OpenSans-Regular.ttf")
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/OpenSans-Regular.ttf")
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/OpenSans-Regular.ttf")
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        Log.e("App Status -", "onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("App Status -", "onActivityStarted")
        // The count rises when an activity starts and falls in onActivityStopped. The flag was
        // last set there, so a count back at 1 after a rotation is not read as entering the
        // foreground.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("App Status -", "onActivityResumed")
        if (!CommonMethod.isOnline(activity)) {
            CommonMethod.showNetworkAlert(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("App Status -", "onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e("App Status -", "onActivityStopped")

        isActivityChangingConfigurations = activity.isChangingConfigurations
        // Example: with one activity started and no rotation, the flag is false and the count
        // drops from 1 to 0, so the background log is written. During a rotation the flag is true,
        // so nothing is logged.
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            Log.e("MyApplication--", "App Enters Background")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        Log.e("App Status -", "onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("App Status -", "onActivityDestroyed")
    }
}
