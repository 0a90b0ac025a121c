/*
 * The positions are read once, in the constructor, so a new position needs a new DrawPath. Each
 * instance adds another polyline to the map and does not replace an earlier one.
 */
package com.smart.school.utils

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.smart.school.R
import com.smart.school.parent.activityP.TrackLocationActivity2

/**
 * Draws the bus path on the tracking map: a straight line from the current position to the
 * destination held by the activity. Call it once the activity's map is ready.
 */
class DrawPath(private val activity: TrackLocationActivity2) {

    init {
        // The width of 8 is in screen pixels, and the colour is the app's primary colour.
        activity.map.addPolyline(
            PolylineOptions()
                .add(LatLng(activity.currentLatitude, activity.currentLongitude))
                .add(LatLng(activity.destinationLat, activity.destinationLong))
                .width(8f)
                .color(ContextCompat.getColor(activity, R.color.colorPrimary))
        )
    }
}
