package com.example.yld.beans

/**
 * Every field, including counts and times, is a non-null String; nothing here parses them.
 */
data class ConsumerIntegralRecordItemBean(
    val ConsumptionName: String,
    val ConsumptionNumber: String,
    val ConsumptionTime: String,
    val FromName: String,
    val OrderNumber: String,
    val PlatformType: String,
    val state: String,
    val time: String,
    val number: String
)
