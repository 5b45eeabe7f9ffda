/*
 * Declares the setup hooks an activity implements; only useTransitionBack has a default, which
 * returns false.
 */
package com.quasatix.common.bases

interface IActivity {

    /**初始化界面*/
    fun initView()

    /**初始化逻辑数据*/
    fun initData()

    fun initImmersionBar()

    fun httpError(any: Any)

    fun initObserver()

    /**是否使用共享动画返回*/
    fun useTransitionBack(): Boolean = false
}
