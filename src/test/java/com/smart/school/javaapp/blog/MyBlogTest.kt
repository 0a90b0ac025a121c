/*
 * Tests MyBlogActivity for the logged-in user and for an unknown uid. Once loaded, the page shows
 * the profile and activities and links to the post list. The avatar is changed through the picture
 * dialog: choosing the album item launches ACTION_PICK. The test answers that pick with a
 * temporary file, whose upload must update the user's uimg column.
 */
package com.smart.school.javaapp.blog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.smart.school.MyBlogActivity
import com.smart.school.MyBlogListActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** My blog: my name, signature and activities; "博文" opens my posts; a new picture picked, uploaded and kept. */
@RunWith(RobolectricTestRunner::class)
class MyBlogTest : ServerTest() {

    @Test
    fun myBlogPageAndPictureUpload() {
        blogLogin()
        val page = start(MyBlogActivity::class.java).get()
        // The name appears once the profile has loaded, so the signature can then be read
        // directly.
        waitFor("profile") { page.text(R.id.tv_nick_name) == "王老师" }
        assertEquals("今天也要加油", page.text(R.id.tv_signature))
        waitFor("activities") { page.list(R.id.lv_user_activities_list).adapter.count == 2 }

        click(page, R.id.tv_blog_list)
        assertEquals(MyBlogListActivity::class.java.name, nextScreen(page).component!!.className)

        click(page, R.id.iv_avatar_edit_button)
        // Item 1 of the picture dialog is the album choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // 从相册选择
        val pick = nextScreen(page)
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A small temporary .jpg is written so that the returned Uri points at a real file.
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // receiveResult delivers the file's Uri with RESULT_OK to the activity's result handling,
        // as if the picker had returned it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        toast("头像已更新")
        val uimg = rows("java_users").single { it["uid"].asString == "1" }["uimg"].asString
        // The stored uimg path lies under /app/blog/.
        assertTrue(uimg, uimg.startsWith("/app/blog/"))
    }

    @Test
    fun unknownOwnerIsRefused() {
        blogLogin()
        // No user has uid 99, so the page refuses it.
        start(MyBlogActivity::class.java, Intent(app, MyBlogActivity::class.java).putExtra("uid", "99"))
        toast("用户不存在")
    }
}
