/*
 * Each call builds a new adapter with the default item layout.
 */
package com.example.yld.activitys.merchant.account

private val adapterFactory: () -> MerchantAccountAdapter = { MerchantAccountAdapter() }
