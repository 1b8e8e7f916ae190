/*
 * Wraps one private SharedPreferences file, fetched from the application context on each call,
 * behind typed getters and setters; isLogin depends on the string stored under TOKEN.
 */
package com.galbevo.commonbase.util

import android.content.Context
import android.content.SharedPreferences
import com.galbevo.commonbase.base.BaseApplication

/**
 * The app's stored values (login token, flags, user fields), kept in SharedPreferences.
 * A missing value reads as "" for strings and as the given default otherwise.
 */
object SpUtil {

    private const val TOKEN = "TOKEN"

    /**
     * Every accessor goes through this one file name, so all keys share a single namespace.
     */
    private fun prefs(): SharedPreferences =
        BaseApplication.getAppContext().getSharedPreferences("hckj_sp", Context.MODE_PRIVATE)

    /** Logged in while a login token is stored. */
    @JvmStatic
    fun isLogin(): Boolean = getToken().isNotEmpty()

    @JvmStatic
    fun getToken(): String = getString(TOKEN)

    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    /**
     * apply writes to disk in the background, but the value reads back at once. A null value
     * removes the key, so later reads give "".
     */
    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()
}
