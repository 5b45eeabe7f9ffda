package com.example.yld.activitys.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.quasatix.common.views.flycotab.CommonTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.utils.SPUtil
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

/** What the main screen's tests share: the launcher screen, its pages, started screens, lists, pickers. */
abstract class MainTest : AppTest() {

    lateinit var controller: ActivityController<MainActivity>

    /** The event bus outlives a test (one class loader): a sticky tab change of an earlier test goes. */
    @Before
    fun freshOfflineTab() = LiveEventBus.get<Int>("OfflineTabChange").post(0)

    /** Starts the launcher screen; agreed = the consent was given on an earlier run. */
    fun launch(agreed: Boolean = true): MainActivity {
        SPUtil.putBoolean("AgreeToUse", agreed)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /** The fragment of that type, anywhere under the activity, once it has its view. */
    inline fun <reified F : Fragment> FragmentActivity.frag(): F = frag(F::class.java)

    fun <F : Fragment> FragmentActivity.frag(cls: Class<F>, args: (Bundle) -> Boolean = { true }): F {
        fun all(l: List<Fragment>): List<Fragment> = l + l.flatMap { all(it.childFragmentManager.fragments) }
        fun ok(f: Fragment) = cls.isInstance(f) && f.view != null && args(f.arguments ?: Bundle())
        waitUntil { settle(window.decorView); all(supportFragmentManager.fragments).any(::ok) }
        return cls.cast(all(supportFragmentManager.fragments).first(::ok))!!
    }

    fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    /** Every screen started from the activity since the last call, in order. */
    fun started(a: Activity): List<Intent> = generateSequence { shadowOf(a).nextStartedActivity }.toList()

    /** The last start of that screen, waiting for it. */
    fun opened(a: Activity, cls: Class<*>?): Intent {
        val all = mutableListOf<Intent>()
        waitUntil { all += started(a); all.any { it.component?.className == cls?.name } }
        return all.last { it.component?.className == cls?.name }
    }

    /** A browser is installed for the url; returns what the chooser offered it once opened. */
    fun browse(a: Activity, url: String, open: () -> Unit): String {
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        open()
        val chooser = opened(a, null)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString!!
    }

    val Intent.bundle: Bundle get() = getBundleExtra("bundle")!!

    /** Waits for the list to show at least n rows, lays it out, and taps row pos. */
    fun RecyclerView.tap(pos: Int, n: Int = pos + 1) {
        waitUntil { (adapter?.itemCount ?: 0) >= n }
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        scrollBy(-100000, 0)
        repeat(3) { if (findViewHolderForAdapterPosition(pos) == null) scrollBy(1080, 0) }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /** Picks row index in the picker dialog on show and confirms. */
    fun pick(index: Int) {
        val root = latestDialog().window!!.decorView as ViewGroup
        views(root).filterIsInstance<NumberPicker>().first().value = index
        views(root).filterIsInstance<TextView>().first { it.text == "确认" }.performClick()
    }

    /** The showing dialog that holds the view with that id. */
    fun dialogWith(id: Int): Dialog {
        waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    fun latestDialog(): Dialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Taps the tab of the bottom strip. */
    fun tab(a: MainActivity, i: Int) {
        ((a.findViewById<CommonTabLayout>(R.id.tl).getChildAt(0) as ViewGroup).getChildAt(i)).performClick()
        idleFor(500)
    }

    /** Lays out again, at their sizes, the views that asked for it (the host runs no traversal for pages in pages). */
    fun settle(v: View) {
        if (v.isLayoutRequested && v.width > 0 && v.height > 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
            v.layout(v.left, v.top, v.right, v.bottom)
        }
        if (v is ViewGroup) (0 until v.childCount).forEach { settle(v.getChildAt(it)) }
    }

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs block, which must end the process (exitProcess), without ending the tests' one. */
    fun assertExits(block: () -> Unit) {
        val old = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            block()
            fail("the process did not end")
        } catch (e: SecurityException) {
            assertTrue(e.message == "exit")
        } finally {
            System.setSecurityManager(old)
        }
    }
}
