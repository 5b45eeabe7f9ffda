/*
 * Inflates the ViewBinding and sets it as content before AppActivity.onCreate, so the init hooks
 * there already have bd. When a model factory is given, it also creates model and forwards that
 * model's httpError events to httpError.
 */
package com.quasatix.common.bases

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB: ViewBinding, VM: BaseViewModel>(
    private val BindingFactory: (LayoutInflater) -> VB,
    private val ModelFactory: ((ViewModelStoreOwner) -> VM)? = null
): AppActivity(){

    /**
     * 视图绑定类
     */
    protected lateinit var bd: VB

    /**
     * viewModel对象
     */
    protected lateinit var model: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // 视图绑定
        bd = BindingFactory(layoutInflater)
        setContentView(bd.root)

        ModelFactory?.apply {
            // With no ModelFactory, model stays uninitialized, and reading it throws.
            model = this(this@BaseActivity)
            model.httpError.observe(this@BaseActivity) {
                httpError(it)
            }
        }

        super.onCreate(savedInstanceState)
    }
}
