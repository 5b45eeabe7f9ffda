package com.example.yld.beans

/**
 * Whether the user has authorised a partner channel (Taobao or PDD); msg says what to do if not.
 */
data class TaobaoShowBean(
    val isKeepOnRecord: Boolean,
    val msg: String
)
