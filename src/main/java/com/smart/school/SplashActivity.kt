/*
 * Shows the splash screen, gets the runtime permissions, checks the server's app version and then
 * routes the user to a role's dashboard or login screen. Control runs from onCreate through
 * checkAndRequestPermissions, or through the permission callback once the user answers, to
 * startApp and then checkVersion. The network reply either offers an update through showAlert,
 * closes the activity, or calls callTimer. callTimer waits two seconds on a worker thread, and
 * then checkSession reads the stored role and login flag to pick the next activity.
 */
package com.smart.school

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.geteKeeper.DashboardGk
import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.teacher.activityT.DashboardActivity
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.VolleySingleton

class SplashActivity : AppCompatActivity() {


    companion object {
        /**
         * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
         * callback carries this same value.
         */
        private var REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_splash)
        var actionbar = supportActionBar
        actionbar!!.hide()

        animate()

        // Below API 23 permissions are granted at install time, so the app starts at once; on
        // newer versions startApp runs here only if nothing is missing, and otherwise it waits for
        // the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermissions()) {
                startApp()
            }
        } else {
            startApp()
        }
    }

    /**
     * Only plays the two entry animations; it does not delay or trigger navigation, which
     * callTimer handles.
     */
    private fun animate() {
        val bottomLogo = findViewById<ImageView>(R.id.bottom_logo)
        val topImage = findViewById<ImageView>(R.id.img)

        // Load the bounce animation
        val myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val myAnim2 = AnimationUtils.loadAnimation(this, R.anim.slide_up_in)

        topImage.startAnimation(myAnim)
        bottomLogo.startAnimation(myAnim2)
    }

    /**
     * Collects each of the five permissions not yet granted and requests just those in one dialog.
     * Returns true only when all five are already held; false means a request is pending and its
     * result arrives in onRequestPermissionsResult. Example: if only CAMERA and CALL_PHONE are
     * missing, the array holds those two and the method returns false.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val writeExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val CALL_PHONE = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)

        val listPermissionsNeeded = ArrayList<String>()
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (writeExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (CALL_PHONE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }

        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.d("msg", "Permission callback called-------")
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {

                // Every permission starts as granted, so ones held before the request, which are
                // absent from the permissions array, do not count as denied. Example: with CAMERA
                // held earlier and only ACCESS_FINE_LOCATION requested and refused, CAMERA stays
                // granted and location is denied, so the else branch runs.
                val perms = HashMap<String, Int>()
                // Initialize the map with all permissions
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.CALL_PHONE] = PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    // permissions and grantResults are parallel arrays, so index i pairs a name
                    // with its result.
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    // Check for all permissions
                    if (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.CALL_PHONE] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("msg", "All Permissions granted")
                        startApp()
                    } else {
                        Log.e("msg", "Some permissions are not granted ask again ")
                        // Ask again only if a rationale can be shown for every denied permission,
                        // otherwise send the user to the app settings.
                        if ((perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                                && (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                && (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                                && (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                                && (perms[Manifest.permission.CALL_PHONE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE))) {

                            // Both buttons share this listener, but only the positive one requests
                            // again, which comes back to this callback; Cancel just closes the
                            // dialog.
                            showDialogOK(DialogInterface.OnClickListener { dialog, which ->
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> checkAndRequestPermissions()
                                }
                            })
                        } else {
                            // At least one permission is denied with no rationale to show, so the
                            // activity closes and the system's details screen for this package
                            // opens, where the user can grant permissions by hand.
                            finish()
                            Toast.makeText(this, "Please Enable All Permissions !", Toast.LENGTH_LONG).show()
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)

                        }
                    }
                }
            }
        }

    }

    private fun showDialogOK(okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
                .setMessage("Permissions Required For This App")
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show()
    }

    private fun checkVersion() {
        // A network error is logged and the usual timer follows, so the splash does not stay.
        val request = StringRequest(com.android.volley.Request.Method.GET, ConstantURL.CHECK_VERSION_URL,
                Response.Listener { response ->
                    Log.e("Response--", response)
                    // The whole JSON body is mapped onto AppVersionResponse; a missing result,
                    // data or version_code field makes the !! operators below throw inside this
                    // listener.
                    val versionResponse = Gson().fromJson(response.toString(), AppVersionResponse::class.java)
                    if (versionResponse.result!!) {
                        // 16 is the version code of this build
                        Log.e("Current Version Code--", 16.toString())
                        Log.e("App Version Code--", versionResponse.data!!.versionCode.toString())
                        // Only a strictly higher server code offers the update: with the server at
                        // 17 the dialog shows, while 16 or lower goes straight to the timer.
                        if (16 < versionResponse.data!!.versionCode!!) {
                            showAlert(versionResponse.data!!.text)

                        } else {
                            callTimer()

                        }
                    } else {
                        // A false result closes the splash without routing anywhere.
                        finish()
                    }

                }, Response.ErrorListener { error ->
            Log.e("error--", error.toString())
            callTimer()
        })
        VolleySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * setCancelable(false) keeps back and outside taps from closing the prompt, so the user must
     * pick one button: cancel continues to the timer and session routing, while ok closes the
     * splash and opens the store page.
     */
    private fun showAlert(mtext: String?) {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.app_version_dialog, viewGroup, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        alertDialog.setCancelable(false)
        val text = dialogView.findViewById<TextView>(R.id.text)
        text.text = mtext
        dialogView.findViewById<View>(R.id.cancel).setOnClickListener {
            alertDialog.dismiss()
            callTimer()
        }
        dialogView.findViewById<View>(R.id.ok).setOnClickListener {
            alertDialog.dismiss()
            finish()
            CommonMethod.callBrowserIntent(this@SplashActivity, ConstantURL.PLAY_STORE_APP_URL)
        }
    }

    /**
     * The version check is the only path that leads to callTimer, so when CommonMethod.isOnline is
     * false this method returns without scheduling any navigation.
     */
    private fun startApp() {
        if (CommonMethod.isOnline(this@SplashActivity)) {
            checkVersion()
        }
    }

    /**
     * Sleeps 2000 ms on a new background thread so the splash stays visible. The finally block
     * makes checkSession run even if the sleep is interrupted, so checkSession executes on that
     * thread rather than the main one.
     */
    private fun callTimer() {
        val thread = object : Thread() {
            override fun run() {
                try {
                    Thread.sleep((2 * 1000).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    checkSession()
                }
            }
        }
        thread.start()
    }

    /**
     * Routes by the stored role: each of the four known types opens its dashboard when isLoggedIn
     * is true and otherwise its login screen. Teacher, master admin and gatekeeper share
     * LoginActivity, parent uses LoginParent, and any other stored type opens
     * VerifySchoolActivity.
     */
    private fun checkSession() {

        val type = LoginPreferences.getActiveInstance(this).type

        if (type.equals(Constants.TYPE_TEACHER)) {
            if (LoginPreferences.getActiveInstance(this).isLoggedIn) {
                CommonMethod.startIntent(this, DashboardActivity::class.java)
            } else {
                CommonMethod.startIntent(this, LoginActivity::class.java)
            }
        } else if (type.equals(Constants.TYPE_MASTER_ADMIN)) {
            if (LoginPreferences.getActiveInstance(this).isLoggedIn) {
                CommonMethod.startIntent(this, DashboardMasterAdmin::class.java)
            } else {
                CommonMethod.startIntent(this, LoginActivity::class.java)
            }
        } else if (type.equals(Constants.TYPE_GATEKEEPER)) {
            if (LoginPreferences.getActiveInstance(this).isLoggedIn) {
                CommonMethod.startIntent(this, DashboardGk::class.java)
            } else {
                CommonMethod.startIntent(this, LoginActivity::class.java)
            }
        } else if (type.equals(Constants.TYPE_PARENT)) {
            if (LoginPreferences.getActiveInstance(this).isLoggedIn) {
                CommonMethod.startIntent(this, ParentDashboard::class.java)
            } else {
                CommonMethod.startIntent(this, LoginParent::class.java)
            }
        } else {
            CommonMethod.startIntent(this, VerifySchoolActivity::class.java)
        }

    }

    /**
     * Finishing on every stop keeps the splash out of the back stack behind the screen it
     * launched, and it also ends the splash if the user leaves the app before routing happens.
     */
    override fun onStop() {
        finish()
        super.onStop()
    }

}
