/*
 * Round-trips a JSON string through a QR code. ZXing's QRCodeWriter encodes the string, the matrix
 * is painted into a 300 × 300 PNG in a temporary file, and QRCodeDecoder must read back the exact
 * text from that file's path.
 */
package stubs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeDecoderTest {
    @Test
    public void readsTheTextOfAQrImageFile() throws Exception {
        String text = "{\"QRtype\":\"1\",\"merchanterId\":\"m1\",\"tablenumber\":\"A3\"}";
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File file = File.createTempFile("qrcode", ".png");
        // Deleted when the JVM exits, so repeated runs leave no files behind.
        file.deleteOnExit();
        ImageIO.write(img, "png", file);

        assertEquals(text, QRCodeDecoder.syncDecodeQRCode(file.getPath()));
    }
}
