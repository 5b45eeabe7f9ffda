package com.quasatix.common.views.pagemanager

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Lays the items out in pages of [rows] × [columns], row by row; the pages lie side by side
 * (orientation 1, horizontal) or one below the other (0, vertical). A wrap_content height takes
 * [rows] times the height of the first item.
 */
class PagerGridManager(private val rows: Int, private val columns: Int, private val orientation: Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageListener {
        fun onPageSizeChanged(pageSize: Int)

        fun onPageSelect(pageIndex: Int)
    }

    private var listener: PageListener? = null
    private var offset = 0
    private var pageCount = -1
    private var pageIndex = -1
    private val insets = Rect()

    internal val onePage get() = rows * columns
    private val horizontal get() = orientation == 1
    private val pageWidth get() = width - paddingLeft - paddingRight
    private val pageHeight get() = height - paddingTop - paddingBottom

    /** Distance from the start of the first page to where the view is scrolled to. */
    internal val scrollOffset get() = offset

    /** The length of a page along the scrolling direction. */
    internal val pageLength get() = if (horizontal) pageWidth else pageHeight

    fun setPageListener(l: PageListener) {
        listener = l
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun canScrollHorizontally() = horizontal

    override fun canScrollVertically() = !horizontal

    override fun isAutoMeasureEnabled() = false

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val w = View.MeasureSpec.getSize(widthSpec)
        var h = View.MeasureSpec.getSize(heightSpec)
        val mode = View.MeasureSpec.getMode(heightSpec)
        if (mode != View.MeasureSpec.EXACTLY && state.itemCount > 0) {
            val child = recycler.getViewForPosition(0)
            val itemWidth = (w - paddingLeft - paddingRight) / columns
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val wanted = child.measuredHeight * rows + paddingTop + paddingBottom
            h = if (mode == View.MeasureSpec.AT_MOST) minOf(h, wanted) else wanted
            recycler.recycleView(child)
        }
        setMeasuredDimension(w, h)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.isPreLayout) return
        val pages = ceil(itemCount / onePage.toDouble()).toInt()
        if (pages != pageCount) {
            pageCount = pages
            listener?.onPageSizeChanged(pages)
        }
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
        selectPage()
    }

    private fun maxOffset() = maxOf(0, (pageCount - 1) * pageLength)

    /** Lays out, from scratch, the items that show at the current offset. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (pageWidth <= 0 || pageHeight <= 0) return
        val itemWidth = pageWidth / columns
        val itemHeight = pageHeight / rows
        val first = offset / pageLength * onePage
        // at most two pages show at once: the one at the offset and the next
        for (position in first until minOf(itemCount, first + 2 * onePage)) {
            val page = position / onePage
            val index = position % onePage
            val left = paddingLeft + index % columns * itemWidth + (if (horizontal) page * pageWidth - offset else 0)
            val top = paddingTop + index / columns * itemHeight + (if (horizontal) 0 else page * pageHeight - offset)
            if (left >= width || top >= height || left + itemWidth <= 0 || top + itemHeight <= 0) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            calculateItemDecorationsForChild(child, insets)
            child.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeight - insets.top - insets.bottom, View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight)
        }
        // what was scrapped and not laid out again goes back to the pool
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    private fun scrollBy(d: Int, recycler: RecyclerView.Recycler): Int {
        val consumed = (offset + d).coerceIn(0, maxOffset()) - offset
        offset += consumed
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        if (horizontal) scrollBy(dx, recycler) else 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        if (horizontal) 0 else scrollBy(dy, recycler)

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val d = (targetPosition / onePage * pageLength - offset).coerceIn(-1, 1).toFloat()
        return if (horizontal) PointF(d, 0f) else PointF(0f, d)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) selectPage()
    }

    /** Tells the listener when the page nearest to the offset has changed. */
    private fun selectPage() {
        if (pageLength <= 0) return
        val page = (offset.toFloat() / pageLength).roundToInt()
        if (page != pageIndex) {
            pageIndex = page
            listener?.onPageSelect(page)
        }
    }
}
