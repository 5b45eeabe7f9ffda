/*
 * Binds each MerchantQrItemBean into the merchant_qr_item layout and shows only its QR image.
 */
package com.example.yld.activitys.merchant.qr

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantQrItemBean
import com.quasatix.common.utils.crossFade

class MerchantQrAdapter(layoutResId:Int = R.layout.merchant_qr_item) : BaseQuickAdapter<MerchantQrItemBean, BaseViewHolder>(layoutResId) {

	@SuppressLint("CheckResult")
	override fun convert(holder: BaseViewHolder, item: MerchantQrItemBean) {
		// Glide loads qRcodeImage with a cross-fade and shows pic_img_default if loading fails.
		Glide.with(context).load(item.qRcodeImage).crossFade().error(R.drawable.pic_img_default).into(holder.getView<ImageView>(R.id.ivItem))
	}
}
