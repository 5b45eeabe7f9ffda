package com.quasatix.common.views.pagemanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.roundToInt

/**
 * Makes a list laid out by [PagerGridManager] stop on whole pages: after a drag on the nearest
 * page, after a fling on the next or previous one.
 */
class PagerGridSnapHelper : SnapHelper() {

    /** Distance from the scroll position to the start of the page that holds [targetView]. */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val lm = layoutManager as PagerGridManager
        val d = layoutManager.getPosition(targetView) / lm.onePage * lm.pageLength - lm.scrollOffset
        return if (lm.canScrollHorizontally()) intArrayOf(d, 0) else intArrayOf(0, d)
    }

    /** Any shown item of the page nearest to the scroll position. */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val lm = layoutManager as? PagerGridManager ?: return null
        if (lm.pageLength <= 0) return null
        val page = (lm.scrollOffset.toFloat() / lm.pageLength).roundToInt()
        return (0 until lm.childCount).mapNotNull { lm.getChildAt(it) }
            .firstOrNull { lm.getPosition(it) / lm.onePage == page }
    }

    /** The first item of the page after (or, flung back, the page at) the scroll position. */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val lm = layoutManager as? PagerGridManager ?: return RecyclerView.NO_POSITION
        if (lm.pageLength <= 0 || lm.itemCount == 0) return RecyclerView.NO_POSITION
        val forward = (if (lm.canScrollHorizontally()) velocityX else velocityY) > 0
        val page = lm.scrollOffset / lm.pageLength + if (forward) 1 else 0
        val last = (lm.itemCount - 1) / lm.onePage
        return page.coerceAtMost(last) * lm.onePage
    }
}
