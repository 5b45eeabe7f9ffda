package com.quasatix.common.utils.span.unit

/**
 * A piece of text with a colour (0 keeps the view's) and a size in sp (0 keeps the view's).
 */
class SpanTextUnit(val text: String, val textColor: Int = 0, val textSize: Float = 0f) {
    var clickUnit: SpanClickUnit? = null
        private set

    fun setClickableUnit(unit: SpanClickUnit): SpanTextUnit {
        clickUnit = unit
        return this
    }
}
