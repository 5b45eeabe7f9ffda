/*
 * Binds map search suggestions into list rows and highlights one row by index, with accent text
 * and a visible icon. A full bind reads the stored position, while setIndex redraws only the old
 * and new rows through payloads.
 */
package com.example.yld.activitys.merchant.account

import androidx.core.content.ContextCompat
import com.baidu.mapapi.search.sug.SuggestionResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R

class MerchantAccountMapSearchAdapter(layoutResId:Int=R.layout.merchant_account_map_item) :BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(layoutResId){
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until setIndex
     * is called.
     */
    private var position =0
    override fun convert(holder: BaseViewHolder, item: SuggestionResult.SuggestionInfo, payloads: List<Any>) {
        if (payloads.isEmpty()){
            convert(holder, item)
        }else{
            // payload 1 clears the highlight, any other payload highlights the item
            when(payloads[0]){
                1->{
                    holder.setTextColor(R.id.tvName,ContextCompat.getColor(context, R.color.c_33))
                        .setVisible(R.id.ivItem,false)
                }
                else->{
                    holder.setTextColor(R.id.tvName,ContextCompat.getColor(context, R.color.c_f38a1d))
                        .setVisible(R.id.ivItem,true)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SuggestionResult.SuggestionInfo) {
        // A row with a null or empty key shows its address as the name.
        holder.setText(R.id.tvName, if(item.key.isNullOrEmpty())item.address else item.key)
            .setText(R.id.tvAddress,item.address)
            .setTextColor(R.id.tvName,ContextCompat.getColor(context, if (holder.layoutPosition==position) R.color.c_f38a1d else R.color.c_33))
            .setVisible(R.id.ivItem,holder.layoutPosition==position)
    }

    fun getPosition():Int = position
    fun setIndex(index:Int){
        // Payload 1 must reach the old row before position changes: moving from 0 to 3 clears row
        // 0, then highlights row 3.
        notifyItemChanged(position,1)
        position=index
        notifyItemChanged(position,2)
    }

}
