/*
 * Covers the merchant's product management as MERCHANT: the filtered product list with the
 * take-off-shelf action, the add form with image upload, and the edit form. Each test drives the
 * real activity, waits on visible state, and then checks the row the app wrote to
 * server.state.products. The add and edit forms show a points preview that equals price times
 * reward, and both tests check that arithmetic. Image picking is simulated by delivering a gallery
 * result straight to the activity.
 */
package com.example.yld.activitys.merchant.ops

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.manage.MerchantManageActivity
import com.example.yld.activitys.merchant.manage.MerchantManageAddActivity
import com.example.yld.activitys.merchant.manage.MerchantManageChangeActivity
import com.example.yld.pick
import com.example.yld.rows
import com.example.yld.texts
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MerchantManageTest : AppTest() {

    @Before
    fun merchant() {
        grantAll()
        login(MERCHANT)
    }

    /**
     * Uses first with a predicate, so an id that is missing throws NoSuchElementException instead
     * of returning null.
     */
    private fun product(id: String) = server.state.table("products").first { it["id"].asString == id }

    private fun Activity.set(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listFiltersByStatusAndClassAndTakesAProductOffTheShelf() {
        val activity = Robolectric.buildActivity(MerchantManageActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // All five products load before any filter is applied. The first row is 待审核, and that row
        // has no take-off button.
        waitUntil { rv.count() == 5 }
        assertTrue(rv.rows()[0].texts().containsAll(listOf("农家一碗香", "待审核")))
        assertEquals(View.GONE, rv.rows()[0].findViewById<View>(R.id.btnDown).visibility)
        activity.findViewById<View>(R.id.tvStatus).performClick()
        pick(2) // 上架
        // Also waits for the class list to load, because the class picker opened next offers only
        // the values in goodsSort.
        waitUntil { rv.count() == 3 && activity.model.goodsSort.value != null }
        activity.findViewById<View>(R.id.tvSort).performClick()
        pick(2) // 饮品
        waitUntil { rv.count() == 1 }
        val down = rv.rows()[0].findViewById<Button>(R.id.btnDown)
        assertEquals("下架", down.text.toString())
        down.performClick()
        // The row disappears after the click because the list is still filtered to on-shelf
        // products; the server row for 303 then has onShelf 0.
        waitUntil { rv.count() == 0 }
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, product("303")["onShelf"].asInt)
    }

    @Test
    fun addAProductWithItsClassFieldsAndUploadedImages() {
        val activity = Robolectric.buildActivity(MerchantManageAddActivity::class.java).setup().get()
        activity.set(R.id.etName, "柠檬茶")
        activity.set(R.id.etDesc, "现泡")
        activity.set(R.id.etPrice, "12")
        // The reward is typed again on every check until the preview reads 120, which is 12 × 10.
        waitUntil { activity.set(R.id.etReward, "10"); activity.text(R.id.tvIntegral) == "120" }
        activity.set(R.id.etReward, "70") // clamped to 60, and the preview follows the clamped ratio
        // A reward of 70 becomes 60, and the preview becomes 12 × 60 = 720.
        assertEquals(listOf("60", "720"), listOf(R.id.etReward, R.id.tvIntegral).map { activity.text(it) })
        activity.set(R.id.etReward, "10")
        waitUntil { activity.model.goodsSort.value != null } // the classes the picker offers
        activity.findViewById<View>(R.id.tvSort).performClick()
        pick(1) // 饮品
        activity.findViewById<View>(R.id.btnImg).performClick()
        // Runs pending main-looper work so the gallery request has been started before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        // Each temp file gets different bytes, so the two uploads are distinct files; the
        // compressPath is the path handed to the activity.
        val media = (1..2).map { n ->
            LocalMedia().apply { isCompressed = true; compressPath = File.createTempFile("pic$n", ".jpg").apply { writeBytes(byteArrayOf(1, 2, n.toByte())) }.path }
        }
        // Delivers the two media items as the picker's selection result, answering the exact
        // request intent the activity started.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(media)))
        val images = activity.findViewById<RecyclerView>(R.id.rvImg)
        waitUntil { images.adapter!!.itemCount == 2 }
        // svUp is clicked before submitting; the saved row is then expected to have onShelf 1 and
        // audit 0.
        activity.findViewById<View>(R.id.svUp).performClick()
        activity.findViewById<View>(R.id.btn).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("添加成功，请等待审核", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val p = server.state.table("products").last()
        assertEquals(listOf("柠檬茶", "现泡", "12", "10", "202", "1", "0"),
            listOf("name", "describe", "price", "rate", "classId", "onShelf", "audit").map { p[it].asString })
        // Both pictures must be stored under paths that begin with /files/image/, meaning both
        // were uploaded and not kept as local paths.
        assertEquals(2, p["pics"].asJsonArray.count { it.asString.startsWith("/files/image/") })
    }

    @Test
    fun editIsEnabledOnlyWhileSomethingDiffersAndSavesTheChange() {
        val intent = Intent().putExtra("bundle", MerchantManageChangeActivity.getBundle("301"))
        val activity = Robolectric.buildActivity(MerchantManageChangeActivity::class.java, intent).setup().get()
        // The preview of 680 comes from 68.00 × 10 and shows the product has finished loading.
        waitUntil { activity.text(R.id.tvIntegral) == "680" }
        assertEquals(listOf("剁椒鱼头", "68.00", "10", "招牌热菜", "上架"),
            listOf(R.id.etName, R.id.etPrice, R.id.etReward, R.id.tvSort, R.id.tvStatus).map { activity.text(it) })
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvImg).rows().size)
        val btn = activity.findViewById<View>(R.id.btn)
        // Saving stays disabled while every field matches the loaded product. Typing a name and
        // then restoring the original disables it again.
        assertFalse(btn.isEnabled)
        activity.set(R.id.etName, "剁椒鱼头王")
        assertTrue(btn.isEnabled)
        activity.set(R.id.etName, "剁椒鱼头")
        assertFalse(btn.isEnabled)
        activity.set(R.id.etPrice, ".") // a price begun with its decimal point has no preview yet
        assertEquals("", activity.text(R.id.tvIntegral))
        activity.set(R.id.etPrice, "72.00")
        assertTrue(btn.isEnabled)
        btn.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Only the changed price is saved; the name and shelf state keep their loaded values.
        assertEquals(listOf("剁椒鱼头", "72.00", "1"), listOf("name", "price", "onShelf").map { product("301")[it].asString })
        // The two existing image paths must come back unchanged and in order.
        assertEquals(listOf("/img/p301.png", "/img/p301-b.png"), product("301")["pics"].asJsonArray.map { it.asString })
    }
}
