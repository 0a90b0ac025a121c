/*
 * Starts PicPreviewActivity with a host, three image paths and a start index. It checks the title,
 * the pager's page count and the page it shows. A second start uses index 5, which is past the
 * three paths, and must land on page 0.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.smart.school.PicPreviewActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The picture preview (nothing in the code opens it): the images on their host, from the index given; an index out of range opens the first. */
@RunWith(RobolectricTestRunner::class)
class PicPreviewTest : ServerTest() {

    /**
     * Three paths give the pager three pages, indexed 0 to 2.
     */
    private fun intent(index: Int) = Intent(app, PicPreviewActivity::class.java).putExtra("imgHost", server.url())
        .putExtra("imgPath", arrayOf("/app/album/a.png", "/app/album/b.png", "/app/album/c.png")).putExtra("defaultIndex", index)

    @Test
    fun showsTheImagesFromTheIndexGiven() {
        val screen = start(PicPreviewActivity::class.java, intent(2)).get()
        assertEquals("预览", screen.text(R.id.tv_title))
        val pager = screen.findViewById<ViewPager>(R.id.pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(2, pager.currentItem)
        // Index 5 is beyond the last page, 2, so the pager falls back to 0.
        assertEquals(0, start(PicPreviewActivity::class.java, intent(5)).get().findViewById<ViewPager>(R.id.pager).currentItem)
    }
}
