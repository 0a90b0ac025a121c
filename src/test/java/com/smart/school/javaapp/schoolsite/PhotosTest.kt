/*
 * Drives the album list and photo detail screens against the test server. album() builds the
 * intent that opens PhotoListActivity, and a grid click shows the inline preview. The info button
 * then yields an intent, which is started as PhotoInfoActivity. There a comment is posted with the
 * Enter key and read back from the java_photo_comments table. Both tests log in with javaLogin
 * before any screen is started, and both share enter() and enlarge().
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import com.smart.school.PhotoInfoActivity
import com.smart.school.PhotoListActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.finger
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An album's photos, a photo with its comments, adding a comment. */
@RunWith(RobolectricTestRunner::class)
class PhotosTest : ServerTest() {

    /** As ScanFragment's album rows open it (photo_type 1 personal, 2 class, 3 and 4 blog album). */
    private fun album(type: Int, id: String) = Intent(app, PhotoListActivity::class.java).putExtra("id", id).putExtra("photo_type", type)

    /**
     * Sends a full key press, down then up, so the field sees a complete Enter; both comment
     * submissions in the test go through this.
     */
    private fun enter(input: EditText) {
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * The close button becoming visible is how the full-size view is detected, so the helper
     * asserts it straight after the tap.
     */
    private fun enlarge(photo: PhotoInfoActivity) {
        photo.finger(photo.findViewById(R.id.imageView_album_cover))
        assertTrue(photo.shown(R.id.imageView_close))
    }

    @Test
    fun opensAClassPhotoAndCommentsOnIt() {
        javaLogin()
        // Type 2 with id 1 is a class album, and the grid must fill with exactly two photos.
        val list = start(PhotoListActivity::class.java, album(2, "1")).get()
        val grid = list.findViewById<GridView>(R.id.gridView)
        waitFor("photos") { grid.adapter.count == 2 }
        // Position 1 opens the preview layout on the list screen itself; no new activity is
        // started here.
        shadowOf(grid).performItemClick(1)
        assertTrue(list.shown(R.id.photo_preview_layout))
        // closing the preview leaves no loading layer: a finger on the other photo opens it
        list.finger(list.findViewById(R.id.photo_preview_layout))
        assertFalse(list.shown(R.id.progress_layout))
        list.finger(grid.getChildAt(0))
        assertTrue(list.shown(R.id.photo_preview_layout))
        click(list, R.id.button_see_photo_info)
        // The pid is that of child 0, the photo previewed last, so the info button follows the
        // most recent preview and not the first click.
        val open = nextScreen(list)
        assertEquals("6", open.getStringExtra("type"))
        assertEquals("1", open.getStringExtra("pid"))

        val photo = start(PhotoInfoActivity::class.java, open).get()
        // The comment count text is the sign that the photo's data has arrived; it starts at one
        // comment.
        waitFor("photo") { photo.text(R.id.textView_photo_count) == "1条评论" }
        assertEquals("2026-10-20 10:00:00", photo.text(R.id.textView_photo_date))
        val comments = photo.findViewById<ListView>(R.id.listView_comments)
        // The row is inflated straight from the adapter with no recycled view, and its title joins
        // the commenter and the text with a full-width colon.
        assertEquals("李家长：孩子们真开心", comments.adapter.getView(0, null, comments).findViewById<android.widget.TextView>(R.id.item_title).text.toString())
        // a finger on the photo shows it full size, a finger on that closes it, and 评论 is heard after
        enlarge(photo)
        photo.finger(photo.findViewById(R.id.imageView_close))
        assertFalse(photo.shown(R.id.imageView_close))

        photo.finger(photo.findViewById(R.id.button_comment))
        val input = photo.findViewById<EditText>(R.id.editText_comment)
        assertEquals(View.VISIBLE, input.visibility)
        // Submitting with nothing typed is refused with a toast.
        enter(input)
        toast("请输入评论内容")
        // Clicking the existing comment makes it the reply target, which is why the stored row's
        // toname is that comment's author.
        shadowOf(comments).performItemClick(0)
        input.setText("谢谢分享")
        enter(input)
        toast("评论成功")
        // Once the comment is accepted, the count goes from one to two and the input is hidden.
        assertEquals("2条评论", photo.text(R.id.textView_photo_count))
        assertEquals(View.GONE, input.visibility)
        // The last table row is the comment just added; rname comes from the default javaLogin
        // account.
        val stored = rows("java_photo_comments").last()
        assertEquals("王老师", stored["rname"].asString)
        assertEquals("谢谢分享", stored["content"].asString)
        assertEquals("李家长", stored["toname"].asString)
    }

    @Test
    fun opensBlogAlbumAndSchoolPhotosAndRefusesAnUnknownAlbum() {
        javaLogin()
        // Type 3 with id 3 is a blog album holding a single photo.
        val list = start(PhotoListActivity::class.java, album(3, "3")).get()
        val grid = list.findViewById<GridView>(R.id.gridView)
        waitFor("photos") { grid.adapter.count == 1 }
        shadowOf(grid).performItemClick(0)
        click(list, R.id.button_see_photo_info)
        val open = nextScreen(list)
        // A blog album's photo opens with type 2, where the class album's photo above used 6.
        assertEquals("2", open.getStringExtra("type"))
        val photo = start(PhotoInfoActivity::class.java, open).get()
        waitFor("photo") { photo.text(R.id.textView_photo_title) == "我的相册" }
        assertEquals("0条评论", photo.text(R.id.textView_photo_count))
        enlarge(photo)

        // opened as a school album's photo (photo_type 1: type 3), the photo enlarges as well
        val school = start(PhotoListActivity::class.java, album(1, "3")).get()
        waitFor("school photos") { school.findViewById<GridView>(R.id.gridView).adapter.count == 1 }
        shadowOf(school.findViewById<GridView>(R.id.gridView)).performItemClick(0)
        click(school, R.id.button_see_photo_info)
        // The school album's intent goes straight into PhotoInfoActivity without its extras being
        // checked.
        val personal = start(PhotoInfoActivity::class.java, nextScreen(school)).get()
        waitFor("school photo") { personal.text(R.id.textView_photo_title) == "照片" }
        enlarge(personal)

        // An album id with no row ends in an error toast instead of a grid, so the returned
        // controller is not kept.
        start(PhotoListActivity::class.java, album(1, "99"))
        toast("相册不存在")
    }
}
