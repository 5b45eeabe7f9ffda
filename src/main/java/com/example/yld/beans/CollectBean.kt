package com.example.yld.beans

data class CollectBean(
    val Msg: String
)
