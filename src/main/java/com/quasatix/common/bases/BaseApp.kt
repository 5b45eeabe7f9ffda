/*
 * Saves the application context in a static field during onCreate, so it can be reached without a
 * Context at hand.
 */
package com.quasatix.common.bases

import android.app.Application
import android.content.Context

open class BaseApp: Application() {
    companion object{
        /**
         * 应用上下文
         */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

}
