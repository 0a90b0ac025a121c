/*
 * Persists the signed-in user's session, profile and school settings as key-value pairs in the
 * app's default SharedPreferences. getActiveInstance hands out one cached LoginPreferences, whose
 * init block loads the store once. After that, every getter and setter reads or writes one fixed
 * string key through that store. String reads fall back to an empty string and boolean reads to
 * false when a key was never written. Each setter opens and applies its own edit, so a run of
 * setters makes separate asynchronous writes rather than one batch. logOut resets part of this
 * state on the shared instance.
 */
package com.smart.school.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.preference.PreferenceManager

class LoginPreferences(context: Context?) {
    /**
     * Kept only so logOut can reach the shared instance; all reads and writes go through
     * mPreferences instead.
     */
    private val context: Context? = context
    /**
     * Overwritten with a fresh Editor on every write, so it never carries pending changes from one
     * setter into the next.
     */
    private var editor: Editor? = null
    private var mPreferences: SharedPreferences? = null

    fun getmPreferences(): SharedPreferences? {
        return mPreferences
    }

    fun setmPreferences(mPreferences: SharedPreferences) {
        this.mPreferences = mPreferences
    }

    /**
     * getString may return null for a stored null, so the elvis keeps the result non-null; a
     * missing key also yields "".
     */
    val sessionId: String
        get() = mPreferences!!.getString("sessionId", "") ?: ""

    fun setSessionId(sessionId: String) {
        // apply() commits to memory at once and writes to disk in the background, so a following
        // read sees the new value straight away.
        editor = mPreferences!!.edit()
        editor!!.putString("sessionId", sessionId)
        editor!!.apply()
    }

    val admissionNo: String
        get() = mPreferences!!.getString("admNo", "") ?: ""

    fun setAdmissionNo(admNo: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("admNo", admNo)
        editor!!.apply()
    }

    val classSection: String
        get() = mPreferences!!.getString("classSce", "") ?: ""

    fun setClassSection(classSce: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("classSce", classSce)
        editor!!.apply()
    }

    /**
     * Stored under the key "BASE_URL", which differs from the separate "userBaseUrl" and
     * "imgBaseUrl" keys below.
     */
    val basE_URL: String
        get() = mPreferences!!.getString("BASE_URL", "") ?: ""

    fun setBasE_URL(BASE_URL: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("BASE_URL", BASE_URL)
        editor!!.apply()
    }

    val id: String
        get() = mPreferences!!.getString("id", "") ?: ""

    fun setId(id: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("id", id)
        editor!!.apply()
    }

    val classId: String
        get() = mPreferences!!.getString("classId", "") ?: ""

    fun setClassId(classId: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("classId", classId)
        editor!!.apply()
    }

    val sectionId: String
        get() = mPreferences!!.getString("sectionId", "") ?: ""

    fun setSectionId(sectionId: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("sectionId", sectionId)
        editor!!.apply()
    }

    val type: String
        get() = mPreferences!!.getString("type", "") ?: ""

    fun setType(type: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("type", type)
        editor!!.apply()
    }

    val fullname: String
        get() = mPreferences!!.getString("fullname", "") ?: ""

    fun setFullname(fullname: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("fullname", fullname)
        editor!!.apply()
    }

    val user_email: String
        get() = mPreferences!!.getString("user_email", "") ?: ""

    fun setUser_email(user_email: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("user_email", user_email)
        editor!!.apply()
    }

    /**
     * Defaults to false, so a fresh install or cleared preferences reads as logged out.
     */
    var isLoggedIn: Boolean
        get() = mPreferences!!.getBoolean("isLoggedIn", false)
        set(isLogin) {
            editor = mPreferences!!.edit()
            editor!!.putBoolean("isLoggedIn", isLogin)
            editor!!.apply()
        }

    var isRegistered: Boolean
        get() = mPreferences!!.getBoolean("isRegistered", false)
        set(isRegister) {
            editor = mPreferences!!.edit()
            editor!!.putBoolean("isRegistered", isRegister)
            editor!!.apply()
        }

    val schoolId: String
        get() = mPreferences!!.getString("schoolId", "") ?: ""

    fun setSchoolId(schoolId: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("schoolId", schoolId)
        editor!!.apply()
    }

    fun setWeb_site_url(web_site_url: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("web_site_url", web_site_url)
        editor!!.apply()
    }

    fun getWeb_site_url(): String {
        return mPreferences!!.getString("web_site_url", "") ?: ""
    }

    var userBaseUrl: String
        get() = mPreferences!!.getString("userBaseUrl", "") ?: ""
        set(userBaseUrl) {
            editor = mPreferences!!.edit()
            editor!!.putString("userBaseUrl", userBaseUrl)
            editor!!.apply()
        }
    var imgBaseUrl: String
        get() = mPreferences!!.getString("imgBaseUrl", "") ?: ""
        set(imgBaseUrl) {
            editor = mPreferences!!.edit()
            editor!!.putString("imgBaseUrl", imgBaseUrl)
            editor!!.apply()
        }
    val mobile: String
        get() = mPreferences!!.getString("mobile", "") ?: ""

    fun setMobile(mobile: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("mobile", mobile)
        editor!!.apply()
    }

    var userImage: String
        get() = mPreferences!!.getString("userImage", "") ?: ""
        set(userImage) {
            editor = mPreferences!!.edit()
            editor!!.putString("userImage", userImage)
            editor!!.apply()
        }

    /**
     * Writes go to the cached instance from getActiveInstance, not necessarily to this object, and
     * each call is its own apply. The admission number, class, section, branch, school, base URL
     * and registration keys are left as they were.
     */
    fun logOut() {
        getActiveInstance(context).setSessionId("")
        getActiveInstance(context).setWeb_site_url("")
        getActiveInstance(context).setId("")
        getActiveInstance(context).setUser_email("")
        getActiveInstance(context).setFullname("")
        getActiveInstance(context).userImage = ""
        getActiveInstance(context).isLoggedIn = false
    }

    val branchId: String
        get() = mPreferences!!.getString("branchId", "") ?: ""

    fun setBranchId(branchId: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("branchId", branchId)
        editor!!.apply()
    }

    val schoolName: String
        get() = mPreferences!!.getString("schoolName", "") ?: ""

    fun setSchoolName(schoolName: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("schoolName", schoolName)
        editor!!.apply()
    }

    val schoolLogo: String
        get() = mPreferences!!.getString("schoolLogo", "") ?: ""

    fun setSchoolLogo(schoolLogo: String) {
        editor = mPreferences!!.edit()
        editor!!.putString("schoolLogo", schoolLogo)
        editor!!.apply()
    }

    companion object {
        /**
         * Suppresses the lint warning about a static field that holds an object keeping a Context.
         */
        @SuppressLint("StaticFieldLeak")
        private var preferences: LoginPreferences? = null

        /**
         * The context is used only on the first call, when the instance is built; later calls
         * return the cached object and ignore the argument.
         */
        fun getActiveInstance(context: Context?): LoginPreferences {
            if (preferences == null) {
                preferences = LoginPreferences(context)
            }
            return preferences as LoginPreferences
        }
    }

    /**
     * Runs after the property initializers, so mPreferences is set before any getter or setter can
     * be called on a constructed instance.
     */
    init {
        setmPreferences(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
