/*
 * Top-level helpers shared across the app: de-duplicated toasts, dp/sp/px conversion,
 * soft-keyboard control, package metadata lookup, Glide request options and ViewPager2 setup.
 * Helpers such as toast, screenWidth, the unit conversions, getColor and getDrawable read
 * everything through BaseApp.appContext, so that context must be set before their first call. The
 * private top-level vars hold state only for toast(), which keeps one Toast instance for the whole
 * process and remembers what it last showed and when. Each @JvmName pairs an extension with a
 * plain function of the same name and parameter, which would otherwise compile to the same static
 * JVM signature.
 */
package com.quasatix.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.gyf.immersionbar.ImmersionBar
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.views.GlideRoundTransform

/**
 * Text of the last toast actually shown; a new message equal to it is held back by the time
 * window.
 */
private var oldMsg = ""

// 上一次的时间
private var oneTime: Long = 0L

// 当前需要显示的toast
private var toast: Toast? = null

/**
 * Time of the current toast() call, compared against oneTime.
 */
private var twoTime: Long = 0L

/*常用扩展函数封装*/

// Toast封装，相同内容在2.1秒内不重复显示
fun toast(msg: String) {
    // Once a Toast exists it is reused. Example: "A" shows at 0 ms, "A" again at 1500 ms is
    // dropped, and "A" at 2200 ms shows. Because oneTime moves only when something is shown, the
    // 2100 ms window counts from the last display, not the last call. A different text is always
    // set and shown at once.
    toast?.let {
        twoTime = System.currentTimeMillis()
        if (msg == oldMsg) {
            if (twoTime - oneTime > 2100L) {
                it.show()
                oneTime = twoTime
            }
        } else {
            it.setText(msg)
            it.show()
            oldMsg = msg
            oneTime = twoTime
        }
    } ?: run {
        toast = Toast.makeText(BaseApp.appContext, msg, Toast.LENGTH_SHORT)
        toast?.show()
        oldMsg = msg
        oneTime = System.currentTimeMillis()
    }
}

@JvmName("toastText")
fun String.toast() = toast(this)

// 页面查找ViewModel的通用方法
inline fun <reified T : ViewModel> ViewModelStoreOwner.getModel(): T {
    // ViewModelProvider is scoped to this owner, so repeated calls on the same Activity or
    // Fragment return the same instance until that owner's store is cleared.
    return ViewModelProvider(this).get(T::class.java)
}

// 页面跳转
fun Activity.intentTo(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
}

// 状态栏高度
fun Activity.statusBarHeight() = ImmersionBar.getStatusBarHeight(this)
/**
 * Same ImmersionBar lookup, resolved from a Fragment.
 */
fun Fragment.statusBarHeight() = ImmersionBar.getStatusBarHeight(this)
@JvmName("statusBarHeightOf")
fun statusBarHeight(activity: Activity) = activity.statusBarHeight()

// 获取当前手机屏幕的宽度（px）
fun screenWidth(): Int = BaseApp.appContext.resources.displayMetrics.widthPixels

// 获取当前手机屏幕的高度（px）
fun screenHeight(): Int = BaseApp.appContext.resources.displayMetrics.heightPixels

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun Int.dp2px() = this * BaseApp.appContext.resources.displayMetrics.density + 0.5f
@JvmName("dp2pxOf")
fun dp2px(dp: Int) = dp.dp2px()

/**
 * Adds 0.5 before any truncation so that a later toInt() rounds to the nearest pixel. Example: at
 * density 2.75, 10 dp gives 27.5 + 0.5 = 28.0. The result stays a Float.
 */
fun Float.dp2px() = this * BaseApp.appContext.resources.displayMetrics.density + 0.5f

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Int.px2dp() = this / BaseApp.appContext.resources.displayMetrics.density + 0.5f

/**
 * The same +0.5 offset is applied here, so 100 px at density 2 returns 50.5, not 50.
 */
fun Float.px2dp() = this / BaseApp.appContext.resources.displayMetrics.density + 0.5f

/**
 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
 */
fun Int.sp2px() = this * BaseApp.appContext.resources.displayMetrics.scaledDensity + 0.5f

/**
 * Uses scaledDensity, which includes the user's font-size setting, so the result changes when that
 * setting changes.
 */
fun Float.sp2px() = this * BaseApp.appContext.resources.displayMetrics.scaledDensity + 0.5f

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
 */
fun Int.px2sp() = this / BaseApp.appContext.resources.displayMetrics.scaledDensity + 0.5f

/**
 * Divides by scaledDensity and adds 0.5. Example: 30 px at scaledDensity 3 returns 10.5.
 */
fun Float.px2sp() = this / BaseApp.appContext.resources.displayMetrics.scaledDensity + 0.5f

/**
 * 带 . 做 Double 判断
 * 不带做 Int 判断
 */
fun String?.isNumber(): Boolean = takeIf { it.isNullOrEmpty().not() }?.let { s ->
    s.contains(".").takeIf { b -> b }?.let {
        // Only strings containing a dot are parsed as Double. Without a dot the value must fit in
        // an Int: "3.5" is true, "12" is true, "3000000000" is false and "1e5" is false. Null or
        // empty input is false.
        s.toDoubleOrNull() != null
    } ?: run { s.toIntOrNull() != null }
} ?: run { false }
@JvmName("isNumberOf")
fun isNumber(s: String?) = s.isNumber()

/**
 * 颜色获取
 */
fun getColor(@ColorRes rid: Int) = ContextCompat.getColor(BaseApp.appContext, rid)

/**
 * 图标获取
 */
fun getDrawable(@DrawableRes rid: Int) = ContextCompat.getDrawable(BaseApp.appContext, rid)

/**
 *  软键盘
 */
fun Context.showSoftInput() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the keyboard's current visibility, so it is only called when the
    // manager reports the opposite state from the one wanted.
    if (!inputManager.isActive) {
        // 切换状态
        inputManager.toggleSoftInput(
            0, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun Context.hideSoftInput() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (inputManager.isActive) {
        // 切换状态
        inputManager.toggleSoftInput(
            0, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun Context.showSoftInput(view: View) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput only works for the view that currently holds input focus, so focus is
    // requested first.
    view.requestFocus()
    inputManager.showSoftInput(view, 0)
}

fun Context.hideSoftInput(view: View) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Only the view's window token is used, so any attached view in the same window hides the
    // keyboard.
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}
@JvmName("hideSoftInputOf")
fun hideSoftInput(context: Context, view: View) = context.hideSoftInput(view)

/**
 * 根据包管理获取应用程序的名称
 */
@Synchronized
fun Context.getAppName(): String {
    var appName = ""
    try {
        val packageManager = packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // 获取应用名称的 id
        val labelRid = packageInfo.applicationInfo!!.labelRes
        // Any failure, including a missing label resource, is swallowed and leaves the empty
        // string as the result.
        appName = resources.getString(labelRid)
    } catch (e: Exception) {
    }
    return appName
}

/**
 * 得到当前的应用的版本名称
 */
@JvmName("getVersionNameOf")
fun getVersionName(context: Context) = context.getVersionName()
@Synchronized
fun Context.getVersionName(): String {
    var versionName = ""
    try {
        // ---get the package info---
        val pm = packageManager
        val pi = pm.getPackageInfo(packageName, 0)
        // A null versionName becomes "".
        versionName = pi.versionName.orEmpty()
    } catch (e: Exception) {
    }
    return versionName
}

/**
 * 得到当前的应用的版本号码
 */
@Synchronized
fun Context.getVersionCode(): Int {
    var versionCode = 0
    try {
        // ---get the package info---
        val pm = packageManager
        val pi = pm.getPackageInfo(packageName, 0)
        // Returns 0 if the package lookup fails.
        versionCode = pi.versionCode
    } catch (e: Exception) {
    }
    return versionCode
}

/**
 * 得到当前的应用的包名
 */
@Synchronized
fun Context.getPackageName(): String {
    var packageName = ""
    try {
        // ---get the package info---
        val pm = packageManager
        val pi = pm.getPackageInfo(this.packageName, 0)
        // Returns "" if the lookup fails.
        packageName = pi.packageName
    } catch (e: Exception) {
    }
    return packageName
}

/**
 * 得到当前的应用的图标
 */
@Synchronized
fun Context.getBitmap(): Bitmap? {
    var ai: ApplicationInfo? = null
    try {
        // ---get the package info---
        val pm = applicationContext.packageManager
        ai = pm.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
    }
    if (null != ai) {
        val icon = applicationContext.packageManager.getApplicationIcon(ai)
        // Non-bitmap icons, such as vector or adaptive icons, are drawn onto a new ARGB_8888
        // bitmap. Their intrinsic size can be -1, so each side is raised to at least 1 px, because
        // createBitmap rejects sizes of zero or less.
        if (icon is BitmapDrawable) return icon.bitmap
        val bitmap = Bitmap.createBitmap(
            icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, canvas.width, canvas.height)
        icon.draw(canvas)
        return bitmap
    }
    // Null only when the package lookup threw NameNotFoundException.
    return null
}

@SuppressLint("MissingPermission")
fun Context.jumpPhoneCall(telNum: String) {
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call. NEW_TASK
    // lets a non-Activity context start it.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telNum")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// 定位服务是否可用
fun Context.isLocationEnable(): Boolean {
    // True when either the GPS or the network provider is on.
    val mLocationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // 判断GPS或网络定位是否开启
    return (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
}

fun Activity.jumpLocationSetting() {
    // A negative request code means no result is delivered back to onActivityResult.
    startActivityForResult(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1
    )
}

// Glide
fun RequestBuilder<Drawable>.placeholderAndError(@DrawableRes rid: Int) =
    this.placeholder(rid).error(rid)

/**
 * The main request center-crops and rounds with GlideRoundTransform(radius), and uses rid as its
 * error image. The thumbnail loads rid itself with the same crop and rounding, so the local
 * drawable shows rounded while the remote image loads.
 */
fun RequestBuilder<Drawable>.roundCrop(context: Context, @DrawableRes rid: Int, radius: Int = 1000, place: Boolean = false): RequestBuilder<Drawable> {
    val options = RequestOptions.centerCropTransform().error(rid).transform(GlideRoundTransform(radius))
    if (place) {
        options.placeholder(rid)
    }
    return this.apply(options).thumbnail(Glide.with(context).load(rid).apply(RequestOptions.centerCropTransform().transform(GlideRoundTransform(radius))))
}

/**
 * Duration is in milliseconds.
 */
fun RequestBuilder<Drawable>.crossFade(duration: Int = 300): RequestBuilder<Drawable> {
    return this.transition(
        DrawableTransitionOptions.with(
            DrawableCrossFadeFactory.Builder(duration)
                .setCrossFadeEnabled(true)// 开启交叉淡入淡出
                .build()
        )
    )
}


// ViewPager2
fun ViewPager2.init(activity: FragmentActivity, fragments: ArrayList<Fragment>, isInputEnabled: Boolean = true): ViewPager2 {
    // With isInputEnabled false, swipes are ignored and pages change only from code.
    this.isUserInputEnabled = isInputEnabled

    // The adapter reads the given list on each call, so its size and items at that moment decide
    // the pages.
    this.adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }
    return this
}
