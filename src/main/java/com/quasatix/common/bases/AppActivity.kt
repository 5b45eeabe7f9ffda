/*
 * Abstract activity base whose onCreate registers with NetStatusBus, then runs initImmersionBar,
 * initView, initData and initObserver in that order. The navigation helpers build an Intent that
 * carries the optional Bundle under the "bundle" extra, which the lazy bundle property reads back
 * in the opened activity. They start it with a scene-transition options bundle built from any
 * shared-element pairs. Touch dispatch hides the soft keyboard when a press lands outside the
 * focused EditText, unless closeTouchEvent has been called. A lazily created LoadingDialog is
 * shown and dismissed only when needed, and httpError and onDestroy both dismiss it.
 */
package com.quasatix.common.bases

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gyf.immersionbar.ImmersionBar
import com.quasatix.common.R
import com.quasatix.common.utils.network.NetStatusBus
import com.quasatix.common.views.LoadingDialog

abstract class AppActivity: AppCompatActivity(), IActivity {

    /**
     * bundle
     */
    protected val bundle by lazy { intent.getBundleExtra("bundle") }

    /**
     * 关闭触摸事件
     */
    private var closeTouchEvent = false

    /**
     * loading控制器
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 开启网络监听
        NetStatusBus.register(this)

        // These hooks run after network registration; BaseActivity sets its content view before
        // calling this onCreate, so initView there already sees the inflated layout.
        initImmersionBar()
        initView()
        initData()
        initObserver()
    }

    /**
     * 状态栏相关初始化
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f) // 设置全局状态栏图标深色且透明度为0.2
            .init()
    }

    /**
     * 数据请求异常
     */
    override fun httpError(any: Any) {
        // Subclasses that override this should call super, or a failed request leaves the loading
        // dialog on screen.
        dismissLoading()
    }

    /**
     * 事件
     */
    override fun initData() {}
    override fun initObserver() {}

    /**
     * 解绑监听
     */
    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on a window that is being
        // torn down.
        dismissLoading()
        super.onDestroy()
        // Pairs with the register call in onCreate.
        NetStatusBus.unregister(this)
    }

    /**
     * 共享元素跳转activity
     */
    inline fun <reified T: Activity> jump(bundle: Bundle? = null, vararg pair: Pair<View, String>) {
        // With a null bundle the Intent has no "bundle" extra, so the target's bundle property
        // reads null.
        val intent = bundle?.let { Intent(this, T::class.java).putExtra("bundle", it) } ?: Intent(this, T::class.java)
        ActivityCompat.startActivity(this, intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pair).toBundle()
        )
    }

    /**
     * Opens cls with the bundle under the "bundle" extra; block may add to the intent first.
     */
    fun startActivity(cls: Class<*>, bundle: Bundle? = null, vararg pair: Pair<View, String>,
                      block: (Intent) -> Unit = {}) {
        // Unlike jump, the target class is passed at runtime, which is what lets the inline
        // overloads below forward to it.
        val intent = Intent(this, cls)
        bundle?.let { intent.putExtra("bundle", it) }
        // The block runs after the "bundle" extra is put, so it can add flags or extras, and it
        // can also overwrite "bundle".
        block(intent)
        ActivityCompat.startActivity(this, intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pair).toBundle()
        )
    }

    /**
     * block comes after a vararg, so it must be passed by name, as done here.
     */
    inline fun <reified T: Activity> startActivity(bundle: Bundle? = null, vararg pair: Pair<View, String>,
                                                   noinline block: (Intent) -> Unit = {}) =
        startActivity(T::class.java, bundle, *pair, block = block)

    inline fun <reified T: Activity> startActivityBundle(bundle: Bundle?, noinline block: (Intent) -> Unit = {}) =
        startActivity(T::class.java, bundle, block = block)

    /**
     * jumpNew, navigationClass and openActivity all start the target with no shared elements and a
     * no-op block.
     */
    inline fun <reified T: Activity> jumpNew(bundle: Bundle? = null) = startActivity(T::class.java, bundle)

    inline fun <reified T: Activity> navigationClass(bundle: Bundle? = null) = startActivity(T::class.java, bundle)

    fun openActivity(cls: Class<*>, bundle: Bundle? = null) = startActivity(cls, bundle)

    /**
     * 共享元素跳转并且返回activity
     */
    inline fun <reified T: Activity> jumpForResult(code: Int, bundle: Bundle? = null,
                                                   vararg pair: Pair<View, String>) {
        val intent = bundle?.let { Intent(this, T::class.java).putExtra("bundle", it) } ?: Intent(this, T::class.java)
        // The result comes back to this activity's onActivityResult with the same code.
        ActivityCompat.startActivityForResult(this, intent, code,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pair).toBundle()
        )
    }

    /**
     * 设置返回是否具备转场动画
     */
    override fun useTransitionBack() = true;

    /**
     * 共享元素返回
     */
    override fun onBackPressed() {
        // useTransitionBack returns true here, so back waits for the shared-element return
        // transition unless a subclass overrides it to return false.
        if (useTransitionBack())
            ActivityCompat.finishAfterTransition(this)
        else
            finish()
    }

    /**
     * 是否关闭触摸事件
     */
    protected fun closeTouchEvent() {
        // Nothing in this class sets the flag back to false, so keyboard hiding stays off for the
        // rest of the activity's life.
        closeTouchEvent = true
    }

    /**
     * 判断是否是快速点击
     * @param view
     * @param duration
     * @return false为快速点击
     */
    protected fun notFastClick(view: View?, duration: Long = 1000): Boolean {
        // A null view always counts as a slow click.
        var flag = true
        if (view != null) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored on the view's own tag, so each view is timed
            // separately; on the first click oldTime is 0 and the gap is huge.
            val oldTime = view.getTag(R.id.fast_click) as? Long ?: 0L
            // The tag is updated even on a fast click, so steady tapping inside the window keeps
            // being rejected. For example, clicks at 5000 and 5800 ms with duration 1000 give a
            // gap of 800, which is <= 1000, so the second returns false.
            view.setTag(R.id.fast_click, currentTime)
            if ((currentTime - oldTime) <= duration) {
                flag = false
            }
        }
        return flag
    }

    /**
     * 隐藏输入法
     * @param event
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN with touch handling open is checked for the keyboard; moves, ups and
        // every event after closeTouchEvent take the fallback path below.
        if (event.action == MotionEvent.ACTION_DOWN && !closeTouchEvent) {
            val v = currentFocus //获取当前获得焦点的View
            if (v != null && isShouldHideInput(v, event)) {
                val mInputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                mInputMethodManager.hideSoftInputFromWindow(v.windowToken, 0) //收起键盘
            }
            return super.dispatchTouchEvent(event)
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        return try {
            // The window gets the event first, and onTouchEvent only sees it when no view consumed
            // it.
            if (window.superDispatchTouchEvent(event)) {
                true
            } else onTouchEvent(event)
        }
        catch (er: IllegalArgumentException) {
            // An IllegalArgumentException thrown during dispatch is logged and the event handed to
            // onTouchEvent instead of crashing.
            er.printStackTrace()
            onTouchEvent(event)
        }
    }

    /**
     * 点击空白处就收起键盘
     * @param v
     * @param event
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only an EditText can trigger hiding; any other focused view keeps the keyboard as it is.
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)

            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // a 300x50 box at (100, 200): a touch at (250, 220) is inside and returns false, and
            // one at (250, 260) returns true.
            return if (event.x > left && event.x < right
                && event.y > top && event.y < bottom
            ) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else true
        }
        return false
    }

    /**
     * 显示加载loading(注：没有实现来电的取消与恢复显示，如想套用请自信完成相关功能)
     */
    fun showLoading() {
        // The isShowing guard makes repeated calls no-ops, and the same holds for dismissLoading
        // below.
        if (!loadingDialog.isShowing)
            loadingDialog.show()
    }

    /**
     * 加载ok，free
     */
    fun dismissLoading() {
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
    }
}
