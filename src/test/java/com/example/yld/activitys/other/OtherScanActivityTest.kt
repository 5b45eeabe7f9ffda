/*
 * Checks how the QR scanner routes decoded codes, both from the camera callback and from an image
 * picked in the album. Album images are real PNG files generated with ZXing. The test taps the
 * album action, takes the started gallery request and feeds back a selection result as if the
 * picker returned it. Codes are JSON objects whose QRtype, together with the logged-in role,
 * decides which screen opens or which toast is shown. Camera results are delivered by calling
 * onScanQRCodeSuccess directly.
 */
package com.example.yld.activitys.other

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.scan.MerchantScanActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

class OtherScanActivityTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Permissions are granted before every test so the camera and album paths do not stop at a
     * permission request.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun scanner() = Robolectric.buildActivity(OtherScanActivity::class.java).setup().get()

    /** An image file holding the QR code of text (or a blank image for null). */
    private fun image(text: String?): File {
        // A null text leaves m null, which gives a blank white image with no code.
        val m = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Modules that are set become black pixels and all others white, on a 300 by 300 canvas.
        for (x in 0 until 300) for (y in 0 until 300) img.setRGB(x, y, if (m?.get(x, y) == true) 0 else 0xFFFFFF)
        // The temp file is deleted when the JVM exits.
        return File.createTempFile("qrcode", ".png").also { it.deleteOnExit(); ImageIO.write(img, "png", it) }
    }

    /** Taps "相册" and picks the file in the album. */
    private fun pick(activity: OtherScanActivity, file: File) {
        activity.findViewById<android.view.View>(R.id.tvTitleRight).performClick()
        // Runs the work the click posted, so the gallery request has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(188, gallery.requestCode)
        // Started intents are also queued here; taking the gallery intent off this queue keeps it
        // from being returned later by next().
        shadowOf(activity).nextStartedActivity // the gallery, already taken above
        // Both paths point at the temp file so the screen can read the image through either one.
        val media = LocalMedia().apply { path = file.path; realPath = file.path }
        // Answers the gallery request as if one image had been chosen.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
    }

    private fun Activity.next() = shadowOf(this).nextStartedActivity

    @Test
    fun albumTableCodeOpensTheMerchantForAConsumer() {
        login(CONSUMER)
        val activity = scanner()
        // A type 1 code carrying a merchant and table is opened by a consumer as that merchant's
        // food and cart screen for table A3.
        pick(activity, image("""{"QRtype":"1","merchanterId":"101","tablenumber":"A3"}"""))
        var next: Intent? = null
        // Decoding the picked image is asynchronous, so the test polls until an activity is
        // started.
        waitUntil { activity.next()?.also { next = it } != null }
        assertEquals(MerchantDetailActivity::class.java.name, next!!.component!!.className)
        val bundle = next!!.getBundleExtra("bundle")!!
        assertEquals("101", bundle.getString("merchantId"))
        assertEquals("A3", bundle.getString("tableNum"))
        assertTrue(bundle.getBoolean("isFood") && bundle.getBoolean("isCart"))
    }

    @Test
    fun cameraCodesAreRoutedByTypeAndRole() {
        login(MERCHANT)
        val merchant = scanner()
        // A merchant cannot use a type 1 (consumer-side) code, and only a toast results.
        merchant.onScanQRCodeSuccess("""{"QRtype":"1","merchanterId":"101"}""")
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("消费者用户，无法识别"))
        merchant.onScanQRCodeSuccess("""{"QRtype":"9"}""") // a type no branch knows
        assertEquals("二维码不正确，请检查二维码", ShadowToast.getTextOfLatestToast())
        assertEquals(null, merchant.next())
        // A type 2 code carries a phone, which the merchant screen receives as the card number.
        merchant.onScanQRCodeSuccess("""{"QRtype":"2","phone":"13800000001"}""")
        val give = merchant.next()
        assertEquals(MerchantScanActivity::class.java.name, give.component!!.className)
        assertEquals("13800000001", give.getBundleExtra("bundle")!!.getString("cardNum"))
        assertFalse(merchant.isFinishing)
        // The scanner finishes only after a delay; at 600 ms of main-looper time it must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(merchant.isFinishing)

        login(CONSUMER)
        val consumer = scanner()
        consumer.onScanQRCodeSuccess("""{"QRtype":"2","phone":"13800000001"}""")
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("商家账户，无法识别"))
        // The link is handed to the system as a VIEW intent. Registering a resolver gives that
        // intent a handler, and the test expects it to be wrapped in a chooser.
        val link = "https://share.example/#/register?invitecode=C11A"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        consumer.onScanQRCodeSuccess("""{"QRtype":"3","invitecode":"$link"}""")
        val chooser = consumer.next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Uri.parse(link), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @Test
    fun unreadableCodesAreToasted() {
        login(CONSUMER)
        val activity = scanner()
        // Text that is not a JSON code gets the same toast as an unknown type.
        activity.onScanQRCodeSuccess("hello")
        assertEquals("二维码不正确，请检查二维码", ShadowToast.getTextOfLatestToast())
        pick(activity, image(null))
        // A blank image holds no code, so decoding fails and a different toast is shown.
        waitUntil { ShadowToast.getTextOfLatestToast() == "二维码解析失败" }
        assertEquals(null, activity.next())
    }
}
