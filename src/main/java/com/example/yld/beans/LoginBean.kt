/*
 * Gson reads the JSON keys Code, Msg and Data into these lowercase fields.
 */
package com.example.yld.beans

import com.google.gson.annotations.SerializedName

data class LoginBean(
    @SerializedName("Code") val code: Int,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Data") val data: String
)
