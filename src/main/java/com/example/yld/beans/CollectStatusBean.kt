/*
 * Single flag telling whether the item is currently marked as favorite.
 */
package com.example.yld.beans

data class CollectStatusBean(
    val isFavorite: Boolean
)
