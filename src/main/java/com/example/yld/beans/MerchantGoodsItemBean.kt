package com.example.yld.beans

/**
 * 商户商品列表的item的bean
 */
data class MerchantGoodsItemBean(
    /**
     * 分类
     */
    val cat: String,
    /**
     * 添加时间
     */
    val createrTime: String,
    /**
     * 商品ID
     */
    val ID: String,
    /**
     * 是否显示
     */
    val isshow: String,
    /**
     * 商品名称
     */
    val name: String,
    /**
     * 缩略图
     */
    val picurl: String,
    /**
     * 价格
     */
    val price: String,
    /**
     * 审核状态
     */
    val state: String
)
