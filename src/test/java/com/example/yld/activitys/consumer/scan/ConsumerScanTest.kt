/*
 * Opens the consumer scan screen and checks its ID text and its QR code for consumer 11. The image
 * at the model's qRcodeImagePath is read with ImageIO, and ZXing's QR reader decodes its pixels.
 * The payload must be a JSON object giving QR type 2 and the consumer's phone number.
 */
package com.example.yld.activitys.consumer.scan

import com.example.yld.AppTest
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.net.URL
import javax.imageio.ImageIO

class ConsumerScanTest : AppTest() {

    @Test
    fun showsTheIdNumberAndAQrCodeThatNamesTheConsumer() {
        login(CONSUMER)
        val activity = Robolectric.buildActivity(ConsumerScanActivity::class.java).setup().get()
        waitUntil { activity.bd.tv.text == "消费者身份号：YLD0000011" && activity.model.userQr.value != null }
        val image = ImageIO.read(URL(activity.model.userQr.value!!.qRcodeImagePath))
        // getRGB with the scan size equal to the width returns packed ARGB pixels row by row, the
        // layout RGBLuminanceSource expects.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        assertEquals("{\"QRtype\":\"2\",\"phone\":\"13800000001\"}", text)
    }
}
