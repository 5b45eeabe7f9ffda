/*
 * Declares the setup, lazy-load and error hooks a fragment implements, none of them with defaults.
 */
package com.quasatix.common.bases

interface IFragment {

    fun initView()

    fun initData()

    fun lazyLoad()

    fun httpError(any: Any)

    fun initObserver()
}
