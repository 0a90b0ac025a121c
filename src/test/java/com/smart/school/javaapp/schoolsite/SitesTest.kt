/*
 * Walks the school search, the school site, the class site and the family site. Each test starts a
 * screen, waits for server data and follows clicks into the intents they start. The site screens
 * switch content when radio buttons are checked. The fragments those tabs create are found through
 * the activity's fragment manager by type. The upload test carries a site's album list into
 * UploadPicActivity and ChooseAlbumActivity and checks the new java_photos row. The family test
 * saves a motto and a background and reads both back.
 */
package com.smart.school.javaapp.schoolsite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.RadioButton
import com.smart.school.AnnInfoActivity
import com.smart.school.ChooseAlbumActivity
import com.smart.school.ClassWebActivity
import com.smart.school.FamilyWebActivity
import com.smart.school.R
import com.smart.school.SchoolSearchActivity
import com.smart.school.SchoolWebActivity
import com.smart.school.UploadPicActivity
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.finger
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The school search, the school site, the class site and the family site. */
@RunWith(RobolectricTestRunner::class)
class SitesTest : ServerTest() {

    /**
     * Inflates each row from the adapter and reads its item_title, giving the titles in adapter
     * order.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<android.widget.TextView>(R.id.item_title).text.toString()
    }

    private fun Activity.list(id: Int) = findViewById<ListView>(id)

    @Test
    fun searchesSchoolsByAreaAndStage() {
        val screen = start(SchoolSearchActivity::class.java).get()
        // Searching before an area is chosen is refused with a toast.
        click(screen, R.id.imageButton_public_school)
        toast("请选择地区")
        // The area picker is opened only after the screen's provinces field is no longer null.
        waitFor("cities") { screen.field("provinces") != null }
        click(screen, R.id.textView_choose_area)
        // The first item of each of the three wheels gives province, city and district, joined by
        // spaces in the area text.
        pickWheels(0, 0, 0)
        assertEquals("广东省 深圳市 福田区", screen.text(R.id.textView_choose_area))
        click(screen, R.id.textView_search_stage)
        // Stage item 2 is the middle-school stage, in which the private search finds nothing.
        pickWheels(2)
        assertEquals("初中", screen.text(R.id.textView_search_stage))
        click(screen, R.id.imageButton_private_school)
        toast("没有找到相关学校")
        click(screen, R.id.textView_search_stage)
        // Item 1 switches to the primary stage, where the public search finds one school.
        pickWheels(1)
        click(screen, R.id.imageButton_public_school)
        val list = screen.list(R.id.listView_search_results)
        waitFor("schools") { list.adapter.count == 1 }
        assertEquals(listOf("智乐园实验小学"), titles(list))
        shadowOf(list).performItemClick(0)
        val site = nextScreen(screen)
        assertEquals(SchoolWebActivity::class.java.name, site.component!!.className)
        // The whole school goes over as JSON text under school, so the check looks for its
        // schoolcode pair inside the string.
        assertTrue(site.getStringExtra("school")!!.contains("\"schoolcode\":\"GVPS01\""))
        // A name filter with no match brings the no-result toast back.
        screen.findViewById<EditText>(R.id.search_input).setText("第二")
        toast("没有找到相关学校")
    }

    @Test
    fun schoolSiteShowsNewsClassesAndActivities() {
        // The school site is started with no extras, so the logged-in user is put on
        // SmartApplication first.
        SmartApplication.user = javaLogin()
        val site = start(SchoolWebActivity::class.java).get()
        waitFor("school page") { site.text(R.id.news_detail_class_title) == "智乐园实验小学" }
        val notices = site.list(R.id.class_list_view)
        // On this screen class_list_view carries the notices and school_list_view the news.
        assertEquals(listOf("秋季运动会报名通知", "关于国庆节放假的通知"), titles(notices))
        assertEquals(listOf("我校在区科技节中获奖"), titles(site.list(R.id.school_list_view)))
        shadowOf(notices).performItemClick(0)
        assertEquals("2", nextScreen(site).getStringExtra("newsId"))

        // Checking the class button builds ClassChooseFragment, and its view exists only after
        // that, so the wait must come before the grade tab click.
        site.findViewById<RadioButton>(R.id.radio_class).isChecked = true
        waitFor("grade pager") { fragment<com.smart.school.fragment.ClassChooseFragment>(site)?.view != null }
        click(site, R.id.tab_grade3)
        @Suppress("UNCHECKED_CAST")
        val third = (fragment<com.smart.school.fragment.ClassChooseFragment>(site)!!.field("gradeListViews") as List<ListView>)[2]
        waitFor("third grade") { third.adapter.count == 2 }
        shadowOf(third).performItemClick(0)
        val cls = nextScreen(site)
        assertEquals(ClassWebActivity::class.java.name, cls.component!!.className)
        assertEquals("C0301", cls.getStringExtra("classcode"))

        site.findViewById<RadioButton>(R.id.radio_mine).isChecked = true
        waitFor("activities") { activityList(site)?.adapter?.count == 1 }
        assertEquals("秋季亲子运动会", activityList(site)!!.adapter.getItem(0))

        // The title bar's right button leads back to the school search.
        click(site, R.id.tv_right)
        assertEquals(SchoolSearchActivity::class.java.name, nextScreen(site).component!!.className)
    }

    /**
     * Returns the first fragment of type T, or null before the tab that creates it has been
     * checked; T is reified so the is-check works at run time.
     */
    private inline fun <reified T> fragment(site: Activity) =
        (site as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is T }

    /**
     * The activity fragment's root view is itself the ListView, and its items are plain title
     * strings, as getItem is compared with a String.
     */
    private fun activityList(site: Activity) = fragment<com.smart.school.fragment.ClassActivityFragment>(site)?.view as ListView?

    @Test
    fun classSiteShowsNoticesFamiliesAndActivities() {
        javaLogin()
        val site = start(ClassWebActivity::class.java, Intent(app, ClassWebActivity::class.java).putExtra("classcode", "C0301")).get()
        waitFor("class page") { site.text(R.id.news_detail_class_title) == "三年级一班" }
        assertEquals(listOf("家长会通知"), titles(site.list(R.id.class_list_view)))
        assertEquals(listOf("三年级一班获得流动红旗"), titles(site.list(R.id.school_list_view)))

        // The active button shows class activities and the family button shows the family list.
        site.findViewById<RadioButton>(R.id.active).isChecked = true
        waitFor("class activities") { activityList(site)?.adapter?.count == 1 }
        assertEquals("三年级一班博物馆研学", activityList(site)!!.adapter.getItem(0))

        site.findViewById<RadioButton>(R.id.family).isChecked = true
        // The family list is looked up as nullable because it exists only once the family tab has
        // been built.
        waitFor("families") { site.findViewById<ListView?>(R.id.family_list_view)?.adapter?.count == 2 }
        val families = site.list(R.id.family_list_view)
        assertEquals(listOf("李家", "王家"), titles(families))
        shadowOf(families).performItemClick(0)
        val family = nextScreen(site)
        assertEquals(FamilyWebActivity::class.java.name, family.component!!.className)
        // Row 0 opens FamilyWebActivity with uid 2 as a string.
        assertEquals("2", family.getStringExtra("uid"))
    }

    /**
     * Each string in the json extra is one album as BlogAlbumFormatter writes it; mapping back to
     * btitle gives the album names offered for upload.
     */
    private fun offered(upload: Intent) = upload.getStringArrayListExtra("json")!!
        .map { com.smart.school.util.JsonParser.BlogAlbumFormatter.fromJson(it, com.smart.school.api.entity.BlogAlbumEntity::class.java).btitle }

    @Test
    fun eachSiteListsAndUploadsToItsOwnAlbums() {
        SmartApplication.user = javaLogin()
        val school = start(SchoolWebActivity::class.java).get()
        // before 校园风采 is built, 上传照片 opens it
        click(school, R.id.main_qrcode)
        // The first click only switches to the radio_exam tab and loads its albums; the second
        // click, once the list is filled, starts the upload with that list.
        assertTrue(school.findViewById<RadioButton>(R.id.radio_exam).isChecked)
        waitFor("school albums") { school.list(R.id.lv_scan)?.adapter?.count == 1 }
        assertEquals(listOf("运动会"), titles(school.list(R.id.lv_scan)))
        click(school, R.id.main_qrcode)
        assertEquals(listOf("运动会"), offered(nextScreen(school)))

        val cls = start(ClassWebActivity::class.java, Intent(app, ClassWebActivity::class.java).putExtra("classcode", "C0301")).get()
        cls.findViewById<RadioButton>(R.id.class_activity).isChecked = true
        waitFor("class albums") { cls.list(R.id.lv_scan)?.adapter?.count == 1 }
        assertEquals(listOf("秋游"), titles(cls.list(R.id.lv_scan)))
        assertTrue(cls.shown(R.id.upload_picture))
        click(cls, R.id.upload_picture)
        val open = nextScreen(cls)
        assertEquals(listOf("秋游"), offered(open))
        // the page answers a finger after it
        assertFalse(cls.shown(R.id.progress_layout))
        // The family tab must become checked from a finger, which shows that no progress layer is
        // left covering the page.
        cls.finger(cls.findViewById(R.id.family))
        assertTrue(cls.findViewById<RadioButton>(R.id.family).isChecked)
        // the photo goes into the album picked
        val upload = start(UploadPicActivity::class.java, open).get()
        upload.findViewById<EditText>(R.id.photo_describe).setText("秋游合影")
        // chose_capture asks ChooseAlbumActivity for a result; that intent is started by hand and
        // its result intent fed back with receiveResult.
        click(upload, R.id.chose_capture)
        val choose = shadowOf(upload).nextStartedActivityForResult
        val albums = start(ChooseAlbumActivity::class.java, choose.intent).get()
        // Item 0 is the class's only album, whose id 1 then shows up as the stored albumid.
        shadowOf(albums.list(R.id.album_list)).performItemClick(0)
        shadowOf(upload).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(albums).resultIntent)
        upload.findViewById<android.widget.LinearLayout>(R.id.photo_circle).getChildAt(0).performClick()
        // Item 1 of the add dialog is the gallery pick, and it is answered with a temp file's URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val file = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2)) }
        shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        click(upload, R.id.tv_right)
        toast("上传成功")
        // The stored photo must sit in album 1 with the typed description as sm.
        assertEquals(listOf("1", "秋游合影"), rows("java_photos").last().let { listOf(it["albumid"].asString, it["sm"].asString) })
    }

    /**
     * Null when the view holds no bitmap drawable, that is, while no background is shown.
     */
    private fun Activity.background() = (findViewById<android.widget.ImageView>(R.id.family_background).drawable as? BitmapDrawable)?.bitmap

    @Test
    fun familySiteShowsMembersAndSavesMottoAndBackground() {
        // The site is started with no uid extra, so the logged-in parent's uid is placed on
        // SmartApplication.
        SmartApplication.uid = javaLogin("lijiazhang", "parent123").uid
        val site = start(FamilyWebActivity::class.java).get()
        waitFor("family") { site.text(R.id.family_name) == "李家" }
        assertEquals("读书伴成长", site.text(R.id.family_signature))
        assertEquals("3", site.text(2131034362))
        assertEquals(3, site.findViewById<GridView>(2131034360).adapter.count)
        waitFor("last update") { site.text(2131034361) == "2026-12-01" }

        // Clicking the motto opens an edit dialog; its OK button saves it, and the text changes
        // once the save is done.
        click(site, R.id.family_signature)
        val box = ShadowDialog.getLatestDialog()
        box.findViewById<EditText>(R.id.singel_content_nickname).setText("快乐每一天")
        box.findViewById<android.view.View>(R.id.singgletv_ok).performClick()
        waitFor("motto") { site.text(R.id.family_signature) == "快乐每一天" }
        // The motto is stored in the xy column of family row ID 1.
        assertEquals("快乐每一天", rows("java_families").single { it["ID"].asString == "1" }["xy"].asString)

        // right_btn opens a menu whose item 1 picks a background through ACTION_PICK.
        click(site, R.id.right_btn)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val pick = nextScreen(site)
        assertEquals(Intent.ACTION_PICK, pick.action)
        val photo = java.io.File.createTempFile("background", ".png").apply {
            // A real 8x8 PNG is written, unlike the raw bytes of the upload tests, so that the
            // background can be decoded into a bitmap.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(site).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // bgpic becomes non-empty once the server has stored the image.
        waitFor("background saved") { rows("java_families").single { it["ID"].asString == "1" }["bgpic"].asString.isNotEmpty() }
        waitFor("background shown") { site.background() != null }
        // A fresh screen shows the background too, so it comes from the saved data and not only
        // from the picked file.
        val again = start(FamilyWebActivity::class.java).get()
        waitFor("background shown again") { again.background() != null }

        // another family's site: no menu; an unknown user has none
        val other = start(FamilyWebActivity::class.java, Intent(app, FamilyWebActivity::class.java).putExtra("uid", "1")).get()
        waitFor("other family") { other.text(R.id.family_name) == "王家" }
        // reset clears the last alert dialog, so the null check only sees a menu opened by this
        // click.
        ShadowAlertDialog.reset()
        click(other, R.id.right_btn)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Uid 99 has no family, which ends in an error toast.
        start(FamilyWebActivity::class.java, Intent(app, FamilyWebActivity::class.java).putExtra("uid", "99"))
        toast("家庭不存在")
    }
}
