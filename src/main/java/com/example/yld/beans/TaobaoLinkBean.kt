package com.example.yld.beans

/**
 * The page where the user authorises a partner channel (Taobao or PDD).
 */
data class TaobaoLinkBean(
    val url: String
)
