package com.example.yld.activitys.merchant.account

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Looks up the MerchantAccountViewModel in the given owner's store, so repeated calls with the
 * same owner get the same instance.
 */
private val viewModelProvider: (ViewModelStoreOwner) -> MerchantAccountViewModel = {

    ViewModelProvider(it).get(MerchantAccountViewModel::class.java)
}
