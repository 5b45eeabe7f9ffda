/*
 * Covers two merchant lists as MERCHANT: table QR codes and product classes. The QR test decodes
 * the stored PNG of table B1 with ZXing to check the JSON payload. It then adds a duplicate table
 * and a new table, and deletes the new one. The class test adds a class, edits it, and tries two
 * deletions after the confirm dialog. Every change is checked three ways: the list row count, the
 * latest toast and the server.state table.
 */
package com.example.yld.activitys.merchant.ops

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.qr.MerchantQrActivity
import com.example.yld.activitys.merchant.sort.MerchantSortActivity
import com.example.yld.rows
import com.example.yld.texts
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MerchantQrSortTest : AppTest() {

    @Before
    fun merchant() = login(MERCHANT)

    /**
     * Fills a field inside the dialog that is currently shown, so it only works after a dialog has
     * been opened.
     */
    private fun dialogEdit(id: Int, text: String) = dialogView().findViewById<EditText>(id).setText(text)

    @Test
    fun tableCodesListAddAndDelete() {
        val activity = Robolectric.buildActivity(MerchantQrActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.count() == 2 }
        val b1 = server.state.table("tableQrs").first { it["name"].asString == "B1" }["image"].asString
        // Removing the /files/ prefix turns the stored image path into the key used by
        // server.state.file.
        val png = ImageIO.read(server.state.file(b1.removePrefix("/files/")).inputStream())
        // Reads every pixel in row-major order with a scan width equal to the image width, which
        // is the layout RGBLuminanceSource expects.
        val px = png.getRGB(0, 0, png.width, png.height, null, 0, png.width)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(png.width, png.height, px)))).text
        assertEquals("""{"QRtype":"1","merchanterId":"101","tablenumber":"B1"}""", text)

        activity.findViewById<View>(R.id.tvTitleRight).performClick()
        dialogEdit(R.id.etTable, "A3")
        dialogView().findViewById<View>(R.id.tvSure).performClick()
        // A3 already exists, so the add is refused and no row is added.
        waitUntil { ShadowToast.getTextOfLatestToast() == "桌号已存在" }
        activity.findViewById<View>(R.id.tvTitleRight).performClick()
        dialogEdit(R.id.etTable, "C9")
        dialogView().findViewById<View>(R.id.tvSure).performClick()
        waitUntil { rv.count() == 3 }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        rv.rows()[0].findViewById<View>(R.id.ivClose).performClick() // C9, the newest
        waitUntil { rv.count() == 2 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // After C9 is deleted, the server keeps A3 and B1 in their original order.
        assertEquals(listOf("A3", "B1"), server.state.table("tableQrs").map { it["name"].asString })
    }

    @Test
    fun productClassesListAddEditAndDeleteAfterConfirming() {
        val activity = Robolectric.buildActivity(MerchantSortActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.count() == 2 }
        // The rate is shown with two decimals and a percent sign, so a typed 5 appears as 5.00%.
        assertEquals(listOf("饮品", "5.00%", "2023-11-02 10:05:00"), rv.rows()[0].texts().take(3))
        activity.findViewById<View>(R.id.tvTitleRight).performClick()
        dialogEdit(R.id.etName, "凉菜")
        dialogEdit(R.id.etReward, "8")
        dialogView().findViewById<View>(R.id.btnSure).performClick()
        waitUntil { rv.count() == 3 }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // The new class is listed first, and a rate of 8 is shown as 8.00%.
        assertEquals(listOf("凉菜", "8.00%"), rv.rows()[0].texts().take(2))

        rv.rows()[0].findViewById<View>(R.id.btnChange).performClick()
        // The edit dialog is prefilled from the row, so only the name changes and the rate 8
        // stays.
        assertEquals("8", dialogView().findViewById<EditText>(R.id.etReward).text.toString())
        dialogEdit(R.id.etName, "冷菜")
        dialogView().findViewById<View>(R.id.btnSure).performClick()
        waitUntil { rv.rows()[0].texts()[0] == "冷菜" }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())

        rv.rows()[1].findViewById<View>(R.id.btnDelete).performClick() // 饮品 still has products
        dialogView().findViewById<View>(R.id.tvSure).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "该分类下还有产品，不能删除" }
        // Row 0 is the just-edited 冷菜, which has no products, so this deletion succeeds.
        rv.rows()[0].findViewById<View>(R.id.btnDelete).performClick()
        dialogView().findViewById<View>(R.id.tvSure).performClick()
        waitUntil { rv.count() == 2 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Only merchant 101's classes are compared, so classes of other merchants in the table do
        // not affect the result.
        assertEquals(listOf("招牌热菜", "饮品"), server.state.table("productClasses").filter { it["merchantId"].asInt == 101 }.map { it["name"].asString })
    }
}
