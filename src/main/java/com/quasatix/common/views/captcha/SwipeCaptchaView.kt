package com.quasatix.common.views.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quasatix.common.R
import java.util.Random
import kotlin.math.abs

/**
 * Slide captcha on the shown picture: createCaptcha cuts a puzzle-shaped hole at a random place,
 * and the piece cut out is drawn at the left edge, moved right by the swipe value. matchCaptcha
 * succeeds when the piece is less than matchDeviation from the hole.
 */
class SwipeCaptchaView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    interface OnCaptchaMatchCallback {
        fun matchSuccess(swipeCaptchaView: SwipeCaptchaView)

        fun matchFailed(swipeCaptchaView: SwipeCaptchaView)
    }

    private val captchaWidth: Int
    private val captchaHeight: Int
    private val matchDeviation: Float
    private val random = Random()
    private val path = Path()
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }
    private var callback: OnCaptchaMatchCallback? = null
    private var piece: Bitmap? = null
    private var requested = false
    private var holeLeft = 0
    private var swipe = 0

    /** The largest swipe value: the piece then touches the right edge. */
    val maxSwipeValue get() = maxOf(0, width - captchaWidth)

    init {
        val dp = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeCaptchaView)
        captchaWidth = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaWidth, (40 * dp).toInt())
        captchaHeight = a.getDimensionPixelSize(R.styleable.SwipeCaptchaView_captchaHeight, (40 * dp).toInt())
        matchDeviation = a.getDimension(R.styleable.SwipeCaptchaView_matchDeviation, 3 * dp)
        a.recycle()
    }

    fun setOnCaptchaMatchCallback(cb: OnCaptchaMatchCallback) {
        callback = cb
    }

    /** New hole at a random place, away from the piece's start, on the picture now shown. */
    fun createCaptcha() {
        requested = true
        val d = drawable
        if (d == null || width < 3 * captchaWidth || height < captchaHeight) return
        holeLeft = captchaWidth + random.nextInt(width - 3 * captchaWidth + 1)
        val top = random.nextInt(height - captchaHeight + 1)
        // a square with a round tab on its top side and one on its right side
        val r = minOf(captchaWidth, captchaHeight) / 6f
        val w = captchaWidth - r
        val h = captchaHeight - r
        path.reset()
        path.moveTo(0f, r)
        path.lineTo(w / 2 - r, r)
        path.arcTo(w / 2 - r, 0f, w / 2 + r, 2 * r, 180f, 180f, false)
        path.lineTo(w, r)
        path.lineTo(w, r + h / 2 - r)
        path.arcTo(w - r, r + h / 2 - r, w + r, r + h / 2 + r, 270f, 180f, false)
        path.lineTo(w, captchaHeight.toFloat())
        path.lineTo(0f, captchaHeight.toFloat())
        path.close()
        path.offset(holeLeft.toFloat(), top.toFloat())
        // the picture as shown, cut along the hole
        piece?.recycle()
        piece = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val c = Canvas(it)
            c.clipPath(path)
            c.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            c.concat(imageMatrix)
            d.draw(c)
        }
        resetCaptcha()
    }

    /** Puts the piece back at the left edge. */
    fun resetCaptcha() {
        swipe = 0
        invalidate()
    }

    fun setCurrentSwipeValue(value: Int) {
        swipe = value.coerceIn(0, maxSwipeValue)
        invalidate()
    }

    fun matchCaptcha() {
        if (piece != null && abs(swipe - holeLeft) < matchDeviation) callback?.matchSuccess(this)
        else callback?.matchFailed(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // a captcha asked for before the view had its size is made now
        if (requested) createCaptcha()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = piece ?: return
        canvas.drawPath(path, holePaint)
        canvas.save()
        canvas.translate((swipe - holeLeft).toFloat(), 0f)
        canvas.drawBitmap(p, 0f, 0f, null)
        canvas.drawPath(path, edgePaint)
        canvas.restore()
    }
}
