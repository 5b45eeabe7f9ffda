/*
 * Binds groups of online orders into a RecyclerView with two row layouts chosen by each bean's
 * item type. Type 0 shows the group's first order directly: image, name, money, integral and a
 * state label coloured by its text. Type 1 builds a nested list of every order in the group
 * through ConsumerOrderOnlineItemAdapter, and tapping a nested row opens GoodsDetailActivity with
 * a product URL. After either branch, both layouts receive the order number, creation time and
 * order type of the group's first order.
 */
package com.example.yld.activitys.consumer.order

import android.content.Intent

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.beans.ConsumerOrderGroupOnlineBean
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.toast

class ConsumerOrderOnlineAdapter :
    BaseMultiItemQuickAdapter<ConsumerOrderGroupOnlineBean, BaseViewHolder>() {
    /**
     * Type 0 and type 1 each map to their own layout, and the type each bean reports picks which
     * one is inflated.
     */
    init {
        addItemType(0, R.layout.consumer_order_item)
        addItemType(1, R.layout.consumer_order_online_item)
    }

    override fun convert(holder: BaseViewHolder, item: ConsumerOrderGroupOnlineBean) {
        // Both branches and the shared fields below read userOrderList[0], so every group must
        // hold at least one order.
        if (holder.itemViewType == 0) {
            Glide.with(context)
                .load(item.userOrderList[0].img)
                .crossFade()
                .error(R.drawable.pic_img_default)
                .into(holder.getView(R.id.ivItem))
            holder.setText(R.id.tvName, item.userOrderList[0].name)
                .setText(R.id.tvMoney, item.userOrderList[0].money)
                .setText(R.id.tvIntegral, item.userOrderList[0].preReturnIntegral)
                .setText(R.id.tvStatus, item.userOrderList[0].state)
                .setTextColor(
                    R.id.tvStatus, ContextCompat.getColor(
                        context, when (item.userOrderList[0].state) {
                            "已奖励" -> R.color.c_86b80c
                            "申诉成功" -> R.color.c_86b80c
                            "申诉中" -> R.color.c_4a90e2
                            "待奖励" -> R.color.c_4a90e2
                            "等待订单" -> R.color.c_4a90e2
                            "订单关闭" -> R.color.c_f38a1d
                            "已取消申诉" -> R.color.c_f38a1d
                            "全部" -> R.color.c_f38a1d
                            else -> R.color.c_ee3f3f
                        }
                    )
                )
        } else {
            // Each bind creates a new inner adapter and layout manager, so a recycled row drops
            // its previous nested list instead of reusing it.
            val adapter = ConsumerOrderOnlineItemAdapter()
            val rv = holder.getView<RecyclerView>(R.id.rvItem)
            rv.layoutManager = LinearLayoutManager(context)
            adapter.setList(item.userOrderList)
            // The position here counts within the group's inner list, not within the outer list.
            adapter.setOnItemClickListener { _, _, position ->

                if (adapter.getItem(position).goods_Id != null) {//跳新页面加载网页链接

                    // The nested adapter's context must be an AppActivity, because it is used both
                    // to build the Intent and to start the transition.
                    val activity = adapter.context as AppActivity
                    // goodsType is 2 when orderType contains the marketplace text checked below,
                    // and 1 otherwise. For example, an order with goods_Id 57 whose type lacks
                    // that text yields "goodsType=1&goodsId=57".
                    val bundle = GoodsDetailActivity.getBundle(
                        "商品详情",
                        "https://shop.example/mallApp/#/productDetail?goodsType=" + (if (!adapter.getItem(position).orderType.contains(
                                "淘宝"
                            )
                        ) 1 else 2) + "&goodsId=" + adapter.getItem(position).goods_Id,
                        adapter.getItem(position).name,
                        adapter.getItem(position).img
                    )
                    // If getBundle returns null, the detail screen is still started, just without
                    // the "bundle" extra.
                    val intent = bundle?.let {
                        Intent(activity, GoodsDetailActivity::class.java).putExtra("bundle", it)
                    } ?: Intent(activity, GoodsDetailActivity::class.java)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                    ActivityCompat.startActivity(activity, intent, options.toBundle())
                } else {
                    "没有找到商品信息".toast()
                }

            }
            rv.adapter = adapter
        }

        // These three fields are set for both view types, so both layouts must contain tvOrder,
        // tvDate and tvType.
        holder.setText(R.id.tvOrder, item.userOrderList[0].orderNumber)
            .setText(R.id.tvDate, item.userOrderList[0].createTime)
            .setText(R.id.tvType, item.userOrderList[0].orderType)
    }
}
