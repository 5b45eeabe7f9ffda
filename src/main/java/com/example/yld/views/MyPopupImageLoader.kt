package com.example.yld.views

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.example.yld.R
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.quasatix.common.utils.placeholderAndError

/**
 * Loads the pictures of the image viewer with Glide, showing the placeholder while loading and on
 * failure.
 */
class MyPopupImageLoader(@DrawableRes private val placeholder: Int = R.drawable.pic_img_default) :
    XPopupImageLoader {
    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        Glide.with(imageView).load(url).placeholderAndError(placeholder).into(imageView)
    }
}
