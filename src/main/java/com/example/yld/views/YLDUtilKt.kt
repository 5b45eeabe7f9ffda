/*
 * Extension helpers for JSON request bodies, opening links, the customer service screen,
 * installed-app checks and character tests. getBody, intentWeb and hasApp also have plain-function
 * forms, which Java can call under their JvmNames.
 */
@file:JvmName("YLDUtilKt")

package com.example.yld.views

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.google.gson.Gson
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.utils.toast
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Serializes the map with Gson into a UTF-8 application/json request body.
 */
fun ParamMap.getBody(): RequestBody {
    return RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(this).toString()
    )
}

@JvmName("getBodyOf")
fun getBody(map: ParamMap) = map.getBody()

@JvmName("intentWebOf")
fun intentWeb(context: Context, url: String) = context.intentWeb(url)

fun Context.intentWeb(url: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    // resolveActivity returns null when no installed app can open the URL, so a toast replaces a
    // startActivity call that would throw.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(Intent.createChooser(intent, "请选择浏览器"))
    } else {
        toast("链接错误或无浏览器")
    }
}

fun Context.openService() {
    val source = ConsultSource("my", "个人中心", "custom information string")
    Unicorn.openServiceActivity(this, "客服", source)
}

/**
 * Builds a list of every installed package and then searches it by name, whereas hasApp looks up
 * the single package directly.
 */
fun Context.havePackage(packageName: String): Boolean {
    val packages = ArrayList<String>()
    val packageInfo: List<PackageInfo> = packageManager.getInstalledPackages(0)

    if (packageInfo.isNotEmpty()) {
        packageInfo.forEach {
            packages.add(it.packageName)
        }
    }

    return packages.contains(packageName)
}

@JvmName("hasAppOf")
fun hasApp(context: Context, packageName: String) = context.hasApp(packageName)

fun Context.hasApp(packageName: String): Boolean {
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = this.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
    } catch (e: RuntimeException) {
    }
    // A missing package, or a lookup that throws, leaves packageInfo null; a package without a
    // version name also counts as absent.
    return packageInfo != null && !packageInfo.versionName.isNullOrEmpty()
}

fun String.isAllChinese(): Boolean {
    for (i in this.indices) {
        // Only characters from U+4E00 up to U+9FA4 pass, because the upper bound is exclusive; an
        // empty string returns true.
        if (this[i] < '\u4E00' || this[i] >= '\u9FA5') {
            return false
        }
    }
    return true
}
