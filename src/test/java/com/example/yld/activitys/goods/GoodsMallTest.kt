/*
 * Checks the hand-off screen that shows the shop's name, counts down three seconds and then sends
 * the link in a chooser before finishing. The test registers an activity that can view the link,
 * then moves the main looper's clock forward to step the countdown.
 */
package com.example.yld.activitys.goods

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import com.example.yld.R
import com.example.yld.activitys.goods.mall.GoodsMallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class GoodsMallTest : GoodsTest() {

    @Test
    fun countsDownThenOpensThePartnerLink() {
        val link = server.url() + "page/mall/jd?u=11"
        // Lets the package manager resolve ACTION_VIEW for this exact link when the screen sends
        // it.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser)
        val act = start<GoodsMallActivity>(GoodsMallActivity.getBundle("京东", server.url() + "img/mall-483.png", link))
        assertEquals("正在前往京东", act.findViewById<TextView>(R.id.tv).text)
        assertEquals("3秒后自动跳转", act.bd.tvTime.text)
        // After one second the label reads 2 and nothing has been started yet.
        idleFor(1000)
        assertEquals("2秒后自动跳转", act.bd.tvTime.text)
        assertNull(shadowOf(act).nextStartedActivity)

        // Two more seconds make three in all: the chooser has been started, wrapping the view
        // intent for the link, and the screen is finishing.
        idleFor(2000)
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertTrue(act.isFinishing)
    }
}
