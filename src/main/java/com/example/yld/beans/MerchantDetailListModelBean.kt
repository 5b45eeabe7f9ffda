package com.example.yld.beans

/**
 * 互动或者商品的返回结果
 */
data class MerchantDetailListModelBean(
    //商家商品
    val goodsList:List<MerchantDetailGoodsBean>,
    //商家故事
    val MertchnStory: String,
    //营业开始时间
    val MertchntBeginWorkTime: String,
    //营业结束时间
    val MertchntEndWorkTime: String,
    //商家Id
    val MertchntID: String,
    //商家图片
    val MertchntImge: String,
    //商家Logo
    val MertchntLogo: String,
    //商家提供最高返利
    val MertchntMaxFanli: String,

    //商家得分
    val MertchntReputationIntegral:String,
    //商家剩余积分
    val MertchntResidueIntegral: String,
    //商家电话
    val MertchntTel: String,
    //商家URl
    val MertchntURL: String,
    //经度
    val MertchntX: Double,
    //纬度
    val MertchntY: Double,
    //商家名称
    val mertchntname: String,
    //商家地址
    val Mertchntsite: String,
    //商家拼团
    val PinList:List<MerchantDetailPinBean>
)
