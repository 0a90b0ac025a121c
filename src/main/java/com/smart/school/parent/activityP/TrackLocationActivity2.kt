/*
 * Shows a Google map centred on a stored current position, with a floating button that opens the
 * Google Maps app for driving directions from that position to a stored destination. onCreate sets
 * the layout, the header and the button listener, then requests the map asynchronously. When the
 * map arrives, onMapReady zooms the camera, turns on the my-location layer only if fine location
 * permission is granted, and hands the activity to DrawPath. The coordinate fields are shared by
 * the camera and the directions URL.
 */
package com.smart.school.parent.activityP

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.smart.school.R
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.DrawPath

class TrackLocationActivity2 : AppCompatActivity(), OnMapReadyCallback {


    /**
     * Decimal-degree coordinates read both by the camera in onMapReady and by the saddr/daddr pair
     * in showMapFromLocation, so changing them moves both.
     */
    var destinationLat = 28.46521
    var destinationLong = 77.51096
    var currentLatitude = 28.55966
    var currentLongitude = 77.46150

    lateinit var context: Context

    lateinit var map: GoogleMap

    companion object {
        val TAG = TrackLocationActivity2::class.java.simpleName

        /**
         * Assigned in onCreate, which runs before onMapReady reads it for DrawPath.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var activity: TrackLocationActivity2

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty Bundle stands in when nothing was saved, so super always receives a non-null
        // bundle.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_track_location)

        activity = this

        context = this

        setHeader()

        val fabCurrentLocation =
                findViewById<FloatingActionButton>(R.id.currentLocationImageButton)
        fabCurrentLocation.visibility = View.VISIBLE
        fabCurrentLocation.setOnClickListener(View.OnClickListener {
            if (!currentLatitude.toString().trim().isEmpty()) {
                showMapFromLocation()
            }
        })

        initGMaps()
    }

    // Opens Google Maps with driving directions from the current to the destination position
    private fun showMapFromLocation() {
        try {
            // Nothing is launched when CommonMethod.isOnline returns false.
            if (CommonMethod.isOnline(context)) {
                val sAddr =
                        "&daddr=" + destinationLat.toString() + "," + destinationLong.toString()
                val sURL =
                        "http://maps.google.com/maps?" + "saddr=" + currentLatitude.toString() + "," + currentLongitude.toString() + sAddr + "&dirflg=d"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sURL))
                intent.addFlags(0)
                // Pins the intent to the Maps app's activity; if that activity is absent,
                // startActivity throws and the catch below logs it.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error when showing google map directions, E: " + e)
        }
    }

    private fun setHeader() {
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Track")
    }


    private fun initGMaps() {

        // The !! on the next line throws if the layout has no SupportMapFragment with this id.
        val mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?

        mapFragment!!.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        Log.e(TAG, "onMapReady()")
        map = googleMap
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLatitude, currentLongitude), 20f))
        // The permission check keeps the layer off without ACCESS_FINE_LOCATION, which is why the
        // MissingPermission lint warning is suppressed.
        map.isMyLocationEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val uiSettings = map.uiSettings
        uiSettings.isCompassEnabled = true
        DrawPath(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The Up arrow enabled in setHeader behaves like Back.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
