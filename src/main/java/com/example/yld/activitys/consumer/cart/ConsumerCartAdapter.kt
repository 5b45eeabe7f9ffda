/*
 * Lists cart goods, each row with a photo, price, quantity, subtotal, an editable remark and a
 * check box. Typing in a remark writes straight into the row's bean through a per-row watcher.
 * Ticking a box is passed to the caller's OnCheckListener. Rows can be refreshed in part with a
 * payload, so only the box or the quantity and subtotal are redrawn.
 */
package com.example.yld.activitys.consumer.cart

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.simple.SimpleTextWatcher
import com.quasatix.common.utils.crossFade

import java.text.DecimalFormat

class ConsumerCartAdapter(layoutId:Int = R.layout.consumer_cart_item, private val listener: OnCheckListener?): BaseQuickAdapter<ConsumerCartGoodsBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerCartGoodsBean, payloads: List<Any>) {
        when {
            // With no payload the row is fully bound; payload 1 resets only the check box; any
            // other payload redraws quantity and subtotal.
            payloads.isNullOrEmpty() -> convert(holder, item)
            payloads[0] == 1 -> holder.getView<CheckBox>(R.id.box).isChecked = item.isChecked
            else -> holder
                .setText(R.id.tvNum, item.goodsNumber.toString())
                .setText(R.id.tvTotal, "¥" + DecimalFormat("#.00").format(item.subtotal))
        }
    }

    override fun convert(holder: BaseViewHolder, item: ConsumerCartGoodsBean) {
        // The "#.00" pattern always gives two decimals and drops a leading zero, so 12.5 shows as
        // "12.50" and 0.5 as ".50".
        Glide.with(context).load(item.photo).centerCrop().crossFade().into(holder.getView(R.id.ivItem))

        // A new watcher per bind holds this row's item, so remark edits land in the bean now on
        // screen.
        val watcher = EditWatcher(item)

        holder
            .setText(R.id.tvTitle, item.goodsName)
            .setText(R.id.tvPrice, "¥" + item.goodsPrice)
            .setText(R.id.tvIntegral, item.goodsIntegralCount)
            .setText(R.id.tvNum, item.goodsNumber.toString())
            .setText(R.id.tvTotal, "¥" + DecimalFormat("#.00").format(item.subtotal))
            .getView<EditText>(R.id.etRemark).also {
                // Drop the watcher left over from a recycled row before binding a new one
                if (it.getTag(R.id.etRemark) is SimpleTextWatcher){
                    it.removeTextChangedListener(it.getTag(R.id.etRemark) as TextWatcher)
                }
                it.addTextChangedListener(watcher)
                // The watcher is kept as a tag so the next bind of this recycled view can remove
                // it.
                it.setTag(R.id.etRemark, watcher)
                // Set after the watcher is attached, so the watcher writes this same text back
                // into item.remarks.
                it.setText(item.remarks)
            }

        holder.getView<CheckBox>(R.id.box).also {
            // Clearing the listener first stops the restored checked state from firing onCheck for
            // the old row.
            it.setOnCheckedChangeListener(null)
            it.isChecked = item.isChecked
            it.setTag(R.id.box, holder.layoutPosition)
            // The position saved at bind time is reported minus one, so a row bound at layout
            // position 3 reports 2.
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                listener?.onCheck(buttonView.getTag(R.id.box) as Int - 1, isChecked)
            }
        }
    }

    interface OnCheckListener{
        fun onCheck(position: Int, isChecked: Boolean)
    }

    /**
     * Copies each finished edit's text into the bound item's remarks.
     */
    private class EditWatcher(var item: ConsumerCartGoodsBean): SimpleTextWatcher(){

        override fun afterTextChanged(s: Editable?) {
            item.remarks = s.toString()
        }
    }
}
