/*
 * Touch events go to a ViewDragHelper, whose DragCallback captures the first child only when it
 * can no longer scroll toward the drag. The callback clamps the child to the chosen axis and
 * records its offset, so layout passes keep it in place. On release it decides from distance and
 * speed whether the content settles off-screen or back, and computeScroll drives that settling
 * frame by frame. Once the helper goes idle with finishing set, finishActivity ends the host
 * activity without a transition, and from then on every touch is refused.
 */
package com.smart.school.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Holds one content view that can be dragged away from the drag edge, along that edge's axis.
 * With DragEdge.TOP the content is pulled down, with BOTTOM up, with LEFT to the right and with
 * RIGHT to the left. Released past a third of the way (or flung that way) it slides off and the
 * hosting activity finishes; otherwise it slides back. Every move is reported to the listener.
 */
class SwipeBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Names the side the content is dragged away from; the layout's default is TOP.
     */
    enum class DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    interface SwipeBackListener {
        /**
         * fractionAnchor: the drag distance over the finish threshold (1 or more means a release
         * finishes). fractionScreen: the drag distance over the whole width or height (0 to 1).
         */
        fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float)
    }

    private var dragEdge = DragEdge.TOP
    private var swipeBackListener: SwipeBackListener? = null
    /**
     * A sensitivity of 1.0 keeps the helper's standard touch slop.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())

    /**
     * Current position of the content relative to its resting place, kept over layout passes.
     */
    private var offsetLeft = 0
    private var offsetTop = 0
    /**
     * Set on release when the content will leave. While it is true, touches are ignored, so the
     * sliding view can't be caught again.
     */
    private var finishing = false

    fun setDragEdge(dragEdge: DragEdge) {
        this.dragEdge = dragEdge
    }

    fun setOnSwipeBackListener(listener: SwipeBackListener) {
        swipeBackListener = listener
    }

    /**
     * Only the first child is dragged; any other children are laid out at the padding corner and
     * stay still.
     */
    private val target: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val isVertical: Boolean
        get() = dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM

    /**
     * Width or height along the drag axis.
     */
    private val dragRange: Int
        get() = if (isVertical) height else width

    /**
     * The release distance that finishes, a third of the drag range: for example 300 px of a 900
     * px tall layout with a vertical edge.
     */
    private val finishAnchor: Float
        get() = dragRange / 3f

    /**
     * Takes the spec sizes whatever their mode and measures every child to exactly the padded
     * area. max(0, ...) stops the child size from going negative when the padding exceeds the
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val childWidth = MeasureSpec.makeMeasureSpec(
            Math.max(0, width - paddingLeft - paddingRight), MeasureSpec.EXACTLY)
        val childHeight = MeasureSpec.makeMeasureSpec(
            Math.max(0, height - paddingTop - paddingBottom), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            getChildAt(i).measure(childWidth, childHeight)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The stored offset is applied again, so a layout pass during or after a drag doesn't
            // snap the content back.
            val left = paddingLeft + if (i == 0) offsetLeft else 0
            val top = paddingTop + if (i == 0) offsetTop else 0
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (finishing || target == null) return false
        // The helper starts intercepting once the movement passes the touch slop and a view is
        // captured.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (finishing || target == null) return false
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun computeScroll() {
        // While settling, each frame moves the view one step and asks for another frame; when the
        // movement stops, the helper turns idle.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Whether the content can still scroll the way the drag would move it; then it keeps the
     * gesture.
     */
    private fun canTargetScroll(view: View): Boolean = when (dragEdge) {
        // Example: with TOP and a list not yet scrolled to its top, canScrollVertically(-1) is
        // true, so the list keeps the gesture.
        DragEdge.TOP -> view.canScrollVertically(-1)
        DragEdge.BOTTOM -> view.canScrollVertically(1)
        DragEdge.LEFT -> view.canScrollHorizontally(-1)
        DragEdge.RIGHT -> view.canScrollHorizontally(1)
    }

    /**
     * Makes finishActivity run only once, even if the idle state is reported again.
     */
    private var finished = false

    private fun finishActivity() {
        if (finished) return
        // Nothing happens when the context is not an Activity, for example a wrapped context.
        val activity = context as? Activity ?: return
        finished = true
        activity.finish()
        // No exit animation is played, because the content has already slid off.
        activity.overridePendingTransition(0, 0)
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        /**
         * Checked each time the helper tries to capture: only the first child qualifies, and only
         * while it can't scroll toward the drag itself.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === target && !canTargetScroll(child)

        /**
         * A zero range on the cross axis tells the helper to ignore drags along that axis.
         */
        override fun getViewHorizontalDragRange(child: View): Int = if (isVertical) 0 else dragRange

        override fun getViewVerticalDragRange(child: View): Int = if (isVertical) dragRange else 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val rest = paddingLeft
            return when (dragEdge) {
                // Example with LEFT, padding 0 and width 1080: a left of -40 clamps to 0 and a
                // left of 1200 clamps to 1080, so the content moves only rightward and by at most
                // one width.
                DragEdge.LEFT -> Math.min(Math.max(left, rest), rest + width)
                DragEdge.RIGHT -> Math.min(Math.max(left, rest - width), rest)
                else -> rest
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val rest = paddingTop
            return when (dragEdge) {
                // The same scheme applies vertically: with TOP the content moves down from the
                // padding by up to one height, and with BOTTOM it moves up by up to one height.
                DragEdge.TOP -> Math.min(Math.max(top, rest), rest + height)
                DragEdge.BOTTOM -> Math.min(Math.max(top, rest - height), rest)
                else -> rest
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Offsets are stored relative to the padding, which is the resting place that onLayout
            // adds back.
            offsetLeft = left - paddingLeft
            offsetTop = top - paddingTop
            val distance = Math.abs(if (isVertical) offsetTop else offsetLeft).toFloat()
            val range = dragRange
            val fractionScreen = if (range > 0) Math.min(1f, distance / range) else 0f
            // Example: a height of 900 and a top offset of 150 give fractionScreen 1/6 and
            // fractionAnchor 150/300 = 0.5. fractionAnchor has no upper cap, and both fractions
            // are 0 for a zero size.
            val fractionAnchor = if (finishAnchor > 0) distance / finishAnchor else 0f
            swipeBackListener?.onViewPositionChanged(fractionAnchor, fractionScreen)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val distance = Math.abs(if (isVertical) offsetTop else offsetLeft).toFloat()
            // A fling counts only when it is faster than four times the helper's minimum velocity.
            val minFling = dragHelper.minVelocity * 4
            // Velocity in the direction the content leaves.
            val velocity = when (dragEdge) {
                DragEdge.TOP -> yvel
                DragEdge.BOTTOM -> -yvel
                DragEdge.LEFT -> xvel
                DragEdge.RIGHT -> -xvel
            }
            // The distance > 0 test keeps a fling with no movement from finishing. A drag of 299
            // px against a 300 px anchor, released slowly, settles back.
            finishing = distance > 0 && (distance >= finishAnchor || velocity > minFling)
            var finalLeft = paddingLeft
            var finalTop = paddingTop
            if (finishing) {
                when (dragEdge) {
                    // The final place is one full width or height away from the resting place, in
                    // the direction the content leaves.
                    DragEdge.TOP -> finalTop += height
                    DragEdge.BOTTOM -> finalTop -= height
                    DragEdge.LEFT -> finalLeft += width
                    DragEdge.RIGHT -> finalLeft -= width
                }
            }
            // When the settling ends (or nothing is left to settle) the drag state becomes idle,
            // and onViewDragStateChanged finishes the activity if the content left.
            if (dragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(this@SwipeBackLayout)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            // Only the idle state after a finishing release ends the activity; an idle state after
            // settling back does nothing.
            if (state == ViewDragHelper.STATE_IDLE && finishing) {
                finishActivity()
            }
        }
    }
}
