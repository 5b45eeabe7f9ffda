/*
 * Binds each discount group row by setting its title and then giving the row's nested list a new
 * child adapter. The group's category type picks the layout: "4" gives a two-column grid with two
 * MyDividerItemDecoration instances (arguments 0 and 1), and any other value gives a horizontal
 * strip with one. When a child is tapped, the group's type decides the target: the goods detail
 * screen, opened with a scene transition, or the child's click URL passed to intentWeb.
 */
package com.example.yld.activitys.main.home

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.beans.MainHomeDiscountGroupBean
import com.example.yld.views.MyDividerItemDecoration
import com.example.yld.views.intentWeb
import com.quasatix.common.bases.AppActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class MainHomeDiscountAdapter(layoutResId: Int = R.layout.main_home_discount_item) :
    BaseQuickAdapter<MainHomeDiscountGroupBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MainHomeDiscountGroupBean) {
        holder.setText(R.id.tvItem, item.titleA)

        val recyclerView = holder.getView<RecyclerView>(R.id.rvItem)
        // A rebound row (after a refresh) drops the dividers of its last bind before adding them again.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)

        // Example: catType "4" creates the child adapter with isGrid true, which uses the grid
        // item layout and a 2-column GridLayoutManager. catType "" or "3" takes the horizontal
        // branch and layout.
        val adapter = if (item.catType.isNotEmpty() && item.catType == "4") {
            MainHomeDiscountItemAdapter(true).also {
                recyclerView.layoutManager =
                    GridLayoutManager(context, 2)
                recyclerView.addItemDecoration(MyDividerItemDecoration(context, 0))
                recyclerView.addItemDecoration(MyDividerItemDecoration(context, 1))
            }
        } else {
            MainHomeDiscountItemAdapter(false).also {
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = layoutManager
                recyclerView.addItemDecoration(MyDividerItemDecoration(context, 0))
            }
        }

        adapter.setList(item.categorysItems)

        // The listener captures this group's item, so the type it checks belongs to the group. The
        // goods ID, title and picture come from the tapped child at position.
        adapter.setOnItemClickListener { _, _, position ->
            // Types "1" and "2" open the goods detail page, anything else opens the click URL
            if (item.type == "1" || item.type == "2") {
                // Requires the child adapter's context to be an AppActivity; with any other
                // context this cast throws ClassCastException.
                val activity = adapter.context as AppActivity
                val bundle = GoodsDetailActivity.getBundle(
                    "商品详情", "https://shop.example/app/#/productDetail?goodsType=${item.type}&goodsId=${adapter.getItem(position).goodID}",
                    adapter.getItem(position).titleA,
                    adapter.getItem(position).picurl
                )
                val intent = if (bundle != null) {
                    Intent(activity, GoodsDetailActivity::class.java).putExtra("bundle", bundle)
                } else {
                    Intent(activity, GoodsDetailActivity::class.java)
                }
                // No shared elements are passed, so the transition covers only the window content.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                ActivityCompat.startActivity(activity, intent, options.toBundle())
            } else {
                intentWeb(adapter.context, adapter.getItem(position).cickurl)
            }
        }

        recyclerView.adapter = adapter
    }
}
