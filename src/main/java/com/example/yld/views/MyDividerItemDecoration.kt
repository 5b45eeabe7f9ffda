package com.example.yld.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a list. [orientation] 0 (horizontal): a 10 dp gap between side-by-side
 * items, in a grid between its columns, shared so that the columns stay equally wide. 1 (vertical):
 * a 1 dp line between items one above the other, in a grid between its rows. Nothing after the
 * last item (or column, or row).
 */
class MyDividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val size = if (orientation == 0) (10 * density).toInt() else maxOf(1, density.toInt())
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }
    private val offsets = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (orientation == 0) {
            if (span > 1) {
                val column = position % span
                outRect.left = column * size / span
                outRect.right = size - (column + 1) * size / span
            } else if (position < count - 1) outRect.right = size
        } else if (position / span < (count - 1) / span) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom + child.translationY
            offsets.setEmpty()
            getItemOffsets(offsets, child, parent, state)
            if (offsets.bottom > 0) c.drawRect(child.left.toFloat(), bottom, child.right.toFloat(), bottom + offsets.bottom, paint)
        }
    }
}
