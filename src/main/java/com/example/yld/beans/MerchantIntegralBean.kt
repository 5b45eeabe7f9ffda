package com.example.yld.beans

/**
 * 积分信息的bean
 */
data class MerchantIntegralBean(
    /**
     * 商户积分信息
     */
    val Integral: MerchantIntegralInfoBean
)
