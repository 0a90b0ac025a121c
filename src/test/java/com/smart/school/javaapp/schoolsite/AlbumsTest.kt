/*
 * Checks the album list screen against seeded album rows for different type extras. The helper
 * builds the intent with type and uid extras. Each test waits for the list to load, then reads
 * titles through the rows the adapter renders. The first test uses the own blog (type 3): it opens
 * the right-hand panel and creates an album through a dialog that validates the name and the
 * description in turn. It then checks the stored row and the refusal of a duplicate, followed by
 * the upload and photo list launches. The second test lists the school and class albums and opens
 * a class album.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.smart.school.AlbumActivity
import com.smart.school.PhotoListActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.UploadPicActivity
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The album screen (type 1 校园风采, 2 班级风采, 3 own blog, 4 family): list, create an album, open one, upload. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTest : ServerTest() {

    private fun albums(type: Int, uid: String) = Intent(app, AlbumActivity::class.java).putExtra("type", type).putExtra("uid", uid)

    /**
     * Titles are taken from rendered rows, so the check covers what the adapter actually binds to
     * item_title.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<android.widget.TextView>(R.id.item_title).text.toString()
    }

    @Test
    fun createsAnAlbumInTheOwnBlogAndOpensOne() {
        javaLogin()
        SmartApplication.uid = "1" // the stored uid of the logged-in user, as the app start reads it
        // as MyBlogActivity opens the own albums
        val screen = start(AlbumActivity::class.java, albums(3, "1")).get()
        assertEquals("相册", screen.text(R.id.tv_title))
        val list = screen.findViewById<ListView>(R.id.lv_scan)
        waitFor("albums") { list.adapter.count == 1 }
        assertEquals(listOf("我的相册"), titles(list))

        // iv_right shows the panel holding the create and upload buttons; the test checks it is
        // visible before using those buttons.
        click(screen, R.id.iv_right)
        assertEquals(true, screen.shown(R.id.upload_panel))
        click(screen, R.id.create_album_btn)
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with both fields empty stops on the name first; each later press fails on the
        // next empty field.
        dialog.findViewById<View>(R.id.confirm_view).performClick()
        toast("请输入相册名称")
        dialog.findViewById<EditText>(R.id.name_edit).setText("毕业季")
        dialog.findViewById<View>(R.id.confirm_view).performClick()
        toast("请输入相册描述")
        dialog.findViewById<EditText>(R.id.description_edit).setText("六年级毕业")
        dialog.findViewById<View>(R.id.confirm_view).performClick()
        toast("相册已创建")
        // The new album is the last row of the server's album table, and its kind is "personal"
        // for the own-blog screen.
        val created = rows("java_albums").last()
        assertEquals("毕业季", created["classtitle"].asString)
        assertEquals("personal", created["kind"].asString)
        // Confirming again with the same name is refused, so the dialog stays open and usable
        // after a successful create.
        dialog.findViewById<View>(R.id.confirm_view).performClick()
        toast("相册已存在")

        click(screen, R.id.upload_pic_btn)
        val upload = nextScreen(screen)
        assertEquals(UploadPicActivity::class.java.name, upload.component!!.className)
        // The upload intent carries type 2 and a string list named json holding one entry.
        assertEquals(2, upload.getIntExtra("type", 0))
        assertEquals(1, upload.getStringArrayListExtra("json")!!.size)

        shadowOf(list).performItemClick(0)
        val photos = nextScreen(screen)
        assertEquals(PhotoListActivity::class.java.name, photos.component!!.className)
        // The photo list receives the album id as the string "3" and photo_type 3, equal to the
        // screen's type.
        assertEquals("3", photos.getStringExtra("id"))
        assertEquals(3, photos.getIntExtra("photo_type", 0))
    }

    @Test
    fun listsTheSchoolAndClassAlbums() {
        javaLogin()
        val school = start(AlbumActivity::class.java, albums(1, "1")).get()
        assertEquals("校园风采", school.text(R.id.tv_title))
        val schoolAlbums = school.findViewById<ListView>(R.id.lv_scan)
        waitFor("albums") { schoolAlbums.adapter.count == 1 }
        assertEquals(listOf("运动会"), titles(schoolAlbums))

        val cls = start(AlbumActivity::class.java, albums(2, "1")).get()
        assertEquals("班级风采", cls.text(R.id.tv_title))
        val classAlbums = cls.findViewById<ListView>(R.id.lv_scan)
        waitFor("albums") { classAlbums.adapter.count == 1 }
        assertEquals(listOf("秋游"), titles(classAlbums))
        shadowOf(classAlbums).performItemClick(0)
        val open = nextScreen(cls)
        // For a class album photo_type is 2, again the screen's type, and the tapped album's id is
        // "1".
        assertEquals(2, open.getIntExtra("photo_type", 0))
        assertEquals("1", open.getStringExtra("id"))
    }
}
