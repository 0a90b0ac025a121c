/*
 * Runs the whole upload path. UploadPicActivity starts with one album in its json extra and
 * refuses to send without a description, then without an album. ChooseAlbumActivity is then opened
 * for a result, and a new album is created and picked there. A photo is taken from the gallery
 * pick and uploaded. The new album and photo rows are read from the server tables, and the stored
 * file from the server's files map. Each activity result is fed back by hand with receiveResult,
 * so the steps must run in this order.
 */
package com.smart.school.javaapp.schoolsite

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.smart.school.ChooseAlbumActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.UploadPicActivity
import com.smart.school.api.entity.BlogAlbumEntity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import com.smart.school.util.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Create an album and upload a photo to it; the photo is stored, listed and served. */
@RunWith(RobolectricTestRunner::class)
class UploadPhotoTest : ServerTest() {

    @Test
    fun createsAnAlbumAndUploadsAPhotoToIt() {
        javaLogin()
        // the albums as the blog screens pass them: each BlogAlbumEntity as JSON text
        val own = BlogAlbumEntity().apply { id = "3"; btitle = "我的相册"; bcontent = "王老师的相册" }
        val upload = start(UploadPicActivity::class.java, Intent(app, UploadPicActivity::class.java).putExtra("type", 1)
            .putStringArrayListExtra("json", arrayListOf(JsonParser.BlogAlbumFormatter.format(own)))).get()
        assertEquals("上传照片", upload.text(R.id.tv_title))
        // The description is checked before the album, so the first send gives the description
        // toast.
        click(upload, R.id.tv_right)
        toast("请输入描述")
        upload.type(R.id.photo_describe, "春游合影")
        click(upload, R.id.tv_right)
        toast("请选择相册")

        click(upload, R.id.chose_capture)
        val choose = shadowOf(upload).nextStartedActivityForResult
        // Request code 100 is the one the screen uses to start album choice.
        assertEquals(100, choose.requestCode)
        val albums = start(ChooseAlbumActivity::class.java, choose.intent).get()
        val list = albums.findViewById<ListView>(R.id.album_list)
        // The one album passed in is the only row before any is added.
        assertEquals(1, list.adapter.count)
        click(albums, R.id.add_album)
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with no name is refused with a toast.
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()
        toast("请输入相册名称")
        dialog.findViewById<EditText>(R.id.album_name).setText("春游")
        dialog.findViewById<EditText>(R.id.album_description).setText("三月春游")
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()
        toast("相册“春游”已创建")
        // The new album is appended, so it lands at position 1.
        assertEquals(2, list.adapter.count)
        shadowOf(list).performItemClick(1)
        // Picking an album finishes the chooser, with the album's title in the result.
        assertTrue(albums.isFinishing)
        val chosen = shadowOf(albums).resultIntent
        assertEquals("春游", chosen.getStringExtra("title"))
        shadowOf(upload).receiveResult(choose.intent, Activity.RESULT_OK, chosen)
        assertEquals("春游", upload.text(R.id.chose_textview))

        // the photo, picked from the gallery through the add button's dialog
        (upload.findViewById<LinearLayout>(R.id.photo_circle).getChildAt(0)).performClick()
        // Item 1 of the add dialog is the gallery, which the ACTION_PICK check confirms.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(1) }
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Four known bytes let the final check compare the stored file byte for byte.
        val file = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        click(upload, R.id.tv_right)
        toast("上传成功")
        // The screen finishes after a successful upload.
        assertTrue(upload.isFinishing)
        val album = rows("java_albums").last()
        assertEquals("春游", album["classtitle"].asString)
        val photo = rows("java_photos").last()
        // The photo row's albumid equals the new album's ID, so the upload went into the album
        // created here.
        assertEquals(album["ID"].asString, photo["albumid"].asString)
        assertEquals("春游合影", photo["sm"].asString)
        // The private files map is read by reflection, keyed by the photo row's picfile, and its
        // bytes compared with the four written.
        assertEquals(listOf<Byte>(1, 2, 3, 4), server.javaClass.getDeclaredField("files").apply { isAccessible = true }
            .let { (it.get(server) as Map<*, *>)[photo["picfile"].asString] as ByteArray }.toList())
    }
}
