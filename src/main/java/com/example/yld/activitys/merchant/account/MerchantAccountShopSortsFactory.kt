/*
 * Each call returns a new empty list, so callers never share one instance.
 */
package com.example.yld.activitys.merchant.account

import com.example.yld.beans.MerchantAccountSortBean

private val shopSortsFactory: () -> ArrayList<MerchantAccountSortBean> = {
    ArrayList()
}
