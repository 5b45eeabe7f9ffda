/*
 * Fragment counterpart of AppActivity. onCreateView builds the binding through layoutId and, when
 * a factory is given, the model, whose httpError is observed on the view lifecycle. onViewCreated
 * then registers network listening and runs initView, initData and initObserver in order. bd is
 * usable only between onCreateView and onDestroyView, which dismisses loading, clears the binding
 * and unregisters. lazyLoad runs at most once per instance, from onResume.
 */
package com.quasatix.common.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.quasatix.common.R
import com.quasatix.common.utils.network.NetStatusBus
import com.quasatix.common.views.LoadingDialog

abstract class BaseFragemnt<VB: ViewBinding, VM: BaseViewModel>(
    private val ModelFactory: ((ViewModelStoreOwner) -> VM)? = null
): Fragment(), IFragment {

    /**
     * viewModel对象
     */
    lateinit var model: VM
        protected set

    /**
     * 可空的视图绑定类，视图销毁后置空
     */
    private var _bd: VB?=null

    /**
     * 视图绑定类
     */
    val bd: VB
        get() = _bd!!

    /**
     * 是否已完成首次加载
     */
    private var notFirstLoad = false

    /**
     * loading控制器
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Must inflate and return the binding. The container is passed for layout params, and the
     * result must not be attached to the container, since onCreateView returns its root.
     */
    abstract fun layoutId(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 判断是否是快速点击
     * @param view
     * @param duration
     * @return false为快速点击
     */
    protected fun notFastClick(view: View?, duration: Long = 1000): Boolean {
        // Same timing rule as AppActivity.notFastClick, and it uses the same tag id, so calls from
        // either on one view share the stored time.
        var flag = true
        if (view != null) {
            val currentTime = System.currentTimeMillis()
            val oldTime = view.getTag(R.id.fast_click) as? Long ?: 0L
            view.setTag(R.id.fast_click, currentTime)
            if ((currentTime - oldTime) <= duration) {
                flag = false
            }
        }
        return flag
    }

    /**
     * 显示加载loading(注：没有实现来电的取消与恢复显示，如想套用请自信完成相关功能)
     */
    protected fun showLoading() {
        if (!loadingDialog.isShowing)
            loadingDialog.show()
    }

    /**
     * 加载ok，free
     */
    protected fun dismissLoading() {
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The model is rebuilt on each onCreateView, so when the view is recreated the factory
        // runs again and a new observer is bound to the new view lifecycle.
        _bd = layoutId(inflater, container)

        ModelFactory?.apply {
            model = this(this@BaseFragemnt)
            model.httpError.observe(viewLifecycleOwner) {
                httpError(it)
            }
        }

        // bd throws a NullPointerException when _bd is null, which is the case before this point
        // and after onDestroyView.
        return bd.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 开启网络监听
        NetStatusBus.register(this)

        initView()
        initData()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // 懒加载逻辑
        if (lifecycle.currentState == Lifecycle.State.STARTED && !notFirstLoad) {
            notFirstLoad = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        // Loading is dismissed while the view still exists; the binding is then dropped so the
        // fragment holds no destroyed views.
        dismissLoading()
        super.onDestroyView()

        // 释放bd
        _bd = null

        // 解除网络监听
        NetStatusBus.unregister(this)
    }

    override fun httpError(any: Any) {
        // 关闭加载loading
        dismissLoading()
    }

    /**
     * 事件
     */
    override fun initView() {}
    override fun initData() {}
    override fun initObserver() {}
    override fun lazyLoad() {}
}
