/*
 * Holds one integral consumption record, with every field, including times and numbers, kept as a
 * String.
 */
package com.example.yld.beans

data class ConsumerIntegralRecordItemBean(
    val consumptionName: String,
    val consumptionNumber: String,
    val consumptionTime: String,
    val fromName: String,
    val orderNumber: String,
    val platformType: String,
    val state: String,
    val time: String,
    val number: String
)
