/*
 * Checks the full-screen image pager in two modes. The server's private files map is filled by
 * reflection, so both image urls resolve to small byte arrays. Opened with urls and a position,
 * the pager starts on that page and hides the save control. Opened with type 1 and photo ids,
 * every page shows the save control. Saving page 1 writes that page's bytes to the pictures
 * directory under a name taken from its id.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.smart.school.BigImageActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The big image view, paging through the photos from the one tapped, and saving a photo. */
@RunWith(RobolectricTestRunner::class)
class BigImageTest : ServerTest() {

    @Test
    fun pagesThroughThePhotosAndSavesOne() {
        // The server keeps served files in a private map, so it is reached by reflection and
        // filled directly.
        @Suppress("UNCHECKED_CAST")
        val files = server.javaClass.getDeclaredField("files").apply { isAccessible = true }.get(server) as MutableMap<String, ByteArray>
        files["/app/album/a.png"] = byteArrayOf(1, 2, 3)
        files["/app/album/b.png"] = byteArrayOf(4, 5, 6, 7)
        val urls = arrayListOf(server.url() + "/app/album/a.png", server.url() + "/app/album/b.png")
        // as a chat image message opens it: the urls and the one tapped
        val chat = start(BigImageActivity::class.java, Intent(app, BigImageActivity::class.java)
            .putExtra("position", 1).putStringArrayListExtra("urls", urls)).get()
        val pager = chat.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // pageViews is read through field; without ids, the save layout on a page is GONE.
        assertEquals(View.GONE, ((chat.field("pageViews") as List<*>)[0] as View).findViewById<View>(R.id.download_lyt).visibility)

        // with photo ids (type 1): each page can be saved
        val photos = start(BigImageActivity::class.java, Intent(app, BigImageActivity::class.java).putExtra("type", 1)
            .putStringArrayListExtra("urls", urls).putStringArrayListExtra("ids", arrayListOf("7", "8"))).get()
        val save = ((photos.field("pageViews") as List<*>)[1] as View).findViewById<View>(R.id.download_lyt)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        // The file name comes from ids[1], giving "8.jpg", not from the url's b.png.
        val file = java.io.File(photos.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "8.jpg")
        toast("图片已保存到" + file.path)
        // Four bytes match the array stored for b.png, so the saved file holds the second url's
        // content.
        assertEquals(4L, file.length())
    }
}
