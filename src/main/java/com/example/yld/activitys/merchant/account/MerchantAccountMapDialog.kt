/*
 * Shows map search suggestions in a partial-shadow popup. setData passes a list to the adapter,
 * and tapping a row moves the adapter's highlight to that row, then hands the tapped suggestion to
 * block.
 */
package com.example.yld.activitys.merchant.account

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.sug.SuggestionResult
import com.example.yld.R
import com.lxj.xpopup.impl.PartShadowPopupView

class MerchantAccountMapDialog(context: Context, private val block: (SuggestionResult.SuggestionInfo) -> Unit) : PartShadowPopupView(context){

    private val adapter by lazy {
        MerchantAccountMapSearchAdapter()
    }

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager= LinearLayoutManager(context)
            adapter=this@MerchantAccountMapDialog.adapter
        }
        // Tapping the row that is already highlighted skips setIndex, so nothing redraws, but
        // block still runs on every tap.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getPosition()!=position) {
                adapter.setIndex(position)
            }
            block(adapter.getItem(position))
        }
    }

    fun setData(list: List<SuggestionResult.SuggestionInfo>){
        adapter.setList(list)
    }

    override fun getImplLayoutId(): Int =R.layout.merchant_account_map_dialog

}
