/*
 * Exercises three custom views on a bare Activity with no server: UpBackButton's texts and
 * listener calls through a press, a slide up and a release; PageMark following a ViewPager's
 * selection and passing it to its own listener; and DynamicHeightImageView taking its height from
 * its width by the drawable's ratio.
 */
package com.smart.school.javaapp.tebook

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.smart.school.view.DynamicHeightImageView
import com.smart.school.view.PageMark
import com.smart.school.view.UpBackButton
import com.smart.school.view.UpBackListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The custom views of view/ that no screen in the build uses yet: hold-to-talk, page marks, an image as tall as its ratio. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Sends one event of the given action at x 10 and height y.
     */
    private fun touch(v: View, action: Int, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
    }

    @Test
    fun upBackButtonReportsAPressSlidUpToCancelAndReleased() {
        val heard = mutableListOf<String>()
        val button = UpBackButton(activity).apply {
            setNormalText("按住说话"); setPressText("松开结束"); setCancelText("松开取消")
            setOnUpBackListener(object : UpBackListener {
                override fun onStart(v: View) { heard += "start" }
                override fun onEffect(v: View) { heard += "effect" }
                override fun onCancel(v: View) { heard += "cancel" }
                override fun onFinish(v: View, isCancel: Boolean) { heard += "finish:$isCancel" }
            })
        }
        // A press at 500 switches to the press text; sliding to 100 switches to the cancel text,
        // and releasing there restores the normal text.
        touch(button, MotionEvent.ACTION_DOWN, 500f)
        assertEquals("松开结束", button.text.toString())
        touch(button, MotionEvent.ACTION_MOVE, 100f)
        assertEquals("松开取消", button.text.toString())
        touch(button, MotionEvent.ACTION_UP, 100f)
        assertEquals("按住说话", button.text.toString())
        touch(button, MotionEvent.ACTION_DOWN, 500f)
        // A second press released only 10 px higher ends without cancel.
        touch(button, MotionEvent.ACTION_UP, 490f)
        // The first hold reports cancel and finish with true; the second reports finish with
        // false.
        assertEquals(listOf("start", "effect", "cancel", "finish:true", "start", "effect", "finish:false"), heard)
    }

    @Test
    fun pageMarkFollowsItsPagerAndImageKeepsItsRatio() {
        val pager = ViewPager(activity)
        // A minimal adapter of three plain views, so the pager has pages to select.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        activity.setContentView(pager)
        val mark = PageMark(activity)
        var selected = -1
        mark.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selected = position }
        })
        // The mark's listener is set before it is tied to the pager, and it still receives the
        // pager's selections.
        mark.setViewPager(pager)
        mark.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Measured with unspecified specs, the mark takes a positive width.
        assertEquals(true, mark.measuredWidth > 0)
        pager.currentItem = 2
        assertEquals(2, selected)

        val image = DynamicHeightImageView(activity)
        // The target density makes the drawable's intrinsic size follow the display's density.
        image.setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)).apply { setTargetDensity(activity.resources.displayMetrics) })
        val w = image.drawable.intrinsicWidth
        // Width is forced to half the drawable's and height left unspecified.
        image.measure(View.MeasureSpec.makeMeasureSpec(w / 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(w / 2, image.measuredWidth)
        // Height scales by the same ratio with integer division: a 400x300 drawable at density 1
        // measured 200 wide gives 300 * 200 / 400 = 150.
        assertEquals(image.drawable.intrinsicHeight * (w / 2) / w, image.measuredHeight)
    }
}
