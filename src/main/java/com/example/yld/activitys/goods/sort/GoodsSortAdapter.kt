/*
 * Binds each category row by loading its image into ivItem with a cross-fade, then setting its
 * title in tvItem.
 */
package com.example.yld.activitys.goods.sort

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.GoodsListSortItemBean
import com.quasatix.common.utils.crossFade

class GoodsSortAdapter(layoutResId: Int = R.layout.goods_sort_item) :
    BaseQuickAdapter<GoodsListSortItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GoodsListSortItemBean) {
        // A row titled "全部" gets the bundled drawable. Any other row loads its CatPhoto, and a
        // failed load shows pic_img_default.
        val path: Any =
            if (item.titleA == "全部") R.drawable.pic_goods_sort_all
            else item.CatPhoto

        Glide.with(context)
            .load(path)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView<ImageView>(R.id.ivItem))

        holder.setText(R.id.tvItem, item.titleA)
    }
}
