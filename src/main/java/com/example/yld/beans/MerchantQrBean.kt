/*
 * Pairs a count with a mutable list of QR items; nothing ties count to the list's size.
 */
package com.example.yld.beans

data class MerchantQrBean(val count:Int,val list:MutableList<MerchantQrItemBean>)
