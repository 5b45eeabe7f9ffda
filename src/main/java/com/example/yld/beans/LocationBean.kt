/*
 * Pairs latitude and longitude with province, city, district and address strings.
 */
package com.example.yld.beans

data class LocationBean(val latitude:Double,val longitude:Double,val province:String,val city:String,val district:String,val address:String)
