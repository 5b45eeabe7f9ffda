/*
 * Binds each MerchantGoodsItemBean row: it loads the picture with Glide, falling back to a default
 * drawable on error, and fills in the name, state, category, date and price texts. It hides the
 * divider on the last row and decides from state and isshow whether the shelf button shows and
 * which label it gets.
 */
package com.example.yld.activitys.merchant.manage

import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantGoodsItemBean
import com.quasatix.common.utils.crossFade

class MerchantManageAdapter(layoutResId: Int = R.layout.merchant_manage_item) :
    BaseQuickAdapter<MerchantGoodsItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MerchantGoodsItemBean) {
        Glide.with(context).load(item.picurl)
            .crossFade().error(R.drawable.pic_img_default).into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvName, item.name).setText(R.id.tvStatus, item.state)
            .setText(R.id.tvSort, item.cat).setText(R.id.tvDate, item.createrTime)
            .setText(R.id.tvPrice, item.price).setGone(R.id.vLine, holder.layoutPosition == (itemCount - 1))
        val btnDown = holder.getView<Button>(R.id.btnDown)
        val status = item.state
        // A row with this exact state string never shows the button, whatever its isshow value.
        if (status == "待审核") {
            btnDown.visibility = View.GONE
        } else {
            val isshow = item.isshow
            // Only isshow "0" or "1" shows the button, each with its own label; any other value,
            // null included, hides it.
            when {
                isshow == "0" -> {
                    btnDown.visibility = View.VISIBLE
                    btnDown.text = "上架"
                }
                isshow == "1" -> {
                    btnDown.visibility = View.VISIBLE
                    btnDown.text = "下架"
                }
                else -> btnDown.visibility = View.GONE
            }
        }
    }
}
