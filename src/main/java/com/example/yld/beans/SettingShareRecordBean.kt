/*
 * Pairs count with SettingShareRecordItemBean entries, and count need not equal list.size.
 */
package com.example.yld.beans

data class SettingShareRecordBean(
    val count: Int,
    val list: List<SettingShareRecordItemBean>
)
