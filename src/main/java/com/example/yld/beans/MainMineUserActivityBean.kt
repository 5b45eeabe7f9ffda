/*
 * Holds a login state, a login message and a day count, with no behavior.
 */
package com.example.yld.beans

data class MainMineUserActivityBean(
    val LgoinState: Int,
    val loginMessage: String,
    val day: Int
)
