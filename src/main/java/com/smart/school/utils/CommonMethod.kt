/*
 * Gathers stateless helpers that screens call directly: input checks, date and time text,
 * RecyclerView setup, snackbars and dialogs, image loading and Base64 conversion, permission
 * requests, share, browser and call intents, and key-value storage. Each helper acts on the
 * Context, Activity or view the caller passes; several cast a Context to Activity and so require
 * one. Dialog helpers pair with small listener classes that dismiss, finish or relaunch the
 * screen, and picker helpers pair with listeners that write the chosen value into a TextView. Data
 * kept between calls lives outside the object, in the default shared preferences, AppData,
 * LoginPreferences and ClassListDatabase.
 */
package com.smart.school.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.smart.school.R
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.teacher.activityT.ZoomImageActivity
import com.smart.school.teacher.adaptersT.ClassListAdapter
import com.smart.school.teacher.adaptersT.SubjectListAdapter
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.teacher.responsesT.SubjectListResponse
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * A Kotlin object, so there is one instance and every helper is reached as CommonMethod.x; the
 * listener classes are internal and visible only within this module.
 */
object CommonMethod {

    private val animation: Animation? = null

    /**
     * Milliseconds in one second; readable anywhere but assignable only inside this object.
     */
    var ONE_SECOND: Long = 1000
        private set

    fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Lays items out in count columns per row with the default item animator.
     */
    fun setGridRecyclerview(context: Context?, recyclerView: RecyclerView, count: Int) {

        recyclerView.layoutManager = GridLayoutManager(context, count)
        recyclerView.itemAnimator = DefaultItemAnimator()

    }

    /**
     * Logs at error level under one fixed tag so these messages can be filtered together.
     */
    fun print(text: String) {
        Log.e("--#####--", text)
    }

    /**
     * Relies on the platform email pattern rather than isEmailValid's regex; null gives false.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) false else android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Length is the only rule: "abcd" passes, "abc" fails, and the characters themselves are not
     * checked.
     */
    fun isValidPass(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && target.length >= 4
    }

    /**
     * Only length is checked: any 10 or more characters pass, so digits are not enforced.
     */
    fun isValidTelephone(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && target.length >= 10
    }

    /**
     * Requires an uppercase ASCII letter first and only letters after it: "Abc" passes, "abc" and
     * "Ab c" fail.
     */
    fun validateName(name: String): Boolean {
        return if (TextUtils.isEmpty(name)) false else name.matches("[A-Z][a-zA-Z]*".toRegex())
    }

    /**
     * Uses the focused view's window token; when nothing has focus the !! throws, the catch only
     * prints the trace, and the keyboard stays as it is.
     */
    fun hideSoftKeyboard(activity: Activity) {
        try {
            val inputMethodManager = activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Parses date_time with the given pattern in the device time zone and returns epoch seconds as
     * text, or "" when parsing fails.
     */
    fun getTimeStamp(date_time: String,format: String): String {
        var returnVal = ""
        var date: Date? = null
        // Built with the default locale, so month or day names in the pattern are read in the
        // device language.
        val simpleDateFormat = SimpleDateFormat(format)
        simpleDateFormat.timeZone = TimeZone.getDefault()
        try {
            date = simpleDateFormat.parse(date_time)
            Log.e("", "Today is  : " + date!!.time)
            returnVal = "" + date.time
            // Milliseconds are reduced to seconds
            if (returnVal.length > 10) {
                returnVal = "" + returnVal.toLong() / 1000
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            returnVal = ""
        }

        return returnVal
    }


    /**
     * Unlike hideSoftKeyboard, takes the view whose token to use, so it does not depend on which
     * view has focus.
     */
    fun closeKeyboard(context: Context, view: View) {

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)

    }

    /**
     * Vertical list with the default animator; the list dialogs below use it too.
     */
    fun setRecyclerView(recyclerView: RecyclerView, context: Context?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Horizontal and not reversed; the item animator is left unchanged.
     */
    fun setHorizontalRecyclerView(recyclerView: RecyclerView, context: Context?) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The layout must contain tv_errorText and iv_errorImage; it is made visible, given the fixed
     * message and image, bounced once, and taps on the image replay the bounce.
     */
    fun showEmpty(empty_layout: LinearLayout) {
        empty_layout.visibility = View.VISIBLE
        val tv_Title = empty_layout.findViewById<TextView>(R.id.tv_errorText)
        val emptyImage = empty_layout.findViewById<ImageView>(R.id.iv_errorImage)

        tv_Title.text = "No Data Found"
        emptyImage.setImageResource(R.drawable.no_data)
        val animation = AnimationUtils.loadAnimation(empty_layout.context, R.anim.bounce)
        emptyImage.startAnimation(animation)
        tv_Title.startAnimation(animation)
        emptyImage.setOnClickListener(CommonMethod.EmptyClickListener(empty_layout, emptyImage, tv_Title))
    }

    /**
     * Loads a fresh bounce animation on each tap and starts it on both the image and the title.
     */
    internal class EmptyClickListener(val empty_layout: LinearLayout, val emptyImage: ImageView, val tv_Title: TextView): View.OnClickListener {
        override fun onClick(v: View) {
            val animation = AnimationUtils.loadAnimation(
                    empty_layout.context, R.anim.bounce)
            emptyImage.startAnimation(animation)
            tv_Title.startAnimation(animation)
        }
    }

    /**
     * YES dismisses and then finishes the activity, NO only dismisses; context must be an Activity
     * for the YES cast to succeed.
     */
    fun showDialog(title: String, msg: String, context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton("YES", DialogYesListener(context))
        builder.setNegativeButton("NO", DialogNoListener())
        builder.show()
    }


    /**
     * Long snackbar on the activity content view in the primary colour with a white Ok action that
     * dismisses it; context must be an Activity, and a null msg is shown as "null" because of the
     * string concatenation.
     */
    fun showAlert(msg: String?, context: Context?) {
        val snackbar = Snackbar.make((context as Activity).window.decorView.findViewById(android.R.id.content), "" + msg, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        snackbar.setAction("Ok", AlertActionListener(snackbar)).setActionTextColor(Color.WHITE)
        snackbar.show()
    }

    internal class AlertActionListener(val snackbar: Snackbar) : View.OnClickListener {

        override fun onClick(v: View) {
            snackbar.dismiss()
        }

    }

    internal class DialogNoListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Finishing closes the screen the dialog was shown on, after the dialog itself is dismissed.
     */
    internal class DialogYesListener(val context: Context) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            (context as Activity).finish()
        }
    }

    /**
     * Not cancelable, so Ok is the only way out, and it finishes the activity.
     */
    fun showFinishAlert(msg: String?, context: Activity?) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(msg)
        builder.setCancelable(false)
        builder.setPositiveButton("Ok", FinishAlertListener(context))
        builder.show()
    }

    internal class FinishAlertListener(val context: Activity?) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            context!!.finish()
        }
    }

    /**
     * Text comes from the noInternet string resource; not cancelable, so the user must press Ok.
     */
    fun showNetworkAlert(context: Context?) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context?.getString(R.string.noInternet))
        builder.setCancelable(false)
        builder.setPositiveButton("Ok", NetworkAlertListener(context))
        builder.show()
    }

    /**
     * Finishes the activity and at once starts it again with its original intent, so Ok reloads
     * the same screen from scratch.
     */
    internal class NetworkAlertListener(private val context: Context?) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            (context as Activity).finish()
            context.startActivity((context.getIntent()))

        }
    }

    /**
     * Dims the content view to 30% opacity over gray while work runs; showContent undoes it, and
     * both act on android.R.id.content of the activity passed.
     */
    fun loading(context: Activity) {
        try {
            val parentLayout = context.findViewById<View>(android.R.id.content)
            parentLayout.setBackgroundColor(context.resources.getColor(android.R.color.darker_gray))
            parentLayout.alpha = 0.3f
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Loading is asynchronous with place_holder shown meanwhile; the catch covers only errors
     * thrown while building the request, since load failures arrive later.
     */
    fun loadImage(imageView: ImageView, imagePath: String) {
        try {
            Picasso.get().load(imagePath).placeholder(R.drawable.place_holder).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as loadImage, but the picture is decoded at 350 x 350 pixels.
     */
    fun loadResizeImage(imageView: ImageView, imagePath: String) {
        try {
            Picasso.get().load(imagePath).placeholder(R.drawable.place_holder).resize(350, 350).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverses loading: white background and full opacity.
     */
    fun showContent(context: Activity) {
        try {
            val parentLayout = context.findViewById<View>(android.R.id.content)
            parentLayout.setBackgroundColor(context.resources.getColor(android.R.color.white))
            parentLayout.alpha = 1f
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Opens a chooser sharing the URL from Constants as plain text; the clear-when-task-reset flag
     * keeps the chosen app out of this task once the task is reset from the launcher.
     */
    fun _shareIntent(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        intent.putExtra(Intent.EXTRA_SUBJECT, "DIGI SHIKSHA")
        intent.putExtra(Intent.EXTRA_TEXT, Constants.DIGI_SHIKSHA_URL)
        context.startActivity(Intent.createChooser(intent, "Share using.."))
    }

    /**
     * Same share sheet for any url; a null context throws at !! and the catch only prints it.
     */
    fun share(url: String, context: Context?) {
        val intent = Intent(Intent.ACTION_SEND)
        try {
            intent.type = "text/plain"
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            intent.putExtra(Intent.EXTRA_SUBJECT, "DIGI SHIKSHA")
            intent.putExtra(Intent.EXTRA_TEXT, url)
            context!!.startActivity(Intent.createChooser(intent, "Share using.."))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Scales by display density: at density 2.0, 16 dp gives 32 px.
     */
    fun dpToPx(context: Context, valueInDp: Float): Float {
        val r = context.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, r.displayMetrics)
    }

    /**
     * Starts ZoomImageActivity with the image under the "IMAGE" extra, whereas zoomImage shows a
     * dialog in the current screen.
     */
    fun ZoomImage(context: Context, image: String) {
        val intent = Intent(context, ZoomImageActivity::class.java)
        intent.putExtra("IMAGE", image)
        context.startActivity(intent)
    }


    /**
     * Each save/get pair shares one key in the default shared preferences; apply writes to disk in
     * the background while the new value is visible in memory at once.
     */
    fun saveUserId(context: Context, value: String) {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sh.edit()
        editor.putString("USERIDX", value)
        editor.apply()
    }


    /**
     * Returns "" when nothing was saved; the non-null default is why the !! holds.
     */
    fun getUserId(context: Context): String {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        return sh.getString("USERIDX", "")!!
    }

    fun saveUserCoverImage(context: Context, value: String) {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sh.edit()
        editor.putString("USERCOVERIMAGEX", value)
        editor.apply()
    }


    /**
     * Reads the key written by saveUserCoverImage; "" when absent.
     */
    fun getUserUserCoverImage(context: Context): String {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        return sh.getString("USERCOVERIMAGEX", "")!!
    }

    fun saveDeviceToken(context: Context, value: String) {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sh.edit()
        editor.putString("DEVICETOKEN", value)
        editor.apply()
    }


    /**
     * Reads the key written by saveDeviceToken; "" when absent.
     */
    fun getDeviceToken(context: Context): String {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        return sh.getString("DEVICETOKEN", "")!!
    }



    fun saveUserImage(context: Context, value: String) {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sh.edit()
        editor.putString("USERIMAGEX", value)
        editor.apply()
    }


    /**
     * Reads the key written by saveUserImage; "" when absent.
     */
    fun getUserUserImage(context: Context): String {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        return sh.getString("USERIMAGEX", "")!!
    }

    fun saveFBEMAIL(context: Context, value: String) {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sh.edit()
        editor.putString("FBEMAIL", value)
        editor.apply()
    }


    /**
     * Reads the key written by saveFBEMAIL; "" when absent.
     */
    fun getFBEMAIL(context: Context): String {
        val sh = PreferenceManager.getDefaultSharedPreferences(context)
        return sh.getString("FBEMAIL", "")!!
    }


    /**
     * True only when an active network exists and is connected or connecting; no active network or
     * any exception gives false.
     */
    fun isOnline(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {

            val activeNetworkInfo = connMgr.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                return true
            } else {
                return false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false

    }

    /**
     * Below API 23 permissions are granted at install, so nothing is done; otherwise a request is
     * made only when not yet granted, and its result reaches the activity's permission callback
     * with request code 100.
     */
    fun checkPermission(context: Activity, permission: String) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isPermissionChecked(context, permission)) {
                Log.e("Status :--", "Permission checked..")

            } else {
                Log.e("Status :--", "Requesting Permission..")
                requestPermission(context, permission)
            }
        }
    }

    internal fun isPermissionChecked(context: Activity, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both branches make the same request, so the rationale result does not change what happens.
     */
    internal fun requestPermission(context: Activity, permission: String) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            if (Build.VERSION.SDK_INT >= 23) {
                context.requestPermissions(arrayOf(permission), 100)
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                context.requestPermissions(arrayOf(permission), 100)
            }
        }
    }

    /**
     * Turns the list's toString form into a comma list: ["a", "b"] gives "[a, b]", then " a, b ",
     * then "a,b". All spaces are removed, including those inside elements, so "x y" becomes "xy".
     */
    fun getStringFromList(mArrayList: ArrayList<String>): String {
        var mStrings = mArrayList.toString()
        mStrings = mStrings.replace("\\[|\\]".toRegex(), " ")
        mStrings = mStrings.replace(" ".toRegex(), "")
        // Empty elements leave doubled commas: ["a", "", "b"] gives "a,,b" and then "a,b". It is
        // one pass, so two empties in a row still leave ",,".
        mStrings = mStrings.replace(",,".toRegex(), ",")
        // An empty list gives "[]", which reduces to "" and returns ""; a final empty element
        // leaves "a,", whose trailing comma is trimmed.
        if (!TextUtils.isEmpty(mStrings)) {
            if (mStrings[mStrings.length - 1] == ',') {
                mStrings = mStrings.substring(0, mStrings.length - 1)

            }
            return mStrings
        }
        return ""

    }

    /**
     * Adds a new listener on each call, so two calls on one list register two listeners.
     */
    fun setFabButton(fab: FloatingActionButton, view: RecyclerView) {
        view.addOnScrollListener(FabScrollListener(fab))
    }

    /**
     * dy is the vertical scroll distance since the last callback, positive when content moves up;
     * the isShown checks mean hide and show fire only when the state changes.
     */
    internal class FabScrollListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Hide the button while scrolling down, show it again when scrolling up
            if (dy > 0 && fab.isShown) {
                fab.hide()
            } else if (dy < 0 && !fab.isShown) {
                fab.show()
            }
        }
    }

    /**
     * Twelve-hour dialog preset to the current time, with a title; the fully qualified class name
     * is needed because this method itself is named TimePickerDialog.
     */
    fun TimePickerDialog(context: Context, tvTimer: TextView) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val timePickerDialog = android.app.TimePickerDialog(context, TimePickerListener(tvTimer), hour, minute, false)
        timePickerDialog.setTitle("Select Time")
        timePickerDialog.show()
    }

    /**
     * Opens on today's date using the app's picker theme.
     */
    fun showDatePicker(context: Context?, textView: TextView) {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(context, R.style.DatePickerDialogThemes, DateSetListener(textView), year, month, day)
        datePickerDialog.show()

    }

    /**
     * monthOfYear is zero-based, hence +1, and nothing is zero-padded: dayOfMonth 5 and
     * monthOfYear 2 give "5-3-" and the year, unlike the padded dd-MM-yyyy of getCurrentDate.
     */
    internal class DateSetListener(private val textView: TextView) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            textView.text = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
        }
    }

    /**
     * Themed and untitled twin of TimePickerDialog; the six-argument call resolves to the platform
     * constructor because this object's method of that name takes two.
     */
    fun showTimePicker(context: Context, tvTimer: TextView) {

        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(context, R.style.DatePickerDialogThemes, TimePickerListener(tvTimer), hour, minute,
                false)
        timePickerDialog.show()

    }

    internal class TimePickerListener(private val textView: TextView) : TimePickerDialog.OnTimeSetListener {

        /**
         * Pads hour and minute to two digits and adds AM or PM from the 24-hour value without
         * converting the hour: 9 and 5 give "09:05 AM", 14 and 30 give "14:30 PM".
         */
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            textView.text = "" + (if (hourOfDay <= 9) "0$hourOfDay" else hourOfDay) + ":" + (if (minute <= 9) "0$minute" else minute) + " " + if (hourOfDay >= 12) "PM" else "AM"
        }
    }

    /**
     * Styles child 0 of the adapter view as dark gray 14 sp text; that child must exist and be a
     * TextView or the cast throws.
     */
    fun spinnerText(parent: AdapterView<*>) {
        (parent.getChildAt(0) as TextView).setTextColor(Color.DKGRAY)
        (parent.getChildAt(0) as TextView).textSize = 14f
    }

    /**
     * Encodes with line breaks (DEFAULT), then resizeBase64Image decodes the text again and may
     * re-encode it.
     */
    fun convertByteToString(bytes: ByteArray): String {
        var image = Base64.encodeToString(bytes, Base64.DEFAULT)
        image = resizeBase64Image(image)
        return image
    }

    /**
     * Returns the input unchanged when the image is under 300 px wide and under 400 px high;
     * otherwise returns a PNG re-encoding without line breaks. Bytes that do not decode to an
     * image give a null bitmap, and reading its height throws.
     */
    fun resizeBase64Image(base64image: String): String {

        val encodeByte = Base64.decode(base64image.toByteArray(), Base64.DEFAULT)
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        val image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size, options)

        // A 250 x 350 image (width x height) fails both tests and is returned as is; 500 x 450
        // passes on height.
        if (image.height >= 400 || image.width >= 300) {
            var bitmap: Bitmap? = null

            // Under 700 wide and 800 high the bitmap is copied at its own size; anything larger is
            // stretched to exactly 700 x 800 whatever its proportions, so 1000 x 600 becomes 700 x
            // 800.
            if (image.height < 800 && image.width < 700) {
                bitmap = Bitmap.createScaledBitmap(image, image.width, image.height, false)
                Log.e("Height--", "Smaller than 800")
            } else {
                Log.e("Height--", "bigger than 800")
                bitmap = Bitmap.createScaledBitmap(image, 700, 800, false)
            }

            Log.e("Height--", bitmap!!.height.toString())
            Log.e("Width--", bitmap!!.width.toString())

            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b = baos.toByteArray()
            System.gc()
            // NO_WRAP here, while the callers encode with DEFAULT, so whether the returned text
            // has line breaks depends on which branch ran.
            var resized_image = Base64.encodeToString(b, Base64.NO_WRAP)
            return resized_image
        }
        return base64image
    }

    /**
     * Empty input is skipped; otherwise the image is decoded and scaled with filtering to 200 x
     * 200 regardless of its proportions.
     */
    fun setBase64Image(imageView: ImageView, base64String: String) {
        if (base64String.length != 0) {
            val decodedString = Base64.decode(base64String, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            var reisizeBitmap = Bitmap.createScaledBitmap(decodedByte, 200, 200, true)
            imageView.setImageBitmap(reisizeBitmap)

        }
    }

    /**
     * Encodes the bitmap as lossless PNG Base64 and passes it to resizeBase64Image, which decodes
     * it once more before any scaling.
     */
    fun convertBitmaptoString(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        val imageEncoded = Base64.encodeToString(b, Base64.DEFAULT)
        return resizeBase64Image(imageEncoded)
    }

    /**
     * Full-screen dialog that loads url with a placeholder; back closes it because it is
     * cancelable, as does the cancel view. The layout must contain imageView and cancel.
     */
    fun zoomImage(context: Context?, url: String) {

        try {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.zoom_image_dialog)
            val imageView = dialog.findViewById<ImageView>(R.id.imageView)

            Picasso.get().load(url).placeholder(R.drawable.place_holder).into(imageView)

            dialog.findViewById<View>(R.id.cancel).setOnClickListener(ZoomCancelListener(dialog))

            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    internal class ZoomCancelListener(val dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Hands url to any app handling ACTION_VIEW; if none exists the thrown exception is caught and
     * printed, and a null context does nothing.
     */
    fun callBrowserIntent(context: Context?, url: String) {

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The intent carries only the type marker; the URL, prefixed with PDF_OPENER, is left in
     * AppData's webViewUrl, which is why it is set before the start.
     */
    fun callwebView(context: Context?, url: String) {

        try {
            AppData.getInstance().webViewUrl = Constants.PDF_OPENER + url
            context!!.startActivity(Intent(context, WebViewParent::class.java).putExtra(Constants.TYPE, Constants.WEB_VIEW))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission at run time; the annotation
     * only silences the lint check. A null phone becomes "tel:null".
     */
    @SuppressLint("MissingPermission")
    fun callPhoneIntent(context: Context?, phone: String?) {
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        context?.startActivity(callIntent)
    }


    /**
     * Reads every row from ClassListDatabase.allData, taking column 1 as the class name and column
     * 2 as the section; an empty cursor gives an empty list.
     */
    fun getClassListForSchool(context: Context?): List<LoginResponse.ClassVal> {
        val mClassList: MutableList<LoginResponse.ClassVal> = ArrayList()

        val mClassListDatabase = ClassListDatabase(context)
        val res = mClassListDatabase.allData

        if (res.moveToFirst()) {
            do {
                val className = res.getString(1)
                val sectionName = res.getString(2)
                mClassList.add(LoginResponse.ClassVal(className, sectionName))
            } while (res.moveToNext())
        }
        return mClassList
    }

    /**
     * Builds the class picker from the local database rows and gives the dialog and the target
     * TextView to ClassListAdapter; close and cancel both only dismiss.
     */
    fun showClassDialog(context: Context?, class_section: TextView) {

        val cls_dialog = Dialog(context)
        cls_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cls_dialog.setCancelable(true)
        cls_dialog.setContentView(R.layout.list_dialog_layout)
        // Transparent window background, so only the layout's own views are drawn around the list.
        Objects.requireNonNull(cls_dialog.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val recyclerView = cls_dialog.findViewById<View>(R.id.recycler_view) as RecyclerView
        setRecyclerView(recyclerView, context)
        val btn_close = cls_dialog.findViewById<View>(R.id.btn_close) as TextView
        val btn_cancel = cls_dialog.findViewById<View>(R.id.btn_cancel) as TextView
        val title = cls_dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Select Class - Section"


        btn_cancel.setOnClickListener(ClassDialogCancelListener(cls_dialog))
        btn_close.setOnClickListener(ClassDialogCloseListener(cls_dialog))

        recyclerView.adapter = ClassListAdapter(cls_dialog,
                getClassListForSchool(context), class_section)
        cls_dialog.show()
    }

    /**
     * Same dialog layout as showClassDialog, but fed the subjectList passed in rather than
     * database rows.
     */
    fun showSubjectDialog(context: Context, subjectList: List<SubjectListResponse.Datum>, subject_name: TextView) {

        val cls_dialog = Dialog(context)
        cls_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cls_dialog.setCancelable(true)
        cls_dialog.setContentView(R.layout.list_dialog_layout)
        Objects.requireNonNull(cls_dialog.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val recyclerView = cls_dialog.findViewById<View>(R.id.recycler_view) as RecyclerView
        setRecyclerView(recyclerView, context)
        recyclerView.adapter = SubjectListAdapter(cls_dialog, subjectList, subject_name)
        val btn_close = cls_dialog.findViewById<View>(R.id.btn_close) as TextView
        val btn_cancel = cls_dialog.findViewById<View>(R.id.btn_cancel) as TextView
        val title = cls_dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Select Subject"

        btn_cancel.setOnClickListener(SubjectDialogCancelListener(cls_dialog))
        btn_close.setOnClickListener(SubjectDialogCloseListener(cls_dialog))
        cls_dialog.show()
    }

    internal class SubjectDialogCancelListener(private val cls_dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            cls_dialog.dismiss()
        }

    }

    internal class SubjectDialogCloseListener(private val cls_dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            cls_dialog.dismiss()
        }

    }


    /**
     * Declared nullable, yet showClassDialog always passes a constructed dialog, so the !! holds.
     */
    internal class ClassDialogCancelListener(private val cls_dialog: Dialog?) : View.OnClickListener {

        override fun onClick(v: View?) {
            cls_dialog!!.dismiss()
        }

    }

    internal class ClassDialogCloseListener(private val cls_dialog: Dialog?) : View.OnClickListener {

        override fun onClick(v: View?) {
            cls_dialog!!.dismiss()
        }

    }

    /**
     * The version text is fixed in code rather than read from the build, so it must be edited here
     * when the version changes.
     */
    @SuppressLint("SetTextI18n")
    fun setVersionName(app_version: TextView) {
        app_version.text = "\u00a9 Example Softworks (P) Ltd.  |  APP Ver 1.2.4"
    }

    /**
     * Turns off the transition animation on the calling activity and then starts cls from it.
     */
    fun startIntent(context: Activity, cls: Class<*>){
        val intent = Intent(context, cls)
        context.overridePendingTransition(0, 0)
        context.startActivity(intent)
    }

    /**
     * Builds the shared request fields emp_id, school_id, branch_id and session_id from the active
     * login, fetching getActiveInstance once per field.
     */
    fun MasterAdminParams(context: Context): Map<String, String> {
        var params = HashMap<String, String>()
        params.put("emp_id", LoginPreferences.getActiveInstance(context).id)
        params.put("school_id", LoginPreferences.getActiveInstance(context).schoolId)
        params.put("branch_id", LoginPreferences.getActiveInstance(context).branchId)
        params.put("session_id", LoginPreferences.getActiveInstance(context).sessionId)
        return params
    }

    /**
     * Inflates titlebar with no parent, so its root layout parameters are not applied, then sets
     * tv_title to the given title.
     */
    fun customTitle(title: String, context: FragmentActivity): View? {
        val inflater = context.layoutInflater

        val customView = inflater.inflate(R.layout.titlebar, null)

        (customView.findViewById<View>(R.id.tv_title) as TextView).text = title
        return customView
    }

    /**
     * Today in the device time zone as zero-padded dd-MM-yyyy with English digits, e.g. day 5 of
     * month 3 gives "05-03-" followed by the year.
     */
    fun getCurrentDate(): String? {
        val c = Calendar.getInstance().time

        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        return df.format(c)
    }

}
