/*
 * A String-keyed parameter map whose putParam returns the map itself for chaining, and whose
 * toString produces JSON.
 */
package com.quasatix.common.http.retrofit

import com.quasatix.common.http.location.JsonFactory

class ParamMap : HashMap<String, Any>() {

    fun putParam(key: String, value: Any): ParamMap {
        super.put(key, value)
        return this
    }

    override fun toString(): String {
        return JsonFactory.toJson(this) //返回json字符串
    }
}
