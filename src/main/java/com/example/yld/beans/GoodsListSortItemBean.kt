/*
 * @Parcelize generates the Parcelable code, so instances can be passed through Intents or Bundles.
 */
package com.example.yld.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsListSortItemBean(
    val CatPhoto: String,
    val ClickUrl: String,
    val ID: String,
    val titleA: String
) : Parcelable
