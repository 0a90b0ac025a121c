/*
 * Base activity that places layouts set by resource id inside a SwipeBackLayout, stacked over a
 * full-screen shadow image. setContentView builds a RelativeLayout holding the shadow and the
 * SwipeBackLayout, registers this activity as the swipe listener, and inflates the requested
 * layout into the SwipeBackLayout. Position callbacks then fade the shadow as the view is dragged.
 */
package com.smart.school.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.smart.school.utils.SwipeBackLayout.DragEdge
import com.smart.school.utils.SwipeBackLayout.SwipeBackListener

@SuppressLint("Registered")
open class SwipeBackActivity : AppCompatActivity(), SwipeBackListener {
    private var swipeBackLayout: SwipeBackLayout? = null
    lateinit var ivShadow: ImageView
    /**
     * Every read builds fresh views and reassigns swipeBackLayout and ivShadow; setContentView is
     * its only reader.
     */
    private val container: View
        get() {
            val context: Context = this
            val container = RelativeLayout(context)
            swipeBackLayout = SwipeBackLayout(context)
            swipeBackLayout!!.setOnSwipeBackListener(this)
            ivShadow = ImageView(context)
            ivShadow.setBackgroundColor(resources.getColor(android.R.color.transparent))
            val mParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(ivShadow, mParams)
            // Added after the shadow, so the SwipeBackLayout draws on top of it.
            container.addView(swipeBackLayout)
            return container
        }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(container)
        // Inflating with a null parent drops the root's layout_* attributes, so the view takes the
        // SwipeBackLayout's default params.
        val view: View = LayoutInflater.from(this).inflate(layoutResID, null)
        swipeBackLayout!!.addView(view)
    }

    fun getSwipeBackLayout(): SwipeBackLayout? {
        return swipeBackLayout
    }

    /**
     * Works only after setContentView has run; before that swipeBackLayout is null and the !!
     * throws.
     */
    fun setDragEdge(dragEdge: DragEdge) {
        swipeBackLayout!!.setDragEdge(dragEdge)
    }

    /**
     * A fractionScreen of 0 gives an opaque shadow and 1 gives a fully transparent one; for
     * example, 0.25 gives alpha 0.75.
     */
    override fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float) {
        ivShadow.alpha = 1 - fractionScreen
    }
}
