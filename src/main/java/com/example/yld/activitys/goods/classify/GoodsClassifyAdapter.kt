/*
 * Binds each category row of the classify list: a title plus a nested horizontal list of that
 * category's goods from proList. Every convert call builds a new LinearLayoutManager and
 * GoodsClassifyGoodsAdapter for the row's RecyclerView, so a recycled row never keeps the previous
 * item's goods. Tapping a goods item opens GoodsDetailActivity with a detail link built from the
 * goods type and ID, plus its title and picture URL.
 */
package com.example.yld.activitys.goods.classify

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.beans.GoodsClassifyGoodsListBean
import com.quasatix.common.bases.AppActivity

/**
 * 主要作用是填充goods_classify_activity.xml的rv
 * rv（每个item）的数据源是：model.getClassifyGoods的数据
 *
 * 数据源：GoodsClassifyGoodsListBean
 *
 */
class GoodsClassifyAdapter(layoutResId: Int = R.layout.goods_classify_item) :
    BaseQuickAdapter<GoodsClassifyGoodsListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GoodsClassifyGoodsListBean) {
        // 设置每个item的标题
        holder.setText(R.id.tvTitle, item.titleA)
        // 设置每个item的rv
        val rv= holder.getView<RecyclerView>(R.id.rvItem)
        // A new manager is set on every bind, because a LayoutManager instance can belong to only
        // one RecyclerView.
        val lm = LinearLayoutManager(context) //linearLayoutManager
        lm.orientation = LinearLayoutManager.HORIZONTAL //横向
        rv.layoutManager = lm
        // 设置adapter的数据源
        val adapter = GoodsClassifyGoodsAdapter()
        // proList holds only this row's goods, so each nested list shows just its own category.
        adapter.setList(item.proList)
        // 设置点击
        adapter.setOnItemClickListener { _, _, position ->
            val activity = adapter.context as AppActivity
            // The cast of adapter.context to AppActivity throws if the host is any other context
            // type; the cast gives access to its startActivity(Class, Bundle).
            activity.startActivity(
                GoodsDetailActivity::class.java,
                // getBundle(titile, 长网址，标题，图片网址) 获取bundle
                GoodsDetailActivity.getBundle(
                    "商品详情",
                    "https://shop.example/app/#/productDetail?goodsType="
                            +adapter.getItem(position).type
                            +"&goodsId="
                            +adapter.getItem(position).ID,
                    adapter.getItem(position).titleA,
                    adapter.getItem(position).picurl
                )
            )
        }
        // The adapter is attached last, after its data and click listener are set.
        rv.adapter = adapter
    }
}
