package com.example.yld.beans

/**
 * 获取积分的Bean
 */
data class MerchantIntegralGetBean(
    /**
     * 商户信息
     */
    val merchantInfo: MerchantIntegralMerchantBean,
    /**
     * 充值提示语
     */
    val RechangeBanner: String,
    /**
     * 金额选择项目
     */
    val recharge: List<MerchantIntegralPriceBean>,
    /**
     * 充值类型
     */
    val RechargeType: String
)
