/*
 * Function reference that inflates the merchant account screen's binding from a LayoutInflater.
 */
package com.example.yld.activitys.merchant.account

import android.view.LayoutInflater
import com.example.yld.databinding.MerchantAccountActivityBinding

private val bindingInflater: (LayoutInflater) -> MerchantAccountActivityBinding = MerchantAccountActivityBinding::inflate
