/*
 * Pairs count with a list of SettingMsgBean, and count is stored apart from list.size.
 */
package com.example.yld.beans

data class SettingMsgListBean(
    val count: Int,
    val list: List<SettingMsgBean>
)
