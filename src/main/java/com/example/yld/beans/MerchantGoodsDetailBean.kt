package com.example.yld.beans

/**
 * 商户商品详情的bean
 */
data class MerchantGoodsDetailBean(
    /**
     * 分类
     */
    val cat: String,
    /**
     * 分类ID
     */
    val catID: String,
    /**
     * 创建时间
     */
    val createrTimr: String,
    /**
     * 商品ID
     */
    val ID: String,
    /**
     * 是否上架
     */
    val isshangjia: String,
    /**
     * 商品名称
     */
    val name: String,
    /**
     * 商品图片地址列表
     */
    val picList: List<String>,
    /**
     * 返利
     */
    val fanli: String,
    /**
     * 商品主图
     */
    val picurl: String,
    /**
     * 价格
     */
    val price: String,
    /**
     * 审核状态
     */
    val state: String,
    /**
     * 副标题
     */
    val title: String
)
