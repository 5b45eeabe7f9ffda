/*
 * Reads and writes SharedPreferences through BaseApp's application context. The file is named
 * after the package unless a name is passed. Getters return fixed defaults when a key is absent.
 * Objects are Java-serialized, Base64-encoded and stored as strings, so putObject and getObject
 * work as a pair on the same key. Every write uses apply, which updates memory at once and saves
 * to disk in the background.
 */
package com.quasatix.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.quasatix.common.bases.BaseApp
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * SharedPreferences 工具类 读写数据
 * 文件名不传默认为包名
 */
object SPUtil {

    /**
     * @param name sp 文件的 名字，如果在不同文件中存储对象，则需命名。不命名，则默认为包名
     */
    fun getSP(name:String = BaseApp.appContext.packageName):SharedPreferences{
        return BaseApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun putString(name:String,key: String, value: String) {
        getSP(name).edit().putString(key, value).apply()
    }

    fun getString(name:String,key: String): String? {
        // An absent key yields "" rather than null.
        return getSP(name).getString(key, "")
    }

    fun putString(key: String, value: String) {
        getSP().edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return getSP().getString(key, "")
    }

    fun putInteger(key: String, value: Int) {
        getSP().edit().putInt(key, value).apply()
    }

    fun getInteger(key: String): Int {
        // Returns 0 when the key is absent, so an absent key and a stored 0 look the same;
        // getIntegerNegitive returns -1 instead.
        return getSP().getInt(key, 0)
    }

    fun getIntegerNegitive(key: String): Int {
        return getSP().getInt(key, -1)
    }

    fun putBoolean(key: String, value: Boolean) {
        getSP().edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return getSP().getBoolean(key, false)
    }

    fun getBooleanDefaultTrue(key: String): Boolean {
        return getSP().getBoolean(key, true)
    }

    /**
     * putObject
     */
    fun putObject(key: String, obj: Any) {
        // The parameter type is Any, so this runtime check rejects non-Serializable objects before
        // anything is written.
        if (obj !is Serializable) throw IllegalArgumentException("the obj must implement Serializble")
        try {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(obj)
            val objectVal = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
            getSP().edit().putString(key, objectVal).apply()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * getObject
     */
    fun getObject(key: String): Any? {
        try {
            val objectVal = getSP().getString(key, "") ?: ""
            // A missing or empty value returns null without any decoding.
            if (TextUtils.isEmpty(objectVal)) {
                return null
            }
            val buffer = objectVal.toByteArray()
            val bais = ByteArrayInputStream(Base64.decode(buffer, Base64.NO_PADDING))
            val ois = ObjectInputStream(bais)
            return ois.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun clearSP() {
        // Clears only the default package-named file; files with other names keep their data.
        getSP().edit().clear().apply()
    }
}
