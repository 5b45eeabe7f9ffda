/*
 * Exercises the merchant profile editor: it loads the logged-in merchant's profile and edits text,
 * media, categories, hours, region and the map address, then saves everything back to the test
 * server. open() logs in as MERCHANT and waits for the seeded name and category before any edits.
 * Dialogs and popups are searched by view type or by visible text, not by id. Picked media comes
 * back through callOnActivityResult with a PictureConfig selection intent. The map picker runs as
 * a real activity whose result is handed back through receiveResult, and after saving the
 * merchants table is read field by field.
 */
package com.example.yld.activitys.merchant.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.views.YLDUtil
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MerchantAccountTest : AppTest() {

    @Before
    fun grant() {
        // Grants the camera, storage and location permissions before each test, since the media
        // pickers and the map screen are reached here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun open(): MerchantAccountActivity {
        login(MERCHANT)
        val a = Robolectric.buildActivity(MerchantAccountActivity::class.java).setup().get()
        // Edits start only once both values loaded from the server are on screen.
        waitUntil { text(a, R.id.etName) == "湘味小馆" && text(a, R.id.tvChildSort) == "中餐" }
        return a
    }

    private fun text(v: Activity, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun edit(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)
    private fun saveEnabled(a: Activity) = a.findViewById<View>(R.id.btn).isEnabled

    /**
     * Depth-first, pre-order search that returns the first view of that class, the root included,
     * or null when there is none.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? =
        if (cls.isInstance(root)) cls.cast(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    /**
     * Walks the tree the same way as find, matching the first TextView whose text equals s
     * exactly.
     */
    private fun findText(root: View, s: String): View? =
        if (root is TextView && root.text.toString() == s) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), s) } }

    /**
     * The most recent dialog Robolectric has recorded; each caller opens its dialog just before
     * calling this.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Picks the option of that text in the picker the view opens (retrying until its list has loaded). */
    private fun pick(a: Activity, id: Int, option: String) = waitUntil {
        a.findViewById<View>(id).performClick()
        val picker = find(dialogRoot(), NumberPicker::class.java)!!
        // Each try reopens the picker. If the option is not among displayedValues yet, the dialog
        // is dismissed and false is returned, so waitUntil tries again after the list has loaded.
        val i = picker.displayedValues.indexOf(option)
        if (i >= 0) {
            picker.value = i
            findText(dialogRoot(), "确认")!!.performClick()
        } else ShadowDialog.getLatestDialog().dismiss()
        i >= 0
    }

    private fun pickTime(a: Activity, id: Int, hour: Int, minute: Int) {
        a.findViewById<View>(id).performClick()
        // Sets the TimePicker's hour and minute directly before tapping 确定; the field then shows
        // zero-padded time, such as 08:30 for 8 and 30.
        find(dialogRoot(), TimePicker::class.java)!!.apply { this.hour = hour; this.minute = minute }
        findText(dialogRoot(), "确定")!!.performClick()
    }

    /**
     * A fixed 1080x4000 measure and layout makes the RecyclerView create its row views, so they
     * can be searched.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    private fun clickRow(root: View, id: Int, name: String) {
        val rv = laidOut(root.findViewById(id))
        // Climbs from the matching text up to the ancestor whose parent is the list, which is the
        // row's item view, so the click reaches the row itself.
        findText(rv, name)!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === rv } }.performClick()
    }

    /**
     * Writes 64 bytes into the cache directory, giving the upload a real, non-empty file.
     */
    private fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    /**
     * Builds the result intent that the picture selector returns, with the media under
     * PictureConfig.EXTRA_RESULT_SELECTION.
     */
    private fun picked(vararg media: LocalMedia) = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(*media))

    private fun media(init: LocalMedia.() -> Unit) = LocalMedia().apply(init)

    /** Opens the map picker, taps its nearest place and hands the picker's answer back. */
    private fun pickOnMap(a: MerchantAccountActivity, chooseRow: (MerchantAccountMapActivity) -> Unit) {
        a.findViewById<View>(R.id.tvMap).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        // The map screen has to be started for a result with request code 5, and the result is
        // later delivered against the same intent.
        assertEquals(5, started.requestCode)
        val map = Robolectric.buildActivity(MerchantAccountMapActivity::class.java, started.intent).setup().get()
        chooseRow(map)
        // Idles the map's looper in 100 ms steps until the screen finishes itself after the row
        // tap.
        waitUntil {
            shadowOf(map.mainLooper).idleFor(Duration.ofMillis(100))
            map.isFinishing
        }
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)
    }

    @Test
    fun merchantEditsAndSavesProfile() {
        val a = open()
        // Nothing differs from the loaded profile yet, so save starts disabled.
        assertFalse(saveEnabled(a))
        edit(a, R.id.etName, "湘味小馆二店")
        edit(a, R.id.etDesc, "新菜上市")
        // tvName counts the name's characters out of 50: 湘味小馆二店 has 6.
        assertEquals("6/50", text(a, R.id.tvName))

        a.findViewById<View>(R.id.btnLogo).performClick()
        assertEquals(1, shadowOf(a).nextStartedActivityForResult.requestCode)
        // The results below use request codes 1, 4, 2 and 3 for logo, licence, video and photos.
        // Each media item sets a different path field: compressPath when compressed, realPath
        // alongside a content path, realPath alone, and cutPath.
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, picked(media { isCompressed = true; compressPath = file("logo.jpg").path }))
        waitUntil { text(a, R.id.tvLogo).startsWith(YLDUtil.fileHost + "/files/image/") }
        shadowOf(a).callOnActivityResult(4, Activity.RESULT_OK, picked(media { path = "content://media/external/images/media/7"; realPath = file("licence.jpg").path }))
        waitUntil { text(a, R.id.tvLicense).startsWith(YLDUtil.fileHost + "/files/image/") }
        shadowOf(a).callOnActivityResult(2, Activity.RESULT_OK, picked(media { realPath = file("clip.mp4").path }))
        waitUntil { a.findViewById<View>(R.id.clVideo).visibility == View.VISIBLE }
        shadowOf(a).callOnActivityResult(3, Activity.RESULT_OK,
            picked(media { cutPath = file("p1.jpg").path }, media { cutPath = file("p2.jpg").path }))
        // Two seeded photos plus the two picked ones make four rows.
        waitUntil { a.findViewById<RecyclerView>(R.id.rvPhoto).adapter!!.itemCount == 4 }

        pick(a, R.id.tvGroupSort, "逛街购物")
        // pick() retries until 服饰鞋包 appears among the child options offered after the group
        // change.
        pick(a, R.id.tvChildSort, "服饰鞋包")
        pickTime(a, R.id.tvStartTime, 8, 30)
        pickTime(a, R.id.tvEndTime, 21, 0)
        assertEquals("08:30", text(a, R.id.tvStartTime))
        edit(a, R.id.etReward, "12")

        a.findViewById<View>(R.id.tvAddress).performClick()
        // Only a province row and a district row are tapped; the city stays at 杭州市, as the
        // resulting text shows.
        clickRow(dialogRoot(), R.id.rvProvince, "浙江省")
        clickRow(dialogRoot(), R.id.rvArea, "上城区")
        assertEquals("浙江省 杭州市 上城区", text(a, R.id.tvAddress))
        pickOnMap(a) { map ->
            waitUntil { (map.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 0 }
            clickRow(map.window.decorView, R.id.rv, "武林广场")
        }
        // The map place fills the street address, and its district 拱墅区 replaces 上城区 in the saved
        // record.
        assertEquals("杭州市拱墅区武林广场1号", text(a, R.id.etAddress))

        a.findViewById<View>(R.id.btn).performClick()
        waitUntil { a.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        val m = server.state.table("merchants").first { it["id"].asInt == 101 }
        // The fields are joined with spaces in this order, so one assertion covers all of them.
        assertEquals("湘味小馆二店 新菜上市 22 0 08:30 21:00 12 浙江省 杭州市 拱墅区 杭州市拱墅区武林广场1号",
            listOf("name", "describe", "categoryId", "group", "beginWork", "endWork", "returnPercent", "province", "city",
                "district", "address").joinToString(" ") { m[it].asString })
        assertEquals(30.2776, m["lat"].asDouble, 1e-6)
        // Uploads are stored under numeric names in /files/image and /files/media, so only the
        // pattern is checked.
        assertTrue(m["logo"].asString.matches(Regex("/files/image/\\d+\\.jpg")))
        assertTrue(m["businessLicense"].asString.matches(Regex("/files/image/\\d+\\.jpg")))
        assertTrue(m["video"].asJsonArray.single().asString.matches(Regex("/files/media/\\d+\\.mp4")))
        val images = m["images"].asJsonArray.map { it.asString }
        assertEquals(listOf("/img/m101-a.png", "/img/m101-b.png"), images.take(2))
        assertEquals(4, images.size)
        // the uploaded files are served
        assertTrue(server.state.file(m["logo"].asString.removePrefix("/files/"))!!.isNotEmpty())
    }

    @Test
    fun saveFollowsWhatDiffers() {
        val a = open()
        edit(a, R.id.etName, "别的名字")
        // Save is enabled only while some value differs from the loaded one, so restoring the name
        // disables it again.
        assertTrue(saveEnabled(a))
        edit(a, R.id.etName, "湘味小馆")
        assertFalse(saveEnabled(a))

        edit(a, R.id.etReward, "99")
        // 99 is clamped to 60 and a toast states the 1 to 60 range; 10 matches the loaded reward,
        // so save stays off afterwards.
        assertEquals("60", text(a, R.id.etReward))
        assertEquals("奖励比例为在1到60之间的整数", ShadowToast.getTextOfLatestToast())
        edit(a, R.id.etReward, "10")
        assertFalse(saveEnabled(a))

        // a new district alone is a change
        a.findViewById<View>(R.id.tvAddress).performClick()
        // The region dialog opens at the current province, so tapping just a district changes the
        // region text.
        clickRow(dialogRoot(), R.id.rvArea, "滨江区")
        assertEquals("浙江省 杭州市 滨江区", text(a, R.id.tvAddress))
        assertTrue(saveEnabled(a))
    }

    @Test
    fun searchedPlaceFillsTheRegionFromItsCity() {
        val a = open()
        pickOnMap(a) { map ->
            edit(map, R.id.etSearch, "外滩")
            map.findViewById<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            waitUntil { (popup.contentView.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 0 }
            clickRow(popup.contentView, R.id.rv, "外滩")
        }
        // the suggestion has no province: it comes from the region list, by the city
        assertEquals("上海市 上海市 黄浦区", text(a, R.id.tvAddress))
        // The street address comes from the suggestion itself.
        assertEquals("上海市黄浦区中山东一路", text(a, R.id.etAddress))
    }
}
