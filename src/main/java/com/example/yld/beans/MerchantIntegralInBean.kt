package com.example.yld.beans

/**
 * 积分详情的bean
 */
data class MerchantIntegralInBean(
    val count: Int,
    /**
     * 列表数据
     */
    val list: List<MerchantIntegralInItemBean>
)
