/*
 * A centered slide-to-verify popup: before each show it loads one of ten bundled pictures at
 * random into a SwipeCaptchaView, which builds the puzzle once the bitmap arrives. Dragging the
 * SeekBar moves the piece in step with the bar's progress, and releasing the bar asks the view to
 * check the match. A match reports to the listener and closes the popup. A miss resets the piece
 * and the bar and shows an error text, which a delayed handler message hides again. Tapping the
 * picture loads a fresh image and puzzle.
 */
package com.example.yld.views.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView
import com.quasatix.common.views.captcha.SwipeCaptchaView
import java.util.Random

class VerifyDialog(context: Context, private val listener: OnVerifySuccessListener): CenterPopupView(context) {
    private var sv: SwipeCaptchaView? = null
    private var tvError: TextView? = null
    private var sb: SeekBar? = null

    /**
     * Any message hides the error text; only what = 200 is posted here, so removeMessages(200)
     * cancels a pending hide.
     */
    private val handle = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            tvError?.visibility = GONE
        }
    }

    private val list by lazy { arrayListOf(R.drawable.pic_dialog_verify_img0,
        R.drawable.pic_dialog_verify_img1,
        R.drawable.pic_dialog_verify_img2,
        R.drawable.pic_dialog_verify_img3,
        R.drawable.pic_dialog_verify_img4,
        R.drawable.pic_dialog_verify_img5,
        R.drawable.pic_dialog_verify_img6,
        R.drawable.pic_dialog_verify_img7,
        R.drawable.pic_dialog_verify_img8,
        R.drawable.pic_dialog_verify_img9)
    }

    override fun onCreate() {
        sv = findViewById(R.id.sv)
        sb = findViewById(R.id.sb)
        tvError = findViewById(R.id.tvError)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        sv?.setOnClickListener {
            beforeShow()
            sv?.createCaptcha()
        }

        sv?.setOnCaptchaMatchCallback(object : SwipeCaptchaView.OnCaptchaMatchCallback {
            override fun matchSuccess(swipeCaptchaView: SwipeCaptchaView) {
                listener.onSuccess()
                dismiss()
            }

            override fun matchFailed(swipeCaptchaView: SwipeCaptchaView) {
                swipeCaptchaView.resetCaptcha()
                sb?.progress = 0
                tvError?.visibility = VISIBLE
                // Hides the error after 1500 ms unless a new drag starts first.
                handle.sendEmptyMessageDelayed(200, 1500)
            }

        })
        sb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sv?.setCurrentSwipeValue(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Sets the bar's range to the view's swipe range at each drag start, so progress
                // maps one to one onto setCurrentSwipeValue; it falls back to 100 when sv is null.
                seekBar?.max = sv?.maxSwipeValue ?: 100
                tvError?.visibility = GONE
                handle.removeMessages(200)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                sv?.matchCaptcha()
            }
        })
    }

    override fun getImplLayoutId() = R.layout.dialog_verify

    override fun beforeShow() {
        // nextInt(10) gives 0 to 9, one index into the ten drawables of list.
        Glide.with(context)
            .asBitmap()
            .load(list[Random().nextInt(10)])
            .dontAnimate()
            .into(object : CustomTarget<Bitmap>() {
                // The view must drop the bitmap before Glide reuses it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    sv?.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sv?.setImageBitmap(resource)
                    sv?.createCaptcha()
                }
            })
        // Runs right away, before the image loads, so the slider starts at 0 for the new puzzle.
        sb?.progress = 0
    }

    interface OnVerifySuccessListener{
        fun onSuccess()
    }

}
