/*
 * Uses the same Code/Msg/Data envelope as LoginBean, but Gson parses Data into a nested
 * LoginThreeDataBean.
 */
package com.example.yld.beans

import com.google.gson.annotations.SerializedName

data class LoginThreeBean(
    @SerializedName("Code") val code: Int,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Data") val data: LoginThreeDataBean
)
