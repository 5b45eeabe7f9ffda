/*
 * Shows the promotions introduction screen. Its only setup is setting the title, and it uses the
 * plain BaseViewModel with the inflated binding.
 */
package com.example.yld.activitys.setting.promotions

import com.example.yld.databinding.SettingPromotionsActivityBinding
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

/*活动介绍页面*/
class SettingPromotionsActivity : BaseTitleActivity<SettingPromotionsActivityBinding, BaseViewModel>(SettingPromotionsActivityBinding::inflate) {
    override fun initView() {
        setTitle("活动介绍")
    }
}
