package com.example.yld.activitys.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.yld.AppTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the area's screens as the app does (the bundle under the extra "bundle"). */
abstract class GoodsTest : AppTest() {

    inline fun <reified T : Activity> start(bundle: Bundle?): T = Robolectric.buildActivity(
        T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).putExtra("bundle", bundle)
    ).setup().get()

    /** The rows a list shows. */
    fun rows(rv: RecyclerView): List<*> = (rv.adapter as BaseQuickAdapter<*, *>).data

    /** Taps row i of a list as a finger would (after a layout pass). */
    fun clickRow(rv: RecyclerView, i: Int) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    /** Lets the main looper's clock run on (timers, animations). */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
