/*
 * Runs EditPictureActivity on a 60×40 green bitmap passed in the data extra. A long enough
 * recording yields frame files, an .amr path and a duration. EditPreviewActivity turns these into
 * an AnimationDrawable and a progress bar. A recording stopped at once is refused with a toast,
 * and the preview then gets the still bitmap instead of frames. record spends real time because
 * the recorder works on its own threads.
 */
package com.smart.school.javaapp.tebook

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.record.MyRecorder
import com.smart.school.tebook.EditPictureActivity
import com.smart.school.tebook.EditPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Drawing on a photo while recording voice; the preview plays the frames recorded. */
@RunWith(RobolectricTestRunner::class)
class DrawAndRecordTest : ServerTest() {

    /**
     * The bitmap travels inside the intent itself, not as a file.
     */
    private fun photo() = Intent(app, EditPictureActivity::class.java)
        .putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) })

    /** Lets the recorder's threads run for [ms], the main looper delivering what they post. */
    private fun record(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // Sleeping lets the recorder threads run, and idling between sleeps delivers what they
        // have posted to the main looper.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun aRecordingOfTheDrawingIsPreviewedFrameByFrame() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        teacher()
        val edit = start(EditPictureActivity::class.java, photo()).get()
        // While recording, the button reads 停止; after stopping it reads 录制 again.
        click(edit, R.id.bt_record)
        assertEquals("停止", edit.findViewById<TextView>(R.id.bt_record).text.toString())
        // 1600 ms of real time is meant to clear the time > 0.8 check below and yield at least two
        // frames.
        record(1600)
        click(edit, R.id.bt_record)
        assertEquals("录制", edit.findViewById<TextView>(R.id.bt_record).text.toString())
        click(edit, R.id.bt_save_preview)
        val next = shadowOf(edit).nextStartedActivity
        assertEquals(EditPreviewActivity::class.java.name, next.component!!.className)
        val frames = next.getParcelableArrayListExtra<MyRecorder.PicEntity>("picScreen")!!
        assertTrue("frames: ${frames.size}", frames.size >= 2)
        // Every frame must be a non-empty file at its path.
        frames.forEach { assertTrue(File(it.path).length() > 0) }
        val time = next.getFloatExtra("time", 0f)
        assertTrue("time $time", time > 0.8f)
        assertTrue(next.getStringExtra("path")!!.endsWith(".amr"))

        val preview = start(EditPreviewActivity::class.java, next).get()
        val animation = preview.findViewById<ImageView>(R.id.im_image).drawable as AnimationDrawable
        assertEquals(frames.size, animation.numberOfFrames)
        // The progress bar counts tenths of a second: a time of 1.6 gives a max of
        // Math.round(16.0) = 16.
        assertEquals(Math.round(time * 10), preview.findViewById<ProgressBar>(R.id.pb_progress).max)
    }

    @Test
    fun aTooShortRecordingIsRefusedAndTheSnapshotPreviewed() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        teacher()
        val edit = start(EditPictureActivity::class.java, photo()).get()
        click(edit, R.id.bt_record)
        // Stopping right after starting gives a recording that is too short. The toast is posted,
        // hence the idle before it is read.
        click(edit, R.id.bt_record)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast uses a custom view, so its text is read from text_message.
        assertEquals("录音时间太短", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_message).text.toString())
        // After a refused recording, the preview is expected to get the snapshot bitmap and no
        // frames.
        click(edit, R.id.bt_clear_paint)
        click(edit, R.id.bt_save_preview)
        val next = shadowOf(edit).nextStartedActivity
        assertTrue(next.extras!!.get("data") is Bitmap)
        assertTrue(next.getFloatExtra("time", 1f) <= 0.8f)
        val preview = start(EditPreviewActivity::class.java, next).get()
        assertTrue(preview.findViewById<ImageView>(R.id.im_image).drawable !is AnimationDrawable)
    }
}
