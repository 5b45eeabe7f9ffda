/*
 * Watches a gesture in screen coordinates from ACTION_DOWN onward. When the finger moves past the
 * slop on either axis, the gesture becomes a drag: the view moves by each step and stays inside
 * its parent.
 */
package com.quasatix.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * Floating button that the user can drag anywhere inside its parent. A touch that moves less than
 * the touch slop is a tap and gives a click.
 */
class DragView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift coordinates relative to the view.
                downX = event.rawX
                downY = event.rawY
                dragging = false
                isPressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Until dragging starts, the offset is measured from the down point, so slow
                // movement still adds up past the slop.
                if (!dragging && (abs(dx) > slop || abs(dy) > slop)) {
                    dragging = true
                    isPressed = false
                }
                if (dragging) {
                    val p = parent as? View
                    // The view is clamped to 0..(parent width − own width). For example, a parent
                    // 1080 wide and a view 150 wide give 0..930. A view wider than its parent
                    // stays at 0.
                    x = (x + dx).coerceIn(0f, maxOf(0f, (p?.width ?: 0) - width.toFloat()))
                    y = (y + dy).coerceIn(0f, maxOf(0f, (p?.height ?: 0) - height.toFloat()))
                    // The reference point moves to the current position, so the next move adds
                    // only its own step.
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (!dragging) performClick()
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
