/*
 * Stores the signed-in user's profile and a login flag in one SharedPreferences file, and routes
 * the app to the login or dashboard screen from them. createUserSession or createSocialSession
 * sets the flag and writes profile fields. userData and socialSavedDetails read those fields back
 * with fallback defaults. checkLogin picks the next screen from the flag, and logoutUser wipes the
 * file and returns to login. All writes go through the one editor made in init and are committed
 * synchronously.
 */
package com.smart.school.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.smart.school.teacher.activityT.DashboardActivity
import com.smart.school.teacher.activityT.LoginActivity

import java.util.HashMap

class SessionManager(private val _context: Context) {
    private val pref: SharedPreferences
    private val editor: SharedPreferences.Editor
    /**
     * Zero equals Context.MODE_PRIVATE, so the file is private to this app.
     */
    private var PRIVATE_MODE = 0
    /**
     * Reads true whenever the key is absent, including after editor.clear() in logoutUser until
     * setFirstTimeLaunch runs again.
     */
    val isFirstTimeLaunch: Boolean
        get() = pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor.commit()
    }

    /**
     * PRIVATE_MODE is declared above this block, so it already holds 0 when getSharedPreferences
     * runs. pref and editor are set here before any getter can read them.
     */
    init {
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

    /**
     * Absent keys come back as placeholder strings such as "Name" or "UserID", not as empty
     * strings; only the two image keys default to "". The !! holds because getString returns the
     * supplied non-null default when a key is missing.
     */
    val userData: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[KEY_NAME] = pref.getString(KEY_NAME, "Name")!!
            user[KEY_EMAIL] = pref.getString(KEY_EMAIL, "Email")!!
            user[KEY_PIN_CODE] = pref.getString(KEY_PIN_CODE, "Pincode")!!
            user[KEY_COUNTRY] = pref.getString(KEY_COUNTRY, "Country")!!
            user[KEY_LAT] = pref.getString(KEY_LAT, "Lat")!!
            user[KEY_LONG] = pref.getString(KEY_LONG, "LNG")!!
            user[KEY_USER_ID] = pref.getString(KEY_USER_ID, "UserID")!!
            user[KEY_MOBILE] = pref.getString(KEY_MOBILE, "MobileNo")!!
            user[KEY_IMAGE] = pref.getString(KEY_IMAGE, "")!!
            user[KEY_SOCIAL_IMG_PATH] = pref.getString(KEY_SOCIAL_IMG_PATH, "")!!
            return user
        }

    /**
     * Reads three of the keys userData reads, but absent ones come back as "" rather than as
     * placeholders.
     */
    val socialSavedDetails: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[KEY_NAME] = pref.getString(KEY_NAME, "")!!
            user[KEY_EMAIL] = pref.getString(KEY_EMAIL, "")!!
            user[KEY_IMAGE] = pref.getString(KEY_IMAGE, "")!!
            return user
        }
    val isLoggedIn: Boolean
        get() = pref.getBoolean(IS_LOGIN, false)

    /**
     * Sets IS_LOGIN and every profile key in a single commit, so readers see the flag and the
     * fields change together.
     */
    fun createUserSession(
        name: String, email: String, pincode: String,
        country: String, lat: String, longs: String, userid: String,
        mobile: String, imagePath: String, social_image_path: String
    ) {

        editor.putBoolean(IS_LOGIN, true)
        editor.putString(KEY_NAME, name)
        editor.putString(KEY_EMAIL, email)
        editor.putString(KEY_PIN_CODE, pincode)
        editor.putString(KEY_COUNTRY, country)
        editor.putString(KEY_LAT, lat)
        editor.putString(KEY_LONG, longs)
        editor.putString(KEY_USER_ID, userid)
        editor.putString(KEY_MOBILE, mobile)
        editor.putString(KEY_IMAGE, imagePath)
        editor.putString(KEY_SOCIAL_IMG_PATH, social_image_path)
        // commit changes
        editor.commit()
    }


    /**
     * Writes only the name, email and image. Other keys keep whatever an earlier session stored,
     * and userData still returns those values or their placeholders.
     */
    fun createSocialSession(name: String, email: String, image: String) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true)
        editor.putString(KEY_NAME, name)
        editor.putString(KEY_EMAIL, email)
        editor.putString(KEY_IMAGE, image)
        // commit changes
        editor.commit()
    }

    /**
     * NEW_TASK is what lets startActivity work from a non-Activity context. CLEAR_TOP finishes any
     * activities above an existing instance of the target.
     */
    fun checkLogin() {
        if (!isLoggedIn) {
            // user is not logged in redirect him to Login Activity
            val i = Intent(_context, LoginActivity::class.java)
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Staring Login Activity
            _context.startActivity(i)
        } else {
            val i = Intent(_context, DashboardActivity::class.java)
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Starting Dashboard Activity
            _context.startActivity(i)
        }
    }

    /**
     * The CommonMethod values are blanked first, and then the whole preference file is cleared,
     * which also removes IsFirstTimeLaunch. The final setFirstTimeLaunch(false) writes that key
     * back, so isFirstTimeLaunch reads false after logout rather than its default of true.
     */
    fun logoutUser() {
        CommonMethod.saveDeviceToken(_context, "")
        CommonMethod.saveFBEMAIL(_context, "")
        CommonMethod.saveUserCoverImage(_context, "")
        CommonMethod.saveUserImage(_context, "")
        CommonMethod.saveUserId(_context, "")
        //clear Data
        editor.clear()
        editor.commit()
        // Login Activity
        val i = Intent(_context, LoginActivity::class.java)
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Staring Login Activity
        _context.startActivity(i)

        //set Isfirst launch

        setFirstTimeLaunch(false)
    }

    /**
     * The public keys are also the map keys returned by userData and socialSavedDetails; the
     * private ones are used only inside this class.
     */
    companion object {
        val KEY_NAME = "KEY_NAME"
        val KEY_SOCIAL_IMG_PATH = "KEY_SOCIAL_IMG_PATH"
        val KEY_MOBILE = "KEY_MOBILE"
        val KEY_IMAGE = "KEY_IMAGE"
        val KEY_EMAIL = "KEY_EMAIL"
        val KEY_PIN_CODE = "KEY_PIN_CODE"
        val KEY_COUNTRY = "KEY_COUNTRY"
        val KEY_LAT = "KEY_LAT"
        val KEY_USER_ID = "KEY_USER_ID"
        val KEY_LONG = "KEY_LONG"
        private val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
        private val PREF_NAME = "PREF_NAME"
        private val IS_LOGIN = "IS_LOGIN"
    }
}
