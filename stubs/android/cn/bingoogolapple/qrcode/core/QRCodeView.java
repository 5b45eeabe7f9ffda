// Stand-in for BGAQRCode's QRCodeView (not served): no camera here, so it starts and stops and never delivers a scan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * setDelegate drops its delegate, so even onScanQRCodeOpenCameraError, which the library calls
 * when the camera cannot open, never fires.
 */
public class QRCodeView extends RelativeLayout {
    private final ScanBoxView scanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(scanBoxView, lp);
    }

    public void setDelegate(Delegate delegate) {}

    public void startCamera() {}

    public void startSpot() {}

    public void startSpotAndShowRect() {}

    public void stopCamera() {}

    public void onDestroy() {}

    public ScanBoxView getScanBoxView() { return scanBoxView; }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
