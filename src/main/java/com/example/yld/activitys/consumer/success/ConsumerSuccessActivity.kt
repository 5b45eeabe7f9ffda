/*
 * Confirmation screen shown after a consumer order. It displays the integral and money strings
 * that getBundle packs into the bundle. The close button finishes with a transition. The order
 * button opens ConsumerOrderActivity with a scene transition and passes it
 * ConsumerOrderActivity.getBundle(true) under the "bundle" extra.
 */
package com.example.yld.activitys.consumer.success

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.example.yld.R
import com.example.yld.activitys.consumer.order.ConsumerOrderActivity
import com.example.yld.databinding.ConsumerSuccessActivityBinding
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import android.content.Intent

class ConsumerSuccessActivity :
    BaseTitleActivity<ConsumerSuccessActivityBinding, BaseViewModel>({
        ConsumerSuccessActivityBinding.inflate(it)
    }) {

    override fun initView() {
        // Replaces the title bar's back icon with a close icon, and showLine(false) hides the
        // title line.
        backImg.setImageResource(R.drawable.pic_title_close)
        showLine(false)

        // When bundle is null, both text views keep their layout defaults.
        bundle?.let {
            bd.tvIntegral.text =
                "请您在商家处完成支付，商家确认后，您可以获得约${it.getString("integral")}个积分"
            bd.tvMoney.text = "¥${it.getString("money")}"
        }

        bd.btnBack.setOnClickListener {
            ActivityCompat.finishAfterTransition(this)
        }
        bd.btnOrder.setOnClickListener {
            val intent = Intent(this, ConsumerOrderActivity::class.java)
                .putExtra("bundle", ConsumerOrderActivity.getBundle(true))
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(this, intent, compat.toBundle())
        }
    }

    companion object {
        /**
         * The keys must match the ones read in initView. A missing key makes getString return
         * null, which the string templates print as "null".
         */
        fun getBundle(integral: String, money: String): Bundle {
            val bundle = Bundle()
            bundle.putString("integral", integral)
            bundle.putString("money", money)
            return bundle
        }
    }
}
