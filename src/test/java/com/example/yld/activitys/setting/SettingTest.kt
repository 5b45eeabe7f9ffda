package com.example.yld.activitys.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.example.yld.AppTest
import com.example.yld.R
import com.quasatix.common.views.captcha.SwipeCaptchaView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers of the setting area's tests: screens, typing, the slide captcha, SMS codes and toasts. */
abstract class SettingTest : AppTest() {

    fun <T : Activity> start(cls: Class<T>, bundle: Bundle? = null): T = open(
        Intent(RuntimeEnvironment.getApplication(), cls).apply { bundle?.let { putExtra("bundle", it) } }, cls)

    /** Starts the screen an intent asks for, as the system would. */
    fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next screen the activity started, opened. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T = open(shadowOf(from).nextStartedActivity, cls)

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The app keeps one Toast for its whole run; each test's app starts with none. */
    @Before
    fun freshToast() = Class.forName("com.quasatix.common.utils.AppUtilKt").getDeclaredField("toast")
        .apply { isAccessible = true }.set(null, null)

    /** Waits for answers of the in-process server; the first requests of a run are slow. */
    fun until(condition: () -> Boolean) = waitUntil(15_000, condition)

    fun toast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }

    /** The SMS code was sent: the code button counts down. */
    fun Activity.codeSent() = until { text(R.id.tvCode) == "60秒后重发" }

    fun sms(phone: String, purpose: String): String = server.state.smsCode(phone, purpose)!!

    /** Slides the piece of the shown slide captcha onto its hole, as the user does by eye. */
    fun passSlideCaptcha() {
        val dialog = ShadowDialog.getLatestDialog()
        val sv = dialog.findViewById<SwipeCaptchaView>(R.id.sv)
        sv.setImageBitmap(Bitmap.createBitmap(300, 136, Bitmap.Config.ARGB_8888))
        sv.layout(0, 0, 300, 136)
        sv.createCaptcha()
        val hole = SwipeCaptchaView::class.java.getDeclaredField("holeLeft").apply { isAccessible = true }.getInt(sv)
        dialog.findViewById<SeekBar>(R.id.sb).apply { max = sv.maxSwipeValue }.progress = hole
        sv.matchCaptcha()
    }

    /** The first view showing this text, in the tree under v. */
    fun withText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** Picks the role tab with this title ("消费者" or "商家"). */
    fun Activity.tab(title: String) = (withText(findViewById(R.id.tab), title)!!.parent as View).performClick()

    /** Taps the button with this text in the latest dialog. */
    fun dialogClick(text: String) = withText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
}
