/*
 * Shows a list of goods categories handed in through the launching bundle and lets the user pick
 * one. The list is loaded first and an "all" entry is then inserted at the top. A tap posts the
 * tapped row's position to the "GoodsSortResult" event on LiveEventBus and closes the screen. The
 * receiver must read position 0 as "all" and any other position n as entry n-1 of the list it
 * passed in.
 */
package com.example.yld.activitys.goods.sort

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.beans.GoodsListSortItemBean
import com.example.yld.databinding.GoodsSortActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

class GoodsSortActivity : BaseTitleActivity<GoodsSortActivityBinding, BaseViewModel>({ GoodsSortActivityBinding.inflate(it) }) {

    private val adapter by lazy { GoodsSortAdapter() }

    companion object {
        /**
         * Builds the launch bundle under the "sorts" key, which initView reads back.
         */
        fun getBundle(sorts: ArrayList<GoodsListSortItemBean>): Bundle {
            val data = Bundle()
            data.putParcelableArrayList("sorts", sorts)
            return data
        }
    }

    override fun initView() {
        setTitle("选择分类")

        // 获取外部列表
        bundle?.let {
            val list = it.getParcelableArrayList<GoodsListSortItemBean>("sorts")
            adapter.setList(list)
        }

        // 添加一个全部选项
        adapter.addData(0, GoodsListSortItemBean("", "", "", "全部"))

        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.adapter = adapter.apply {
            setOnItemClickListener { _, _, position ->
                LiveEventBus.get<Int>("GoodsSortResult").post(position)
                ActivityCompat.finishAfterTransition(this@GoodsSortActivity)
            }
        }
    }
}
