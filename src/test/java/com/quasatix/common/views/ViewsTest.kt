/*
 * Robolectric tests for shared custom views, each built directly on the application context or on
 * a bare activity. Taps are driven with performClick or hand-made MotionEvents. Layout comes from
 * explicit measure and layout calls. Time moves through the paused main looper in idle, which
 * advances the clock so that timers, smooth scrolls and posted work run. Most tests record
 * listener calls in a list and compare the whole sequence, which checks the order of calls as well
 * as their count.
 */
package com.quasatix.common.views

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quasatix.common.R
import com.quasatix.common.views.captcha.SwipeCaptchaView
import com.quasatix.common.views.flycotab.CommonTabLayout
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.OnTabSelectListener
import com.quasatix.common.views.flycotab.SlidingTabLayout
import com.quasatix.common.views.flycotab.TabEntity
import com.quasatix.common.views.pagemanager.PagerGridManager
import com.quasatix.common.views.pagemanager.PagerGridSnapHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewsTest {
    /**
     * A getter, so each use reads the application Robolectric creates for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper's clock by the given seconds and runs everything that falls
     * due in that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The tab layouts keep their tab views inside their first child, so this returns the row whose
     * children are the tabs.
     */
    private fun tabsOf(strip: ViewGroup) = strip.getChildAt(0) as ViewGroup

    @Test
    fun switchFlipsBeforeItsClickListenerRuns() {
        val sv = SwitchView(context)
        val seen = mutableListOf<Boolean>()
        // The listener reads the state during the click; the recorded true then false shows that
        // the switch starts closed and flips before its listener runs.
        sv.setOnClickListener { seen += sv.isOpened }
        sv.performClick()
        sv.performClick()
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun commonTabTapHighlightsThenCallsListener() {
        val tl = CommonTabLayout(context)
        tl.setTabData(arrayListOf<CustomTabEntity>(TabEntity("a"), TabEntity("b"), TabEntity("c")))
        val calls = mutableListOf<String>()
        tl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) { calls += "select $position at ${tl.currentTab}" }
            override fun onTabReselect(position: Int) { calls += "reselect $position" }
        })
        // The first tap selects tab 2, and currentTab is already 2 when the listener runs; tapping
        // the same tab again only reports a reselect.
        tabsOf(tl).getChildAt(2).performClick()
        tabsOf(tl).getChildAt(2).performClick()
        assertEquals(listOf("select 2 at 2", "reselect 2"), calls)
        assertEquals(3, tl.tabCount)
    }

    @Test
    fun slidingTabsFollowThePagerAndAreRebuiltPerAdapter() {
        val vp = ViewPager(context)
        // Builds a minimal adapter whose titles become the tab labels; each page is a blank view
        // that is added to and removed from the pager.
        fun adapter(vararg titles: String) = object : PagerAdapter() {
            override fun getCount() = titles.size
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun getPageTitle(position: Int) = titles[position]
            override fun instantiateItem(container: ViewGroup, position: Int) = View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        val tl = SlidingTabLayout(context)
        vp.adapter = adapter("x", "y", "z")
        tl.setViewPager(vp)
        // Tapping tab 1 moves the pager, and setting the pager to page 2 moves the tab selection,
        // so the link works in both directions.
        tabsOf(tl).getChildAt(1).performClick()
        assertEquals(1, vp.currentItem)
        vp.currentItem = 2
        assertEquals(2, tl.currentTab)
        // Swapping in a two-page adapter and calling setViewPager again rebuilds the strip, so
        // only p and q remain and no stale z is left.
        vp.adapter = adapter("p", "q")
        tl.setViewPager(vp)
        assertEquals(listOf("p", "q"), (0 until tabsOf(tl).childCount).map {
            tabsOf(tl).getChildAt(it).findViewById<TextView>(R.id.tv_tab_title)!!.text.toString()
        })
    }

    @Test
    fun captchaMatchesOnlyWithinTheDeviationOfTheHole() {
        // Sizes are given in pixels, a 40 px piece and a 5 px match tolerance, so the results do
        // not depend on screen density.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.captchaWidth, "40px").addAttribute(R.attr.matchDeviation, "5px").build()
        val sv = SwipeCaptchaView(context, attrs)
        val results = mutableListOf<Boolean>()
        sv.setOnCaptchaMatchCallback(object : SwipeCaptchaView.OnCaptchaMatchCallback {
            override fun matchSuccess(swipeCaptchaView: SwipeCaptchaView) { results += true }
            override fun matchFailed(swipeCaptchaView: SwipeCaptchaView) { results += false }
        })
        sv.setImageBitmap(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888))
        // Measured and laid out at 300 × 150 so createCaptcha has a size to place the piece and
        // hole in; the piece can then travel 300 − 40 = 260 px.
        sv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        sv.layout(0, 0, 300, 150)
        sv.createCaptcha()
        assertEquals(260, sv.maxSwipeValue)
        // Tries every swipe value from 0 to 260; with one report per match call, an index into
        // results equals the swipe value.
        for (v in 0..sv.maxSwipeValue) {
            sv.setCurrentSwipeValue(v)
            sv.matchCaptcha()
        }
        val hits = results.indices.filter { results[it] }
        // |piece - hole| < 5 px: nine swipe values in a row, never the start
        assertEquals(9, hits.size)
        // With the hole at h, the matching values are h − 4 through h + 4; for example, a hole at
        // 120 matches from 116 to 124, first and last 8 apart.
        assertEquals(8, hits.last() - hits.first())
        assertFalse(results[0])
    }

    @Test
    fun pagerGridLaysOutPagesSideBySideSnapsAndReportsThem() {
        // A real activity gives the RecyclerView a window, so layout and smooth scrolling run as
        // they would on a device.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        val events = mutableListOf<String>()
        // Two rows of four cells per page; in the 400 × 200 list each cell is 100 × 100, so a page
        // holds 8 items and 20 items make 3 pages.
        rv.layoutManager = PagerGridManager(2, 4, 1).apply {
            setPageListener(object : PagerGridManager.PageListener {
                override fun onPageSizeChanged(pageSize: Int) { events += "size $pageSize" }
                override fun onPageSelect(pageIndex: Int) { events += "page $pageIndex" }
            })
        }
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(FrameLayout(activity).apply { addView(rv, FrameLayout.LayoutParams(400, 200)) })
        idle(1)
        val lm = rv.layoutManager!!
        // Item 4 starts the second row of page 0 at (0, 100) and item 5 sits beside it at (100,
        // 100), so each row is filled before the next.
        assertEquals(listOf(0, 100), lm.findViewByPosition(4)!!.let { listOf(it.left, it.top) })
        assertEquals(listOf(100, 100), lm.findViewByPosition(5)!!.let { listOf(it.left, it.top) })
        // Attached after the first layout, so only the later scrolls are snapped.
        PagerGridSnapHelper().attachToRecyclerView(rv)
        // the snap helper brings a short swipe back, a longer one on to the next page
        rv.smoothScrollBy(150, 0)
        idle(2)
        assertEquals(0, lm.findViewByPosition(0)!!.left)
        // A 250 px swipe of the 400 px page carries on to page 1, whose first item is 8 at 8 items
        // per page, and that item now sits at the left edge.
        rv.smoothScrollBy(250, 0)
        idle(2)
        assertEquals(0, lm.findViewByPosition(8)!!.left)
        // The listener heard the page count once and each page change once, in that order.
        assertEquals(listOf("size 3", "page 0", "page 1"), events)
    }

    @Test
    fun countTimerCountsDownAndStopRestoresTheButton() {
        val tv = TextView(context)
        // With suffix s and button text send, the running text is the seconds left plus s, and
        // send returns when the count ends.
        val timer = MyCountTimer(tv, "s", "send")
        timer.onStart()
        // Idling lets the first tick show 60s, with the view disabled while it counts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("60s", tv.text.toString())
        assertFalse(tv.isEnabled)
        // 61 seconds covers the whole 60-second count, after which the original text is back.
        idle(61)
        assertEquals("send", tv.text.toString())
        // A second count is stopped after 3 seconds; after 5 more seconds no tick has changed the
        // text, which stays send with the view enabled again.
        timer.onStart()
        idle(3)
        timer.onStop()
        idle(5)
        assertEquals("send", tv.text.toString())
        assertTrue(tv.isEnabled)
    }

    @Test
    fun dragViewClicksOnTapAndMovesOnDrag() {
        val parent = FrameLayout(context)
        val dv = DragView(context)
        parent.addView(dv, FrameLayout.LayoutParams(50, 50))
        parent.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 500, 500)
        var clicks = 0
        dv.setOnClickListener { clicks++ }
        // Feeds touch events straight to onTouchEvent at height 10, all with time 0.
        fun touch(action: Int, x: Float) = dv.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        // A down and an up at the same spot make a tap and one click; the drag from 10 to 110
        // moves the view by 100 px without clicking, so x ends at 100.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 110f)
        touch(MotionEvent.ACTION_UP, 110f)
        assertEquals(1, clicks)
        assertEquals(100f, dv.x)
    }
}
