package com.quasatix.common.views

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 60-second countdown on a "send code" button: while it runs, [tv] shows the seconds left followed
 * by [tickSuffix] and can't be tapped; when it ends or is stopped, [tv] shows [finishText] and can
 * be tapped again.
 */
class MyCountTimer(private val tv: TextView, private val tickSuffix: String, private val finishText: String) :
    CountDownTimer(60_000, 1_000) {

    fun onStart() {
        tv.isEnabled = false
        start()
    }

    /** Safe to call when no countdown runs. */
    fun onStop() {
        cancel()
        onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        tv.text = "${(millisUntilFinished + 999) / 1000}$tickSuffix"
    }

    override fun onFinish() {
        tv.text = finishText
        tv.isEnabled = true
    }
}
